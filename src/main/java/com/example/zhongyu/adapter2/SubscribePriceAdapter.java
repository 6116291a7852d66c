/*
 * Lists SubscribePriceInfo items as selectable subscription options, reusing the
 * item_column_info_subscribe_nums_list row layout. Each row takes its type label from its position
 * and its price text from getSubscribePrice. Its checked look comes from the single
 * checkedPosition field, which setCheckedPosition changes before asking the list to redraw.
 */
package com.example.zhongyu.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.model.SubscribePriceInfo;

import java.util.List;

import sdk.base.ui.adapter.BaseListAdapter;

import net.chem365.news.R;

/**
 * 专栏订阅类型Adapter
 */
public class SubscribePriceAdapter extends BaseListAdapter<SubscribePriceInfo> {
    private Context context;

    public SubscribePriceAdapter(Context context, List<SubscribePriceInfo> list) {
        super(context, list);
        this.context = context;
    }

    class ViewHolder {
        LinearLayout layout;
        TextView typeText;
        TextView priceText;
        TextView priceUnit;
    }

    /**
     * Only one row can be checked at a time; the default of -1 leaves every row unchecked.
     */
    private int checkedPosition = -1;

    public void setCheckedPosition(int checkedPosition) {
        // For example, passing 2 marks the third row as checked, and the redraw returns the
        // previously checked row to the unchecked style.
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated and their views looked up only when no recycled view is supplied.
        // Otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_column_info_subscribe_nums_list, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = getViewByID(convertView, R.id.ll);
            viewHolder.typeText = getViewByID(convertView, R.id.tv_type_subscribe);
            viewHolder.priceUnit = getViewByID(convertView, R.id.tv_price_unit);
            viewHolder.priceText = getViewByID(convertView, R.id.tv_price);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SubscribePriceInfo subscribePriceInfo = getList().get(position);

        // Only positions 0 to 2 have a type label; later positions leave the label as it was.
        if (position == 0) {
            viewHolder.typeText.setText(context.getResources().getString(R.string.subscribe_column_nums_subscribe_yue));
        } else if (position == 1) {
            viewHolder.typeText.setText(context.getResources().getString(R.string.subscribe_column_nums_subscribe_jifei));
        } else if (position == 2) {
            viewHolder.typeText.setText(context.getResources().getString(R.string.subscribe_column_nums_subscribe_nianfei));
        }

        // Both branches set the background and the selection of both price views, so recycled rows
        // always match the current checkedPosition.
        if (checkedPosition == position) {
            viewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.shape_kuang_blue_subscribe_checked));
            viewHolder.priceUnit.setSelected(true);
            viewHolder.priceText.setSelected(true);
        }else{
            viewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.shape_kuang_blue_subscribe_unchecked));
            viewHolder.priceUnit.setSelected(false);
            viewHolder.priceText.setSelected(false);
        }

        viewHolder.priceText.setText(subscribePriceInfo.getSubscribePrice());

        return convertView;
    }

}
