/*
 * Opens the express-news detail page by id. With an id the server has, it checks the title, time,
 * the WebView URL built on the stub server's base, and the share panel. With an id the server
 * lacks, it expects the no-data view. The server is reset once for the class, since neither test
 * changes stored data.
 */
package com.example.zhongyu.activity.main;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhongyu.base.HuahanApplication;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExpressNewsDetailsActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.get();
        StubServer.get().reset();
    }

    private static ExpressNewsDetailsActivity open(String id) {
        // The news id and mark travel as intent extras, as the list would send them.
        Intent intent = new Intent(HuahanApplication.getAppContext(), ExpressNewsDetailsActivity.class)
                .putExtra("expressNewsID", id).putExtra("mark", "1");
        return Robolectric.buildActivity(ExpressNewsDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleTimeAndContentAndSharesThroughThePanel() {
        ExpressNewsDetailsActivity detail = open("3");
        TextView title = detail.findViewById(R.id.tv_tittle);
        // The title stays empty until the detail reply is bound.
        waitUntil(() -> title.length() > 0);
        assertEquals("聚乙烯库存继续下降", title.getText().toString());
        assertEquals("2024-05-16 14:30", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        // The body is not rendered inline: the WebView loads an HTML file served under the stub
        // server's base URL.
        assertEquals(StubServer.get().base + "/files/express_news_3.html",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

        detail.findViewById(R.id.iv_share).performClick();
        // The share panel is a PopupWindow, found through the application shadow rather than the
        // dialog shadow.
        PopupWindow panel = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        // The panel's grid offers four share targets.
        assertEquals(4, ((GridView) panel.getContentView().findViewById(R.id.hhsoft_gv_share)).getAdapter().getCount());
    }

    @Test
    public void aNewsTheServerLacksShowsNoData() {
        ExpressNewsDetailsActivity detail = open("99");
        // Waits for the no-data view to be shown.
        waitUntil(() -> detail.findViewById(R.id.hhsoft_load_nodata).isShown());
    }
}
