/*
 * Drives the product data page through the stub server and checks what it shows. The first test
 * opens a subscribed product and checks three things: its title and labels, a six-row table whose
 * first row carries today's date, and the values handed to the chart. The second test opens an
 * unsubscribed product and follows the subscribe tap through the quantity popup. It then reads the
 * extras of the payment page that would be started. Both tests log in before building the
 * activity, so the page's requests are answered for that account.
 */
package com.example.zhongyu.activity.news.data;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.popup.SubscribeQuantityPopup;

import java.time.Duration;
import java.time.LocalDate;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DataInfoActivityTest {

    /**
     * Runs once per class. The get() call obtains the shared stub server, and reset() restores its
     * store so that rows changed by other test classes do not carry over.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    /** The data of a product as the product picker opens it. */
    private static DataInfoActivity open(String productId, String productSn) {
        // Logging in first lets the page's requests come back with this user's subscription and
        // follow state, which the labels asserted below depend on.
        TestHelper.login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataInfoActivity.class)
                .putExtra("dataID", productId).putExtra("productZhongYuSN", productSn);
        // setup() carries the activity through create, start and resume, so its first requests are
        // already sent when the test looks at it.
        return Robolectric.buildActivity(DataInfoActivity.class, intent).setup().get();
    }

    private static String text(DataInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void seriesShowsAsStatisticsTableAndChart() {
        DataInfoActivity activity = open("101", "ZY101");
        RecyclerView rows = activity.findViewById(R.id.recycler_content);
        // The table is filled only once the server answers, so the test waits for the adapter to
        // exist and hold exactly six rows before reading any of them.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        // Advancing the main looper by 100 ms lets posted work such as the list's layout run, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("纯苯", text(activity, R.id.tv_title));
        assertEquals("已订阅", text(activity, R.id.tv_subscribe_not));
        assertEquals("已关注", text(activity, R.id.tv_focus_not));
        // Row 0 holds today's date, so the table lists the newest point first.
        assertEquals(LocalDate.now().toString(), ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_table_left)).getText().toString());
        GridView stats = activity.findViewById(R.id.gridView);
        assertEquals("78.5", ((TextView) stats.getAdapter().getView(0, null, stats).findViewById(R.id.tv_data_value)).getText().toString());

        WebView chart = activity.findViewById(R.id.webView);
        // Under Robolectric the chart's WebView never finishes a real page, so the test calls the
        // client's onPageFinished itself. That call makes the activity evaluate the chart script,
        // which is captured just below.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, "file:///android_asset/echarts.html");
        String option = shadowOf(chart).getLastEvaluatedJavascript();
        // Passing the option as the message prints the whole script if it fails. The six values
        // run oldest to newest, the reverse of the table's order.
        assertTrue(option, option.contains("[\"70.3\",\"72.6\",\"74.1\",\"76.8\",\"77.2\",\"78.5\"]"));
    }

    @Test
    public void unsubscribedProductOpensTheSubscriptionOrder() {
        DataInfoActivity activity = open("102", "ZY102");
        // Product 102's title arriving shows that its details have loaded. Only then is the
        // subscribe label meaningful.
        waitUntil(() -> "甲苯".equals(text(activity, R.id.tv_title)));
        assertEquals("订阅", text(activity, R.id.tv_subscribe_not));

        activity.findViewById(R.id.tv_subscribe_not).performClick();
        // The popup is shown only after the click's work completes, so the test waits for the
        // newest dialog to be that popup before casting it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SubscribeQuantityPopup);
        SubscribeQuantityPopup popup = (SubscribeQuantityPopup) ShadowDialog.getLatestDialog();
        ((AdapterView<?>) popup.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        popup.getSubscribeView().performClick();
        // Robolectric records the started intent instead of launching the page, so its extras can
        // be checked directly.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayForSubscribeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("buyNum"));
        // The columnID echoes the productZhongYuSN extra passed in by open, ZY102.
        assertEquals("ZY102", pay.getStringExtra("columnID"));
        assertEquals("2", pay.getStringExtra("orderType"));
        assertEquals("33", pay.getStringExtra("priceID"));
    }
}
