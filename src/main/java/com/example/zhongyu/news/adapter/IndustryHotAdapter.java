/*
 * Lists hot industry items as a title and a formatted time. The item's ctime string is parsed as
 * seconds since the epoch, converted to milliseconds for a Date, and formatted as year-month-day
 * hour:minute through DateUtils. Rows reuse their views through a holder in the view's tag.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.IndustryHotInfo;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.Date;
import java.util.List;

import net.chem365.news.R;

public class IndustryHotAdapter extends BaseListAdapter<IndustryHotInfo> {
    private Context context;

    class IndustryHolder {
        TextView titleText;
        TextView timeText;
    }

    public IndustryHotAdapter(Context context, List<IndustryHotInfo> infos) {
        super(context, infos);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndustryHolder holder = null;
        // Inflates a new row and caches its title and time views in the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_industry_list, null);
            holder = new IndustryHolder();
            holder.titleText = getViewByID(convertView, R.id.tv_title);
            holder.timeText = getViewByID(convertView, R.id.tv_time);
            TextView lineText = getViewByID(convertView,R.id.tv_line);
            convertView.setTag(holder);
        } else {
            holder = (IndustryHolder) convertView.getTag();
        }

        IndustryHotInfo info = getList().get(position);
        // For the time below, Long.parseLong throws on a null or non-numeric ctime. The
        // multiplication by 1000 is done on a long, so 90 seconds becomes 90000 ms.
        holder.titleText.setText(info.getTitle());
        // ctime is in seconds
        holder.timeText.setText(DateUtils.formatDate(new Date(Long.parseLong(info.getCtime())*1000),"yyyy-MM-dd HH:mm"));

        return convertView;
    }

}
