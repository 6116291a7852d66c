/*
 * Fills one grid cell per map in the list, reading the keys "title", "centervalue" and "value".
 * The cell at position 3 is treated as a signed change: when its value is positive, both its
 * centre value and its value get a leading "+".
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;
import java.util.Map;

import net.chem365.news.R;

public class DataGridAdapter extends BaseListAdapter<Map<String,String>> {
    private Context context;
    public DataGridAdapter(Context context, List<Map<String,String>> infos) {
        super(context, infos);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataGridHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_data_four_grid,null);
            holder = new DataGridHolder();
            holder.titleText = getViewByID(convertView,R.id.tv_title);
            holder.dateText = getViewByID(convertView,R.id.tv_date);
            holder.valueText = getViewByID(convertView,R.id.tv_data_value);
            convertView.setTag(holder);
        }else{
            holder = (DataGridHolder) convertView.getTag();
        }
        // A missing key yields null, which setText shows as empty text.
        Map<String,String> map = getList().get(position);
        holder.titleText.setText(map.get("title"));
        String value = map.get("value");
        // Only the fourth cell is parsed as a number, so the other cells may hold any text. For
        // example, a value of "2.5" shows as "+2.5", while "-1.2" or "0" show unchanged.
        // parseDouble throws if this cell's value is null or not numeric.
        if(position == 3){
            if(Double.parseDouble(value)>0){
                holder.dateText.setText("+"+map.get("centervalue"));
                holder.valueText.setText("+"+map.get("value"));
            }else{
                holder.dateText.setText(map.get("centervalue"));
                holder.valueText.setText(map.get("value"));
            }
        }else{
            holder.dateText.setText(map.get("centervalue"));
            holder.valueText.setText(map.get("value"));
        }
        return convertView;
    }
    /**
     * Holds the cell's three text views and is kept in the view's tag.
     */
    class DataGridHolder{
        TextView titleText;
        TextView dateText;
        TextView valueText;
    }
}
