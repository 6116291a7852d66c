/*
 * Robolectric test that opens the survey page against the stub server and waits for its three
 * class tabs to arrive. It checks each tab's row count and opens the single entry of the third tab
 * into the news details page. The tab helper takes a tab's fragment from the pager adapter and
 * waits until that fragment's list shows the wanted number of data rows.
 */
package com.example.zhongyu.activity.news.survey;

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
import com.example.zhongyu.news.list.ResearchListFragment;
import com.google.android.material.tabs.TabLayout;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsSurveyActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    /** The list of a tab once it shows that many surveys. */
    private static ListView tab(ViewPager pager, int index, int rows) {
        ResearchListFragment fragment = (ResearchListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // getView is checked first and && short-circuits, so getPageListView is not reached while
        // the fragment has no view. Header and footer views are subtracted from getCount so that
        // only data rows are counted.
        waitUntil(() -> fragment.getView() != null
                && fragment.getPageListView().getCount() - fragment.getPageListView().getHeaderViewsCount() - fragment.getPageListView().getFooterViewsCount() == rows);
        return fragment.getPageListView();
    }

    @Test
    public void surveysListByClassTabAndOpenTheirDetail() {
        NewsSurveyActivity page = Robolectric.buildActivity(NewsSurveyActivity.class).setup().get();
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // Tabs come from the server, so the count is waited for rather than read right after
        // setup.
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("市场调研", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        ViewPager pager = page.findViewById(R.id.vp_pager);
        // The first two tabs are checked only for their counts, 3 and 2, before the third is used.
        tab(pager, 0, 3);
        tab(pager, 1, 2);

        ListView market = tab(pager, 2, 1);
        // The first survey sits after any header views, hence the offset position.
        market.performItemClick(null, market.getHeaderViewsCount(), 0);
        NewsDetailsNewsDetailsActivity detail = Robolectric.buildActivity(NewsDetailsNewsDetailsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.tv_tittle);
        waitUntil(() -> title.length() > 0);
        assertEquals("华南聚乙烯终端需求调研", title.getText().toString());
        // The detail body is loaded by URL and is checked through TestHelper.page.
        String body = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(TestHelper.page(body).contains("华南聚乙烯终端需求调研"));
    }
}
