/*
 * Lists product classes, with each row showing a class name above a nested list of that class's
 * products. Every bind builds a fresh ProductSubsAdapter for the nested list and a fresh
 * ItemClickListener holding the row's position. A tap in the nested list therefore reaches the
 * ExpandableItemClickListener as (class position, product position, tapped view).
 */
package com.example.zhongyu.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.zhongyu.model.ProductClassInfo;
import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.imp.ExpandableItemClickListener;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

@SuppressLint("InflateParams")
public class ProductClassAdapter extends BaseListAdapter<ProductClassInfo> {
    private Context context;

    /**
     * Redraws all class rows through notifyDataSetChanged; the group index passed in is not read.
     */
    public void refresh(int groupPosition) {
        this.notifyDataSetChanged();
    }

    public ProductClassAdapter(Context context, List<ProductClassInfo> list, ExpandableItemClickListener listener) {
        super(context, list);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Set once by the constructor; if it is null, taps in the nested lists do nothing.
     */
    ExpandableItemClickListener listener;

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductClassViewHolder productViewHolder;
        if (null == convertView) {
            // The row is inflated without a parent, which the InflateParams suppression covers, so
            // the inflater does not apply the root's layout attributes.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_three_class_list, null);
            productViewHolder = new ProductClassViewHolder();
            productViewHolder.subtypesList = getViewByID(convertView, R.id.lisview_subtypes_three);
            productViewHolder.nameView = getViewByID(convertView, R.id.tv_prosuct_name);
            convertView.setTag(productViewHolder);
        } else {
            productViewHolder = (ProductClassViewHolder) convertView.getTag();
        }
        ProductClassInfo info = getList().get(position);
        productViewHolder.nameView.setText(info.getProductClassName());
        ProductSubsAdapter adapter = new ProductSubsAdapter(context, info.getProductList());
        productViewHolder.subtypesList.setAdapter(adapter);
        // A new listener is made on every bind, so a recycled row's nested list reports the
        // current class position rather than the one it was first built for.
        ItemClickListener listener = new ItemClickListener(position);
        productViewHolder.subtypesList.setOnItemClickListener(listener);
        return convertView;
    }

    class ProductClassViewHolder {
        HHAtMostListView subtypesList;
        TextView nameView;
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        int position;

        private ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                listener.onChildClick(this.position, position, view);
            }
        }
    }
}
