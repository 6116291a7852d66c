/*
 * Lists the user's coupons in pages of 15, filtered by the mark argument, which is sent with every
 * request and also given to the adapter. Each successful page reports the coupon counts to the
 * host UserCouponActivity, so the fragment must be hosted there. A bottom bar with a share button
 * is added under the list in initPage. Row taps do nothing.
 */
package com.example.zhongyu.followorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.activity.center.UserCouponActivity;
import com.example.zhongyu.activity.center.UserShareActivity;
import com.example.zhongyu.adapter.CouponAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.CouponInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 我的优惠券
 */
public class UserCouponFragment extends BaseListFragment<CouponInfo> {

    /**
     * This default is replaced in initPage by the argument.
     */
    private String mark = "1";

    public static UserCouponFragment newInstance(String mark) {
        UserCouponFragment fragment = new UserCouponFragment();
        Bundle args = new Bundle();
        args.putString("mark", mark);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPage() {
        super.initPage();
        // Read first, because the request and the adapter both use mark.
        mark = getArguments().getString("mark");
        getTopViewManager().getTopView().removeAllViews();
        addBottomView();
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        // Tapping the view shown in the NODATA state switches the state back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(final ListLoadCallback callback) {
        // The page index, page size and mark are sent as strings; for example, the first page
        // sends "1" and "15".
        addRequestCallToMap("usercouponlist",
                UserApi.getUserCouponList(getPageIndex() + "", getPageSize() + "",
                        mark, (call, response) -> {
                            int code = response.code;
                            if (100 == code) {
                                // On code 100 the object wraps the counts and the coupon page.
                                // setCouponCounts receives getNoUseNum, getUseNum and getExpireNum
                                // in that order, then the list goes to the callback. The cast
                                // throws ClassCastException under any other host, and code 101
                                // gives an empty list while other codes or errors give null.
                                CouponInfo c = (CouponInfo) response.object;
                                ((UserCouponActivity) getActivity()).setCouponCounts(c.getNoUseNum(),
                                        c.getUseNum(), c.getExpireNum());
                                callback.onLoaded(c.getUserCouponList());
                            } else if (101 == code) {
                                callback.onLoaded(new ArrayList<>());
                            } else {
                                callback.onLoaded(null);
                            }
                        }, (call, error) -> callback.onLoaded(null)));
    }


    @Override
    protected BaseAdapter createAdapter(List<CouponInfo> list) {
        return new CouponAdapter(getPageContext(), list, mark);
    }

    @Override
    protected void onItemClick(int position) {

    }

    @Override
    protected int getPageSize() {
        // Fifteen rows per page; this size is sent with every request.
        return 15;
    }

    private void addBottomView() {
        // Inflated with no parent, so the bar's size and margins come from the params built below.
        @SuppressLint("InflateParams")
        View v = View.inflate(getPageContext(), R.layout.include_user_coupon_bottom, null);
        TextView tv_share = getViewByID(v, R.id.tv_share);

        // The bar is 40dp tall with 15dp side margins and 20dp top and bottom margins, and it is
        // placed with gravity BOTTOM.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getPageContext(), 40));
        params.setMargins(DensityUtils.dip2px(getPageContext(), 15), DensityUtils.dip2px(getPageContext(), 20),
                DensityUtils.dip2px(getPageContext(), 15), DensityUtils.dip2px(getPageContext(), 20));
        params.gravity = Gravity.BOTTOM;
        getContainerView().addView(v, params);

        // Share opens UserShareActivity without a request code, so returning from it does not
        // reload the list.
        tv_share.setOnClickListener(view -> startActivity(new Intent(getPageContext(), UserShareActivity.class)));
    }
}
