/*
 * Hub page for the user's orders. It inflates UserOrderBinding into the container and wires each
 * entry: four of them open UserOrderTypeActivity with orderType "1" to "4", and one opens the
 * one-shot order tabs. The top-right icon opens UserInvoiceActivity.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;

import com.example.zhongyu.binding.UserOrderBinding;

import kit.ui.base.activity.BaseTitleActivity;

import net.chem365.news.R;

/**
 * Description：个人中心-我的订单页
 */
public class UserOrderActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.my_order);
        // The top-right view shows only an icon, drawn at its end side.
        getTopViewManager().moreTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.center_order_record, 0);
        getTopViewManager().moreTextView().setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserInvoiceActivity.class)));
        UserOrderBinding oBinding = UserOrderBinding.inflate(getLayoutInflater());
        getContainerView().addView(oBinding.getRoot());
        bindClicks(oBinding);
    }

    /**
     * The orderType strings must match the values UserOrderTypeActivity checks to pick its title.
     */
    private void bindClicks(UserOrderBinding oBinding) {
        //产品服务
        oBinding.tvProduct.setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserOrderTypeActivity.class)
                .putExtra("orderType", "1")));
        //信息栏目
        oBinding.tvColumn.setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserOrderTypeActivity.class)
                .putExtra("orderType", "4")));
        //一招订单
        oBinding.tvShot.setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserOrderShotActivity.class)));
        //数据服务
        oBinding.tvData.setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserOrderTypeActivity.class)
                .putExtra("orderType", "2")));
        //报告预订
        oBinding.tvReport.setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserOrderTypeActivity.class)
                .putExtra("orderType", "3")));
    }
}
