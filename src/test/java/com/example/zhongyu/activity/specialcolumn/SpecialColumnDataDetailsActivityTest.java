/*
 * Robolectric tests of the column data page. Locked data shows the subscribe prompt with search
 * disabled and an empty table, and the subscribe popup passes the chosen quantity and total to the
 * pay screen. An unknown data ID ends in the no-data view, where sharing leaves the page open.
 * Subscribed data fills its table and refuses a search without both dates. open logs in and waits
 * on titleText, and the tests read titleText and binding straight from the activity.
 */
package com.example.zhongyu.activity.specialcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.example.zhongyu.TestHelper;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SpecialColumnDataDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    private static SpecialColumnDataDetailsActivity open(String dataID) {
        // Logging in first lets the page load with this account's subscription state.
        TestHelper.login("13800000001", "123456");
        SpecialColumnDataDetailsActivity page = Robolectric.buildActivity(SpecialColumnDataDetailsActivity.class,
                new Intent().putExtra("dataID", dataID)).setup().get();
        TestHelper.waitUntil(() -> page.titleText.getText().length() > 0);
        return page;
    }

    @Test
    public void lockedDataShowsThePromptAndSubscribesWithTheChosenQuantity() {
        SpecialColumnDataDetailsActivity page = open("1");
        assertEquals("华东乙二醇现货价", page.titleText.getText().toString());
        assertEquals(View.VISIBLE, page.binding.llNotFree.getVisibility());
        assertFalse(page.binding.tvSearch.isEnabled());
        // A locked item's table stays empty; its adapter still exists, so getItemCount returns 0
        // instead of failing.
        assertEquals(0, page.binding.recyclerContent.getAdapter().getItemCount());

        page.binding.tvSubscribe.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((GridView) popup.findViewById(R.id.gridView)).performItemClick(null, 1, 0);
        // One increase lifts the quantity from 1 to 2, so buyNum is 2, and the total of 107.40
        // fits 2 × 53.70.
        popup.findViewById(R.id.tv_amount_increase).performClick();
        popup.findViewById(R.id.tv_subscribe).performClick();
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals("2", pay.getStringExtra("buyNum"));
        assertEquals("107.40", pay.getStringExtra("totalPrice"));
        // The pay intent carries the column of data item 1, columnID 1.
        assertEquals("1", pay.getStringExtra("columnID"));
    }

    @Test
    public void sharingBeforeAnyDataHasComeDoesNothing() {
        // This test logs in by hand because it builds the page without open.
        TestHelper.login("13800000001", "123456");
        SpecialColumnDataDetailsActivity page = Robolectric.buildActivity(SpecialColumnDataDetailsActivity.class,
                new Intent().putExtra("dataID", "999")).setup().get();
        TestHelper.waitUntil(() -> page.findViewById(R.id.hhsoft_load_nodata).isShown());
        page.findViewById(R.id.iv_share).performClick();
        // The share tap must neither finish the page nor throw, since either would fail this test.
        assertFalse(page.isFinishing());
    }

    @Test
    public void subscribedDataShowsItsTableAndSearchNeedsBothDates() {
        SpecialColumnDataDetailsActivity page = open("3");
        assertEquals(View.GONE, page.binding.llNotFree.getVisibility());
        // Data ID 3 fills the table adapter with six items.
        assertEquals(6, page.binding.recyclerContent.getAdapter().getItemCount());
        page.binding.tvSearch.performClick();
        // With no start or end date set, the search only shows this toast.
        assertEquals(page.getString(R.string.please_input_start_and_end_time), ShadowToast.getTextOfLatestToast());
    }
}
