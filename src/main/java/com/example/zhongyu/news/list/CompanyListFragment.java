/*
 * Pages through a list of companies, 15 per page, from one of two endpoints chosen by mark: "1"
 * loads followed companies and "2" searches all companies in the city given by cityId. newInstance
 * stores mark and cityID in the arguments, initPage reads them back and switches to LOADING, and
 * setFilter replaces both at run time and reloads. loadData maps response code 100 to the returned
 * list, 101 to an empty list and other codes or transport errors to null on the base class
 * callback. For any other mark loadData sends no request and does not call the callback.
 */
package com.example.zhongyu.news.list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.enterprise.EnterpriseMainPageActivity;
import com.example.zhongyu.news.adapter.CompanyLogoAdapter;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.model.CompanyInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 功能    企业列表（1 企业关注列表；2 全部企业）
 */
public class CompanyListFragment extends BaseListFragment<CompanyInfo> {

    /**
     * mark picks the endpoint in loadData ("1" followed, "2" all); cityId is sent only for "2".
     */
    private String mark="" ;
    private String cityId = "";

    /**
     * The bundle keys mark and cityID must match the keys initPage reads back.
     */
    public static CompanyListFragment newInstance(String mark , String cityId) {
        CompanyListFragment fragment = new CompanyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mark", mark);
        bundle.putString("cityID", cityId);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected BaseAdapter createAdapter(List<CompanyInfo> list) {
        return new CompanyLogoAdapter(getPageContext(),list);
    }

    @Override
    protected int getPageSize() {
        // Passed as the page size of each request, alongside the base class page index.
        return 15;
    }

    @Override
    protected void onItemClick(int position) {

        // position indexes the base class's loaded data list.
        startActivity(new Intent(getPageContext(), EnterpriseMainPageActivity.class)
                .putExtra("companyID", getPageDataList().get(position).getCompanyID()));
    }

    /**
     * 筛选条件
     */
    public void setFilter(String mark ,String cityId ) {
        // Replaces both filters and reloads by switching to LOADING; it touches views, so it must
        // be called after initPage.
        this.mark = mark;
        this.cityId = cityId;
        getPageListView().setBackgroundColor(getResources().getColor(R.color.white));    //listview的背景色设置
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        //主动请求网络数据，显示正在加载界面
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void initPage() {
        super.initPage();
        getTopViewManager().getTopView().removeAllViews();

        // Arguments set by newInstance override the field defaults.
        mark = getArguments().getString("mark");
        cityId = getArguments().getString("cityID");

        //根据实际情况，设置相应加载失败的界面
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        //主动请求网络数据，显示正在加载界面
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
        if ("1".equals(mark)) {//全部关注
            addRequestCallToMap("companyFollowList", ZhongYuApi.getCompanyFollowList(
                    getPageIndex() + "",
                    getPageSize() + "",
                    (call, response) -> {
                        switch (response.code) {
                            case 100://成功
                                //数据请求成功的时候显示数据
                                callback.onLoaded(response.object);
                                break;
                            case 101://无数据
                                callback.onLoaded(new ArrayList<CompanyInfo>());
                                break;
                            default:
                                // Other codes and transport errors hand null to the callback, kept
                                // distinct from the empty list sent for code 101.
                                callback.onLoaded(null);
                                break;
                        }
                    },
                    //数据请求出错的时候显示错误或异常界面
                    (call, e) -> callback.onLoaded(null)));
        }else if ("2".equals(mark)) {//全部企业
            // Passes an empty keyword and "0" in the slot where CompanySearchFragment passes its
            // mark.
            addRequestCallToMap("companylist", ZhongYuApi.searchCompanies(
                    getPageIndex() + "",
                    getPageSize() + "",
                    cityId,
                    "",
                    "0",
                    (call, response) -> {
                        switch (response.code) {
                            case 100://成功
                                callback.onLoaded(response.object);
                                break;
                            case 101://无数据
                                callback.onLoaded(new ArrayList<CompanyInfo>());
                                break;
                            default:
                                callback.onLoaded(null);
                                break;
                        }
                    },
                    (call, e) -> callback.onLoaded(null)));
        }

    }


}
