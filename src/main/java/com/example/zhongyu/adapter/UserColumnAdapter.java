/*
 * Lists the columns a user has created, showing name, image, a three-part price line and a
 * review-state badge for each SpecialColumnInfo. The deal state "1", "2" or "3" decides the badge
 * text and colors. It also decides what the extra line under the row holds: nothing, view and
 * subscriber counts, or the rejection reason with an edit icon. Tapping that icon reports the row
 * position and view through ColumnClickListener to the listener passed in.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.model.SpecialColumnInfo;

import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class UserColumnAdapter extends BaseListAdapter<SpecialColumnInfo> {

    /**
     * May be null; ColumnClickListener checks it before each call, so edit taps are then ignored.
     */
    private com.zenvirix.imp.AdapterViewClickListener listener;

    public UserColumnAdapter(Context context, List<SpecialColumnInfo> specialColumnInfoList, String type, com.zenvirix.imp.AdapterViewClickListener listener) {
        super(context, specialColumnInfoList);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserColumnViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new UserColumnViewHolder();
            view = View.inflate(getContext(), R.layout.item_user_column_list, null);
            holder.nameText = getViewByID(view, R.id.tv_name);
            holder.statusText = getViewByID(view, R.id.tv_statue);
            holder.priceText = getViewByID(view, R.id.tv_price);
            holder.headImage = getViewByID(view, R.id.iv_head);
            holder.noPassLayout = getViewByID(view, R.id.ll_no_pass);
            holder.reasonText = getViewByID(view, R.id.tv_reason);
            holder.editImage = getViewByID(view, R.id.iv_edit);
            view.setTag(holder);
        } else {
            holder = (UserColumnViewHolder) view.getTag();
        }
        SpecialColumnInfo columnInfo = getList().get(position);
        holder.nameText.setText(columnInfo.getColumnTitle());

        // Loaded on every bind with the default circular head as placeholder, so recycled rows
        // show the current column's image.
        ImageLoader.loadImage(getContext(), R.drawable.default_head_circle, columnInfo.getColumnImg(), holder.headImage);
        // my_column_price is a format pattern with three arguments, filled in order: monthly,
        // quarterly and yearly price.
        holder.priceText.setText(String.format(getContext().getString(R.string.my_column_price), columnInfo.getMonthPrice(), columnInfo.getQuarterPrice(), columnInfo.getYearPrice()));

        // State "1" hides the whole extra line, so the reason text and edit icon need no reset in
        // this branch.
        if ("1".equals(columnInfo.getDealState())){ //审核中
            holder.statusText.setText(getContext().getString(R.string.my_column_review));
            holder.statusText.setTextColor(Color.parseColor("#ED5214"));
            holder.statusText.setBackgroundResource(R.drawable.shape_bg_red_2);
            holder.noPassLayout.setVisibility(View.GONE);
        }else if("2".equals(columnInfo.getDealState())){ //通过审核
            // Approved rows reuse the extra line for statistics, in a neutral text color. The
            // my_column_view pattern receives views first, then subscribers. The edit icon is made
            // invisible rather than gone, so it keeps its space in the line.
            holder.statusText.setText(getContext().getString(R.string.my_column_approved));
            holder.statusText.setTextColor(Color.parseColor("#ED5214"));
            holder.statusText.setBackgroundResource(R.drawable.shape_bg_red_2);
            holder.noPassLayout.setVisibility(View.VISIBLE);
            holder.reasonText.setVisibility(View.VISIBLE);
            holder.editImage.setVisibility(View.INVISIBLE);
            holder.reasonText.setText(String.format(getContext().getString(R.string.my_column_view), columnInfo.getViewNum(), columnInfo.getSubscribeNum()));
            holder.reasonText.setTextColor(Color.parseColor("#5B5B5B"));
        }else if ("3".equals(columnInfo.getDealState())){ //未通过
            // Only rejected rows get a visible edit icon and a fresh listener bound to this
            // position. The reason is appended to the my_column_no_pass_reason label by plain
            // concatenation.
            holder.statusText.setText(getContext().getString(R.string.my_column_no_pass));
            holder.statusText.setTextColor(Color.parseColor("#8D8C95"));
            holder.statusText.setBackgroundResource(R.drawable.shape_bg_background_2);
            holder.noPassLayout.setVisibility(View.VISIBLE);
            holder.reasonText.setVisibility(View.VISIBLE);
            holder.editImage.setVisibility(View.VISIBLE);
            holder.reasonText.setText(getContext().getString(R.string.my_column_no_pass_reason)+columnInfo.getNoPassReason());
            holder.reasonText.setTextColor(Color.parseColor("#E11C08"));
            ColumnClickListener columnClickListener = new ColumnClickListener(position);
            holder.editImage.setOnClickListener(columnClickListener);
        }

        return view;
    }
    /**
     * Holds the position captured at bind time and passes it on with the tapped view.
     */
    private class ColumnClickListener implements View.OnClickListener{
        private int position;
        public ColumnClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAdapterViewClick(position, v);
            }
        }
    }

    private static class UserColumnViewHolder {
        TextView nameText;
        TextView statusText;
        TextView priceText;
        ImageView headImage;
        LinearLayout noPassLayout;
        TextView reasonText;
        ImageView editImage;
    }
}
