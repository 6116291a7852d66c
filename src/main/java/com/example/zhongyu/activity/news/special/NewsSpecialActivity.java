/*
 * Shows a paged list of special topics in a two-column staggered grid, with pull-to-refresh and
 * load-more. Refresh resets pageIndex to 1, and load-more advances it; both call onPageLoad, which
 * an isLoading flag keeps to one request at a time. The response callback, or onRequestFailed on a
 * transport error, ends the refresh or load-more animation, fills or appends to topicList, and
 * reports empty or failed pages. Page 1 problems go to a full-page view, while later-page problems
 * only show a toast. showStateView then swaps the list for an inline message view when page 1 did
 * not succeed.
 */
package com.example.zhongyu.activity.news.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.zhongyu.activity.SearchActivity;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.model.SpecialTopicInfo;
import com.example.zhongyu.news.adapter.SpecialTopicAdapter;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import sdk.core.ui.activity.BaseLoadActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 专题新闻列表
 */
public class NewsSpecialActivity extends BaseLoadActivity {
	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private NestedScrollView noDataScrollView;
	private TextView noDataView;
	private List<SpecialTopicInfo> topicList;
	private SpecialTopicAdapter adapter;
	private List<SpecialTopicInfo> lastResponseList;

	/**
	 * 1-based; everywhere in this class, a value of 1 selects the refresh path and the full-page
	 * state views, and any larger value selects the load-more path and toasts.
	 */
	private int pageIndex = 1;
	private int pageSize = 15;

	/**
	 * Set when a request starts and cleared in both the response callback and onRequestFailed, so
	 * a second refresh or load-more is ignored until the first request ends.
	 */
	private boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.news_special);
		getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.news_seach_black, 0);
		getTopViewManager().moreTextView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getPageContext(), SearchActivity.class);
				intent.putExtra("type", "7");
				startActivity(intent);
			}
		});
		initViews();
		initRecyclerView();
		initRefresh();
		recyclerView.setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.background));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new OnClickListener() {
			@Override
			public void onClick(View v) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
			}
		});
	}

	private void initRecyclerView() {
		// Two spans, which is why the scroll listener below reads exactly two first-visible
		// positions.
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				int[] positions = new int[2];
				layoutManager.findFirstVisibleItemPositions(positions);
				// When scrolling stops with item 1 first visible in either column, the span
				// assignments are recomputed so the grid can be laid out again near the top
				// instead of keeping the column placement from earlier scrolling.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && (positions[0] == 1 || positions[1] == 1)) {
					layoutManager.invalidateSpanAssignments();
				}
			}
		});
	}

	private void initViews() {
		View view = View.inflate(getPageContext(), R.layout.activity_news_special_list, null);
		refreshLayout = getViewByID(view, R.id.refreshLayout);
		recyclerView = getViewByID(view, R.id.rv_live);
		noDataScrollView = getViewByID(view, R.id.nsv_present_nodate);
		noDataView = getViewByID(view, R.id.tv_no_data);
		getContainerView().addView(view);
	}

	private void initRefresh() {
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Refresh always restarts at page 1; the list is only cleared once a successful
				// page-1 response arrives, so the old items stay visible while loading.
				pageIndex = 1;
				onPageLoad();
			}
		});
		refreshLayout.setEnableRefresh(true);
		refreshLayout.setEnableLoadMore(true);
		refreshLayout.setOnLoadMoreListener(layout -> {
			// Load-more moves the page forward only when a request starts; a failed or empty page
			// steps it back, so the next load-more asks for that page again.
			if (!isLoading) {
				pageIndex += 1;
				onPageLoad();
			}
		});
	}

	@Override
	protected void onPageLoad() {
		// A refresh that arrives while a load-more is still running is dropped here, even though
		// pageIndex was already set to 1 by the refresh listener.
		if (isLoading) return;
		isLoading = true;
		addRequestCallToMap("specialtopiclist", ZhongYuApi.getSpecialTopicList(pageIndex + "", pageSize + "", "", (call, response) -> {
			isLoading = false;
			// The page number of the request that just ended decides which animation to stop.
			if (1 != pageIndex) {
				refreshLayout.finishLoadMore();
			} else {
				refreshLayout.finishRefresh();
			}
			int code = response.code;
			if (100 == code) {
				List<SpecialTopicInfo> list = (List<SpecialTopicInfo>) response.object;
				lastResponseList = list;
				if (list != null) list.size();
				// Page 1 clears and refills the same topicList instance instead of replacing it,
				// so an existing adapter keeps its reference and only needs notifyDataSetChanged;
				// the adapter is created on the first successful page 1.
				if (1 == pageIndex) {
					if (topicList == null) {
						topicList = new ArrayList<>();
					} else {
						topicList.clear();
					}
					topicList.addAll(list);
					if (adapter == null) {
						adapter = new SpecialTopicAdapter(getPageContext(), topicList);
						recyclerView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					// Later pages append to the list that the page-1 branch created.
					topicList.addAll(list);
					adapter.notifyDataSetChanged();
				}

				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			} else if (101 == code) {
				// Code 101 means no more data: a full-page no-data state on page 1, and only a
				// toast when a later page comes back empty.
				if (1 == pageIndex) {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
				} else {
					ToastUtils.getInstance().showToast(getPageContext(), R.string.zenvirix_load_state_no_more_data);
				}
			} else {
				if (1 == pageIndex) {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
				} else {
					ToastUtils.getInstance().showToast(getPageContext(), R.string.net_error);
				}
			}
			// Called before pageIndex is stepped back, so showStateView still sees the page number
			// that was requested.
			showStateView(response.code);
			if (100 != code && pageIndex > 1) {
				pageIndex--;
			}
		}, (call, error) -> onRequestFailed()));
	}

	/**
	 * Transport-error counterpart of the response callback: it clears isLoading, stops the
	 * matching animation and reports the error the same way a failed response code does.
	 */
	private void onRequestFailed() {
		isLoading = false;
		if (1 != pageIndex) {
			refreshLayout.finishLoadMore();
		} else {
			refreshLayout.finishRefresh();
		}
		if (1 == pageIndex) {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
		} else {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.net_error);
		}
		// -1 is never 100 or 101, so on page 1 showStateView shows the network-error text.
		showStateView(-1);
		if (pageIndex > 1) {
			pageIndex--;
		}
	}

	/**
	 * Always resets to the list first; only a page-1 result other than 100 swaps in the inline
	 * message view, whose text depends on whether the code was 101 or anything else.
	 */
	private void showStateView(int statuCode) {
		noDataScrollView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		if (1 == pageIndex && 100 != statuCode) {
			if (101 == statuCode)
				noDataView.setText(getString(R.string.zenvirix_load_state_no_data));
			else
				noDataView.setText(getString(R.string.zenvirix_net_error));
			noDataView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
				}
			});
			// The load view is set back to SUCCESS right after the FAILED or NODATA state set by
			// the caller, and the inline noDataScrollView is made visible in place of the list;
			// tapping its text sets LOADING.
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			refreshLayout.setVisibility(View.GONE);
			noDataScrollView.setVisibility(View.VISIBLE);
		}
	}
}
