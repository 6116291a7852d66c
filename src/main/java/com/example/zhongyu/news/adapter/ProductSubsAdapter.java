/*
 * Lists products with their name and with subscribed and followed markers taken from the item's
 * flags. setSelectedPosition stores one index and redraws. The row at that index always shows the
 * subscribed marker, whatever its flag says.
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

public class ProductSubsAdapter extends BaseListAdapter<ProductInfo> {

    private Context context;
    /**
     * -1 matches no row, so the markers follow the item flags until a selection is set.
     */
    private int selectedPosition =-1;


    public ProductSubsAdapter(Context context, List<ProductInfo> items) {
        super(context, items);
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubsHolder subsHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_subs_list, null);
            subsHolder = new SubsHolder();
            subsHolder.nameView = getViewByID(convertView, R.id.tv_product_name);
            subsHolder.subscribeView = getViewByID(convertView, R.id.tv_has_subscribe);
            subsHolder.focusView = getViewByID(convertView, R.id.tv_has_focus);
            TextView lineView = getViewByID(convertView, R.id.tv_line);
            convertView.setTag(subsHolder);
        } else {
            subsHolder = (SubsHolder) convertView.getTag();
        }
        ProductInfo productInfo = getList().get(position);
        subsHolder.nameView.setText(productInfo.getProductName());

        // Only the exact string "0" hides the followed marker. "1", any other value and null all
        // show it.
        subsHolder.focusView.setVisibility("0".equals(productInfo.getIsFollow())?View.GONE: View.VISIBLE);
        // Example: with selectedPosition 2, an item at position 2 whose isSubscribe is "0" still
        // shows the marker, while the same item at position 3 hides it.
        if(selectedPosition == position){
            subsHolder.subscribeView.setVisibility(View.VISIBLE);
        }else{
            subsHolder.subscribeView.setVisibility("0".equals(productInfo.getIsSubscribe())? View.GONE:View.VISIBLE);
        }
        return convertView;
    }

    class SubsHolder {
        TextView nameView;
        TextView subscribeView;
        TextView focusView;
    }

}
