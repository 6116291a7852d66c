/*
 * Binds each AccountChangeRecord to a row of the consumption-details list. The row's holder is
 * reused from its tag, so views are looked up only when a row is first inflated. The sign in front
 * of the amount depends on the record's income flag. The type given to the constructor decides,
 * for every row, whether the balance line appears.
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

public class AccountChangeAdapter extends BaseListAdapter<AccountChangeRecord> {

    /**
     * Fixed at construction and applies to every row. Only the exact string "0" shows the balance
     * line; any other value, null included, hides it.
     */
    private String type;

    public AccountChangeAdapter(Context context, List<AccountChangeRecord> accountChangeRecordList, String type) {
        super(context, accountChangeRecordList);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AccountChangeViewHolder holder;
        View view = convertView;
        // On a fresh row the five text views are found once and stored in the tag. A recycled
        // row's tag is cast back, so the tag must always hold this holder type.
        if (view == null) {
            holder = new AccountChangeViewHolder();
            view = View.inflate(getContext(), R.layout.item_consumption_details_list, null);
            holder.titleText = getViewByID(view, R.id.tv_tittle);
            holder.changeText = getViewByID(view, R.id.tv_change);
            holder.contentText = getViewByID(view, R.id.tv_content);
            holder.dateText = getViewByID(view, R.id.tv_date);
            holder.moneyText = getViewByID(view, R.id.tv_money);
            view.setTag(holder);
        } else {
            holder = (AccountChangeViewHolder) view.getTag();
        }
        AccountChangeRecord record = getList().get(position);
        holder.titleText.setText(record.getLogTitle());

        // Only the exact string "0" is shown as given. Any other flag, null included, gets a "+"
        // prefix, so an amount "12.50" with flag "1" shows "+12.50".
        if ("0".equals(record.getIsIncome())){ //支出
            holder.changeText.setText(record.getAccountChangeFees());
        }else { //收入
            holder.changeText.setText("+"+ record.getAccountChangeFees());
        }
        holder.contentText.setText(record.getLogDesc());
        holder.dateText.setText(record.getAddTime());
        if ("0".equals(type)){ //显示余额
            holder.moneyText.setVisibility(View.VISIBLE);
            // The label is joined by plain concatenation, so a balance of "80.00" shows the
            // consumption_balance text directly followed by "80.00".
            holder.moneyText.setText(getContext().getString(R.string.consumption_balance)+ record.getAccountBalance());
        }else {
            holder.moneyText.setVisibility(View.GONE);
        }

        return view;
    }

    private static class AccountChangeViewHolder {
        TextView titleText;
        TextView changeText;
        TextView contentText;
        TextView dateText;
        TextView moneyText;
    }
}
