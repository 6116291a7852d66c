/*
 * Robolectric tests for topics against the stub server. The topic grid loads three covers, and its
 * more button opens search of type 7. A keyword search finds one topic whose details page shows
 * its title, banner, picture-browser download and news list, and a news item opens the article
 * page. A search with no match shows the no-data text. Pages are built directly from intents made
 * by the test or taken from the previous page's shadow, and the helpers text and grid read a
 * TextView and wait for the rv_live grid to hold an exact item count.
 */
package com.example.zhongyu.activity.news.special;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.SearchActivity;
import com.example.zhongyu.base.PictureBrowserActivity;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsSpecialActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static RecyclerView grid(android.app.Activity page, int cards) {
        RecyclerView grid = page.findViewById(R.id.rv_live);
        // The adapter is checked first because it is null until the page sets it; the count must
        // then match exactly.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == cards);
        return grid;
    }

    @Test
    public void topicsListSearchAndOpenWithTheirBannerAndNews() {
        NewsSpecialActivity page = Robolectric.buildActivity(NewsSpecialActivity.class).setup().get();
        RecyclerView topics = grid(page, 3);
        for (int i = 0; i < 3; i++) {
            ImageView cover = topics.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_img);
            // Each cover must finish loading; cover is declared inside the loop, so the lambda
            // captures a fresh, effectively final variable on each pass.
            waitUntil(() -> TestHelper.imageLoaded(cover));
        }
        page.getTopViewManager().moreTextView().performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("7", search.getStringExtra("type"));

        // The result page is built straight from a keyWords extra rather than through the search
        // screen opened above.
        NewsSpecialResultActivity result = Robolectric.buildActivity(NewsSpecialResultActivity.class,
                new Intent().putExtra("keyWords", "产业链")).setup().get();
        RecyclerView found = grid(result, 1);
        // measure with 0, which is MeasureSpec.UNSPECIFIED, and then layout to a 1080 by 1920 box
        // make the RecyclerView create and bind its rows. Without a layout pass,
        // findViewHolderForAdapterPosition can return null.
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsSpecialDetailsActivity topic = Robolectric.buildActivity(NewsSpecialDetailsActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(topic, R.id.tv_tittle).length() > 0);
        assertEquals("乙烯产业链全景", text(topic, R.id.tv_tittle));
        // 1/2 is the banner counter on the first of two images.
        assertEquals("1/2", text(topic, R.id.tv_banner_num));
        ImageView banner = topic.findViewById(R.id.banner_normal_image);
        waitUntil(() -> TestHelper.imageLoaded(banner));
        ((View) banner.getParent()).performClick();
        PictureBrowserActivity browser = Robolectric.buildActivity(PictureBrowserActivity.class,
                shadowOf(topic).getNextStartedActivity()).setup().visible().get();
        browser.findViewById(R.id.tv_browser_download).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Formatting the success string with an empty argument leaves only its fixed part, so
        // startsWith passes whatever text follows it; the toast text also serves as the failure
        // message.
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().startsWith(browser.getString(R.string.picture_save_success, "")));
        ListView news = topic.findViewById(R.id.lv_list);
        // getCount includes any header or footer rows, unlike the row helpers in the other tests.
        assertEquals(3, news.getCount());

        // Position 1 is the second entry counted from the top of the list, headers included.
        news.performItemClick(null, 1, 0);
        NewsDetailsNewsDetailsActivity article = Robolectric.buildActivity(NewsDetailsNewsDetailsActivity.class,
                shadowOf(topic).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(article, R.id.tv_tittle).length() > 0);
        assertEquals("乙烯下游消费结构", text(article, R.id.tv_tittle));
        assertEquals("中宇资讯", text(article, R.id.tv_source));
        // The article body is loaded by URL, so that URL is handed to TestHelper.page and the
        // result is checked for the title.
        String body = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(TestHelper.page(body).contains("乙烯下游消费结构"));
    }

    @Test
    public void aSearchWithoutMatchesShowsNoData() {
        NewsSpecialResultActivity result = Robolectric.buildActivity(NewsSpecialResultActivity.class,
                new Intent().putExtra("keyWords", "橡胶")).setup().get();
        // The shown no-data view is the only sign here that the search finished with nothing.
        waitUntil(() -> result.findViewById(R.id.tv_no_data).isShown());
        assertEquals("暂无数据", text(result, R.id.tv_no_data));
    }
}
