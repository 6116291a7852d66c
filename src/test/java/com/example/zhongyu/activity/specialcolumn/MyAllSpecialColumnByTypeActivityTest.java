/*
 * Robolectric test of the subscriptions page opened from the column home. It starts on the second
 * page, waits until all four fragment lists show one row each, and checks that tapping a column
 * and a product starts screens carrying their IDs. The fragments field is read directly: index 1
 * is a column list, and indexes 0, 2 and 3 are subscribed-product lists.
 */
package com.example.zhongyu.activity.specialcolumn;

import static com.example.zhongyu.activity.specialcolumn.AllSpecialColumnActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.specialcolumn.SpecialColumnListFragment;
import com.example.zhongyu.specialcolumn.SubscribedProductListFragment;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyAllSpecialColumnByTypeActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    @Test
    public void mySubscriptionsListFromTheServer() {
        // The lists belong to the logged-in account, so login comes before the page is built.
        TestHelper.login("13800000001", "123456");
        // 专栏首页右上角
        MyAllSpecialColumnByTypeActivity page = Robolectric.buildActivity(MyAllSpecialColumnByTypeActivity.class,
                new Intent().putExtra("from", "specialColumn")).setup().get();
        // The from extra set to specialColumn selects page index 1, the column list.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewpage)).getCurrentItem());
        ListView columns = ((SpecialColumnListFragment) page.fragments.get(1)).getPageListView();
        ListView products = ((SubscribedProductListFragment) page.fragments.get(0)).getPageListView();
        ListView data = ((SubscribedProductListFragment) page.fragments.get(2)).getPageListView();
        ListView reports = ((SubscribedProductListFragment) page.fragments.get(3)).getPageListView();
        // A single wait covers all four lists, so the clicks below run only once every list has
        // its row.
        TestHelper.waitUntil(() -> rows(columns) == 1 && rows(products) == 1 && rows(data) == 1 && rows(reports) == 1);

        columns.performItemClick(null, columns.getHeaderViewsCount(), 0);
        // The column row starts a screen with columnID 2, and the product row one with
        // productZhongYuSN ZY101.
        assertEquals("2", shadowOf(page).getNextStartedActivity().getStringExtra("columnID"));
        products.performItemClick(null, products.getHeaderViewsCount(), 0);
        assertEquals("ZY101", shadowOf(page).getNextStartedActivity().getStringExtra("productZhongYuSN"));
    }
}
