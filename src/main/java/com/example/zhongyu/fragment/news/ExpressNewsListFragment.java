/*
 * Shows a paged list of express news for one class ID, fetched for the signed-in user, and reloads
 * from the first page each time the fragment is shown again after being hidden. BaseListFragment
 * drives paging through loadData, getPageSize and createAdapter. The class ID is read from the
 * "expressNewsClassID" argument in initPage.
 */
package com.example.zhongyu.fragment.news;

import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.expressnews.ExpressNewsDayAdapter;
import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.ExpressNewsInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class ExpressNewsListFragment extends BaseListFragment<ExpressNewsInfo> {
    private String expressClassId;

    /**
     * Called when the fragment is hidden or shown, for example by FragmentTransaction hide/show.
     * On show it resets to page 1 before loading, so the list is fetched fresh instead of
     * continuing from a later page.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setPageIndex(1);
            onPageLoad();
        }
    }

    @Override
    protected void initPage() {
        super.initPage();
        getArguments().getString("mark");
        // Precondition: the fragment has arguments; otherwise getArguments() returns null and this
        // throws.
        expressClassId = getArguments().getString("expressNewsClassID");
        getTopViewManager().getTopView().removeAllViews();
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.white));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
        String userId = UserSession.getUserId(getPageContext());
        // Code 100 passes the server list, code 101 an empty list, and other codes or network
        // errors pass null to the base class.
        addRequestCallToMap("expressnewslist", ExpressNewsApi.getExpressNewsList(getPageIndex() + "", getPageSize() + "", expressClassId, "", userId, (call, responseInfo) -> {
            int code = responseInfo.code;
            if (100 == code) {
                callback.onLoaded(responseInfo.object);
            } else if (101 == code) {
                callback.onLoaded(new ArrayList<ExpressNewsInfo>());
            } else {
                callback.onLoaded(null);
            }
        }, (call, error) -> callback.onLoaded(null)));
    }

    @Override
    protected int getPageSize() {
        // Each request asks for 15 rows.
        return 15;
    }

    @Override
    protected BaseAdapter createAdapter(List<ExpressNewsInfo> datas) {
        return new ExpressNewsDayAdapter(getPageContext(), datas);
    }

    @Override
    protected void onItemClick(int positon) {
    }
}
