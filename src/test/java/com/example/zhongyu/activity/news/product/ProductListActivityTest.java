/*
 * Checks the product picker. Its left list shows the followed entry and the product classes. The
 * followed list comes from fragment 0, and a tapped class loads fragment 1, whose group rows each
 * nest a product list. The first test picks a product where it leads to the price centre. The
 * second test picks an unsubscribed data product and follows the flow from the prompt, through the
 * price popup and the payment page, to the stored order. It then checks that a cancelled payment
 * leaves the prompt in place.
 */
package com.example.zhongyu.activity.news.product;

import static com.example.zhongyu.TestHelper.waitUntil;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.activity.news.price.NewsPriceCenterActivity;
import com.example.zhongyu.news.list.ProductListFragment;
import com.example.zhongyu.news.list.ProductListFragment2;
import com.example.zhongyu.popup.SubscribePricePopup;
import com.google.gson.JsonObject;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    /**
     * The stub server is fetched and reset once for the class, so seeded subscriptions and orders
     * start fresh.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    /** The picker as the news tab's module grid opens it (from: where a product leads, mark: the module). */
    private static ProductListActivity openPicker(String from, String mark) {
        TestHelper.login("13800000001", "123456");
        // The from and mark extras pick where a tapped product leads and which module the picker
        // serves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("from", from).putExtra("mark", mark);
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        ListView classes = activity.findViewById(R.id.listview_left);
        // The three class rows are the followed entry plus two classes, and the test waits for all
        // of them.
        waitUntil(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 3);
        return activity;
    }

    /** Taps a first-level class on the left and returns its products page once loaded. */
    private static ProductListFragment2 openClass(ProductListActivity activity, int row, int groups) {
        ((ListView) activity.findViewById(R.id.listview_left)).performItemClick(null, row, row);
        // Idling the main looper lets the tap's fragment transaction commit, so fragment 1 exists
        // before it is fetched.
        ShadowLooper.idleMainLooper();
        // Fragment 0 is the followed list and fragment 1 is the products page of the tapped class.
        ProductListFragment2 page = (ProductListFragment2) activity.getSupportFragmentManager().getFragments().get(1);
        // The page is ready once its data holds the expected number of class groups.
        waitUntil(() -> page.getPageDataList().size() == groups);
        return page;
    }

    /** The products of a class group, as its row shows them. */
    private static ListView products(ProductListFragment2 page, int group) {
        ListView list = page.getPageListView();
        // Each group's products sit in a nested list inside the group's row. The row position adds
        // the header count to the group index.
        return list.getAdapter().getView(group + list.getHeaderViewsCount(), null, list).findViewById(R.id.lisview_subtypes_three);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pickerListsClassesAndProductsAndOpensThePriceCentre() {
        ProductListActivity activity = openPicker("2", "1");
        ListView classes = activity.findViewById(R.id.listview_left);
        assertEquals("我的关注", text(classes.getAdapter().getView(0, null, classes), R.id.tv_prosuct_name));
        assertEquals("石油化工", text(classes.getAdapter().getView(1, null, classes), R.id.tv_prosuct_name));
        // my focus: the product user 1 follows
        ProductListFragment focus = (ProductListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The followed list holds one product once loaded, and the next line checks it is 纯苯.
        waitUntil(() -> focus.getPageDataList().size() == 1);
        assertEquals("纯苯", focus.getPageDataList().get(0).getProductName());

        // Row 1 is 石油化工, which has two class groups. The first of these is 芳烃, holding two
        // products.
        ProductListFragment2 page = openClass(activity, 1, 2);
        ListView aromatics = products(page, 0);
        assertEquals("芳烃", page.getPageDataList().get(0).getProductClassName());
        assertEquals(2, aromatics.getAdapter().getCount());
        assertEquals("纯苯", text(aromatics.getAdapter().getView(0, null, aromatics), R.id.tv_product_name));
        assertEquals("甲苯", text(aromatics.getAdapter().getView(1, null, aromatics), R.id.tv_product_name));

        // With from set to 2, tapping 纯苯 starts the price centre and passes its id and name.
        aromatics.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsPriceCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("productID"));
        assertEquals("纯苯", next.getStringExtra("productName"));
    }

    @Test
    public void unsubscribedDataProductShowsTheSubscribePromptUntilPaid() {
        // The extras from 3 and mark 2 make a tapped product open its data page. That page first
        // checks the subscription.
        ProductListActivity activity = openPicker("3", "2");
        ListView aromatics = products(openClass(activity, 1, 1), 0);
        // Position 1 is 甲苯, which this user has not subscribed to, so a confirm prompt shows
        // instead of a page start.
        aromatics.performItemClick(null, 1, 1);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.not_subscribe_product), ((TextView) prompt.findViewById(R.id.hhsoft_tv_confirm_message)).getText().toString());

        prompt.findViewById(R.id.hhsoft_tv_confirm_sure).performClick();
        // Confirming the prompt leads to the price popup. The test waits until that popup is the
        // newest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SubscribePricePopup);
        SubscribePricePopup popup = (SubscribePricePopup) ShadowDialog.getLatestDialog();
        assertEquals("订阅产品：甲苯", popup.getNameHintView().getText().toString());
        // Tapping subscribe with no price chosen only shows the toast, so no page is started.
        popup.getSubscribeView().performClick();
        assertEquals(activity.getString(R.string.please_choose_subscribe_types), ShadowToast.getTextOfLatestToast());

        AdapterView<?> prices = popup.findViewById(R.id.gridView);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < prices.getCount(); i++) {
            View cell = prices.getAdapter().getView(i, null, prices);
            // Each cell's label and price are joined with a space, so one entry reads as label,
            // space, price.
            cells.add(((TextView) cell.findViewById(R.id.tv_type_subscribe)).getText() + " " + ((TextView) cell.findViewById(R.id.tv_price)).getText());
        }
        assertEquals(asList("按月订阅 260", "按季订阅 700", "按年订阅 2600"), cells);
        // Index 1 is the quarterly price of 700.
        prices.performItemClick(null, 1, 1);
        popup.getSubscribeView().performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayForSubscribeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("ZY102", pay.getStringExtra("columnID"));
        assertEquals("2", pay.getStringExtra("orderType"));
        // priceID and priceType come from the quarterly entry the test picked.
        assertEquals("38", pay.getStringExtra("priceID"));
        assertEquals("2", pay.getStringExtra("priceType"));

        // the order that the pay page places carries the picked price
        PayForSubscribeActivity checkout = Robolectric.buildActivity(PayForSubscribeActivity.class, pay).setup().get();
        // The pay tap places the order with the server. The cancel-tip toast awaited next marks
        // the end of that attempt.
        checkout.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> checkout.getString(R.string.recharge_cancel_tip).equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> orders = StubServer.get().store().table("column_orders");
        // The newest stored order carries 700.00, the quarterly price with two decimals.
        assertEquals("700.00", Store.text(orders.get(orders.size() - 1), "payAmount"));

        // a payment that does not succeed leaves the product locked
        shadowOf(activity).receiveResult(pay, Activity.RESULT_CANCELED, null);
        // Tapping 甲苯 again after the cancelled result must bring back a confirm prompt.
        aromatics.performItemClick(null, 1, 1);
        // The newest dialog must be a fresh confirm prompt, found by its message view, rather than
        // the old price popup.
        assertTrue(ShadowDialog.getLatestDialog() != popup && ShadowDialog.getLatestDialog().findViewById(R.id.hhsoft_tv_confirm_message) != null);
    }
}
