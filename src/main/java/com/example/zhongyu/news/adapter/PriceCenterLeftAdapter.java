/*
 * Binds a single-column list in which type picks the cell size and the header label. Type "0"
 * gives 68 by 32 dp with an enterprise-name header, "1" gives 80 by 40 dp with a market-name
 * header, and "2" gives 80 by 37 dp with a price-name header. Row 0 is that header and shows no
 * list entry, so the list's first element only holds its place; later rows show
 * list.get(position). Any other type value leaves a recycled row exactly as it was.
 */
package com.example.zhongyu.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import java.util.List;

import net.chem365.news.R;

public class PriceCenterLeftAdapter extends RecyclerView.Adapter<PriceCenterLeftAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    /**
     * type is compared with equals against string literals, so a null type matches no branch and
     * rows are left unbound.
     */
    private String type;


    public PriceCenterLeftAdapter(Context context, List<String> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_center_left_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (position < list.size()) {
            // The layout params are replaced on every bind, so the cell size always follows type,
            // even on a recycled row.
            if ("0".equals(type)) {
                holder.title.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 68), DensityUtils.dip2px(context, 32)));
                if (position == 0) {
                    holder.title.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.title.setTextColor(Color.parseColor("#575757"));
                    holder.title.setText(context.getString(R.string.follow_price_enterprise_name));
                } else {
                    // The colour resource is set and then straight away replaced by the hex value,
                    // so #1A1A1A is the colour the row shows.
                    holder.title.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.title.setTextColor(Color.parseColor("#1A1A1A"));
                    // Even positions get the white shape and odd ones the background shape, e.g.
                    // rows 1 and 3 use the background shape and rows 2 and 4 are white.
                    if (position % 2 == 0) {
                        holder.title.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    } else {
                        holder.title.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    }
                    holder.title.setText(list.get(position));

                }
            } else if ("1".equals(type)){
                // The header and striping rules are the same as in the "0" branch, only with a
                // taller 80 by 40 dp cell and the market-name label.
                holder.title.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 40)));
                if (position == 0) {
                    holder.title.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.title.setTextColor(Color.parseColor("#575757"));
                    holder.title.setText(context.getString(R.string.news_price_center_market_name));
                } else {
                    holder.title.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.title.setTextColor(Color.parseColor("#1A1A1A"));
                    if (position % 2 == 0) {
                        holder.title.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    } else {
                        holder.title.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    }
                    holder.title.setText(list.get(position));

                }
            }else if ("2".equals(type)){
                // This is the same 80 by 37 dp size that the international price adapter uses for
                // each of its cells.
                holder.title.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 37)));
                if (position == 0) {
                    holder.title.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.title.setTextColor(Color.parseColor("#575757"));
                    holder.title.setText(context.getString(R.string.news_price_center_price_name));
                } else {
                    holder.title.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.title.setTextColor(Color.parseColor("#1A1A1A"));
                    if (position % 2 == 0) {
                        holder.title.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    } else {
                        holder.title.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    }
                    holder.title.setText(list.get(position));

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count includes the header slot, so n entries give one header and n - 1 labelled
        // rows.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_tittle);
        }
    }

}
