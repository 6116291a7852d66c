/*
 * Checks the price centre of one product. The outer pager holds one page per price group, and each
 * group page holds an inner pager of four tabs: enterprise, market, index and international. Each
 * tab has a table. The table helper walks down that chain, waiting at each level until the next
 * adapter exists. It then waits until the table holds the expected row count. The test reads
 * cells, checks that the market table's rows line up with the separate name column, and follows a
 * row tap to the price detail.
 */
package com.example.zhongyu.activity.news.price;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.TestHelper;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.time.LocalDate;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Drawn with real fonts, so that a table's cells measure as on a device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsPriceCenterActivityTest {

    /**
     * The shared stub server is fetched and its store restored once for this class.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    /** The price centre of 纯苯 as the product picker opens it. */
    public static NewsPriceCenterActivity openPriceCentre() {
        // Logging in first makes the centre's requests answer for this user.
        TestHelper.login("13800000001", "123456");
        // These extras mirror what the product picker puts on the intent. productID 101 and
        // zhongYuSN ZY101 choose which product's groups the server returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPriceCenterActivity.class)
                .putExtra("productID", "101").putExtra("zhongYuSN", "ZY101").putExtra("isSubscribe", "1")
                .putExtra("isFollow", "1").putExtra("productName", "纯苯");
        // This helper is public and static because NewsPriceCenterInfoActivityTest opens its
        // detail page through it.
        return Robolectric.buildActivity(NewsPriceCenterActivity.class, intent).setup().get();
    }

    /** The table of one tab (0 enterprise, 1 market, 2 index, 3 international) of the first price group, once filled. */
    public static RecyclerView table(NewsPriceCenterActivity activity, int tab, int rows) {
        ViewPager groups = activity.findViewById(R.id.vp_pager);
        // The outer adapter is set only after the group list arrives, so the test waits for it
        // before asking for the first group.
        waitUntil(() -> groups.getAdapter() != null);
        Fragment group = ((androidx.fragment.app.FragmentPagerAdapter) groups.getAdapter()).getItem(0);
        // The group fragment builds its own view and inner pager later, so both are awaited before
        // the tab is looked up.
        waitUntil(() -> group.getView() != null && ((ViewPager) group.getView().findViewById(R.id.vp_pager)).getAdapter() != null);
        ViewPager tabs = group.getView().findViewById(R.id.vp_pager);
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(tab);
        // The tab fragment's view and its table's adapter appear in turn, so the wait covers both.
        waitUntil(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(R.id.rv_content)).getAdapter() != null);
        RecyclerView table = page.getView().findViewById(R.id.rv_content);
        // Idling 100 ms lets posted work run, such as the table's layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The row count includes any header row the table shows. For the market tab, 3 means a
        // header plus two markets.
        waitUntil(() -> table.getAdapter().getItemCount() == rows);
        assertEquals(rows, table.getAdapter().getItemCount());
        return table;
    }

    public static String cell(RecyclerView table, int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // read cells only after table has idled the looper.
        View item = table.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void tablesShowTodayYesterdayAndChange() {
        NewsPriceCenterActivity activity = openPriceCentre();
        TabLayout groups = activity.findViewById(R.id.tabLayout);
        // The product has two price groups, so the tab count must reach 2. Only the first group's
        // tables are read below.
        waitUntil(() -> groups.getTabCount() == 2);
        assertEquals("华东纯苯", groups.getTabAt(0).getText().toString());

        // market: header + 华东市场 + 华南市场
        RecyclerView market = table(activity, 1, 3);
        assertEquals("石油级", cell(market, 1, R.id.tv_one));
        // Each price cell holds two lines, high then low, separated by a newline.
        assertEquals("高：6330\n低：6230", cell(market, 1, R.id.tv_two));
        assertEquals("高：6400\n低：6300", cell(market, 1, R.id.tv_three));
        // The change column carries a sign both ways, +70 for one market and -30 for the other.
        assertEquals("+70", cell(market, 1, R.id.tv_four));
        assertEquals("-30", cell(market, 2, R.id.tv_four));
        // 高、低两行都在格子里，格子与左半边的市场名同高对齐
        View row = market.findViewHolderForAdapterPosition(1).itemView;
        TextView high = row.findViewById(R.id.tv_two);
        // The market names sit in a separate list, rc_tittle, two parents up from the price table.
        // Its row 1 is matched with the table's row 1.
        View name = ((RecyclerView) ((View) market.getParent().getParent()).findViewById(R.id.rc_tittle)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(0, high.getTop());
        // The cell's text layout must fit inside the view, so neither the high nor the low line is
        // cut off.
        assertTrue(high.getLayout().getHeight() <= high.getHeight());
        assertEquals(name.getTop(), row.getTop());
        // The price row and the name row must match in both top and height, or the two halves of
        // the table drift apart.
        assertEquals(name.getHeight(), row.getHeight());

        // The index tab holds two rows, and row 0 already carries a named index, today's date and
        // a value.
        RecyclerView index = table(activity, 2, 2);
        assertEquals("纯苯价格指数", cell(index, 0, R.id.tv_one));
        assertEquals(LocalDate.now().toString(), cell(index, 0, R.id.tv_two));
        assertEquals("1052.6", cell(index, 0, R.id.tv_three));

        // The international table holds three rows: one before 韩国, 韩国 at row 1, and one more after
        // it.
        RecyclerView international = table(activity, 3, 3);
        assertEquals("韩国", cell(international, 1, R.id.tv_one));
        assertEquals("820", cell(international, 1, R.id.tv_three));
        assertEquals("+5", cell(international, 1, R.id.tv_four));
        assertEquals("-5", cell(international, 2, R.id.tv_four));

        // a row opens its price's detail
        market.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsPriceCenterInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6001", detail.getStringExtra("priceID"));
        assertEquals("华东市场", detail.getStringExtra("marketName"));
    }
}
