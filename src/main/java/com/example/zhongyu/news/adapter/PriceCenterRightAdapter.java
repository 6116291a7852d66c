/*
 * Shows a three-column index list of name, date and data, where every position, including 0, is a
 * data row taken from the same index of the list. Each bind resets text colour, the alternating
 * background and the click listener, so recycled holders carry nothing over. Tapping a row starts
 * the price-detail activity with the constructor's product identifiers plus that row's index ID
 * and name.
 */
package com.example.zhongyu.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.activity.news.price.NewsPriceCenterInfoActivity;
import com.example.zhongyu.model.waibu.EnterprisePriceInfo;

import java.util.List;

import net.chem365.news.R;

@SuppressLint("NotifyDataSetChanged")
public class PriceCenterRightAdapter extends RecyclerView.Adapter<PriceCenterRightAdapter.ViewHolder> {
    private Context context;
    private List<EnterprisePriceInfo> priceList;
    /**
     * These are fixed for the whole adapter and copied into every row's intent; only the index ID
     * and the name vary from row to row.
     */
    private String productId, isFollow, originProductId, productName = "", zhongYuSN = "";


    public PriceCenterRightAdapter(Context context, List<EnterprisePriceInfo> priceList, String productId, String isFollow, String originProductId, String productName,String zhongYuSN) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_center_price_right_list, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // getItemCount returns the list size, so this holds for each position RecyclerView binds.
        if (position < priceList.size()) {
                holder.name.setTextColor(Color.parseColor("#1A1A1A"));
                holder.date.setTextColor(Color.parseColor("#1A1A1A"));
                holder.data.setTextColor(Color.parseColor("#1A1A1A"));
                // Striping starts at row 0, so the first row is white, the second uses the
                // background shape, and so on.
                if (position % 2 == 0) {
                    holder.name.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    holder.date.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    holder.data.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                } else {
                    holder.name.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    holder.date.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                    holder.data.setBackgroundResource(R.drawable.shape_bg_transparent_background);

                }

                // Name, date and data fill tv_one, tv_two and tv_three in that order.
                holder.name.setText(priceList.get(position).getName());
                holder.date.setText(priceList.get(position).getDate());
                holder.data.setText(priceList.get(position).getData());


            // The index list has no header row, so every row opens its index.
            holder.itemView.setOnClickListener(view -> {
                // The row's index ID is sent twice, as "productId" and "priceID", while
                // "productID" carries the constructor's product ID. These keys differ only in
                // letter case, so the receiving side must read the exact spelling. mark is "2",
                // and the row name is sent as exponentName.
                context.startActivity(new Intent(context, NewsPriceCenterInfoActivity.class)
                        .putExtra("originProductID", originProductId)
                        .putExtra("productID", productId)
                        .putExtra("isFollow", isFollow)
                        .putExtra("productId", priceList.get(position).getPriceindexid())
                        .putExtra("zhongYuSN", zhongYuSN)
                        .putExtra("productName", productName)
                        .putExtra("priceID", priceList.get(position).getPriceindexid())
                        .putExtra("mark", "2")
                        .putExtra("exponentName",priceList.get(position).getName()));
            });
        }

    }

    @Override
    public int getItemCount() {
        // There is no header slot here, so n entries give n tappable rows.
        return priceList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView date;
        TextView data;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_one);
            date = view.findViewById(R.id.tv_two);
            data = view.findViewById(R.id.tv_three);
        }
    }
}
