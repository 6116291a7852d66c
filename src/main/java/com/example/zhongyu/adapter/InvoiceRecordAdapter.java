/*
 * Binds invoice records into list rows, reusing each row's holder from its tag and writing title,
 * review state, time and amount into four text views. The review state sets both the status string
 * and its color.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.InvoiceRecordInfo;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

/**
 * 发票记录
 */
public class InvoiceRecordAdapter extends BaseListAdapter<InvoiceRecordInfo> {

    public InvoiceRecordAdapter(Context context, List<InvoiceRecordInfo> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only when no row is offered for reuse. A reused row
        // must carry an InvoiceRecordViewHolder tag, or the cast fails.
        InvoiceRecordViewHolder holder = null;
        if (convertView == null) {
            holder = new InvoiceRecordViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_user_invoice_record_list, null);
            holder.title = getViewByID(convertView, R.id.tv_tittle);
            holder.status = getViewByID(convertView, R.id.tv_statue);
            holder.date = getViewByID(convertView, R.id.tv_date);
            holder.money = getViewByID(convertView, R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (InvoiceRecordViewHolder) convertView.getTag();
        }
        InvoiceRecordInfo info = getList().get(position);
        holder.title.setText(info.getInvoiceTitle());

        // dealState "1", "2" and "3" map to under review in orange, reviewed in grey and not
        // passed in red. Any other value, null included, leaves the status text and color as the
        // reused view last had them.
        if ("1".equals(info.getDealState())) {
            holder.status.setText(getContext().getString(R.string.under_review));
            holder.status.setTextColor(Color.parseColor("#E16013"));
        } else if ("2".equals(info.getDealState())) {
            holder.status.setText(getContext().getString(R.string.reviewed));
            holder.status.setTextColor(Color.parseColor("#8F8F8F"));
        } else if ("3".equals(info.getDealState())) {
            holder.status.setText(getContext().getString(R.string.no_passed));
            holder.status.setTextColor(Color.parseColor("#E12B13"));
        }

        holder.date.setText(info.getAddTime());
        // A yuan sign is prefixed to the amount string as returned, so "100.00" shows as
        // "¥100.00".
        holder.money.setText("¥" + info.getInvoiceAmount());
        return convertView;
    }

    private static class InvoiceRecordViewHolder {
        TextView title;
        TextView status;
        TextView date;
        TextView money;
    }
}
