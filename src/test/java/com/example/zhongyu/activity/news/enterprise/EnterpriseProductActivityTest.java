/*
 * Checks the enterprise page, whose left list holds a followed entry and the provinces and whose
 * right fragment lists companies. The company list changes with the chosen province and then with
 * a city picked from that province's nested list. A province with no companies shows the no-data
 * view. The texts helper reads rows through the adapter, and tap lays the list out first so that a
 * real child view is clicked.
 */
package com.example.zhongyu.activity.news.enterprise;

import static com.example.zhongyu.TestHelper.login;
import static com.example.zhongyu.TestHelper.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhongyu.news.list.CompanyListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseProductActivityTest {

    /**
     * The server is fetched and reset once for the class, so this class starts from the stub's
     * seeded rows.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    /** Texts of the view with that id in each row the list holds (headers and footers have none). */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Asking the adapter for a fresh view (null convertView) gives each row's content,
            // whether or not that row is on screen.
            TextView text = list.getAdapter().getView(i, null, list).findViewById(id);
            // Header and footer rows lack the id, so they are skipped rather than added as empty
            // strings.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Taps the row at that position as it is shown. */
    private static void tap(ListView list, int position) {
        // A list that has never been laid out has no children. Laying it out at 300×3000 creates
        // the rows, and the tall height keeps the five tested ones on screen.
        list.layout(0, 0, 300, 3000);
        // getChildAt counts from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition to pick the clicked view.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
    }

    @Test
    public void companiesListByRegion() {
        login("13800000001", "123456");
        EnterpriseProductActivity page = Robolectric.buildActivity(EnterpriseProductActivity.class).setup().get();
        ListView regions = page.findViewById(R.id.listview_left);
        waitUntil(() -> regions.getAdapter() != null);
        // The followed entry comes first, so province indexes start at 1. Index 2 is 江苏省 and index
        // 4 is 福建省.
        assertEquals(asList("我的关注", "山东省", "江苏省", "浙江省", "福建省"), texts(regions, R.id.tv_citys_name));
        CompanyListFragment fragment = (CompanyListFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame);
        ListView companies = fragment.getPageListView();
        // Before any tap, the followed entry is selected and lists only the one followed company.
        waitUntil(() -> texts(companies, R.id.enterprise_name).equals(asList("青岛炼化")));

        tap(regions, 2);
        waitUntil(() -> texts(companies, R.id.enterprise_name).equals(asList("南京中化宏润化工有限公司", "扬子石化", "盛虹炼化")));
        // The city list lives inside the tapped province's row, so it is looked up from that child
        // view rather than from the page.
        ListView cities = regions.getChildAt(2).findViewById(R.id.lisview_subtypes);
        waitUntil(() -> cities.getAdapter() != null);
        assertEquals(asList("南京市", "苏州市", "连云港市"), texts(cities, R.id.tv_citys_name));
        // Picking the first city, 南京市, narrows the three 江苏省 companies to the two in that city.
        cities.performItemClick(null, 0, 0);
        waitUntil(() -> texts(companies, R.id.enterprise_name).equals(asList("南京中化宏润化工有限公司", "扬子石化")));

        tap(regions, 4);
        // 福建省 has no companies here, so the fragment shows its no-data view instead of rows.
        waitUntil(() -> fragment.getView().findViewById(R.id.hhsoft_load_nodata).isShown());
    }
}
