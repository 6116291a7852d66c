package sdk.kit.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.zhongyu.adapter.ChooseZoneAdapter;
import com.example.zhongyu.model.RegionInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import net.chem365.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    public static class ZoneListFragment extends BaseListFragment<RegionInfo> {
        int inits;
        final List<ListLoadCallback> requests = new ArrayList<>();

        @Override
        protected void initPage() {
            super.initPage();
            inits++;
            getTopViewManager().getTopView().removeAllViews();
            getPageListView().addHeaderView(new TextView(getPageContext()));
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        }

        @Override
        protected void loadData(ListLoadCallback callback) {
            requests.add(callback);
        }

        @Override
        protected BaseAdapter createAdapter(List<RegionInfo> list) {
            return new ChooseZoneAdapter(getPageContext(), list);
        }

        @Override
        protected void onItemClick(int position) {
        }

        @Override
        protected int getPageSize() {
            return 15;
        }
    }

    @Test
    public void initPageRunsOnceWithTheListBuiltAndLoadingLoads() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        ZoneListFragment fragment = new ZoneListFragment();
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(1, fragment.requests.size());

        RegionInfo region = new RegionInfo();
        region.setRegionName("北京市");
        fragment.requests.get(0).onLoaded(Collections.singletonList(region));
        ShadowLooper.idleMainLooper();
        assertEquals("北京市", ((TextView) host.findViewById(R.id.tv_zone_name)).getText().toString());

        // the view is built again when the fragment comes back: the page is not set up twice
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        assertEquals(1, fragment.inits);
        assertEquals(1, fragment.requests.size());
    }
}
