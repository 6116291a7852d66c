/*
 * Exercises the express tab of MainActivity against the stub server. It covers the tab titles,
 * which are two fixed tabs followed by the server's classes; a class list grouped by day; paging
 * and pull-to-refresh; an empty class; and removing a product column from a logged-in user's
 * letters. open() builds MainActivity and waits for the pager adapter, and list() selects a tab
 * and waits for its loading overlay to hide. texts() and shows() walk the view tree to read
 * visible text. Tests that change the store call reset() at their end so that later tests see the
 * seeded rows.
 */
package com.example.zhongyu.fragment;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.MainActivity;
import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.main.ExpressNewsDetailsActivity;
import com.example.zhongyu.fragment.news.ExpressNewsListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The express tab, the first tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExpressNewsFragmentTest {
    /**
     * Both fields are set by open(), and every helper reads pager, so each test must call open()
     * first.
     */
    private MainActivity main;
    private ViewPager pager;

    @BeforeClass
    public static void server() {
        StubServer.get();
        StubServer.get().reset();
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.findViewById(R.id.vp_pager);
        // The adapter may be attached after setup() returns, so the helpers wait for it before
        // calling getItem.
        waitUntil(() -> pager.getAdapter() != null);
    }

    private View page(int index) {
        // Returns the view of the fragment that getItem hands out for the index; the view is null
        // while that fragment has none yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The list page of a tab, once its first page has come. */
    private ExpressNewsListFragment list(int index) {
        ExpressNewsListFragment fragment = (ExpressNewsListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // Selecting the page makes the pager show the fragment, so the loading view it waits on
        // exists.
        pager.setCurrentItem(index);
        waitUntil(() -> !fragment.getView().findViewById(R.id.hhsoft_load_loading).isShown());
        return fragment;
    }

    /**
     * Walks the tree depth-first in child order and collects the text of TextViews that are shown.
     * A hidden TextView adds nothing, and so does a view that is neither a TextView nor a
     * ViewGroup.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Matches by prefix, so a row whose text runs past the given words still counts.
     */
    private static boolean shows(View view, String text) {
        for (String shown : texts(view)) {
            if (shown.startsWith(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsAreTheFixedTwoAndTheClasses() {
        open();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        }
        assertEquals(Arrays.asList("快讯", "产品快报", "化工", "能源", "塑料", "政策"), titles);
    }

    @Test
    public void aClassNameWithACommaKeepsOneTab() {
        // Renames class 1 to a name containing a comma before opening. There must still be six
        // tabs, and the third must show the whole name, so the name is not split into extra tabs.
        StubServer.get().store().first("express_classes", "expressNewsClassID", "1").addProperty("expressNewsClassName", "化工,石化");
        open();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("化工,石化", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        StubServer.get().reset();
    }

    @Test
    public void aClassListsItsNewsByDayAndANewsOpensItsDetail() {
        open();
        ListView listView = list(2).getPageListView();
        assertTrue(shows(listView, "2024-05-17"));
        assertTrue(shows(listView, "16:20"));
        assertTrue(shows(listView, "丙烯价格小幅上涨 华东地区丙烯主流成交价上调50元/吨"));
        // Unlike shows(), this is an exact match: some visible view must hold exactly that word.
        assertTrue(texts(listView).contains("丙烯"));
        // News from another class must not appear in this class's list.
        assertFalse(shows(listView, "国际原油期货收涨"));

        // findViewById returns the first match in the tree, so this taps the content of the first
        // news row.
        listView.findViewById(R.id.tv_content).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ExpressNewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("expressNewsID"));
    }

    @Test
    public void pullingRefreshesAndTheEndLoadsTheNextPage() {
        open();
        ExpressNewsListFragment all = list(0);
        ListView listView = all.getPageListView();
        // The first page holds 15 rows. Scrolling by a screen height until the oldest date shows
        // loads the next page, which brings the total to 17.
        assertEquals(15, all.getPageDataList().size());

        waitUntil(() -> {
            listView.scrollListBy(listView.getHeight());
            return shows(listView, "2024-05-01");
        });
        assertEquals(17, all.getPageDataList().size());

        // Copies news 1 under a new id, a new title and a later time, so a refresh has to bring it
        // in under a new top date.
        JsonObject news = StubServer.get().store().first("express_news", "expressNewsID", "1").deepCopy();
        news.addProperty("expressNewsID", "19");
        news.addProperty("expressNewsTitle", "丙烯期货夜盘走高");
        news.addProperty("addTime", "2024-05-18 08:00");
        StubServer.get().store().table("express_news").add(news);
        // Scrolls back up until the first row's top is on screen, so that the drag below starts at
        // the top of the list.
        waitUntil(() -> {
            listView.scrollListBy(-listView.getHeight());
            return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0;
        });
        long t = SystemClock.uptimeMillis();
        // DOWN at y 10, moves to 60 and then 400, and UP at 400, each 50 ms apart at x 100: a 390
        // px downward drag, the shape of a pull to refresh.
        int[] ys = {10, 60, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
        waitUntil(() -> shows(listView, "2024-05-18"));
        // After the refresh the data holds a single page again, 15 rows rather than the 17 that
        // were loaded plus the new one.
        assertEquals(15, all.getPageDataList().size());
        StubServer.get().reset();
    }

    @Test
    public void aClassWithNoNewsShowsNoData() {
        open();
        // Index 5 is the last class tab; its class has no news, so the no-data view shows.
        View empty = list(5).getView().findViewById(R.id.hhsoft_load_nodata);
        assertTrue(empty.isShown());
        assertEquals("暂无数据", ((TextView) empty).getText().toString());
    }

    @Test
    public void productLettersListTheUsersColumnsAndDeleteOne() {
        // Logs in first because the product letters on page 1 belong to the user.
        TestHelper.login("13800000001", "123456");
        open();
        pager.setCurrentItem(1);
        waitUntil(() -> shows(page(1), "行业热点") && shows(page(1), "乙烯价格延续涨势，华东市场成交活跃"));

        // The first column's remove button asks for confirmation. Confirming deletes the user's
        // row on the server, leaves the page empty and shows a toast.
        page(1).findViewById(R.id.tv_is_add_kuaibao_not).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定将该产品栏目从快报中移除吗？", ((TextView) confirm.findViewById(R.id.hhsoft_tv_confirm_message)).getText().toString());
        confirm.findViewById(R.id.hhsoft_tv_confirm_sure).performClick();
        waitUntil(() -> texts(page(1)).contains("暂无数据"));
        assertEquals("已移出快报", ShadowToast.getTextOfLatestToast());
        // Checking the store proves the deletion reached the server, not only the screen.
        assertTrue(StubServer.get().store().find("productexpressnews", "userID", "1").isEmpty());
        StubServer.get().reset();
    }
}
