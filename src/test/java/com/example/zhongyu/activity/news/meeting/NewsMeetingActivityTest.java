/*
 * Opens the meetings page and checks three things. It loads four class tabs from the server, each
 * tab's list holds the expected number of meetings, and an empty tab shows the no-data view. The
 * tab helper waits until a tab's loading view is hidden before handing back its fragment. The rows
 * helper counts only data rows. A meeting tap is followed into its detail page by building that
 * page from the recorded intent.
 */
package com.example.zhongyu.activity.news.meeting;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.news.special.NewsDetailsNewsDetailsActivity;
import com.example.zhongyu.news.list.MeetingListFragment;
import com.google.android.material.tabs.TabLayout;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsMeetingActivityTest {

    /**
     * Fetching and resetting the stub server once per class keeps data changed by earlier classes
     * out of these counts.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    /** The page of a tab once its first load is over. */
    private static MeetingListFragment tab(ViewPager pager, int index) {
        // The test waits on the view of the fragment that getItem returns, so the adapter must
        // hand back the instance the pager actually shows.
        MeetingListFragment fragment = (MeetingListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // A hidden loading view marks the end of the first request, whether that request filled
        // rows or showed the no-data view.
        waitUntil(() -> fragment.getView() != null && !fragment.getView().findViewById(R.id.hhsoft_load_loading).isShown());
        return fragment;
    }

    private static int rows(ListView list) {
        // Header and footer views are counted by getCount, so both are subtracted. A list with
        // only a header then counts as 0.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void meetingsListByClassTabAndOpenTheirDetail() {
        NewsMeetingActivity page = Robolectric.buildActivity(NewsMeetingActivity.class).setup().get();
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // Tabs are built from the server's class list, so the test waits for all four before
        // reading any.
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("展会", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        ViewPager pager = page.findViewById(R.id.vp_pager);
        assertEquals(4, rows(tab(pager, 0).getPageListView()));
        assertEquals(1, rows(tab(pager, 2).getPageListView()));
        assertTrue(tab(pager, 3).getView().findViewById(R.id.hhsoft_load_nodata).isShown());

        ListView conferences = tab(pager, 1).getPageListView();
        assertEquals(3, rows(conferences));
        // Positions include header views, so adding the header count and 1 targets the second
        // meeting in the list.
        conferences.performItemClick(null, conferences.getHeaderViewsCount() + 1, 0);
        // Robolectric records the intent instead of launching it, so the detail activity is built
        // from that recorded intent.
        NewsDetailsNewsDetailsActivity detail = Robolectric.buildActivity(NewsDetailsNewsDetailsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.tv_tittle);
        // The title is empty until the detail request returns.
        waitUntil(() -> title.length() > 0);
        assertEquals("华东甲醇市场研讨会", title.getText().toString());
        String body = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        // The last loaded URL is passed to TestHelper.page, and the result must mention the
        // meeting's title.
        assertTrue(TestHelper.page(body).contains("华东甲醇市场研讨会"));
    }
}
