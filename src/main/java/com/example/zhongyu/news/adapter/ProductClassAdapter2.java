/*
 * Shows a two-level product class menu. Row 0 is a fixed my_focus entry, and each later row is a
 * top-level class with a nested list of its second-level classes. getCount adds one for that
 * entry, so row n shows list item n-1. Only the row at selectedPosition opens its nested list, and
 * setSelectedPosition changes that row and redraws. Taps inside a nested list go to the listener
 * with the nested adapter, outer position, inner position, tapped view and outer row.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.model.ProductClassInfo;
import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.imp.AdapterItemListener;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class ProductClassAdapter2 extends BaseListAdapter<ProductClassInfo> {

    AdapterItemListener listener;

    private Context context;
    /**
     * Starts at 0, so the my_focus row is selected first and no class row shows its nested list.
     */
    private int selectedPosition =0;
    /**
     * When this equals selectedPosition on the same row, that row hides its container and gets the
     * color_f0 title background.
     */
    private int expandedPosition=-1;


    public ProductClassAdapter2(Context context, List<ProductClassInfo> items,AdapterItemListener listener) {
        super(context, items);
        this.context = context;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        //第一条是我关注的，额外占一项
        int count = super.getCount();
        return count + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProductClassHolder productHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_class_list, null);
            productHolder = new ProductClassHolder();
            productHolder.containerView = getViewByID(convertView, R.id.ll_click);
            productHolder.subListView = getViewByID(convertView, R.id.lisview_subtypes);
            productHolder.titleView = getViewByID(convertView, R.id.tv_prosuct_name);
            convertView.setTag(productHolder);
        } else {
            productHolder = (ProductClassHolder) convertView.getTag();
        }
        // Row 0 sets only the title. The nested list's adapter, visibility and item listener keep
        // whatever the reused view last had.
        if (position == 0) {//第一条是我关注的
            productHolder.titleView.setText(context.getResources().getString(R.string.my_focus));

        } else {
            ProductClassInfo productClassInfo= getList().get(position-1);
            productHolder.titleView.setText(productClassInfo.getProductClassName());
            // A new nested adapter is built on each bind, so any selection set on it lasts only
            // until this row is bound again.
            final ProductTwoClassAdapter productTwoClassAdapter = new ProductTwoClassAdapter(context, productClassInfo.getTwoClassList());
            productHolder.subListView.setAdapter(productTwoClassAdapter);
            if(selectedPosition == position){
                productHolder.subListView.setVisibility(View.VISIBLE);
            }else{
                productHolder.subListView.setVisibility(View.GONE);
            }
            // Example: with selectedPosition 3, row 3 shows the nested list of getList().get(2),
            // and a tap there reports outer position 3.
            SubTypeClickListener subTypeClickListener = new SubTypeClickListener(position,productTwoClassAdapter,convertView);
            productHolder.subListView.setOnItemClickListener(subTypeClickListener);
        }



        // There are three cases. Selected and expanded: the container is hidden and the title gets
        // color_f0. Selected only: the container is shown and the title is transparent. Any other
        // row: the container is hidden and the title gets color_f0.
        if (selectedPosition==position){
            if (expandedPosition==position ){
            productHolder.containerView.setVisibility(View.GONE);
                productHolder.titleView.setBackgroundColor(context.getResources().getColor(R.color.color_f0));
            }else{
                productHolder.containerView.setVisibility(View.VISIBLE);
                productHolder.titleView.setBackgroundColor(context.getResources().getColor(R.color.transparent));

            }
        }else{
            productHolder.containerView.setVisibility(View.GONE);
            productHolder.titleView.setBackgroundColor(context.getResources().getColor(R.color.color_f0));
        }

        return convertView;
    }

    class ProductClassHolder {
        LinearLayout containerView;
        HHAtMostListView subListView;
        TextView titleView;
    }

    private class SubTypeClickListener implements AdapterView.OnItemClickListener {

        int position;
        ProductTwoClassAdapter subAdapter;
        View itemView;


        private SubTypeClickListener(int position,ProductTwoClassAdapter subAdapter,View itemView) {
            this.position =position;
            this.subAdapter =subAdapter;
            this.itemView =itemView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                listener.onAdapterViewClick(subAdapter,this.position,position,view,itemView);
            }
        }

    }



}
