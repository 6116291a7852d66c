/*
 * Lists a user's withdrawal accounts. Each row gets an icon by account type, the formatted account
 * number and holder name, and either a default marker or a tappable set-default area. Taps on that
 * area go through AccountClickListener, which reports the row position and tapped view to the
 * listener passed to the constructor. Holders are cached in each row's tag.
 */
package com.example.zhongyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.model.UserAccountInfo;

import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class UserAccountAdapter extends BaseListAdapter<UserAccountInfo> {

    /**
     * May be null; the click listener checks it before each call, so taps are then ignored.
     */
    private com.zenvirix.imp.AdapterViewClickListener listener;

    public UserAccountAdapter(Context context, List<UserAccountInfo> userAccountInfoList, com.zenvirix.imp.AdapterViewClickListener listener) {
        super(context, userAccountInfoList);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AccountViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new AccountViewHolder();
            view = View.inflate(getContext(), R.layout.item_user_account_list, null);
            holder.accountLayout = getViewByID(view, R.id.ll_account);
            holder.payImage = getViewByID(view, R.id.iv_account_pay_img);
            holder.accountText = getViewByID(view, R.id.tv_info_user_account);
            holder.nameText = getViewByID(view, R.id.tv_info_user__name);
            holder.staticText = getViewByID(view, R.id.tv_info_static);
            holder.staticLayout = getViewByID(view, R.id.ll_static);
            view.setTag(holder);
        } else {
            holder = (AccountViewHolder) view.getTag();
        }
        UserAccountInfo userAccountInfo = getList().get(position);
        // New parameters are built on every bind: full width, wrapped height and 15 dip left and
        // right margins, converted through DensityUtils.dip2px. Setting them each time gives every
        // recycled row the same margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dip2px(getContext(), 15.0F),0,DensityUtils.dip2px(getContext(),15.0F),0);
        holder.accountLayout.setLayoutParams(layoutParams);

        //根据提现账号类型判断图片显示
        if ("1".equals(userAccountInfo.getAccountType())){ //支付宝
            holder.payImage.setImageResource(R.drawable.center_alipay_one);
        }else if ("2".equals(userAccountInfo.getAccountType())){ //微信
            holder.payImage.setImageResource(R.drawable.center_wechat_one);
        }else { //银行卡
            // Any type other than "1" or "2", null included, falls to this image.
            holder.payImage.setImageResource(R.drawable.center_pay_yhk);
        }
        // user_account and user_name are format patterns with one argument each: the account
        // string and the card holder name.
        holder.accountText.setText(String.format(getContext().getString(R.string.user_account),userAccountInfo.getUserAccount()));
        holder.nameText.setText(String.format(getContext().getString(R.string.user_name),userAccountInfo.getCardMaster()));

        // Only "0" counts as not default. Both views have their
        // visibility set in each branch so that a recycled row never shows both.
        if ("0".equals(userAccountInfo.getIsDefault())){ //不是默认账号
            holder.staticText.setVisibility(View.GONE);
            holder.staticLayout.setVisibility(View.VISIBLE);
            // A new listener per bind captures this row's position and replaces any listener left
            // from the row's previous position.
            AccountClickListener accountClickListener = new AccountClickListener(position);
            holder.staticLayout.setOnClickListener(accountClickListener);
        }else {
            holder.staticText.setVisibility(View.VISIBLE);
            holder.staticLayout.setVisibility(View.GONE);
        }

        return view;
    }

    private static class AccountViewHolder {
        LinearLayout accountLayout;
        ImageView payImage;
        TextView accountText;
        TextView nameText;
        TextView staticText;
        LinearLayout staticLayout;
    }

    /**
     * Holds the position captured at bind time. As an inner class it reads the adapter's listener
     * field when tapped.
     */
    private class AccountClickListener implements View.OnClickListener{
        private int position;
        public AccountClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAdapterViewClick(position, v);
            }
        }
    }
}
