/*
 * Lists the creator center's articles or data entries in pages of 15, chosen by the mark argument:
 * "0" selects articles and any other value selects data entries. newInstance stores mark in the
 * arguments and initPage reads it back. loadData, onItemClick and createAdapter each branch on
 * mark to pick the UserApi request, the details screen and the editor screen. Editing an item is
 * started for a result, and a RESULT_OK for request code 1 or 2 reloads from page 1. A bottom bar
 * adds two buttons that open the column and income screens.
 */
package com.example.zhongyu.followorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.activity.center.UserAddDataActivity;
import com.example.zhongyu.activity.center.UserColumnActivity;
import com.example.zhongyu.activity.center.UserIncomeActivity;
import com.example.zhongyu.activity.center.UserPublicColumnActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnArticalDetailsActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnDataDetailsActivity;
import com.example.zhongyu.adapter.CreatorCenterAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.CreatorCenterInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 创作者中心：文章或资料列表
 */
public class CreatorCenterFragment extends BaseListFragment<CreatorCenterInfo> {

    /**
     * Holds the list kind. "0" means articles and anything else means data entries. It is set only
     * in initPage from the arguments, so it is null before then.
     */
    private String mark;

    /**
     * Build the fragment through this factory. initPage reads mark from the arguments bundle, and
     * a fragment made with the plain constructor would have no arguments to read.
     */
    public static CreatorCenterFragment newInstance(String mark) {
        CreatorCenterFragment fragment = new CreatorCenterFragment();
        Bundle args = new Bundle();
        args.putString("mark", mark);
        fragment.setArguments(args);
        return fragment;
    }

    private void addBottomButtons() {
        // The bar is inflated with no parent, so its layout params are built by hand and supplied
        // when it is added to the container below.
        @SuppressLint("InflateParams")
        View v = View.inflate(getPageContext(), R.layout.activity_enterprise_product_bottom, null);
        TextView tv_product_price_center = getViewByID(v, R.id.tv_product_price_center);
        TextView tv_product_price_update = getViewByID(v, R.id.tv_product_price_update);

        // The inflated layout's two text buttons are given this screen's labels.
        tv_product_price_center.setText(R.string.choose_column_my);
        tv_product_price_update.setText(R.string.my_income);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are given in dp and converted to pixels: 25dp on the left and right, 5dp on the
        // top and bottom.
        params.setMargins(DensityUtils.dip2px(getPageContext(), 25), DensityUtils.dip2px(getPageContext(), 5),
                DensityUtils.dip2px(getPageContext(), 25), DensityUtils.dip2px(getPageContext(), 5));
        getContainerView().addView(v, params);

        // Both buttons use startActivity with no request code, so returning from those screens
        // does not reload the list.
        tv_product_price_center.setOnClickListener(view -> startActivity(new Intent(getPageContext(), UserColumnActivity.class)));
        tv_product_price_update.setOnClickListener(view -> startActivity(new Intent(getPageContext(), UserIncomeActivity.class)));
    }

    @Override
    protected void onItemClick(int position) {
        // Articles open only when the audit state is "1" or "2". Tapping an article in any other
        // state, including a null state, does nothing.
        if ("0".equals(mark)) {
            if ("1".equals(getPageDataList().get(position).getAuditState()) || "2".equals(getPageDataList().get(position).getAuditState())) {
                startActivity(new Intent(getPageContext(), SpecialColumnArticalDetailsActivity.class)
                        .putExtra("articleID", getPageDataList().get(position).getArticleID()));
            }

        } else {
            // Data entries open whatever their audit state, keyed by dataID.
            startActivity(new Intent(getPageContext(), SpecialColumnDataDetailsActivity.class)
                    .putExtra("dataID", getPageDataList().get(position).getDataID()));
        }

    }

    /**
     * Resets to the first page and reloads. For example, after paging to page 3, the next request
     * sends pageIndex "1".
     */
    public void refresh() {
        setPageIndex(1);
        onPageLoad();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 1 and 2 trigger a reload; these are the article and data editors started from
        // the adapter callback. A cancelled edit or any other code leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                    setPageIndex(1);
                    onPageLoad();
                    break;
            }
        }
    }

    @Override
    protected void initPage() {
        super.initPage();
        // Empties the top view supplied by the base class.
        getTopViewManager().getTopView().removeAllViews();
        // Must run before anything that branches on mark, because loading, item taps and the
        // adapter all read it.
        mark = getArguments().getString("mark");
        addBottomButtons();
        getPageListView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(getPageContext(), R.color.background));
        // Tapping the view shown in the NODATA state switches the state back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


    @Override
    protected void loadData(final ListLoadCallback callback) {
        // The page index and size are sent as strings; for example, page 2 becomes "2" and the
        // size becomes "15". Each request is registered under a fixed key through
        // addRequestCallToMap.
        if ("0".equals(mark)) {
            addRequestCallToMap("creatorarticle",
                    UserApi.getCreatorArticleList(getPageIndex() + "",
                            getPageSize() + "", (call, response) -> {
                                int code = response.code;
                                // Code 100 passes response.object as the page and code 101 passes
                                // an empty list. Every other code, and a network error, passes
                                // null, so an empty result stays distinct from a failure.
                                if (100 == code) {
                                    callback.onLoaded(response.object);
                                } else if (101 == code) {
                                    callback.onLoaded(new ArrayList<>());
                                } else {
                                    callback.onLoaded(null);
                                }
                            }, (call, error) -> callback.onLoaded(null)));

        } else {
            // The data branch maps codes the same way as the article branch, under its own request
            // key.
            addRequestCallToMap("userspecialcolumndata",
                    UserApi.getUserSpecialColumnDataList(getPageIndex() + "",
                            getPageSize() + "", (call, response) -> {
                                int code = response.code;
                                if (100 == code) {
                                    callback.onLoaded(response.object);
                                } else if (101 == code) {
                                    callback.onLoaded(new ArrayList<>());
                                } else {
                                    callback.onLoaded(null);
                                }
                            }, (call, error) -> callback.onLoaded(null)));
        }
    }


    @Override
    protected BaseAdapter createAdapter(List<CreatorCenterInfo> list) {
        return new CreatorCenterAdapter(getPageContext(), list, mark, new com.zenvirix.imp.AdapterViewClickListener() {
            @Override
            public void onAdapterChildViewClick(int position, int title, View v) {

            }

            @Override
            public void onAdapterViewClick(int position, View v) {
                // Only the edit icon reacts. Articles open UserPublicColumnActivity with request
                // code 1 and data entries open UserAddDataActivity with code 2, which are the
                // codes onActivityResult reloads on.
                if (v.getId() == R.id.iv_edit) {
                    if ("0".equals(mark)) {
                        Intent intent = new Intent(getPageContext(), UserPublicColumnActivity.class);
                        intent.putExtra("articleID", getPageDataList().get(position).getArticleID());
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(getPageContext(), UserAddDataActivity.class);
                        intent.putExtra("dataID", getPageDataList().get(position).getDataID());
                        startActivityForResult(intent, 2);
                    }

                }

            }
        });
    }

    @Override
    protected int getPageSize() {
        // Fifteen rows per page; this size is sent with every request.
        return 15;
    }

}
