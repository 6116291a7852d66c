/*
 * Paged list of industry news matching a keyword, built on BaseListActivity, which calls loadData
 * with its page index and size. Entering a new term and pressing search stores the keyword, resets
 * to page 1 and switches to LOADING. Opening an item requires a login: without one it opens the
 * login screen instead of the detail page.
 */
package com.example.zhongyu.activity.searchresultpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.activity.news.IndustryHotInfoActivity;
import com.example.zhongyu.news.adapter.IndustryHotAdapter;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.helper.AdvertUtils;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.IndustryHotInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class NewsResultActivity extends BaseListActivity<IndustryHotInfo> {
    private String keyWords = "";
    private EditText searchEdit;
    private ImageView backView;
    //设置默认的一页返回的个数-个数
    @Override
    protected int getPageSize() {
        // Page size sent to the server with each request.
        return 15;
    }
    @Override
    protected BaseAdapter createAdapter(List<IndustryHotInfo> mList) {
        return new IndustryHotAdapter(getPageContext(), mList);
    }

    @Override
    protected void loadData(ListLoadCallback listLoadCallback) {
        // 100 passes the server list on, and 101 passes an empty list. Other codes and network
        // errors pass null, which keeps "no data" separate from failure.
        addRequestCallToMap("getNewsBySearch", ZhongYuApi.getNewsList(keyWords, getPageIndex() + "", getPageSize() + "", (call, response) -> {
            if (response.code == 100) {
                listLoadCallback.onLoaded(response.object);
            } else if (response.code == 101) {//无数据
                listLoadCallback.onLoaded(new ArrayList<>());
            } else {//获取数据失败
                listLoadCallback.onLoaded(null);
            }
        }, (call, error) -> listLoadCallback.onLoaded(null)));
    }

    //创建顶部布局
    private View createTopBar() {
        View view = View.inflate(getPageContext(), R.layout.activity_news_result_top, null);
        backView = getViewByID(view, R.id.iv_back);
        searchEdit = getViewByID(view, R.id.et_main_search);
        //传入数据
        searchEdit.setText(keyWords);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled and consumed; any other action returns false and
            // keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//获取点击搜索后的内容
                String keyWord = searchEdit.getText().toString().trim();
                // A blank entry after trimming only shows a prompt and leaves the current keyword
                // unchanged.
                if (!TextUtils.isEmpty(keyWord)) {
                    keyWords = keyWord;
                    // The new keyword is stored, the page resets to 1 and the state switches to
                    // LOADING, so the list restarts from the first page.
                    setPageIndex(1);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                    AdvertUtils.hideSoftKeyboard(getPageContext(), view);

                } else {
                    ToastUtils.getInstance().showToast(getPageContext(), getString(R.string.industry_hot_please_input));
                }
                return true;
            }
            return false;
        });

        return view;
    }

    @Override
    protected void onItemClick(int position) {
        Log.i("devlog", "itemClickListener: " + getPageDataList().get(position).getId());
        // Users who are not logged in go to the login screen, and no detail page is opened.
        if(!UserSession.isLoggedIn(getPageContext())){
            startActivity(new Intent(getPageContext(), LoginActivity.class));
            return;
        }
        // Opens the detail page with the item's id and fixed extra values.
        startActivity(new Intent(getPageContext(), IndustryHotInfoActivity.class)
                .putExtra("newsId", getPageDataList().get(position).getId())
                .putExtra("produceid", "4786")
                .putExtra("colunmid", "4788")
                .putExtra("zhongYuSN", ""));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before createTopBar, which puts it into the search box.
        keyWords = getIntent().getStringExtra("keyWords");
        getTopViewManager().getTopView().removeAllViews();
        // Replaces the default top view with the search header.
        getTopViewManager().getTopView().addView(createTopBar());
        getPageListView().setBackgroundColor(getResources().getColor(R.color.white));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });

        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
