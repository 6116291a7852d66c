/*
 * Tests the news tab of MainActivity and holds the static helpers that the column and user tab
 * tests import. openTab() builds MainActivity and clicks a radio button, loaded() waits out the
 * load overlay, texts() reads visible text, opened() describes the last screen started, tap()
 * clicks a list item and pull() drags to refresh. The tests cover the home's modules, price strip,
 * banner and news, where entries lead before and after login, reloading by pulling, and the empty
 * and failed states that retry on tap.
 */
package com.example.zhongyu.fragment;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.MainActivity;
import com.example.zhongyu.TestHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/** The news tab, the second tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.get();
        StubServer.get().reset();
    }

    /** MainActivity as the app starts it, with the tab of that radio button picked; gives the tab's view. */
    static View openTab(int radio) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(radio).performClick();
        // The fragment is looked up by the radio button's id turned into a string tag. If no
        // fragment carries that tag, the getView() call throws.
        return main.getSupportFragmentManager().findFragmentByTag("" + radio).getView();
    }

    /** Waits until the tab's load overlay is gone. */
    static void loaded(View tab) {
        // Waits until the loading view is no longer shown.
        waitUntil(() -> !tab.findViewById(R.id.hhsoft_load_loading).isShown());
    }

    /**
     * Visible text in depth-first order; the column and user tab tests use it too.
     */
    static List<String> texts(View view) {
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

    /** The screen the tab opened last: its class and the values of the extras named. */
    static String opened(View tab, String... extras) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // the next screen started. If nothing was started it returns null, and the next line
        // throws.
        Intent next = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        // Drops everything up to the last dot, so a.b.LoginActivity becomes LoginActivity. Each
        // named extra then adds a space and its value, with a missing extra printed as null, as in
        // "ProductListActivity 1 1" for extras from and mark.
        StringBuilder text = new StringBuilder(next.getComponent().getClassName().replaceAll(".*\\.", ""));
        for (String extra : extras) {
            text.append(' ').append(next.getStringExtra(extra));
        }
        return text.toString();
    }

    static void tap(AdapterView<?> list, int position) {
        // Passes the child at the position as the view, and the position as both position and id.
        // getChildAt counts on-screen children, so the two agree only while the list is scrolled
        // to its top.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Drags the page down from its top, as a finger pulls to refresh. */
    static void pull(View tab) {
        // Sends the same 390 px downward drag as the express test, but to the page's frame rather
        // than to a list.
        View page = tab.findViewById(R.id.hhsoft_frame);
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 60, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void showsTheStandInHomeAndItsEntriesOpenTheirScreens() {
        View tab = openTab(R.id.rb_main_2);
        loaded(tab);
        AdapterView<?> modules = tab.findViewById(R.id.gridView);
        AdapterView<?> news = tab.findViewById(R.id.listView);
        // Eight module cells, read in grid order.
        assertEquals(Arrays.asList("产品", "数据", "报告", "价格", "专题", "会议", "调研", "企业"), texts(modules));
        for (int i = 0; i < modules.getChildCount(); i++) {
            ImageView icon = modules.getChildAt(i).findViewById(R.id.iv_grid);
            // Each module icon has to finish loading its image.
            waitUntil(() -> TestHelper.imageLoaded(icon));
        }
        // The first strip item's four texts: name, code, price and change.
        assertEquals(Arrays.asList("布伦特原油", "Brent", "82.35", "-0.62"), texts(tab.findViewById(R.id.recyclerView)).subList(0, 4));
        // 跌显示绿色，涨显示红色
        RecyclerView strip = tab.findViewById(R.id.recyclerView);
        // A change must lean green when it starts with '-' and red otherwise. Collecting the fall
        // flags and expecting two distinct values proves the strip holds both a fall and a rise.
        Set<Boolean> falls = new HashSet<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView change = strip.getChildAt(i).findViewById(R.id.tv_price_up_down);
            boolean fall = change.getText().toString().startsWith("-");
            assertEquals(change.getText().toString(), fall, Color.green(change.getCurrentTextColor()) > Color.red(change.getCurrentTextColor()));
            falls.add(fall);
        }
        assertEquals(2, falls.size());
        assertTrue(tab.findViewById(R.id.banner_news_top).isShown());
        assertEquals(5, news.getCount());
        assertTrue(texts(news).contains("乙烯价格延续涨势，华东市场成交活跃"));

        // While signed out, a news item, a module and the all-news button each lead to
        // LoginActivity.
        tap(news, 0);
        assertEquals("LoginActivity", opened(tab));
        tap(modules, 0);
        assertEquals("LoginActivity", opened(tab));
        tab.findViewById(R.id.iv_all_news_list).performClick();
        assertEquals("LoginActivity", opened(tab));

        TestHelper.login("13800000001", "123456");
        tap(news, 0);
        // The trailing space comes from an empty zhongYuSN extra.
        assertEquals("IndustryHotInfoActivity 1 4786 4788 ", opened(tab, "newsId", "produceid", "colunmid", "zhongYuSN"));
        List<String> screens = new ArrayList<>();
        // Each module's from and mark extras are read in turn; the last four modules pass neither.
        for (int i = 0; i < modules.getCount(); i++) {
            tap(modules, i);
            screens.add(opened(tab, "from", "mark"));
        }
        assertEquals(Arrays.asList("ProductListActivity 1 1", "ProductListActivity 3 2", "ProductListActivity 4 3",
                "ProductListActivity 2 1", "NewsSpecialActivity null null", "NewsMeetingActivity null null",
                "NewsSurveyActivity null null", "EnterpriseProductActivity null null"), screens);
        tab.findViewById(R.id.iv_all_news_list).performClick();
        assertEquals("MyAllSpecialColumnByTypeActivity news", opened(tab, "from"));
        tab.findViewById(R.id.tv_to_see_industry).performClick();
        assertEquals("IndustryHotActivity", opened(tab));
        tab.findViewById(R.id.tv_main_search).performClick();
        assertEquals("SearchActivity 2", opened(tab, "type"));
    }

    @Test
    public void pullingReloadsTheHome() {
        View tab = openTab(R.id.rb_main_2);
        loaded(tab);
        // Puts a copy of article 1 with a new id and title at the head of the articles and removes
        // the enterprise module. After the pull, the list must show the new title and the grid
        // must have 7 cells instead of 8.
        JsonObject latest = StubServer.get().store().first("articles", "newsid", "1").deepCopy();
        latest.addProperty("newsid", "99");
        latest.addProperty("title", "乙烯装置检修集中，华北货源偏紧");
        StubServer.get().store().table("articles").add(0, latest);
        StubServer.get().store().table("newshome").removeIf(row -> "企业".equals(Store.text(row, "moduleName")));

        pull(tab);
        waitUntil(() -> texts(tab.findViewById(R.id.listView)).contains("乙烯装置检修集中，华北货源偏紧"));
        assertEquals(7, ((AdapterView<?>) tab.findViewById(R.id.gridView)).getCount());
        StubServer.get().reset();
    }

    @Test
    public void anEmptyHomeShowsNoDataAndAFailedOneRetriesOnTap() {
        // With no home rows the tab shows its no-data view.
        StubServer.get().store().table("newshome").clear();
        View tab = openTab(R.id.rb_main_2);
        waitUntil(() -> tab.findViewById(R.id.hhsoft_load_nodata).isShown());
        assertEquals("暂无数据", ((TextView) tab.findViewById(R.id.hhsoft_load_nodata)).getText().toString());

        StubServer.get().reset();
        // an answer the app cannot read
        StubServer.get().store().table("newshome").get(0).add("advertTitle", new JsonObject());
        tab.findViewById(R.id.hhsoft_load_nodata).performClick();
        waitUntil(() -> tab.findViewById(R.id.hhsoft_load_failed).isShown());

        StubServer.get().reset();
        // After reset, tapping the failed view retries and loads all 8 modules.
        tab.findViewById(R.id.hhsoft_load_failed).performClick();
        loaded(tab);
        assertEquals(8, ((AdapterView<?>) tab.findViewById(R.id.gridView)).getCount());
    }
}
