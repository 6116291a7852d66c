/*
 * Searches companies by the keyword and category mark given to newInstance, 15 per page, through
 * searchCompanies, and opens a company's main page when a row is tapped. initPage reads both
 * arguments, adds a title header for marks "2" and "3", and switches to LOADING. loadData maps
 * code 100 to the returned list, 101 to an empty list, and other codes or transport errors to
 * null.
 */
package com.example.zhongyu.news.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zhongyu.activity.enterprise.EnterpriseMainPageActivity;
import com.example.zhongyu.news.adapter.CompanySearchAdapter;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.model.CompanyInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 功能    产品相关企业搜索
 */
public class CompanySearchFragment extends BaseListFragment<CompanyInfo> {

    private TextView titleText;
    /**
     * These defaults are replaced in initPage; cityId is never reassigned here, so every search
     * sends "0".
     */
    private String mark= "1" ;
    private String cityId = "0";
    private String keyWords="" ;


    public static CompanySearchFragment newInstance(String mark , String keyWords) {
        CompanySearchFragment fragment = new CompanySearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mark", mark);//分类，1搜索全部，2销售，3生产
        bundle.putString("keyWords", keyWords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseAdapter createAdapter(List<CompanyInfo> list) {
        return new CompanySearchAdapter(getPageContext(),list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onItemClick(int position) {
        // position indexes the base class's loaded data list.
        startActivity(new Intent(getPageContext(), EnterpriseMainPageActivity.class)
                .putExtra("companyID", getPageDataList().get(position).getCompanyID()));
    }

    @Override
    protected void initPage() {
        super.initPage();
        getTopViewManager().getTopView().removeAllViews();

        mark = getArguments().getString("mark");
        keyWords = getArguments().getString("keyWords");

        // Only marks "2" and "3" get the header, its title chosen between the sale and produce
        // strings.
        if ("2".equals(mark) || "3".equals(mark)) {
            View v = View.inflate(getPageContext(), R.layout.activity_enterprise_search_by_types_header, null);
            titleText = getViewByID(v, R.id.tv_title);
            getPageListView().addHeaderView(v);
            if("2".equals(mark)){
                titleText.setText(getString(R.string.enterprise_sail_product));
            }else{
                titleText.setText(getString(R.string.enterprise_produce_product));
            }
        }
        // The list background is set on every initPage, header or not.
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        //根据实际情况，设置相应加载失败的界面
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        //主动请求网络数据，显示正在加载界面
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
            // mark goes to the server unchanged, so the same value picks both the header and the
            // search category.
            addRequestCallToMap("companylist", ZhongYuApi.searchCompanies(
                    getPageIndex() + "",
                    getPageSize() + "",
                    cityId,
                    keyWords,
                    mark,
                    (call, response) -> {
                        switch (response.code) {
                            case 100://成功
                                callback.onLoaded(response.object);
                                break;
                            case 101://无数据
                                callback.onLoaded(new ArrayList<CompanyInfo>());
                                break;
                            default:
                                // null tells the callback the load failed, kept distinct from the
                                // empty list sent for code 101.
                                callback.onLoaded(null);
                                break;
                        }
                    },
                    (call, e) -> callback.onLoaded(null)));
    }

}
