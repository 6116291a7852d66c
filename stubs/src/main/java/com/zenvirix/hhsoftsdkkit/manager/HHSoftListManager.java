// Stand-in for the maker's page framework: the list and paging shared by BaseListActivity and BaseListFragment.
package com.zenvirix.hhsoftsdkkit.manager;

import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.view.swipe.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * Puts the list (weight 1) into the page's content container and pages it. The page index starts
 * at 1; pull-to-refresh loads page 1 again. The data hook answers a page of rows, an empty list or
 * null: page 1 shows the rows (SUCCESS), no data (NODATA) or the failed view (FAILED); later
 * pages append, stop, or step back. More pages exist while a page brings getPageSize() rows.
 */
public abstract class HHSoftListManager<T> {
    private final List<T> dataList = new ArrayList<>();
    private final HHSoftLoadViewManager loadViewManager;
    private final SwipeMenuListView listView;
    private BaseAdapter adapter;
    private int pageIndex = 1;

    protected HHSoftListManager(LinearLayout container, HHSoftLoadViewManager loadViewManager) {
        this.loadViewManager = loadViewManager;
        listView = new SwipeMenuListView(container.getContext());
        container.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setOnRefreshListener(() -> {
            pageIndex = 1;
            load();
        });
        listView.setOnLoadMoreListener(() -> {
            pageIndex++;
            load();
        });
        // Header rows and the footer are not data rows; the page gets the data index.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int index = position - listView.getHeaderViewsCount();
            if (index >= 0 && index < dataList.size()) {
                onItemClick(index);
            }
        });
    }

    protected abstract void loadData(ListLoadCallback callback);

    protected abstract BaseAdapter createAdapter(List<T> list);

    protected abstract void onItemClick(int position);

    protected abstract int getPageSize();

    /**
     * Loads the page at the current index; an answer for another index than the current one is
     * dropped.
     */
    public void load() {
        final int page = pageIndex;
        listView.setLoadMoreState(page == 1 ? 0 : R.string.hhsoft_loading, false);
        loadData(object -> onLoaded(page, object));
    }

    @SuppressWarnings("unchecked")
    private void onLoaded(int page, Object object) {
        if (page != pageIndex) {
            return;
        }
        List<T> list = (List<T>) object;
        listView.onRefreshComplete();
        if (adapter == null) {
            adapter = createAdapter(dataList);
            listView.setAdapter(adapter);
        }
        if (list == null) {
            if (page == 1) {
                loadViewManager.changeLoadState(HHSoftLoadStatus.FAILED);
            } else {
                pageIndex--;
                listView.setLoadMoreState(R.string.hhsoft_load_failed, false);
            }
            return;
        }
        if (page == 1) {
            dataList.clear();
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        boolean more = list.size() >= getPageSize();
        listView.setLoadMoreState(more ? R.string.hhsoft_loading : page == 1 ? 0 : R.string.hhsoft_no_more, more);
        if (page == 1) {
            loadViewManager.changeLoadState(dataList.isEmpty() ? HHSoftLoadStatus.NODATA : HHSoftLoadStatus.SUCCESS);
        }
    }

    public SwipeMenuListView getListView() {
        return listView;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
