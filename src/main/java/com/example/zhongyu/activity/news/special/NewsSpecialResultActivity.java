/*
 * Shows the special-topic results for a keyword from the launching intent in a two-column
 * staggered grid, with pull-to-refresh and load-more paging. Both gestures only set `page` and
 * call onPageLoad, and the `loading` flag lets one request run at a time. The response callback
 * and onLoadError share one rule: page 1 reports empty or failed results as a page state, and
 * later pages report them with a toast. `topicList` builds up across pages and is the list behind
 * the adapter.
 */
package com.example.zhongyu.activity.news.special;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.news.adapter.SpecialTopicAdapter;
import com.example.zhongyu.model.SpecialTopicInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import sdk.core.ui.activity.BaseLoadActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class NewsSpecialResultActivity extends BaseLoadActivity {
    /**
     * Holds the most recent successful page from the server, cast from the response object; it is
     * replaced on each success.
     */
    private List<SpecialTopicInfo> responseList;
    /**
     * Created once and then cleared and refilled, because the adapter is built on this same list
     * instance and would stop seeing changes if it were reassigned.
     */
    private List<SpecialTopicInfo> topicList;
    private SpecialTopicAdapter topicAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NestedScrollView noDataScroll;
    private TextView noDataText;
    /**
     * 1-based page number. Page 1 means a refresh: the list is replaced and failures take over the
     * whole page. Any higher page means load-more: results are appended and failures only show a
     * toast.
     */
    private int page = 1;
    private int pageSize = 15;
    /**
     * Set when a request starts and cleared in both the response and error callbacks.
     */
    private boolean loading = false;
    private String keyWords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the intent has no "keyWords" extra, and that value is
        // passed to the request as it is.
        keyWords = getIntent().getStringExtra("keyWords");
        // Must run before initRecycler and initRefresh, because they use the views it looks up.
        initViews();
        initRecycler();
        initRefresh();
        recyclerView.setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.background));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        // Tapping the no-data state switches back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
    }

    private void initViews() {
        View rootView = View.inflate(getPageContext(), R.layout.activity_news_special_list, null);
        refreshLayout = getViewByID(rootView, R.id.refreshLayout);
        recyclerView = getViewByID(rootView, R.id.rv_live);
        noDataScroll = getViewByID(rootView, R.id.nsv_present_nodate);
        noDataText = getViewByID(rootView, R.id.tv_no_data);
        getContainerView().addView(rootView);
    }

    private void initRecycler() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Two slots, one per span of the layout manager; findFirstVisibleItemPositions
                // fills one position per span.
                int[] firstPositions = new int[2];
                layoutManager.findFirstVisibleItemPositions(firstPositions);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with item 1 first in either column,
                    // invalidateSpanAssignments makes the staggered layout recompute each item's
                    // column, so gaps at the top of the grid can be closed.
                    if (firstPositions[0] == 1 || firstPositions[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }

        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 so the callback replaces the list instead of appending to it.
                page = 1;
                onPageLoad();
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(layout -> {
            // page is advanced only when a request starts; a failed or empty page steps it back.
            if (!loading) {
                page++;
                onPageLoad();
            }
        });
    }

    @Override
    protected void onPageLoad() {
        // A request already running wins; this call is dropped.
        if (loading) {
            return;
        }
        loading = true;
        // Page and page size are sent as strings, and the call is registered under
        // "specialtopiclist".
        addRequestCallToMap("specialtopiclist", ZhongYuApi.getSpecialTopicList(page + "", pageSize + "", keyWords, (call, response) -> {
            loading = false;
            // The page number decides which indicator to stop: load-more for later pages, refresh
            // for page 1.
            if (1 != page) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }

            if (100 == response.code) {
                //获取数据成功
                responseList = (List<SpecialTopicInfo>) response.object;
                if (responseList != null) {
                    responseList.size();
                }
                // Page 1 replaces the list and later pages append to it; with pageSize 15, the
                // list holds up to 30 items after page 2.
                if (1 == page) {
                    //第一页
                    if (null == topicList) {
                        topicList = new ArrayList<>();
                    } else {
                        topicList.clear();
                    }
                    topicList.addAll(responseList);
                    // The adapter is created on the first successful page 1 and bound to
                    // topicList; after that only a change notification is needed.
                    if (null == topicAdapter) {
                        topicAdapter = new SpecialTopicAdapter(getPageContext(), topicList);
                        recyclerView.setAdapter(topicAdapter);
                    } else {
                        topicAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Appending assumes an earlier page 1 success has already created topicList
                    // and topicAdapter.
                    topicList.addAll(responseList);
                    topicAdapter.notifyDataSetChanged();
                }
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == response.code) {//无数据
                if (1 == page) {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                } else {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.zenvirix_load_state_no_more_data);
                }
            } else {//获取数据失败
                if (1 == page) {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                } else {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.net_error);
                }
            }
            // For page 1 with a non-100 code, this replaces the state set above with the inline
            // message in the page's own layout.
            updateLoadState(response.code);
            // Example: a load-more that raised page from 2 to 3 and got 101 drops it back to 2, so
            // the next pull asks for page 3 again.
            if (100 != response.code && page > 1) {
                page--;
            }
        }, (call, error) -> onLoadError()));
    }
    /**
     * Shows the list by default. Only when page 1 fails or is empty does it hide the refresh
     * layout and show the inline message: the no-data text for 101, and the network-error text for
     * any other code.
     */
    private void updateLoadState(int loadState) {
        noDataScroll.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        if (1 == page && loadState != 100) {
            if (loadState == 101) {
                noDataText.setText(getString(R.string.zenvirix_load_state_no_data));
            } else {
                noDataText.setText(getString(R.string.zenvirix_net_error));
            }
            noDataText.setOnClickListener(v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
            // The FAILED or NODATA state the caller just set is switched to SUCCESS, and the
            // message is shown in the inflated layout instead.
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            refreshLayout.setVisibility(View.GONE);
            noDataScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Network-error path. It stops the indicators and reports the error the same way the non-100
     * branch does, then passes -1 on.
     */
    private void onLoadError() {
        loading = false;
        if (1 != page) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        if (1 == page) {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        } else {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.net_error);
        }
        // -1 is neither 100 nor 101, so on page 1 the inline text shows the network-error message.
        updateLoadState(-1);
        if (page > 1) {
            page--;
        }
    }
}
