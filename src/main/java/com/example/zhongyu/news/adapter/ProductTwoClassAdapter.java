/*
 * Lists second-level product classes by name. Only the row at selectedPosition shows its container
 * and gets a transparent name background. setSelectedPosition stores the index and redraws, and
 * every other row hides the container and gets the color_fa background. Each row's holder is
 * created at inflation and reused from the tag.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.model.ProductClassInfo;

import java.util.List;

import net.chem365.news.R;

import sdk.base.ui.adapter.BaseListAdapter;

public class ProductTwoClassAdapter extends BaseListAdapter<ProductClassInfo> {
    private Context context;
    /**
     * -1 selects nothing, so every row starts collapsed with the color_fa background.
     */
    private int selectedPosition =-1;


    public ProductTwoClassAdapter(Context context, List<ProductClassInfo> items) {
        super(context, items);
        this.context = context;
    }

    /**
     * The position counts from 0 in this adapter's own list, with no header offset.
     */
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
        TwoClassHolder twoClassHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_two_list, null);
            twoClassHolder = new TwoClassHolder();
            twoClassHolder.containerView = getViewByID(convertView, R.id.ll_click);
            twoClassHolder.nameView = getViewByID(convertView, R.id.tv_product_name_two);
            convertView.setTag(twoClassHolder);
        } else {
            twoClassHolder = (TwoClassHolder) convertView.getTag();
        }


            ProductClassInfo productClassInfo = getList().get(position);
            twoClassHolder.nameView.setText(productClassInfo.getProductClassName());


        // Both branches set both properties, so a recycled row never keeps the container state of
        // the position it last showed.
        if (selectedPosition==position){
            twoClassHolder.containerView.setVisibility(View.VISIBLE);
            twoClassHolder.nameView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }else{
            twoClassHolder.containerView.setVisibility(View.GONE);
            twoClassHolder.nameView.setBackgroundColor(context.getResources().getColor(R.color.color_fa));
        }

        return convertView;
    }

    class TwoClassHolder {
        LinearLayout containerView;
        TextView nameView;
    }

}
