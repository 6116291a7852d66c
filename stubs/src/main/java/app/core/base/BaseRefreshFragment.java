// Stand-in for the maker's page framework: load fragment whose content sits in a pull-to-refresh layout.
package app.core.base;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zenvirix.view.HHSoftRefreshHeader;

import net.chem365.news.R;
import sdk.ui.base.fragment.BaseLoadFragment;

/**
 * A SmartRefreshLayout wraps the content container, under the load-state overlay. Pull-to-refresh
 * runs {@link #onPageLoad()} without the overlay; there is no load-more.
 */
public abstract class BaseRefreshFragment extends BaseLoadFragment {
    private RefreshLayout refreshLayout;

    @Override
    protected void onPageViewCreated() {
        FrameLayout frame = getAnchorView().findViewById(R.id.hhsoft_frame);
        refreshLayout = new SmartRefreshLayout(getPageContext());
        refreshLayout.setRefreshHeader(new HHSoftRefreshHeader(getPageContext()));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> onPageLoad());
        frame.removeView(getContainerView());
        refreshLayout.getLayout().addView(getContainerView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frame.addView(refreshLayout.getLayout(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // the load-state overlay goes on top of it
        super.onPageViewCreated();
    }

    /**
     * The SmartRefreshLayout around the content (typed by its interface, which holds every call
     * the pages make).
     */
    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
