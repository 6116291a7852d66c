/*
 * Shows a paged list of special-column articles matching a keyword from the launching intent, and
 * opens an article's details on tap. The keyword is also the page title. Articles are fetched only
 * when the intent's "mark" is "1".
 */
package com.example.zhongyu.activity.searchresultpage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.specialcolumn.SpecialColumnArticalDetailsActivity;
import com.example.zhongyu.adapter2.SpecialColumnArticleAdapter;
import com.example.zhongyu.api.SpecialColumnApi;
import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class SpecialColumnResultActivity extends BaseListActivity<SpecialColumnArticleInfo> {

    private String mark = "";
    private String keyWords = "";

    /**
     * Requests one page of matching articles; code 100 passes the list on, 101 passes an empty
     * list for no results, and other codes or failures pass null.
     */
    private void loadArticles(ListLoadCallback listLoadCallback) {
        addRequestCallToMap("specialColumnArticleSearchlist",SpecialColumnApi.searchSpecialColumnArticles(
                keyWords, "" + getPageIndex(),
                "" + getPageSize(), (call, response) -> {
                    int code = response.code;
                    if (100 == code) {
                        listLoadCallback.onLoaded(response.object);
                    } else if (101 == code) {
                        listLoadCallback.onLoaded(new ArrayList<>());
                    } else {
                        listLoadCallback.onLoaded(null);
                    }
                },(call,e)-> {
                    listLoadCallback.onLoaded(null);
                }));
    }

    @Override
    protected void loadData(ListLoadCallback listLoadCallback) {
        // Any mark other than "1", including a missing extra (null), never calls the callback, so
        // no page is delivered.
        if ("1".equals(mark)){
            loadArticles(listLoadCallback);
        }
    }

    @Override
    protected BaseAdapter createAdapter(List<SpecialColumnArticleInfo> list) {
            return new SpecialColumnArticleAdapter(getPageContext(),list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onItemClick(int position) {
        //跳转详情页面
        startActivity(new Intent(getPageContext(), SpecialColumnArticalDetailsActivity.class).putExtra("articleID",getPageDataList().get(position).getArticleID()));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mark = getIntent().getStringExtra("mark");
        keyWords = getIntent().getStringExtra("keyWords");

        // The incoming keyword doubles as the screen title; a missing extra yields null.
        getTopViewManager().titleTextView().setText(keyWords);

        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        getPageListView().setDivider(getDrawable(R.color.text_line_eb));
        // Converts the half-dp divider to pixels for the current screen density.
        getPageListView().setDividerHeight(DensityUtils.dip2px(getPageContext(),0.5f));

        // A tap on the no-data view retries by returning to the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, (view) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });

        //开始加载数据
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
