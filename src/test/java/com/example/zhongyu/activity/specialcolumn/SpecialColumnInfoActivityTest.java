/*
 * Robolectric tests of the column info page. It shows the column title, the subscribe label and
 * three lists, and a paid article opens by ID. The subscribe popup requires a price choice, puts
 * unit price times quantity into the pay intent, and starts again at quantity 1 each time it
 * opens. A column already subscribed says so and opens no popup. open builds the page from a
 * columnID extra and waits until its fragments list holds three entries, so the tests can read
 * them.
 */
package com.example.zhongyu.activity.specialcolumn;

import static com.example.zhongyu.activity.specialcolumn.AllSpecialColumnActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.specialcolumn.SpecialColumnArticleListFragment;
import com.example.zhongyu.specialcolumn.SpecialColumnDataListFragment;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SpecialColumnInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    private static SpecialColumnInfoActivity open(String columnID) {
        SpecialColumnInfoActivity page = Robolectric.buildActivity(SpecialColumnInfoActivity.class,
                new Intent().putExtra("columnID", columnID)).setup().get();
        TestHelper.waitUntil(() -> page.fragments.size() == 3);
        return page;
    }

    @Test
    public void showsInformationArticlesAndData() {
        SpecialColumnInfoActivity page = open("1");
        // Without a login, column 1 shows the plain subscribe label.
        assertEquals("化工市场周评", page.binding.tvColumnTitle.getText().toString());
        assertEquals(page.getString(R.string.my_subscribe_column_dingyue), page.binding.tvSubscribe.getText().toString());
        SpecialColumnArticleListFragment free = (SpecialColumnArticleListFragment) page.fragments.get(0);
        SpecialColumnArticleListFragment paid = (SpecialColumnArticleListFragment) page.fragments.get(1);
        SpecialColumnDataListFragment data = (SpecialColumnDataListFragment) page.fragments.get(2);
        // Fragments 0 and 1 are article lists and fragment 2 is the data list; one wait covers all
        // three, expecting 1, 1 and 2 rows.
        TestHelper.waitUntil(() -> rows(free.getPageListView()) == 1 && rows(paid.getPageListView()) == 1 && rows(data.getPageListView()) == 2);

        paid.getPageListView().performItemClick(null, paid.getPageListView().getHeaderViewsCount(), 0);
        // The paid row opens the article details with articleID 2.
        assertEquals("2", shadowOf(page).getNextStartedActivity().getStringExtra("articleID"));
    }

    @Test
    public void subscribingPicksPriceAndQuantityAndOpensPayWithTheTotal() {
        TestHelper.login("13800000001", "123456");
        SpecialColumnInfoActivity page = open("1");
        page.binding.tvSubscribe.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Pressing subscribe before choosing a price only shows a toast.
        popup.findViewById(R.id.tv_subscribe).performClick();
        assertEquals(page.getString(R.string.please_choose_subscribe_types), ShadowToast.getTextOfLatestToast());

        GridView prices = popup.findViewById(R.id.gridView);
        // Position 0 is the first price option.
        prices.performItemClick(null, 0, 0);
        popup.findViewById(R.id.tv_amount_increase).performClick();
        popup.findViewById(R.id.tv_amount_increase).performClick();
        // Two increases take the quantity from 1 to 3.
        popup.findViewById(R.id.tv_subscribe).performClick();

        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayForSubscribeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", pay.getStringExtra("buyNum"));
        // 59.70 fits 3 × 19.90, the unit price times the quantity.
        assertEquals("59.70", pay.getStringExtra("totalPrice"));
        // priceType 1 goes with the first option.
        assertEquals("1", pay.getStringExtra("priceType"));

        // 再次打开的弹框数量从1开始
        page.binding.tvSubscribe.performClick();
        // The reopened popup is the new latest dialog, and its quantity starts at 1 again.
        popup = ShadowDialog.getLatestDialog();
        ((GridView) popup.findViewById(R.id.gridView)).performItemClick(null, 2, 0);
        popup.findViewById(R.id.tv_subscribe).performClick();
        pay = shadowOf(page).getNextStartedActivity();
        assertEquals("1", pay.getStringExtra("buyNum"));
        // The third option at quantity 1 gives a total of 199.00.
        assertEquals("199.00", pay.getStringExtra("totalPrice"));
    }

    @Test
    public void aSubscribedColumnSaysSoAndOpensNoPopup() {
        TestHelper.login("13800000001", "123456");
        SpecialColumnInfoActivity page = open("2");
        // Column 2 is already subscribed for this account, so the label reads as subscribed.
        assertEquals(page.getString(R.string.my_subscribe_column_has_dingyue), page.binding.tvSubscribe.getText().toString());
        page.binding.tvSubscribe.performClick();
        // Robolectric clears its dialog record between tests, so null here means this tap opened
        // no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
