// Stand-in for the maker's page framework: base fragment of the paged list pages.
package sdk.kit.ui.fragment;

import android.widget.BaseAdapter;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftListManager;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.view.swipe.SwipeMenuListView;

import java.util.List;

import sdk.ui.base.fragment.BaseLoadFragment;

/**
 * A list in the content container, paged as {@link HHSoftListManager} describes; the list exists
 * when initPage() runs.
 */
public abstract class BaseListFragment<T> extends BaseLoadFragment {
    private HHSoftListManager<T> listManager;

    @Override
    protected void onPageViewCreated() {
        super.onPageViewCreated();
        listManager = new HHSoftListManager<T>(getContainerView(), getLoadViewManager()) {
            @Override
            protected void loadData(ListLoadCallback callback) {
                BaseListFragment.this.loadData(callback);
            }

            @Override
            protected BaseAdapter createAdapter(List<T> list) {
                return BaseListFragment.this.createAdapter(list);
            }

            @Override
            protected void onItemClick(int position) {
                BaseListFragment.this.onItemClick(position);
            }

            @Override
            protected int getPageSize() {
                return BaseListFragment.this.getPageSize();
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
