/*
 * Covers the industry-hot article list and article page. The list test pages through the articles
 * by scrolling and opens one. The article tests check the paid-article prompt for a non-paying
 * user, praise toggling and content for a free article, and the paid article seen by another user.
 * Each article is opened with the extras the list would send, and the tests log in themselves. The
 * server is reset once for the class.
 */
package com.example.zhongyu.activity.news;

import static com.example.zhongyu.TestHelper.login;
import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhongyu.popup.SubscribePricePopup;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndustryHotActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    private static int rows(ListView list) {
        // Counts only data rows, leaving out header and footer views such as a load-more footer.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String title(ListView list, int row) {
        // Builds the row view from the adapter directly, so a row that is scrolled off screen can
        // still be read.
        View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((TextView) view.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens an article as the industry list sends it (produceid/colunmid of the list, zhongYuSN ""). */
    private static IndustryHotInfoActivity open(String newsId) {
        Intent intent = new Intent().putExtra("newsId", newsId).putExtra("produceid", "4786")
                .putExtra("colunmid", "4788").putExtra("zhongYuSN", "");
        IndustryHotInfoActivity page = Robolectric.buildActivity(IndustryHotInfoActivity.class, intent).setup().get();
        // The praise count is filled from the detail reply, so a non-empty count means the page
        // has loaded.
        waitUntil(() -> ((TextView) page.findViewById(R.id.tv_prise)).length() > 0);
        return page;
    }

    @Test
    public void listPagesThroughTheArticlesAndOpensOne() {
        login("13800000001", "123456");
        IndustryHotActivity page = Robolectric.buildActivity(IndustryHotActivity.class).setup().get();
        ListView list = page.getPageListView();
        // The first page holds 15 articles.
        waitUntil(() -> rows(list) == 15);
        assertEquals("乙烯价格延续涨势，华东市场成交活跃", title(list, 0));
        // Scrolling ten screen heights reaches the list's end and triggers the next page load,
        // which adds three rows, to 18.
        for (int i = 0; i < 10; i++) {
            list.scrollListBy(list.getHeight());
        }
        waitUntil(() -> rows(list) == 18);
        assertEquals("乙烯年度产能预测发布", title(list, 17));

        // Position headers + 1 is the second article, whose title is checked on the opened page.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(IndustryHotInfoActivity.class.getName(), next.getComponent().getClassName());
        IndustryHotInfoActivity article = Robolectric.buildActivity(IndustryHotInfoActivity.class, next).setup().get();
        waitUntil(() -> ((TextView) article.findViewById(R.id.tv_title)).length() > 0);
        assertEquals("国内新增两套乙烯装置计划投产", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void paidArticleShowsTheSubscribePromptToAnUnpaidUser() {
        login("13800000001", "123456");
        IndustryHotInfoActivity page = open("2");
        // For a user who has not paid, the not-free block shows the single-purchase price, and
        // praise is disabled.
        assertTrue(page.findViewById(R.id.ll_not_free).isShown());
        assertEquals("5.00", ((TextView) page.findViewById(R.id.tv_single_buy)).getText().toString());
        assertFalse(page.findViewById(R.id.ll_prise).isEnabled());
        page.findViewById(R.id.iv_arrow_down).performClick();
        // Expanding the content is refused with a toast instead.
        assertEquals("购买或订阅后可阅读全文", ShadowToast.getTextOfLatestToast());

        // 订阅：行业热点的文章没有产品SN，按栏目4788取价格
        page.findViewById(R.id.tv_subscribe).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SubscribePricePopup);
        // The subscription popup offers three price options.
        assertEquals(3, ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.gridView)).getCount());
    }

    @Test
    public void freeArticleAndSubscriberShowTheContent() {
        login("13800000001", "123456");
        IndustryHotInfoActivity free = open("1");
        // A free article shows no paid block and starts with 10 praises.
        assertFalse(free.findViewById(R.id.ll_not_free).isShown());
        assertEquals("10", ((TextView) free.findViewById(R.id.tv_prise)).getText().toString());
        // 用户1已赞过：取消少一个，再赞多一个
        TextView praise = free.findViewById(R.id.tv_prise);
        free.findViewById(R.id.ll_prise).performClick();
        waitUntil(() -> "9".contentEquals(praise.getText()));
        free.findViewById(R.id.ll_prise).performClick();
        waitUntil(() -> "10".contentEquals(praise.getText()));
        ShadowWebView web = shadowOf((android.webkit.WebView) free.findViewById(R.id.webView));
        // The body is loaded as HTML data with a base URL, not by address.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("华东市场成交活跃。本文为行业热点资讯正文"));

        // Logging in again as user 2 switches the session before the page is opened, and that user
        // sees article 2 without the paid block.
        login("13800000002", "123456");
        assertFalse(open("2").findViewById(R.id.ll_not_free).isShown());
    }
}
