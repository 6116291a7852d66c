/*
 * Lays out a RecyclerView as a table in which every row is a line of four fixed-size cells and row
 * 0 is a header. The type string fixed at construction decides which cells show, which fields of
 * each UserFollowPriceInfo fill them, and which mark a click sends. onCreateViewHolder inflates
 * one row layout and the holder caches its cells. onBindViewHolder resizes, shows or hides, colors
 * and fills those cells for each position. Tapping a data row opens
 * MainNewsPriceCenterInfoActivity with that item and the mode.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.activity.news.price.MainNewsPriceCenterInfoActivity;
import com.example.zhongyu.model.UserFollowPriceInfo;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import java.util.List;

import net.chem365.news.R;

/**
 * 关注行情内容
 */
public class FollowPriceRightAdapter extends RecyclerView.Adapter<FollowPriceRightAdapter.FollowPriceViewHolder> {
    /**
     * Used to resolve header strings, convert dp sizes and start the detail activity.
     * startActivity is called with no new-task flag, so this is expected to be an Activity
     * context.
     */
    private Context context;
    /**
     * Held by reference as passed in. getItemCount counts every entry, so the entry at index 0
     * takes the header row: its own fields are never shown and its row cannot be tapped.
     */
    private List<UserFollowPriceInfo> items;
    /**
     * Column mode: "1" shows company and spec, "2" market and spec, "3" index name only, and "4"
     * price name, point and type. Any other value leaves the cells' text, visibility and
     * backgrounds untouched.
     */
    private String type;

    /**
     * The three arguments are stored as given. No setter exists, so the mode stays fixed for the
     * adapter's life.
     */
    public FollowPriceRightAdapter(Context context, List<UserFollowPriceInfo> items, String type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter instance. It
     * finds the four cells once so that binding never searches the view tree again.
     */
    public class FollowPriceViewHolder extends RecyclerView.ViewHolder {
        TextView tvOne;
        TextView tvTwo;
        TextView tvThree;
        TextView tvFour;


        public FollowPriceViewHolder(View itemView) {
            super(itemView);
            LinearLayout llRight = itemView.findViewById(R.id.ll_right);
            tvOne = itemView.findViewById(R.id.tv_one);
            tvTwo = itemView.findViewById(R.id.tv_two);
            tvThree = itemView.findViewById(R.id.tv_three);
            tvFour = itemView.findViewById(R.id.tv_four);
        }
    }

    @NonNull
    @Override
    public FollowPriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the RecyclerView's layout
        // params and the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_price_right_list, parent, false);
        FollowPriceViewHolder viewHolder = new FollowPriceViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FollowPriceViewHolder holder, int position) {
        // Guards items.get against a position beyond the list. When the check fails nothing is
        // bound, and a recycled row keeps whatever it showed before.
        if (position < items.size()) {
            // Each cell gets fresh LinearLayout params of dip2px(70) by dip2px(37), which replaces
            // any weight or margin set in XML so the columns line up as a fixed grid. This assumes
            // the cells sit directly in a LinearLayout.
            holder.tvOne.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 70.0f), DensityUtils.dip2px(context, 37.0f)));
            holder.tvTwo.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 70.0f), DensityUtils.dip2px(context, 37.0f)));
            holder.tvThree.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 70.0f), DensityUtils.dip2px(context, 37.0f)));
            holder.tvFour.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 70.0f), DensityUtils.dip2px(context, 37.0f)));
            // Visibility is set on every bind because holders move between rows. Mode 1 shows
            // cells one, two and four and hides cell three.
            if ("1".equals(type)) {
                holder.tvOne.setVisibility(View.VISIBLE);
                holder.tvTwo.setVisibility(View.VISIBLE);
                holder.tvThree.setVisibility(View.GONE);
                holder.tvFour.setVisibility(View.VISIBLE);
                // Row 0 is the header, with a blue background and column titles from string
                // resources. No mode ever sets text on cell four.
                if (position == 0) {
                    holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvOne.setText(context.getString(R.string.follow_price_enterprise_name));
                    holder.tvTwo.setText(context.getString(R.string.follow_price_specifications));
                } else {
                    // Data rows alternate by position: even rows take the white shape and odd rows
                    // the background shape. Row 1 is therefore tinted, row 2 white and row 3
                    // tinted again.
                    if (position % 2 == 0) {
                        holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    } else {
                        holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    }
                    holder.tvOne.setText(items.get(position).getCompanyName());
                    holder.tvTwo.setText(items.get(position).getSpecsContent());
                }
            } else if ("2".equals(type)) {
                // Mode 2 matches mode 1 except that the first column and its header show the
                // market name instead of the company name.
                holder.tvOne.setVisibility(View.VISIBLE);
                holder.tvTwo.setVisibility(View.VISIBLE);
                holder.tvThree.setVisibility(View.GONE);
                holder.tvFour.setVisibility(View.VISIBLE);
                if (position == 0) {
                    holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvOne.setText(context.getString(R.string.follow_price_market_name));
                    holder.tvTwo.setText(context.getString(R.string.follow_price_specifications));
                } else {
                    if (position % 2 == 0) {
                        holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    } else {
                        holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    }
                    holder.tvOne.setText(items.get(position).getMarketName());
                    holder.tvTwo.setText(items.get(position).getSpecsContent());
                }
            } else if ("3".equals(type)) {
                // Mode 3 shows only cells one and four. The header takes the product-index title,
                // and data rows take getExponentName.
                holder.tvOne.setVisibility(View.VISIBLE);
                holder.tvTwo.setVisibility(View.GONE);
                holder.tvThree.setVisibility(View.GONE);
                holder.tvFour.setVisibility(View.VISIBLE);
                if (position == 0) {
                    holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvOne.setText(context.getString(R.string.follow_price_product_index));
                } else {
                    if (position % 2 == 0) {
                        holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    } else {
                        holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    }
                    holder.tvOne.setText(items.get(position).getExponentName());
                }
            } else if ("4".equals(type)) {
                // Mode 4 is the only mode that shows all four cells and colors cell three. Data
                // rows fill it with price name, price spot and price type.
                holder.tvOne.setVisibility(View.VISIBLE);
                holder.tvTwo.setVisibility(View.VISIBLE);
                holder.tvThree.setVisibility(View.VISIBLE);
                holder.tvFour.setVisibility(View.VISIBLE);
                if (position == 0) {
                    holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvThree.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.tvOne.setText(context.getString(R.string.follow_price_price_name));
                    holder.tvTwo.setText(context.getString(R.string.follow_price_price_point));
                    holder.tvThree.setText(context.getString(R.string.follow_price_price_type));
                } else {
                    if (position % 2 == 0) {
                        holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.tvThree.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    } else {
                        holder.tvOne.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.tvTwo.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.tvThree.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.tvFour.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    }
                    holder.tvOne.setText(items.get(position).getPriceName());
                    holder.tvTwo.setText(items.get(position).getPriceSpot());
                    holder.tvThree.setText(items.get(position).getPriceType());
                }
            }
            // The header row gets no click listener; a recycled data holder's old one is cleared.
            if (position != 0) {
                // The lambda captures the position it was bound with and reads items only at tap
                // time, so the list must still hold that index when the row is tapped. The item
                // travels as the priceBean extra.
                holder.itemView.setOnClickListener(v -> {
                    // The branches differ only in the mark extra, which always equals type. A type
                    // outside "1" to "4" makes the tap do nothing.
                    if ("1".equals(type)) {
                        context.startActivity(new Intent(context, MainNewsPriceCenterInfoActivity.class).putExtra("priceBean", items.get(position)).putExtra("mark", "1"));
                    } else if ("2".equals(type)) {
                        context.startActivity(new Intent(context, MainNewsPriceCenterInfoActivity.class).putExtra("priceBean", items.get(position)).putExtra("mark", "2"));
                    } else if ("3".equals(type)) {
                        context.startActivity(new Intent(context, MainNewsPriceCenterInfoActivity.class).putExtra("priceBean", items.get(position)).putExtra("mark", "3"));
                    } else if ("4".equals(type)) {
                        context.startActivity(new Intent(context, MainNewsPriceCenterInfoActivity.class).putExtra("priceBean", items.get(position)).putExtra("mark", "4"));
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * The header slot counts as a row, so an empty list shows nothing and a one-entry list shows
     * only the header.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
