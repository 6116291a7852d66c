/*
 * Robolectric tests of the search screen. The type extra decides which result screen a keyword
 * opens: 1 for column articles, 2 for news, 3 for express news, 5 for products, 7 for topics and 8
 * for companies. It also decides which history list keeps the keyword. search types into the box
 * and fires the keyboard search action, then returns the intent that was started, or null if none
 * was. results checks that intent's target, builds that screen and waits for its loading view to
 * hide. The expected counts and titles come from the stub server's stored data.
 */
package com.example.zhongyu.activity;

import static com.example.zhongyu.TestHelper.waitUntil;
import static com.example.zhongyu.fragment.ExpressNewsFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.main.MainSearchResultActivity;
import com.example.zhongyu.activity.news.product.ProductListActivity;
import com.example.zhongyu.activity.news.special.NewsSpecialResultActivity;
import com.example.zhongyu.activity.searchresultpage.EnterpriseProductSearchResultActivity;
import com.example.zhongyu.activity.searchresultpage.NewsResultActivity;
import com.example.zhongyu.activity.searchresultpage.ProductSearchResultActivity;
import com.example.zhongyu.activity.searchresultpage.SpecialColumnResultActivity;
import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.db.SearchHistoryDao;
import com.example.zhongyu.news.list.CompanySearchFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.base.ui.activity.BaseListActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @BeforeClass
    public static void server() {
        // get() makes the server exist, and reset restores its stored starting records.
        StubServer.get();
        StubServer.get().reset();
    }

    private static SearchActivity open(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static SearchActivity open(String type) {
        // The intent names SearchActivity explicitly. open(Intent) is also handed intents that
        // other screens built.
        return open(new Intent(HuahanApplication.getAppContext(), SearchActivity.class).putExtra("type", type));
    }

    /** Types the keyword and presses the keyboard's search key; answers the screen it opens. */
    private static Intent search(SearchActivity page, String keyWords) {
        EditText box = page.findViewById(R.id.et_main_search);
        box.setText(keyWords);
        // Firing IME_ACTION_SEARCH runs the box's editor listener just as the keyboard's search
        // key would, using the text set just before.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity consumes the intent. Null means the search opened no screen.
        return shadowOf(page).getNextStartedActivity();
    }

    private static List<String> history(SearchActivity page) {
        List<String> chips = new ArrayList<>();
        ViewGroup box = page.findViewById(R.id.fl_search_history);
        // Each child of fl_search_history is read as a TextView chip, in display order.
        for (int i = 0; i < box.getChildCount(); i++) {
            chips.add(((TextView) box.getChildAt(i)).getText().toString());
        }
        return chips;
    }

    /** Opens the result page and waits for its list. */
    private static <T extends BaseListActivity<?>> T results(Intent intent, Class<T> page) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T result = Robolectric.buildActivity(page, intent).setup().get();
        // When the loading view hides, the first page of results has been shown.
        waitUntil(() -> !result.findViewById(R.id.hhsoft_load_loading).isShown());
        return result;
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        SearchActivity page = open("3");
        // A keyword of only spaces counts as empty, so no screen starts and a toast asks for a
        // keyword.
        assertNull(search(page, "  "));
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keywordsAreKeptPerTypeAndUserOnceEachAndCleared() throws Exception {
        // 丙烯 is searched twice under type 3, to check that the history keeps it only once. Every
        // search uses a fresh screen, and only the later screens read the history.
        search(open("3"), "丙烯");
        search(open("3"), "甲醇");
        search(open("3"), "丙烯");
        search(open("2"), "日评");
        // The pause lets the history writes finish before new screens read them back.
        Thread.sleep(300);
        SearchActivity again = open("3");
        waitUntil(() -> history(again).size() > 0);
        List<String> kept = history(again);
        // The list is sorted because display order is not what is being checked. Only the two
        // distinct type 3 keywords remain, and the type 2 keyword is not among them.
        Collections.sort(kept);
        assertEquals(Arrays.asList("丙烯", "甲醇"), kept);
        SearchActivity news = open("2");
        waitUntil(() -> history(news).size() > 0);
        assertEquals(Arrays.asList("日评"), history(news));

        // Delete asks for confirmation first. After confirming, the history block hides and the
        // signed-out type 3 list is empty.
        again.findViewById(R.id.iv_cancel_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.hhsoft_tv_confirm_sure).performClick();
        waitUntil(() -> !again.findViewById(R.id.ll_search_history).isShown());
        assertTrue(SearchHistoryDao.getInstance(again).getHistoryList("0", "3").isEmpty());

        // Once signed in, keywords are kept under the user. So the type 2 history now shows only
        // the keyword searched after signing in, not the signed-out one.
        TestHelper.login("13800000001", "123456");
        search(open("2"), "周报");
        SearchActivity user = open("2");
        waitUntil(() -> history(user).size() > 0);
        assertEquals(Arrays.asList("周报"), history(user));
    }

    @Test
    public void columnArticles() {
        SpecialColumnResultActivity page = results(search(open("1"), "聚"), SpecialColumnResultActivity.class);
        // The result screen's title repeats the keyword.
        assertEquals("聚", page.getTopViewManager().titleTextView().getText().toString());
        assertEquals(2, page.getPageDataList().size());
        assertTrue(texts(page.getPageListView()).containsAll(Arrays.asList("聚丙烯粉料与粒料价差走阔", "聚烯烃观察")));
    }

    @Test
    public void news() {
        NewsResultActivity page = results(search(open("2"), "日评"), NewsResultActivity.class);
        assertEquals(4, page.getPageDataList().size());
        assertTrue(texts(page.getPageListView()).contains("丙烯日评：华东市场稳中偏强"));
    }

    @Test
    public void expressNews() {
        MainSearchResultActivity page = results(search(open("3"), "丙烯"), MainSearchResultActivity.class);
        assertEquals(4, page.getPageDataList().size());
        // Express-news rows show their date, so the test looks for a date text in the list.
        assertTrue(texts(page.getPageListView()).contains("2024-05-17"));
    }

    /** Types 4, 5 and 6 come from the product chooser, by its mark, with its from. */
    @Test
    public void productsFromTheProductChooser() {
        // The chooser's more button opens search with type "5". The search then copies the
        // chooser's mark and from extras into the result intent.
        Intent intent = new Intent(HuahanApplication.getAppContext(), ProductListActivity.class).putExtra("from", "3").putExtra("mark", "2");
        ProductListActivity chooser = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        chooser.getTopViewManager().moreTextView().performClick();
        Intent searchIntent = shadowOf(chooser).getNextStartedActivity();
        assertEquals("5", searchIntent.getStringExtra("type"));

        Intent resultIntent = search(open(searchIntent), "丙烯");
        assertEquals("2", resultIntent.getStringExtra("mark"));
        assertEquals("3", resultIntent.getStringExtra("from"));
        ProductSearchResultActivity page = results(resultIntent, ProductSearchResultActivity.class);
        assertEquals(2, page.getPageDataList().size());
        assertTrue(texts(page.getPageListView()).containsAll(Arrays.asList("丙烯", "聚丙烯")));
    }

    @Test
    public void topics() {
        Intent intent = search(open("7"), "甲醇");
        assertEquals(NewsSpecialResultActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NewsSpecialResultActivity.class, intent).setup().get();
        RecyclerView grid = page.findViewById(R.id.rv_live);
        waitUntil(() -> grid.getAdapter() != null);
        // Once the adapter is set, a further 100 ms of idling lets the grid lay out its items
        // before their texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("2024甲醇市场展望"), texts(grid));
    }

    @Test
    public void companiesInThreeTabs() {
        Intent intent = search(open("8"), "丙烯");
        assertEquals(EnterpriseProductSearchResultActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(EnterpriseProductSearchResultActivity.class, intent).setup().get();
        ViewPager pager = page.findViewById(R.id.viewpage);
        // These are the expected row counts for the three company tabs, in pager order.
        int[] counts = {3, 2, 1};
        for (int i = 0; i < counts.length; i++) {
            // getItem is used to reach each tab's fragment. Every tab loads on its own, so the
            // test waits for each tab's own loading view.
            CompanySearchFragment tab = (CompanySearchFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            waitUntil(() -> !tab.getView().findViewById(R.id.hhsoft_load_loading).isShown());
            assertEquals(counts[i], tab.getPageDataList().size());
        }
        // The third tab shows a header for producing companies above its rows, and both the header
        // and a company are checked.
        View producing = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        assertTrue(texts(producing).containsAll(Arrays.asList("生产该产品的企业", "山东丙烯科技股份有限公司")));
    }
}
