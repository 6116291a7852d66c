/*
 * A RecyclerView adapter that supplies the left column of a price table from a list of strings,
 * one fixed-size cell per entry. The first cell is styled as a header with a blue background and
 * gray text. The remaining cells alternate between two backgrounds by even or odd position.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import java.util.List;

import net.chem365.news.R;

public class FollowPriceLeftAdapter extends RecyclerView.Adapter<FollowPriceLeftAdapter.FollowPriceViewHolder> {

    private Context context;
    /**
     * Read on every call, so its size is the item count; it must not be null.
     */
    private List<String> data;

    public FollowPriceLeftAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(FollowPriceViewHolder holder, int position) {
        // Skips binding for a position beyond the current list, which would otherwise throw from
        // data.get.
        if (position < data.size()) {
            if (position == 0) {
                holder.titleText.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                holder.titleText.setTextColor(Color.parseColor("#575757"));
                // Every cell gets the same 68 by 37 size, given in dip and passed through
                // DensityUtils.dip2px before use as LinearLayout parameters.
                holder.titleText.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 68.0F),DensityUtils.dip2px(context, 37.0F)));
            } else {
                holder.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black));
                holder.titleText.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 68.0F),DensityUtils.dip2px(context, 37.0F)));
                // Position 0 takes the header branch, so striping starts at 1: position 1 gets the
                // background drawable, 2 the white one, 3 the background one again. Each bind sets
                // both color and background, so a recycled header cell is fully restyled.
                if (position % 2 == 0){
                    holder.titleText.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                }else {
                    holder.titleText.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                }
            }
            holder.titleText.setText(data.get(position));
        }
    }

    @Override
    public FollowPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds it itself while
        // the root's layout attributes still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_price_left_list, parent, false);
        return new FollowPriceViewHolder(view);
    }

    public class FollowPriceViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public FollowPriceViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.tv_tittle);
        }
    }
}
