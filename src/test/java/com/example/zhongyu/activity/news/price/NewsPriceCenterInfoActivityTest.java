/*
 * Checks the price detail page, which is reached by tapping the market table in the price centre.
 * It shows a statistics grid, a table and a chart for a date range. The helpers open the page
 * through the centre, wait for a given row count, and fire the chart's page-finished callback to
 * capture the option. pickDate fills one date field through its picker dialog. The tests change
 * the range and search, blank one stored price, and clear a date field to get the warning toast.
 */
package com.example.zhongyu.activity.news.price;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsPriceCenterInfoActivityTest {

    /**
     * Fetching and resetting the stub server once keeps this class free of changes made elsewhere.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    /** The detail of 华东市场 纯苯, opened from the market table. */
    public static NewsPriceCenterInfoActivity openMarketPrice() {
        // Reuses the centre helpers, so this page opens exactly as a market-row tap opens it and
        // carries that row's extras.
        NewsPriceCenterActivity centre = NewsPriceCenterActivityTest.openPriceCentre();
        NewsPriceCenterActivityTest.table(centre, 1, 3).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        // The recorded intent from the centre is replayed to build the detail activity.
        return Robolectric.buildActivity(NewsPriceCenterInfoActivity.class, intent).setup().get();
    }

    /** The table's rows once the answer is in. */
    static RecyclerView rows(NewsPriceCenterInfoActivity activity, int count) {
        RecyclerView rows = activity.findViewById(R.id.recycler_content);
        // The table is complete only when it holds the expected count, so the wait checks the
        // count and not just the adapter.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        // Idling lets the layout run before callers look up view holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rows;
    }

    /** The option the chart page is handed once it has loaded. */
    static String chartOption(NewsPriceCenterInfoActivity activity) throws IOException {
        WebView chart = activity.findViewById(R.id.webView);
        // the chart page is packed with the app and the chart view shows it
        activity.getAssets().open("echarts.html").close();
        assertEquals("file:///android_asset/echarts.html", shadowOf(chart).getLastLoadedUrl());
        // The callback is fired by hand because the WebView never finishes a page under
        // Robolectric. The script the activity then evaluates is the chart option.
        shadowOf(chart).getWebViewClient().onPageFinished(chart, "file:///android_asset/echarts.html");
        return shadowOf(chart).getLastEvaluatedJavascript();
    }

    static void pickDate(NewsPriceCenterInfoActivity activity, int field, LocalDate date) {
        // Tapping the field opens an AlertDialog whose view is a DatePicker.
        activity.findViewById(field).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((DatePicker) shadowOf(dialog).getView()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the positive button, so the field shows the new date
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void dateRangeShowsTheSeriesAsChartAndTable() throws IOException {
        NewsPriceCenterInfoActivity activity = openMarketPrice();
        assertEquals("纯苯（华东市场）价格", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // the last year: six days of prices, newest first
        RecyclerView rows = rows(activity, 6);
        assertEquals(LocalDate.now().toString(), text(rows, 0, R.id.tv_table_left));
        GridView stats = activity.findViewById(R.id.gridView);
        // Values in the grid carry two decimals, so the stored 6350 shows as 6350.00.
        assertEquals("6350.00", ((TextView) stats.getAdapter().getView(0, null, stats).findViewById(R.id.tv_data_value)).getText().toString());

        LocalDate today = LocalDate.now();
        // The range runs from five days ago to yesterday, and only three of the six points fall
        // inside it.
        pickDate(activity, R.id.ll_start_time, today.minusDays(5));
        pickDate(activity, R.id.ll_end_time, today.minusDays(1));
        activity.findViewById(R.id.tv_search).performClick();
        rows = rows(activity, 3);
        // Yesterday is the newest day in the range, so it heads the table.
        assertEquals(today.minusDays(1).toString(), text(rows, 0, R.id.tv_table_left));
        String option = chartOption(activity);
        // The chart lists the three prices oldest first, the reverse of the table's order.
        assertTrue(option, option.contains("[\"6180\",\"6220\",\"6280\"]"));
        assertTrue(option.contains(today.minusDays(5).toString()));
        // Today's 6350 lies after the end date, so it must be absent from the chart.
        assertFalse(option.contains("6350"));
    }

    @Test
    public void aBlankPriceCountsAsZero() {
        // The store is edited before the page opens, so the first request already returns a blank
        // price for the day-120 point of series 6001.
        for (JsonObject point : StubServer.get().store().find("price_points", "seriesID", "6001")) {
            if ("120".equals(point.get("day").getAsString())) {
                point.addProperty("price", "");
            }
        }
        NewsPriceCenterInfoActivity activity = openMarketPrice();
        rows(activity, 6);
        GridView stats = activity.findViewById(R.id.gridView);
        // Grid cell 1 shows the blank price counted as zero and formatted as 0.00.
        assertEquals("0.00", ((TextView) stats.getAdapter().getView(1, null, stats).findViewById(R.id.tv_data_value)).getText().toString());
        // Resetting the store restores the blanked price for the tests that follow.
        StubServer.get().reset();
    }

    @Test
    public void emptyStartOrEndDateShowsTheMessage() {
        NewsPriceCenterInfoActivity activity = openMarketPrice();
        rows(activity, 6);
        TextView start = activity.findViewById(R.id.tv_start_time);
        TextView end = activity.findViewById(R.id.tv_end_time);
        // The date that was chosen is kept so it can be put back for the second check.
        String chosen = start.getText().toString();
        String message = activity.getString(R.string.please_input_start_and_end_time);

        // Putting the placeholder text back in the start field makes the search treat that field
        // as unset.
        start.setText(R.string.time_start);
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());

        start.setText(chosen);
        // The end field gets the same placeholder here, and the search again shows the same
        // message.
        end.setText(R.string.time_start);
        // Clearing recorded toasts ensures the next assertion sees a new toast, not the one from
        // the first search.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
