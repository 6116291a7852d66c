package app.base.ui.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.example.zhongyu.adapter.ChooseZoneAdapter;
import com.example.zhongyu.model.RegionInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import java.util.ArrayList;
import java.util.List;

/** A list page as the app writes them; its data hook keeps each request for the test to answer. */
public class ZoneListActivity extends BaseListActivity<RegionInfo> {
    public final List<Integer> requestedPages = new ArrayList<>();
    public final List<ListLoadCallback> requests = new ArrayList<>();
    public final List<Integer> clicked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
        requestedPages.add(getPageIndex());
        requests.add(callback);
    }

    @Override
    protected BaseAdapter createAdapter(List<RegionInfo> list) {
        return new ChooseZoneAdapter(getPageContext(), list);
    }

    @Override
    protected void onItemClick(int position) {
        clicked.add(position);
    }

    @Override
    protected int getPageSize() {
        return 2;
    }

    /** Answers the latest request. */
    public void answer(String... names) {
        List<RegionInfo> rows = null;
        if (names != null) {
            rows = new ArrayList<>();
            for (String name : names) {
                RegionInfo info = new RegionInfo();
                info.setRegionName(name);
                rows.add(info);
            }
        }
        requests.get(requests.size() - 1).onLoaded(rows);
    }
}
