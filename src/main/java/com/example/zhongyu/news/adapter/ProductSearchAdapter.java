/*
 * Lists product search results by name, reusing each row's holder from its tag, and draws a
 * divider under every row except the last.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.ProductInfo;

import java.util.List;

import net.chem365.news.R;

import sdk.base.ui.adapter.BaseListAdapter;

public class ProductSearchAdapter extends BaseListAdapter<ProductInfo> {
    Context context;

    public ProductSearchAdapter(Context context, List<ProductInfo> mList) {
        super(context, mList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_search_list, null);
            holder = new SearchHolder();
            holder.nameView = getViewByID(convertView, R.id.tv_name);
            holder.lineView = getViewByID(convertView, R.id.tv_line);
            convertView.setTag(holder);
        } else {
            holder = (SearchHolder) convertView.getTag();
        }
        ProductInfo productInfo = getList().get(position);
        holder.nameView.setText(productInfo.getProductName());

        // The divider is shown again in the else branch, because a recycled row may have last been
        // the final one. For a list of 5, only position 4 hides it.
        if(position == getList().size()-1){
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class SearchHolder {
        TextView nameView;
        TextView lineView;
    }
}
