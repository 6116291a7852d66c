/*
 * Shows an international price table in a RecyclerView with eight columns per row: price point,
 * price type, price, change, low, high, unit and date. Row 0 is a header whose labels come from
 * string resources, so the list entry at index 0 is never displayed, and each data row reads the
 * entry at its own position. Each bind resets sizes, text colours, backgrounds and the click
 * listener, because holders are recycled between header and data rows. Tapping a data row starts
 * the price-detail activity with the constructor's product identifiers plus that row's fields.
 */
package com.example.zhongyu.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.activity.news.price.NewsPriceCenterInfoActivity;
import com.example.zhongyu.model.waibu.EnterprisePriceInfo;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import java.util.List;

import net.chem365.news.R;

@SuppressLint("NotifyDataSetChanged")
public class PriceCenterInternationalAdapter extends RecyclerView.Adapter<PriceCenterInternationalAdapter.ViewHolder> {
    private Context context;
    private List<EnterprisePriceInfo> priceList;
    /**
     * These are fixed for the whole adapter and copied into every row's detail intent; the empty
     * initial values of productName and zhongYuSN are always overwritten by the constructor.
     */
    private String productId, isFollow, originProductId, productName = "", zhongYuSN = "";


    public PriceCenterInternationalAdapter(Context context, List<EnterprisePriceInfo> priceList, String productId, String isFollow, String originProductId,String productName, String zhongYuSN) {
        this.context = context;
        this.priceList = priceList;
        this.productId = productId;
        this.isFollow = isFollow;
        this.originProductId = originProductId;
        this.productName = productName;
        this.zhongYuSN = zhongYuSN;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent but not attached, so the item layout's own root
        // layout parameters are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_center_international_right_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // getItemCount returns the list size, so this holds for every position RecyclerView binds.
        // The header and data branches each set text, colour and background on all eight columns,
        // so nothing is left over from an earlier bind.
        if (position < priceList.size()) {
            // Every column gets the same fixed 80 by 37 dp cell, converted to pixels for the
            // current device, so the columns keep matching widths on each bind.
            holder.area.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 37)));
            holder.priceType.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 37)));
            holder.price.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 37)));
            holder.change.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 37)));
            holder.low.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 37)));
            holder.high.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 37)));
            holder.unit.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 37)));
            holder.date.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80), DensityUtils.dip2px(context, 37)));

            // In the header row, cells are blue with grey text and resource labels; the entry at
            // index 0 is not read here.
            if (position == 0) {
                holder.area.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                holder.priceType.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                holder.price.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                holder.change.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                holder.low.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                holder.unit.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                holder.high.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                holder.date.setBackgroundResource(R.drawable.shape_bg_transparent_blue);

                holder.area.setText(context.getString(R.string.follow_price_price_point));
                holder.priceType.setText(context.getString(R.string.follow_price_price_type));
                holder.price.setText(context.getString(R.string.news_price_center_price_center));
                holder.change.setText(context.getString(R.string.news_price_center_fluctuation_range));
                holder.low.setText(context.getString(R.string.news_price_center_price_low));
                holder.high.setText(context.getString(R.string.news_price_center_price_high));
                holder.unit.setText(context.getString(R.string.news_price_center_price_unit));
                holder.date.setText(context.getString(R.string.news_price_center_price_date));

                holder.area.setTextColor(Color.parseColor("#575757"));
                holder.priceType.setTextColor(Color.parseColor("#575757"));
                holder.price.setTextColor(Color.parseColor("#575757"));
                holder.change.setTextColor(Color.parseColor("#575757"));
                holder.low.setTextColor(Color.parseColor("#575757"));
                holder.high.setTextColor(Color.parseColor("#575757"));
                holder.unit.setTextColor(Color.parseColor("#575757"));
                holder.date.setTextColor(Color.parseColor("#575757"));

            } else {
                // Data rows first reset all text to dark, so a holder last used for the header
                // loses its grey; the change column may be recoloured further down.
                holder.area.setTextColor(Color.parseColor("#1A1A1A"));
                holder.priceType.setTextColor(Color.parseColor("#1A1A1A"));
                holder.price.setTextColor(Color.parseColor("#1A1A1A"));
                holder.change.setTextColor(Color.parseColor("#1A1A1A"));
                holder.low.setTextColor(Color.parseColor("#1A1A1A"));
                holder.high.setTextColor(Color.parseColor("#1A1A1A"));
                holder.unit.setTextColor(Color.parseColor("#1A1A1A"));
                holder.date.setTextColor(Color.parseColor("#1A1A1A"));
                // Rows alternate backgrounds: even positions (2, 4, ...) are white and odd ones
                // (1, 3, ...) use the background shape.
                if (position % 2 == 0) {
                    holder.area.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    holder.priceType.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    holder.price.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    holder.change.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    holder.low.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    holder.unit.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    holder.high.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    holder.date.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                } else {
                    holder.area.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    holder.priceType.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    holder.price.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    holder.change.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    holder.low.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    holder.unit.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    holder.high.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    holder.date.setBackgroundResource(R.drawable.shape_bg_transparent_background);

                }

                // Values are passed straight to the text views, with no formatting applied here.
                holder.area.setText(priceList.get(position).getArea());
                holder.priceType.setText(priceList.get(position).getPricetype());
                holder.price.setText(priceList.get(position).getPrice());
                holder.low.setText(priceList.get(position).getMin());
                holder.high.setText(priceList.get(position).getMax());
                holder.unit.setText(priceList.get(position).getUnit());
                holder.date.setText(priceList.get(position).getOutdate());

                // The null test runs first so that equals is never called on null; a null, empty
                // or "0" change is shown as a plain dark "0".
                if (priceList.get(position).getChange() == null || priceList.get(position).getChange().equals("0") || TextUtils.isEmpty(priceList.get(position).getChange())) {
                    holder.change.setTextColor(Color.parseColor("#1A1A1A"));
                    holder.change.setText("0");
                } else if (priceList.get(position).getChange().startsWith("-")) {
                    //跌
                    holder.change.setTextColor(Color.parseColor("#56BD8B"));
                    // A change starting with "-" is shown as given, in green, e.g. "-2.5" stays
                    // "-2.5".
                    holder.change.setText(priceList.get(position).getChange());
                } else {
                    //涨
                    holder.change.setTextColor(Color.parseColor("#FE6D46"));
                    // Any other value counts as a rise and is shown in red with a "+" prefix, e.g.
                    // "12" becomes "+12".
                    holder.change.setText("+" + priceList.get(position).getChange());
                }

            }
            // The header row gets no click handler; a recycled holder's earlier listener is cleared.
            if (position != 0) {
                // The lambda keeps the bound position and reads that row's entry only when the row
                // is tapped, not at bind time.
                holder.itemView.setOnClickListener(view -> {
                    // The constructor product ID is sent under both "productID" and "productId",
                    // and the row's area under both "areaName" and "priceSpot". mark is "3" here,
                    // while the index adapter in this package sends "2".
                    context.startActivity(new Intent(context, NewsPriceCenterInfoActivity.class)
                            .putExtra("originProductID", originProductId)
                            .putExtra("productID", productId)
                            .putExtra("isFollow", isFollow)
                            .putExtra("areaName",priceList.get(position).getArea())
                            .putExtra("priceID", priceList.get(position).getId())
                            .putExtra("productId", productId)
                            .putExtra("productName", productName)
                            .putExtra("zhongYuSN", zhongYuSN)
                            .putExtra("priceName", priceList.get(position).getProductname())
                            .putExtra("priceSpot", priceList.get(position).getArea())
                            .putExtra("priceType", priceList.get(position).getPricetype())
                            .putExtra("mark", "3"));
                    // Logs the constructor's product ID next to the row's own product ID at info
                    // level, under the tag "dev".
                    Log.i("dev", "onBindViewHolder: productID===" + productId+",Productid===="+priceList.get(position).getProductid());
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count includes the header slot, so n entries give one header row and n - 1 data
        // rows.
        return priceList.size();
    }


    /**
     * Holds the eight column views, looked up once for each inflated row; tv_one to tv_eight map
     * in order to area, price type, price, change, low, high, unit and date.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView priceType;//价格类型
        TextView price; //价格(价格中心)
        TextView change; //波动幅度
        TextView low;
        TextView high;
        TextView unit; //单位
        TextView date; //日期
        TextView area; //价格点

        public ViewHolder(View view) {
            super(view);
            area = view.findViewById(R.id.tv_one);
            priceType =  view.findViewById(R.id.tv_two);
            price =  view.findViewById(R.id.tv_three);
            change =  view.findViewById(R.id.tv_four);
            low =  view.findViewById(R.id.tv_five);
            high =  view.findViewById(R.id.tv_six);
            unit =  view.findViewById(R.id.tv_seven);
            date =  view.findViewById(R.id.tv_eight);
        }
    }
}
