/*
 * Shows a paged list of the user's single-item subscriptions in one of three categories, taken
 * from the "mark" argument. Category "0" lists news, "1" articles and "2" data. The category picks
 * both the endpoint in loadData and the detail activity opened on a tap, and it is passed to the
 * adapter. BaseListFragment drives paging through loadData, getPageSize and createAdapter.
 */
package com.example.zhongyu.followorder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.news.IndustryHotInfoActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnArticalDetailsActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnDataDetailsActivity;
import com.example.zhongyu.adapter.SubscribeOrderAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.SubscribeOrderInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class SubscribeUnitOrderFragment extends BaseListFragment<SubscribeOrderInfo> {
    /**
     * The default applies only until initPage replaces it with the "mark" argument.
     */
    private String category = "0";

    public static SubscribeUnitOrderFragment newInstance(String mark) {
        SubscribeUnitOrderFragment fragment = new SubscribeUnitOrderFragment();
        Bundle args = new Bundle();
        args.putString("mark", mark);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onItemClick(int positon) {
        // For news, the row's keyID is sent as newsId and its ZhongYuSN under three keys
        // (produceid, colunmid, zhongYuSN), with mark fixed at "1".
        if ("0".equals(category)) {
            Intent intent = new Intent(getPageContext(), IndustryHotInfoActivity.class);
            intent.putExtra("newsId", getPageDataList().get(positon).getKeyID());
            intent.putExtra("produceid", getPageDataList().get(positon).getZhongYuSN());
            intent.putExtra("colunmid", getPageDataList().get(positon).getZhongYuSN());
            intent.putExtra("zhongYuSN", getPageDataList().get(positon).getZhongYuSN());
            intent.putExtra("mark", "1");
            startActivity(intent);
        } else if ("1".equals(category)) {
            startActivity(new Intent(getPageContext(), SpecialColumnArticalDetailsActivity.class)
                    .putExtra("articleID", getPageDataList().get(positon).getKeyID()));
        } else if ("2".equals(category)) {
            startActivity(new Intent(getPageContext(), SpecialColumnDataDetailsActivity.class)
                    .putExtra("dataID", getPageDataList().get(positon).getKeyID()));
        }
    }

    @Override
    protected void initPage() {
        super.initPage();
        // The category comes from the argument named "mark", the one newInstance stores.
        category = getArguments().getString("mark");
        getTopViewManager().getTopView().removeAllViews();
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
        // Each category uses its own endpoint and request key, and each maps results the same way:
        // list on code 100, empty list on 101, null on other codes or network errors. For a
        // category other than "0", "1" or "2", no request is sent and the callback is not called.
        if ("2".equals(category)) {
            addRequestCallToMap("datasubscribeunitorder", UserApi.getDataSubscribeUnitOrderList(getPageIndex() + "", getPageSize() + "", (call, responseInfo) -> {
                int code = responseInfo.code;
                if (100 == code) {
                    callback.onLoaded(responseInfo.object);
                } else if (101 == code) {
                    callback.onLoaded(new ArrayList<SubscribeOrderInfo>());
                } else {
                    callback.onLoaded(null);
                }
            }, (call, error) -> callback.onLoaded(null)));
        } else if ("1".equals(category)) {
            addRequestCallToMap("articlesubscribeunitorder", UserApi.getArticleSubscribeUnitOrderList(getPageIndex() + "", getPageSize() + "", (call, responseInfo) -> {
                int code = responseInfo.code;
                if (100 == code) {
                    callback.onLoaded(responseInfo.object);
                } else if (101 == code) {
                    callback.onLoaded(new ArrayList<SubscribeOrderInfo>());
                } else {
                    callback.onLoaded(null);
                }
            }, (call, error) -> callback.onLoaded(null)));
        } else if ("0".equals(category)) {
            addRequestCallToMap("newssubscribeunitorder", UserApi.getSubscribeOrderUnitList(getPageIndex() + "", getPageSize() + "", (call, responseInfo) -> {
                int code = responseInfo.code;
                if (100 == code) {
                    callback.onLoaded(responseInfo.object);
                } else if (101 == code) {
                    callback.onLoaded(new ArrayList<SubscribeOrderInfo>());
                } else {
                    callback.onLoaded(null);
                }
            }, (call, error) -> callback.onLoaded(null)));
        }
    }

    @Override
    protected int getPageSize() {
        // Each request asks for 15 rows.
        return 15;
    }

    @Override
    protected BaseAdapter createAdapter(List<SubscribeOrderInfo> datas) {
        return new SubscribeOrderAdapter(getPageContext(), datas, category);
    }
}
