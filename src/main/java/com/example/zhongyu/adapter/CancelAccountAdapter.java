/*
 * Fills the apply-cancel-account list. Each row shows a 1-based sequence number and the
 * explanation text of the matching CancelAccountInfo, with the row's holder cached in its tag.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.viewModel.CancelAccountInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class CancelAccountAdapter extends BaseListAdapter<CancelAccountInfo> {

    public CancelAccountAdapter(Context context, List<CancelAccountInfo> cancelAccountInfoList) {
        super(context, cancelAccountInfoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CancelAccountViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new CancelAccountViewHolder();
            view = View.inflate(getContext(), R.layout.item_apply_cancel_account, null);
            holder.orderText = getViewByID(view, R.id.tv_iaca_order);
            holder.contentText = getViewByID(view, R.id.tv_iaca_content);
            view.setTag(holder);
        } else {
            holder = (CancelAccountViewHolder) view.getTag();
        }
        CancelAccountInfo cancelAccountInfo = getList().get(position);
        // The number comes from the list position, not from the data, so position 0 shows "1".
        // Concatenating with an empty string turns the int into text, because setText with a bare
        // int is read as a string resource id.
        holder.orderText.setText(""+(position+1));
        holder.contentText.setText(cancelAccountInfo.getExplainContent());

        return view;
    }

    private static class CancelAccountViewHolder {
        TextView orderText;
        TextView contentText;
    }
}
