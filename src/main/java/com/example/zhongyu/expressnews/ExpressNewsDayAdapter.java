/*
 * Lists news grouped by day: each row shows the day's date and a nested ListView filled by
 * ExpressNewsContentAdapter from that day's news list. After binding, the nested list's height is
 * set to the sum of its rows' measured heights plus dividers. The nested list therefore shows all
 * its items at full height inside the outer row.
 */
package com.example.zhongyu.expressnews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhongyu.model.ExpressNewsInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class ExpressNewsDayAdapter extends BaseListAdapter<ExpressNewsInfo> {

    public ExpressNewsDayAdapter(Context context, List<ExpressNewsInfo> infos) {
        super(context, infos);
    }

    /**
     * Measures every row the adapter produces and sets the list's layout height to fit them all; a
     * list with no adapter is left unchanged. For example, three rows of 120px, 80px and 100px
     * with a 2px divider give 300 + 2 × 2 = 304px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        //获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            // Passing null as convertView builds a fresh row just for measuring. The 0 height spec
            // is UNSPECIFIED mode, so the row reports its full natural height.
            View listItem = listAdapter.getView(i, null, listView);
            // Measured at the screen width the list fills, so a wrapping row reports all its lines.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(listView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), 0); //计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DayHolder holder;
        if (convertView == null) {
            holder = new DayHolder();
            convertView = View.inflate(getContext(), R.layout.item_main_type_list, null);
            holder.dateText = getViewByID(convertView, R.id.tv_date);
            holder.listView = getViewByID(convertView, R.id.lv_list);
            convertView.setTag(holder);

        } else {
            holder = (DayHolder) convertView.getTag();
        }

        ExpressNewsInfo info = getList().get(position);

        holder.dateText.setText(info.getAddTime());
        // A new content adapter is built on each bind, so a recycled row always shows this day's
        // news list.
        ExpressNewsContentAdapter adapter = new ExpressNewsContentAdapter(getContext(), info.getNewsList());
        holder.listView.setAdapter(adapter);
        // This must run after setAdapter, because the height is computed from the adapter just
        // set.
        setListViewHeightBasedOnChildren(holder.listView);
        return convertView;
    }


    private static class DayHolder {
        TextView dateText;
        ListView listView;
    }

}
