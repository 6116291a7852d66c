/*
 * Lists product columns, each with a title and a toggle label that reads add or delete depending
 * on the column's add flag. Selecting a position through setSelectedPosition tints that row's top
 * area. Clicks on the label are not handled here. They go to the AdapterViewClickListener from the
 * constructor along with the row's position, and the caller acts on the data.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.model.ProductColumnInfo;
import com.zenvirix.imp.AdapterViewClickListener;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class ProductColumnAdapter extends BaseListAdapter<ProductColumnInfo> {
    private Context context;
    /**
     * -1 leaves every row unhighlighted until a position is chosen.
     */
    private int selectedPosition = -1;
    /**
     * May be null, in which case label clicks do nothing.
     */
    AdapterViewClickListener listener;

    class ColumnHolder {
        LinearLayout topLayout;
        TextView columnNameText;
        TextView addStateText;
    }

    public ProductColumnAdapter(Context context, List<ProductColumnInfo> infos,AdapterViewClickListener listener) {
        super(context, infos);
        this.context = context;
        this.listener = listener;
    }
    /**
     * Stores the position and redraws all rows so only the chosen one is tinted.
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
        ColumnHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_special_product_column_list, null);
            holder = new ColumnHolder();
            holder.topLayout = getViewByID(convertView, R.id.ll_top);
            holder.columnNameText = getViewByID(convertView, R.id.tv_column_name);
            holder.addStateText = getViewByID(convertView, R.id.tv_is_add_kuaibao_not);
            convertView.setTag(holder);
        } else {
            holder = (ColumnHolder) convertView.getTag();
        }

        ProductColumnInfo info = getList().get(position);
        holder.columnNameText.setText(info.getColumnTitle());
        // An add flag of exactly "0" shows the add-to-letters label; any other value, null
        // included, shows the delete label.
        holder.addStateText.setText("0".equals(info.getIsAdd())?context.getResources().getString(R.string.add_into_letters):context.getResources().getString(R.string.del_from_letters));

        if(selectedPosition == position){
            holder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.white_f7_f5));
        }else{
            holder.topLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // A fresh listener bound to this position replaces any earlier one, so a recycled row
        // reports the position it now shows.
        ColumnClickListener myOnClickListener = new ColumnClickListener(position);
        holder.addStateText.setOnClickListener(myOnClickListener);

        return convertView;
    }

    /**
     * Captures a row's position at bind time and forwards clicks with that position and the
     * clicked view.
     */
    private class ColumnClickListener implements View.OnClickListener {
        int position;
        private ColumnClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View view) {
            if(listener != null){
                listener.onAdapterViewClick(position,view);
            }
        }
    }
}
