/*
 * Fills each row of an account-change list. getView inflates the item layout only when no row is
 * offered for reuse and caches its five text views in a holder stored as the view's tag. It then
 * writes the record's title, description, signed fee, time and balance into those views.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhongyu.model.AccountChangeRecord;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

/**
 * 账户变更
 */
public class AccountChangeAdapter2 extends BaseListAdapter<AccountChangeRecord> {

    public AccountChangeAdapter2(Context context, List<AccountChangeRecord> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so views are looked up once.
        // Otherwise the holder saved in the tag is cast back, which assumes every reused row was
        // made by this method.
        AccountChangeViewHolder holder = null;
        if (convertView == null) {
            holder = new AccountChangeViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_user_income_list, null);
            holder.title = getViewByID(convertView, R.id.tv_tittle);
            holder.change = getViewByID(convertView, R.id.tv_change);
            holder.content = getViewByID(convertView, R.id.tv_content);
            holder.date = getViewByID(convertView, R.id.tv_date);
            holder.money = getViewByID(convertView, R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (AccountChangeViewHolder) convertView.getTag();
        }
        AccountChangeRecord info = getList().get(position);

        holder.title.setText(info.getLogTitle());
        holder.content.setText(info.getLogDesc());
        // The sign depends only on isIncome. "0" prefixes a minus and any other value, null
        // included, a plus, so isIncome "0" with fee 12.50 shows "-12.50".
        if ("0".equals(info.getIsIncome())) {
            holder.change.setText("-" + info.getAccountChangeFees());
        } else {
            holder.change.setText("+" + info.getAccountChangeFees());
        }
        holder.date.setText(info.getAddTime());
        // The balance line is the consumption_balance label with the balance appended directly; no
        // separator or formatting is added.
        holder.money.setText(getContext().getString(R.string.consumption_balance) + info.getAccountBalance());
        return convertView;
    }

    private static class AccountChangeViewHolder {
        TextView title;
        TextView change;
        TextView content;
        TextView date;
        TextView money;
    }
}
