/*
 * Lists company products and fills each row's two text views by formatting string resources, one
 * with the product name and one with the product price. The ProductViewHolder stored in the row
 * tag caches both views, so recycled rows skip the lookups.
 */
package com.example.zhongyu.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.CompanyProductInfo;

import java.util.List;

import sdk.base.ui.adapter.BaseListAdapter;
import net.chem365.news.R;

public class CompanyProductAdapter extends BaseListAdapter<CompanyProductInfo> {
    private Context context;

    public CompanyProductAdapter(Context context, List<CompanyProductInfo> models) {
        super(context, models);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_product_list, null);
            holder = new ProductViewHolder();
            holder.nameView = getViewByID(convertView, R.id.tv_product_name);
            holder.timeView = getViewByID(convertView, R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        CompanyProductInfo model = getList().get(position);
        holder.nameView.setText(String.format(context.getResources().getString(R.string.enterprise_product_name), model.getProductName()));
        // The view looked up from R.id.tv_time receives the formatted price, not a time.
        holder.timeView.setText(String.format(context.getResources().getString(R.string.enterprise_product_price), model.getProductPrice()));
        return convertView;
    }

    class ProductViewHolder {
        TextView nameView, timeView;
    }
}
