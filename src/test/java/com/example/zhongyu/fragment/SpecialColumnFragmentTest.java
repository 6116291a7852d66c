/*
 * Tests the column tab of MainActivity using the helpers of NewsHomeFragmentTest. It covers the
 * column grid and latest articles, where their taps lead, reloading by pulling, and the empty and
 * failed states. grid() reads the first child of the column pager, which is the grid that is
 * checked.
 */
package com.example.zhongyu.fragment;

import static com.example.zhongyu.TestHelper.waitUntil;
import static com.example.zhongyu.fragment.NewsHomeFragmentTest.loaded;
import static com.example.zhongyu.fragment.NewsHomeFragmentTest.openTab;
import static com.example.zhongyu.fragment.NewsHomeFragmentTest.opened;
import static com.example.zhongyu.fragment.NewsHomeFragmentTest.pull;
import static com.example.zhongyu.fragment.NewsHomeFragmentTest.tap;
import static com.example.zhongyu.fragment.NewsHomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.TestHelper;
import com.google.gson.JsonObject;

import java.util.Arrays;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The column tab, the third tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SpecialColumnFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.get();
        StubServer.get().reset();
    }

    private static AdapterView<?> grid(View tab) {
        // The grid is the first child of the vp view group.
        return (AdapterView<?>) ((ViewGroup) tab.findViewById(R.id.vp)).getChildAt(0);
    }

    @Test
    public void showsTheColumnsAndLatestArticlesAndOpensThem() {
        View tab = openTab(R.id.rb_main_3);
        loaded(tab);
        AdapterView<?> articles = tab.findViewById(R.id.listView);
        // Six cells: an entry for all columns, followed by five columns.
        assertEquals(Arrays.asList("全部专栏", "化工市场周评", "聚烯烃观察", "甲醇产业链", "橡胶行情解读", "芳烃价格日报"), texts(grid(tab)));
        // the columns' covers (the first cell, 全部专栏, has none)
        for (int i = 1; i < grid(tab).getChildCount(); i++) {
            ImageView cover = grid(tab).getChildAt(i).findViewById(R.id.iv_grid);
            waitUntil(() -> TestHelper.imageLoaded(cover));
        }
        assertEquals(6, articles.getCount());
        assertEquals("本周化工品价格综述：多数品种窄幅整理", texts(articles).get(0));

        // Cell 0 opens the full column list. Because of that extra first cell, grid position 2 is
        // column 2, and article row 1 is article 2.
        tap(grid(tab), 0);
        assertEquals("AllSpecialColumnActivity", opened(tab));
        tap(grid(tab), 2);
        assertEquals("SpecialColumnInfoActivity 2", opened(tab, "columnID"));
        tap(articles, 1);
        assertEquals("SpecialColumnArticalDetailsActivity 2", opened(tab, "articleID"));
        tab.findViewById(R.id.tv_main_search).performClick();
        assertEquals("SearchActivity 1", opened(tab, "type"));
        // The full-list button needs a login: first it opens LoginActivity, and after login it
        // opens the column list with from set to specialColumn.
        tab.findViewById(R.id.iv_all_special_list).performClick();
        assertEquals("LoginActivity", opened(tab));
        TestHelper.login("13800000001", "123456");
        tab.findViewById(R.id.iv_all_special_list).performClick();
        assertEquals("MyAllSpecialColumnByTypeActivity specialColumn", opened(tab, "from"));
    }

    @Test
    public void pullingReloadsTheArticles() {
        View tab = openTab(R.id.rb_main_3);
        loaded(tab);
        // A copy of article 1 with a new id, title and a later add time must come first after the
        // pull, bringing the count to 7.
        JsonObject article = StubServer.get().store().first("special_column_articles", "articleID", "1").deepCopy();
        article.addProperty("articleID", "99");
        article.addProperty("articleTitle", "乙烯新产能投放节奏前瞻");
        article.addProperty("addTime", "2026-12-01 08:00");
        StubServer.get().store().table("special_column_articles").add(article);

        pull(tab);
        AdapterView<?> articles = tab.findViewById(R.id.listView);
        waitUntil(() -> articles.getCount() == 7);
        assertEquals("乙烯新产能投放节奏前瞻", texts(articles).get(0));
        StubServer.get().reset();
    }

    @Test
    public void noColumnsShowNoDataAndAFailedAnswerRetriesOnTap() {
        // Clearing both tables leaves the tab with no data. Next, an unreadable columnTitle makes
        // the retry fail, and after reset a second retry shows 6 cells.
        StubServer.get().store().table("special_columns").clear();
        StubServer.get().store().table("special_column_articles").clear();
        View tab = openTab(R.id.rb_main_3);
        waitUntil(() -> tab.findViewById(R.id.hhsoft_load_nodata).isShown());
        assertEquals("暂无数据", ((TextView) tab.findViewById(R.id.hhsoft_load_nodata)).getText().toString());

        StubServer.get().reset();
        // an answer the app cannot read
        StubServer.get().store().table("special_columns").get(0).add("columnTitle", new JsonObject());
        tab.findViewById(R.id.hhsoft_load_nodata).performClick();
        waitUntil(() -> tab.findViewById(R.id.hhsoft_load_failed).isShown());

        StubServer.get().reset();
        tab.findViewById(R.id.hhsoft_load_failed).performClick();
        loaded(tab);
        assertEquals(6, grid(tab).getCount());
    }
}
