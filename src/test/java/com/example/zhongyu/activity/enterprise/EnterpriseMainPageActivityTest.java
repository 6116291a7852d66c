/*
 * Robolectric tests of the enterprise home page and the lists it leads to, with the stub server
 * reset and a login before each test. They cover the user's own company reached from the
 * enterprise centre, another company opened by id whose follow button toggles, a news item's
 * detail and share popup, and an unknown id that shows the no-data view. The open helper taps a
 * view, checks which screen it started, and builds it. The texts helper drains the main looper and
 * reads the laid-out child rows of a ListView.
 */
package com.example.zhongyu.activity.enterprise;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhongyu.TestHelper;

import app.base.ui.activity.BaseListActivity;
import hhsoft.frame.utils.TokenStorage;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseMainPageActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
    }

    @Before
    public void setUp() {
        StubServer.get().reset();
        TestHelper.login("13800000001", "123456");
    }

    /** Taps the view and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> next) {
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class name first makes a wrong target fail with a clear message before the
        // screen is built.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static List<String> texts(ListView list, int id) {
        // Idling the main looper lets pending adapter and layout work finish. Only laid-out
        // children are read, so rows out of view are missed, while a header row carrying the same
        // id is included, as the price list's first entry shows.
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    static List<String> rows(BaseListActivity<?> page, int id) {
        // Waits for the page's data before reading rows, because the list fills asynchronously.
        TestHelper.waitUntil(() -> page.getPageDataList().size() > 0);
        return texts(page.getPageListView(), id);
    }

    private static EnterpriseMainPageActivity home(Intent intent) {
        EnterpriseMainPageActivity home = Robolectric.buildActivity(EnterpriseMainPageActivity.class, intent).setup().get();
        // findViewById returns null for the name view until the page's content is in place, so
        // this waits for it.
        TestHelper.waitUntil(() -> home.findViewById(R.id.tv_enterprise_name) != null);
        return home;
    }

    @Test
    public void centreOpensOwnHomePageNewsPurchasesAndProducts() {
        // UserCenterFragment keeps the company id from the user's centre info
        TokenStorage.put(RuntimeEnvironment.getApplication(), "companyID", "1");
        MyEnterpriseActivity centre = Robolectric.buildActivity(MyEnterpriseActivity.class).setup().get();

        EnterpriseMainPageActivity home = open(centre, R.id.tv_enterprise_main_page, EnterpriseMainPageActivity.class);
        TestHelper.waitUntil(() -> home.findViewById(R.id.tv_enterprise_name) != null);
        assertEquals("南京中化宏润化工有限公司", text(home, R.id.tv_enterprise_name));
        // The follow button is hidden on the user's own company page.
        assertFalse(home.findViewById(R.id.tv_focus).isShown());
        // 产品报价：甲醇跌15显示绿色，乙二醇涨15显示红色
        ListView prices = home.findViewById(R.id.listView_product_price);
        assertEquals(asList("涨跌", "-15", "+ 15"), texts(prices, R.id.tv_up_down));
        // Children 1 and 2 are the two price rows, since child 0 is the header. A fall must be
        // drawn with more green than red, and a rise with more red than green.
        int fall = ((TextView) prices.getChildAt(1).findViewById(R.id.tv_up_down)).getCurrentTextColor();
        int rise = ((TextView) prices.getChildAt(2).findViewById(R.id.tv_up_down)).getCurrentTextColor();
        assertTrue(Color.green(fall) > Color.red(fall) && Color.red(rise) > Color.green(rise));

        // All three lists are opened from the same centre. Each is checked by the text field that
        // identifies its rows.
        EnterPriseDynamicListActivity news = open(centre, R.id.tv_enterprise_dynamic, EnterPriseDynamicListActivity.class);
        assertEquals(asList("宏润仓储二期工程投产"), rows(news, R.id.tv_title));
        EnterpriseProcureListActivity purchases = open(centre, R.id.tv_enterprise_procure, EnterpriseProcureListActivity.class);
        assertEquals(asList("采购：工业级甲醇"), rows(purchases, R.id.tv_title));
        EnterpriseProductListActivity products = open(centre, R.id.tv_enterprise_product, EnterpriseProductListActivity.class);
        assertEquals(asList("产品：甲醇", "产品：乙二醇"), rows(products, R.id.tv_product_name));
    }

    @Test
    public void otherEnterpriseIsShownFollowedUnfollowedAndListsItsNewsAndPurchases() {
        // as CompanyListFragment opens a row
        EnterpriseMainPageActivity home = home(new Intent().putExtra("companyID", "2"));
        assertEquals("青岛海晶石化贸易有限公司", text(home, R.id.tv_enterprise_name));
        assertEquals("地址：青岛市市南区香港中路16号", text(home, R.id.tv_enter_address));
        assertEquals("关注", text(home, R.id.tv_focus));
        home.findViewById(R.id.tv_focus).performClick();
        // Each tap toggles the button text and raises its own toast; the second tap restores the
        // original state.
        TestHelper.waitUntil(() -> "已关注".equals(text(home, R.id.tv_focus)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.tv_focus).performClick();
        TestHelper.waitUntil(() -> "关注".equals(text(home, R.id.tv_focus)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // The home page also embeds the company's news list, with the same two titles.
        assertEquals(asList("海晶石化年末聚丙烯促销", "青岛新仓库启用通知"), texts(home.findViewById(R.id.listView_enterprise_dynamic), R.id.tv_title));

        EnterPriseDynamicListActivity news = open(home, R.id.tv_to_see_enter_dynamic, EnterPriseDynamicListActivity.class);
        assertEquals(asList("海晶石化年末聚丙烯促销", "青岛新仓库启用通知"), rows(news, R.id.tv_title));
        // a visitor cannot publish there
        news.getTopViewManager().moreTextView().performClick();
        // A null result means the publish button started no screen.
        assertNull(shadowOf(news).getNextStartedActivity());
        // For a visiting company, purchases open the show-only list.
        EnterpriseProcureListOnlyShowActivity purchases = open(home, R.id.tv_to_see_produce_info, EnterpriseProcureListOnlyShowActivity.class);
        assertEquals(asList("采购：高密度聚乙烯", "采购：纯苯"), rows(purchases, R.id.tv_title));
    }

    @Test
    public void newsItemShowsItsTextPicturesAndSharePanel() {
        EnterpriseMainPageActivity home = home(new Intent().putExtra("companyID", "2"));
        ListView list = home.findViewById(R.id.listView_enterprise_dynamic);
        // Position 0 of the embedded list, which has no header, opens the first news item.
        list.performItemClick(null, 0, 0);
        EnterpriseDynamicInfoActivity info = Robolectric.buildActivity(EnterpriseDynamicInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestHelper.waitUntil(() -> text(info, R.id.tv_title).length() > 0);
        assertEquals("海晶石化年末聚丙烯促销", text(info, R.id.tv_title));
        // The detail list's adapter holds the item's two pictures.
        assertEquals(2, ((ListView) info.findViewById(R.id.listView)).getAdapter().getCount());
        info.getTopViewManager().moreTextView().performClick();
        // The more button opens a popup window for sharing.
        assertTrue(shadowOf(info.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void unknownEnterpriseShowsNoData() {
        EnterpriseMainPageActivity home = Robolectric.buildActivity(EnterpriseMainPageActivity.class,
                new Intent().putExtra("companyID", "99")).setup().get();
        // Company id 99 has no data, so the page ends up showing its no-data view.
        TestHelper.waitUntil(() -> home.findViewById(R.id.hhsoft_load_nodata).isShown());
    }
}
