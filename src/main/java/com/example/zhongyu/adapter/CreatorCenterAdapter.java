/*
 * Lists a creator's works for one of four content kinds, chosen by the type string given at
 * construction ("0" to "3"), and reuses each row's holder from its tag. Every kind shows a paid
 * marker, title, time, column name and view count, but they read the title from different getters.
 * Only kind "0" shows an audit state. The edit icon is wired to CreatorClickListener, which
 * reports the row position and clicked view to the listener passed in, for rejected articles and
 * for every kind "1" row.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.CreatorCenterInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class CreatorCenterAdapter extends BaseListAdapter<CreatorCenterInfo> {

    /**
     * Compared against "0" through "3" in getView; any other value skips binding for the row
     * entirely.
     */
    private String type;
    /**
     * May be null. CreatorClickListener checks it before calling, so a null listener only makes
     * edit taps do nothing.
     */
    private com.zenvirix.imp.AdapterViewClickListener listener;

    public CreatorCenterAdapter(Context context, List<CreatorCenterInfo> creatorCenterInfoList, String type, com.zenvirix.imp.AdapterViewClickListener listener) {
        super(context, creatorCenterInfoList);
        this.type = type;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CreatorCenterViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CreatorCenterViewHolder();
            view = View.inflate(getContext(), R.layout.item_user_creator_center_list, null);
            holder.chargeText = getViewByID(view, R.id.tv_charge);
            holder.titleText = getViewByID(view, R.id.tv_tittle);
            holder.timeText = getViewByID(view, R.id.tv_time);
            holder.statusText = getViewByID(view, R.id.tv_statue);
            holder.editImage = getViewByID(view, R.id.iv_edit);
            holder.nameText = getViewByID(view, R.id.tv_name);
            holder.viewText = getViewByID(view, R.id.tv_view);
            view.setTag(holder);
        } else {
            holder = (CreatorCenterViewHolder) view.getTag();
        }
        CreatorCenterInfo centerInfo = getList().get(position);
        // In each branch the paid marker is hidden only for the exact string "0"; any other
        // IsCharge value, null included, shows it.
        if ("0".equals(type)){ //文章
            if ("0".equals(centerInfo.getIsCharge())){ //不收费显示
                holder.chargeText.setVisibility(View.GONE);
            }else { //收费显示
                holder.chargeText.setVisibility(View.VISIBLE);
            }
            holder.titleText.setText(centerInfo.getArticleTitle());
            holder.timeText.setText(centerInfo.getAddTime());

            // Audit states "1" and "2" hide the edit icon. Every other value, null included, is
            // treated as rejected: it shows the icon and attaches a click listener.
            if ("1".equals(centerInfo.getAuditState())){ //审核中
                holder.statusText.setText(getContext().getString(R.string.creator_center_under_review));
                holder.statusText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_orange));
                holder.editImage.setVisibility(View.INVISIBLE);
            }else if ("2".equals(centerInfo.getAuditState())){ //已通过
                holder.statusText.setText(getContext().getString(R.string.creator_center_approved));
                holder.statusText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_80));
                holder.editImage.setVisibility(View.INVISIBLE);
            }else { //已拒绝
                holder.statusText.setText(getContext().getString(R.string.creator_center_audit_rejected));
                holder.statusText.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_orange));
                holder.editImage.setVisibility(View.VISIBLE);
                // A new listener is created on each bind so it carries the current position. It
                // replaces the listener, and the old position, that a recycled row may still hold.
                CreatorClickListener clickListener = new CreatorClickListener(position);
                holder.editImage.setOnClickListener(clickListener);
            }
            // Labels are joined by plain concatenation; for example, the creator_center_views text
            // followed by a count of 35 shows that text then "35".
            holder.nameText.setText(getContext().getString(R.string.creator_center_special_column)+centerInfo.getColumnTitle());
            holder.viewText.setText(getContext().getString(R.string.creator_center_views)+centerInfo.getViewNum());
        }else if ("1".equals(type)){
            if ("0".equals(centerInfo.getIsCharge())){ //不收费显示
                holder.chargeText.setVisibility(View.GONE);
            }else { //收费显示
                holder.chargeText.setVisibility(View.VISIBLE);
            }
            // Kinds "1" and "2" take the title from getDataName, kind "3" from getTitle, and kind
            // "0" from getArticleTitle.
            holder.titleText.setText(centerInfo.getDataName());
            holder.timeText.setText(centerInfo.getAddTime());
            // Kind "1" hides the status text but keeps the edit icon visible on every row, each
            // with a listener bound to its position.
            holder.statusText.setVisibility(View.INVISIBLE);
            holder.editImage.setVisibility(View.VISIBLE);
            CreatorClickListener clickListener = new CreatorClickListener(position);
            holder.editImage.setOnClickListener(clickListener);
            holder.nameText.setText(getContext().getString(R.string.creator_center_special_column)+centerInfo.getColumnTitle());
            holder.viewText.setText(getContext().getString(R.string.creator_center_views)+centerInfo.getViewNum());
        }else if ("2".equals(type)){
            if ("0".equals(centerInfo.getIsCharge())){ //不收费显示
                holder.chargeText.setVisibility(View.GONE);
            }else { //收费显示
                holder.chargeText.setVisibility(View.VISIBLE);
            }
            holder.titleText.setText(centerInfo.getDataName());
            holder.timeText.setText(centerInfo.getAddTime());
            // Kinds "2" and "3" hide both the status text and the edit icon, so their rows offer
            // no edit tap.
            holder.statusText.setVisibility(View.INVISIBLE);
            holder.editImage.setVisibility(View.INVISIBLE);
            holder.nameText.setText(getContext().getString(R.string.creator_center_special_column)+centerInfo.getColumnTitle());
            holder.viewText.setText(getContext().getString(R.string.creator_center_views)+centerInfo.getViewNum());
        }else if ("3".equals(type)){
            if ("0".equals(centerInfo.getIsCharge())){ //不收费显示
                holder.chargeText.setVisibility(View.GONE);
            }else { //收费显示
                holder.chargeText.setVisibility(View.VISIBLE);
            }
            holder.titleText.setText(centerInfo.getTitle());
            holder.timeText.setText(centerInfo.getAddTime());
            holder.statusText.setVisibility(View.INVISIBLE);
            holder.editImage.setVisibility(View.INVISIBLE);
            holder.nameText.setText(getContext().getString(R.string.creator_center_special_column)+centerInfo.getColumnTitle());
            // Kind "3" reads the count from getViewsNum rather than getViewNum.
            holder.viewText.setText(getContext().getString(R.string.creator_center_views)+centerInfo.getViewsNum());
        }
        return view;
    }

    /**
     * Captures the position at bind time and forwards it with the tapped view. As an inner class
     * it reads the adapter's listener field at click time.
     */
    private class CreatorClickListener implements View.OnClickListener{
        private int position;

        private CreatorClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAdapterViewClick(position, v);
            }
        }
    }

    private static class CreatorCenterViewHolder {
        TextView chargeText;
        TextView titleText;
        TextView timeText;
        TextView statusText;
        ImageView editImage;
        TextView nameText;
        TextView viewText;
    }
}
