/*
 * Lists express news matching a search term, paged 15 at a time. onCreate reads the
 * "searchContent" extra and sets the loading state, and loadData requests one page for the current
 * user and hands the result to the base list through the callback.
 */
package com.example.zhongyu.activity.main;

import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.expressnews.ExpressNewsDayAdapter;
import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.ExpressNewsInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 资讯搜索
 */
public class MainSearchResultActivity extends BaseListActivity<ExpressNewsInfo> {
    /**
     * Replaced in onCreate by the "searchContent" extra, which is null if the extra is absent.
     */
    private String searchContent = "";

    @Override
    protected void loadData(final ListLoadCallback loadCallBack) {
        String userId = UserSession.getUserId(getPageContext());
        // Page index and size are sent as strings, along with "0", the search text and the user
        // id.
        addRequestCallToMap("expressnewslist", ExpressNewsApi.getExpressNewsList(getPageIndex()+"",getPageSize()+"", "0",
                searchContent, userId, (call, model) -> {
                    int code = model.code;
                    if (100 == code) {
                        List<ExpressNewsInfo> expressNewsInfos = (List<ExpressNewsInfo>) model.object;
                        loadCallBack.onLoaded(expressNewsInfos);
                    } else if (101 == code) {
                        loadCallBack.onLoaded(new ArrayList<>());
                    } else {
                        loadCallBack.onLoaded(null);
                    }
                }, (call, ex) ->
                        loadCallBack.onLoaded(null)
        ));
    }

    @Override
    protected BaseAdapter createAdapter(List<ExpressNewsInfo> list) {
        return new ExpressNewsDayAdapter(getPageContext(), list);
    }

    @Override
    protected void onItemClick(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchContent = getIntent().getStringExtra("searchContent");
        getTopViewManager().titleTextView().setText(R.string.main_search_result);
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.white));
        // Tapping the no-data view returns the list to the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v ->
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING)
        );
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }


}
