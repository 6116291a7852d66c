/*
 * Shows each subscribed item as a one-line row holding its product name, reusing the holder kept
 * in the row's tag when a view is recycled.
 */
package com.example.zhongyu.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.SpecialColumnInfo;

import java.util.List;

import net.chem365.news.R;

import sdk.base.ui.adapter.BaseListAdapter;

public class MyColumnSubscribeAdapter extends BaseListAdapter<SpecialColumnInfo> {
    private Context context;

    public MyColumnSubscribeAdapter(Context c, List<SpecialColumnInfo> mList) {
        super(c, mList);
        context = c;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ColumnHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_all_subscribe_column_list, null);
            holder = new ColumnHolder();
            holder.titleView = getViewByID(convertView, R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ColumnHolder) convertView.getTag();
        }
        SpecialColumnInfo special = getList().get(position);
        // The title view shows the product name, not a column title. It is rewritten on every
        // bind, so a recycled row never keeps an old name.
        holder.titleView.setText(special.getProductName());
        return convertView;
    }

    class ColumnHolder {
        TextView titleView;
    }
}
