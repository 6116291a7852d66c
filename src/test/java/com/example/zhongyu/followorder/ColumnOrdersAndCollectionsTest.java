/*
 * Checks the user-center screens for subscription orders, single-purchase orders, collections and
 * column picking against the stub server, logged in as the first seeded user. Each test builds its
 * host activity through lists(), which gathers the list views of the fragments of one type and
 * waits until each one holds its expected number of rows. text() then reads one view from the
 * first data row of a list. The column-picking test also checks the result that the host activity
 * sets.
 */
package com.example.zhongyu.followorder;

import static com.example.zhongyu.activity.specialcolumn.AllSpecialColumnActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.center.UserChooseColumnActivity;
import com.example.zhongyu.activity.center.UserCollectionActivity;
import com.example.zhongyu.activity.center.UserOrderShotActivity;
import com.example.zhongyu.activity.center.UserOrderTypeActivity;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sdk.kit.ui.fragment.BaseListFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ColumnOrdersAndCollectionsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    /** The lists of the pages of this type, in page order, after their first load */
    private static List<ListView> lists(Class<? extends FragmentActivity> host, Intent intent, Class<?> type, int... counts) {
        TestHelper.login("13800000001", "123456");
        FragmentActivity page = Robolectric.buildActivity(host, intent).setup().get();
        List<ListView> lists = new ArrayList<>();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                lists.add(((BaseListFragment<?>) fragment).getPageListView());
            }
        }
        TestHelper.waitUntil(() -> {
            for (int i = 0; i < counts.length; i++) {
                if (lists.size() != counts.length || rows(lists.get(i)) != counts[i]) {
                    return false;
                }
            }
            return true;
        });
        return lists;
    }

    private static String text(ListView list, int id) {
        // The position just after the header views is the first data row. Passing a null
        // convertView makes the adapter build a fresh row, so the result does not depend on what
        // is on screen.
        return ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void subscriptionOrdersListCurrentAndExpired() {
        // orderType 4 yields two subscription fragments with one order each, and each shows a
        // different column name.
        List<ListView> lists = lists(UserOrderTypeActivity.class, new Intent().putExtra("orderType", "4"), SubscribeOrderFragment.class, 1, 1);
        assertEquals("聚烯烃观察", text(lists.get(0), R.id.tv_type));
        assertEquals("橡胶行情解读", text(lists.get(1), R.id.tv_type));
    }

    @Test
    public void singlePurchaseOrdersListNewsArticlesAndData() {
        // Three fragments with one row each; only the second fragment's price is checked.
        List<ListView> lists = lists(UserOrderShotActivity.class, new Intent(), SubscribeUnitOrderFragment.class, 1, 1, 1);
        assertEquals("¥3.30", text(lists.get(1), R.id.tv_price));
    }

    @Test
    public void collectedAndLikedArticlesAndDataList() {
        List<ListView> collected = lists(UserCollectionActivity.class, new Intent().putExtra("mark", "0"), SpecialColumnCollectionFragment.class, 2, 1);
        assertEquals("本周化工品价格综述：多数品种窄幅整理", text(collected.get(0), R.id.tv_tittle));
        // mark 1 opens the same screen for liked items. Here the call is the whole check: it
        // passes only if the two lists reach one row each.
        lists(UserCollectionActivity.class, new Intent().putExtra("mark", "1"), SpecialColumnCollectionFragment.class, 1, 1);
    }

    @Test
    public void pickingAPlatformColumnReturnsIt() {
        // The first select list is expected to stay empty, and the second to hold four columns.
        List<ListView> lists = lists(UserChooseColumnActivity.class, new Intent(), SpecialColumnSelectFragment.class, 0, 4);
        ListView platform = lists.get(1);
        // Using the header count as the position selects the first data row, with no view and an
        // id of 0.
        platform.performItemClick(null, platform.getHeaderViewsCount(), 0);
        // The list's context is the hosting activity, and its shadow records the result the
        // activity sets.
        Activity host = (Activity) platform.getContext();
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertEquals("化工市场周评", shadowOf(host).getResultIntent().getStringExtra("columnTitle"));
    }
}
