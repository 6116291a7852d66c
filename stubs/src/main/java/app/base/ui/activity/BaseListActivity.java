// Stand-in for the maker's page framework: base activity of the paged list pages.
package app.base.ui.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftListManager;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.view.swipe.SwipeMenuListView;

import java.util.List;

import sdk.core.ui.activity.BaseLoadActivity;

/**
 * A list in the content container, paged as {@link HHSoftListManager} describes.
 */
public abstract class BaseListActivity<T> extends BaseLoadActivity {
    private HHSoftListManager<T> listManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listManager = new HHSoftListManager<T>(getContainerView(), getLoadViewManager()) {
            @Override
            protected void loadData(ListLoadCallback callback) {
                BaseListActivity.this.loadData(callback);
            }

            @Override
            protected BaseAdapter createAdapter(List<T> list) {
                return BaseListActivity.this.createAdapter(list);
            }

            @Override
            protected void onItemClick(int position) {
                BaseListActivity.this.onItemClick(position);
            }

            @Override
            protected int getPageSize() {
                return BaseListActivity.this.getPageSize();
            }
        };
    }

    /**
     * Loads the page at getPageIndex() and answers with its rows, an empty list or null (failure).
     */
    protected abstract void loadData(ListLoadCallback callback);

    /**
     * Called once, with the list getPageDataList() returns.
     */
    protected abstract BaseAdapter createAdapter(List<T> list);

    /**
     * @param position data index of the tapped row
     */
    protected abstract void onItemClick(int position);

    protected abstract int getPageSize();

    @Override
    protected void onPageLoad() {
        listManager.load();
    }

    public int getPageIndex() {
        return listManager.getPageIndex();
    }

    public void setPageIndex(int pageIndex) {
        listManager.setPageIndex(pageIndex);
    }

    public List<T> getPageDataList() {
        return listManager.getDataList();
    }

    public SwipeMenuListView getPageListView() {
        return listManager.getListView();
    }
}
