/*
 * Robolectric tests that open a product's report list against the stub server and follow it in
 * three cases. In the first, one account taps a report, reads its disclaimer popup and follows the
 * PDF link into the preview. In the second, another account gets a subscribe toast and no new
 * screen. In the third, a report type with no reports shows the empty view. Each test builds the
 * list through open and waits on its first tab through firstTab before acting, and each next
 * screen is built from the intent taken off the previous page's shadow.
 */
package com.example.zhongyu.activity.news.report;

import static com.example.zhongyu.TestHelper.login;
import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.news.list.ReportNewsFragment;
import com.google.android.material.tabs.TabLayout;
import com.joanzapata.pdfview.PDFView;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server is reset once for the class, before its first test, not between tests, so all
        // three tests run against the same server without a reset in between.
        StubServer.get();
        StubServer.get().reset();
    }

    /** The first tab's page once it shows that many reports. */
    private static ReportNewsFragment firstTab(ReportListActivity page, int rows) {
        ViewPager pager = page.findViewById(R.id.vp_pager);
        waitUntil(() -> pager.getAdapter() != null);
        ReportNewsFragment fragment = (ReportNewsFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        ListView list = fragment.getPageListView();
        // ListView.getCount includes header and footer views, so both are subtracted to leave only
        // data rows. With rows 0, as in the empty-state test, the count alone already holds before
        // anything loads, so the loading view must also be hidden.
        waitUntil(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows
                && !fragment.getView().findViewById(R.id.hhsoft_load_loading).isShown());
        return fragment;
    }

    /** The report list of a product as the product picker opens it. */
    private static ReportListActivity open(String productSn) {
        return Robolectric.buildActivity(ReportListActivity.class, new Intent().putExtra("productZhongYuSN", productSn)).setup().get();
    }

    @Test
    public void reportsListOpenAndTheirPdfPreviewShowsItsPages() {
        login("13800000002", "123456");
        ReportListActivity page = open("4786");
        ListView list = firstTab(page, 3).getPageListView();
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("月报", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        assertEquals("乙烯", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // Item positions count header views, so the first report sits at getHeaderViewsCount, for
        // example position 1 when there is one header.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // Robolectric records started intents instead of launching them; getNextStartedActivity
        // also removes the intent from the shadow's queue, so it can be read only once.
        ReportInfoActivity report = Robolectric.buildActivity(ReportInfoActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TextView title = report.findViewById(R.id.tv_title);
        waitUntil(() -> title.length() > 0);
        assertEquals("乙烯周报（第21周）", title.getText().toString());
        // 右上角的免责声明
        report.findViewById(R.id.iv_collection).performClick();
        // The disclaimer comes up in a PopupWindow rather than a dialog, so it is read from the
        // application shadow's latest popup.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TextView disclaimer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_content_disclaimer);
        assertEquals("本研报内容仅供参考，不构成任何投资建议。据此操作，风险自担。", disclaimer.getText().toString());

        // 点正文里的PDF链接
        WebView web = report.findViewById(R.id.webView);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // (?s) lets the dots cross line breaks, and the greedy leading .* makes this capture the
        // last href in the body. With no href at all, replaceAll returns the whole HTML unchanged.
        String pdfUrl = html.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
        // True means the WebViewClient handled the link itself and started another screen instead
        // of loading it in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pdfUrl));
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(ReportPreviewActivity.class.getName(), next.getComponent().getClassName());

        ReportPreviewActivity preview = Robolectric.buildActivity(ReportPreviewActivity.class, next).setup().get();
        PDFView pdf = preview.findViewById(R.id.pdf);
        waitUntil(() -> pdf.getAdapter() != null);
        // Two adapter items means the preview parsed the document into two pages.
        assertEquals(2, pdf.getAdapter().getItemCount());
        assertFalse(preview.findViewById(R.id.progressBar).isShown());
    }

    @Test
    public void anUnsubscribedUserIsAskedToSubscribe() {
        login("13800000001", "123456");
        ReportListActivity page = open("4786");
        ListView list = firstTab(page, 3).getPageListView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals("请先订阅该产品", ShadowToast.getTextOfLatestToast());
        // Null confirms the tap started no activity, so no report screen opened behind the toast.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aReportTypeWithoutReportsShowsTheEmptyState() {
        login("13800000001", "123456");
        ReportListActivity page = open("4801");
        // Product 4801 has no reports in its first tab, so firstTab waits for zero rows and a
        // hidden loading view before the no-data view is checked.
        assertTrue(firstTab(page, 0).getView().findViewById(R.id.hhsoft_load_nodata).isShown());
    }
}
