/*
 * Checks the express-letter columns of one product. Each column row has a label to add it to or
 * remove it from the user's letters. The test taps labels, checks the label, the toast and the
 * server's stored rows after each change, and then checks that selecting a column refills the news
 * fragment beside the list. The helpers read labels through freshly made row views and read the
 * letters straight from the stub store.
 */
package com.example.zhongyu.activity.news.product;

import static com.example.zhongyu.TestHelper.login;
import static com.example.zhongyu.TestHelper.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhongyu.news.list.IndustryHotNewsFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SpecificProductLettersActivityTest {

    /**
     * Fetching and resetting the stub server keeps the stored letters at their seeded state for
     * this class.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    /** The add/remove label of each column row. */
    private static List<String> labels(ListView columns) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < columns.getCount(); i++) {
            // The label reads 移出快报 for a column already in the letters and 加入快报 for one that is
            // not.
            labels.add(((TextView) columns.getAdapter().getView(i, null, columns).findViewById(R.id.tv_is_add_kuaibao_not)).getText().toString());
        }
        return labels;
    }

    private static void tapLabel(ListView columns, int row) {
        // The click goes to a fresh row view from the adapter, so it reaches the listener the
        // adapter attaches when building rows.
        columns.getAdapter().getView(row, null, columns).findViewById(R.id.tv_is_add_kuaibao_not).performClick();
    }

    /** The columns of user 1's express letters, as the server keeps them. */
    private static List<String> letters() {
        List<String> columns = new ArrayList<>();
        // The letters are read from the server's store, not from the screen, so each check shows
        // what was actually saved.
        StubServer.get().store().find("productexpressnews", "userID", "1").forEach(row -> columns.add(Store.text(row, "columnTitle")));
        return columns;
    }

    @Test
    public void aColumnIsAddedToAndRemovedFromTheLetters() {
        login("13800000001", "123456");
        // The productZhongYuSN extra picks the product whose columns are listed, and mark is
        // passed as the picker passes it.
        SpecificProductLettersActivity page = Robolectric.buildActivity(SpecificProductLettersActivity.class,
                new Intent().putExtra("productZhongYuSN", "4786").putExtra("mark", "1")).setup().get();
        ListView columns = page.findViewById(R.id.listview_left);
        waitUntil(() -> columns.getAdapter() != null);
        // At the start only the first column is in the letters.
        assertEquals(asList("移出快报", "加入快报", "加入快报"), labels(columns));

        tapLabel(columns, 1);
        // The label changes only after the server answers, so the test waits for it before
        // checking the toast and store.
        waitUntil(() -> labels(columns).get(1).equals("移出快报"));
        assertEquals("已加入快报", ShadowToast.getTextOfLatestToast());
        // After the add, the stored letters hold both the seeded column and the added one.
        assertEquals(asList("行业热点", "装置动态"), letters());

        tapLabel(columns, 0);
        waitUntil(() -> labels(columns).get(0).equals("加入快报"));
        // Removing column 0 leaves only the column added above.
        assertEquals(asList("装置动态"), letters());

        // 选中栏目，右边换成该栏目的资讯
        IndustryHotNewsFragment news = (IndustryHotNewsFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Selecting the second column makes the news fragment load that column's items.
        columns.performItemClick(null, 1, 0);
        ListView list = news.getPageListView();
        // Header and footer views are subtracted, so the count is only the news rows, and two are
        // expected.
        waitUntil(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
    }
}
