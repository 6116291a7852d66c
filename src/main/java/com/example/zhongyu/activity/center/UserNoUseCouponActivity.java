/*
 * Lists the user's coupons 15 per page, requesting them with the value "1" and building
 * CouponAdapter with the same "1". A share button is added at the bottom of the container, and it
 * opens UserShareActivity. Tapping a coupon puts its ID, name and amount into the result intent as
 * RESULT_OK and closes the page, so a caller that started this page for a result receives the
 * chosen coupon. On success the server reply carries the page as a list inside a CouponInfo
 * object.
 */
package com.example.zhongyu.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.adapter.CouponAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.CouponInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class UserNoUseCouponActivity extends BaseListActivity<CouponInfo> {

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.no_use_coupon);
        // The share view is added before the first load starts, so it sits in the container below
        // the list area.
        addBottomView();
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }

    /**
     * 底部 添加分享入口
     */
    private void addBottomView() {
        // The bottom layout is inflated with no parent, so the size comes entirely from the
        // LayoutParams built below.
        View bottomView = View.inflate(getPageContext(), R.layout.include_user_coupon_bottom, null);
        TextView tvShare = getViewByID(bottomView, R.id.tv_share);
        // Full width and 40dp high. The margins are 15dp at the sides and
        // 20dp above and below.
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getPageContext(), 40.0f));
        layoutParams.setMargins(DensityUtils.dip2px(getPageContext(), 15.0f), DensityUtils.dip2px(getPageContext(), 20.0f), DensityUtils.dip2px(getPageContext(), 15.0f), DensityUtils.dip2px(getPageContext(), 20.0f));
        // The view is pinned to the bottom of the container that receives it.
        layoutParams.gravity = Gravity.BOTTOM;
        getContainerView().addView(bottomView, layoutParams);
        tvShare.setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserShareActivity.class)));
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
        // The request is stored under the key "usercouponlist". Code 100 passes the page on, 101
        // passes an empty list, and any other code or a failure passes null.
        addRequestCallToMap("usercouponlist", UserApi.getUserCouponList(getPageIndex() + "", getPageSize() + "", "1",
                (call, res) -> {
                    int code = res.code;
                    if (100 == code) {
                        // With code 100 the response object is a CouponInfo whose
                        // getUserCouponList holds this page's rows.
                        callback.onLoaded(((CouponInfo) res.object).getUserCouponList());
                    } else if (101 == code) {
                        callback.onLoaded(new ArrayList<CouponInfo>());
                    } else {
                        callback.onLoaded(null);
                    }
                },
                (call, error) -> callback.onLoaded(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<CouponInfo> list) {
        return new CouponAdapter(getPageContext(), list, "1");
    }

    @Override
    protected void onItemClick(int position) {
        Intent intent = new Intent();
        // The extra keys couponID, couponName and couponPrice are what a caller reads back.
        // couponPrice holds getCouponAmount.
        intent.putExtra("couponID", getPageDataList().get(position).getUserCouponID());
        intent.putExtra("couponName", getPageDataList().get(position).getCouponName());
        intent.putExtra("couponPrice", getPageDataList().get(position).getCouponAmount());
        // Returning RESULT_OK and finishing makes a tap a selection rather than a detail view.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
