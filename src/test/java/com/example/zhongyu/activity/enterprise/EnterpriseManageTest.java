/*
 * Drives the enterprise-management screens under Robolectric against the shared stub server. Each
 * test opens a list activity, waits for its seeded rows, and starts an editor for a result from
 * the list. It fills the editor's fields, checking each validation toast on the way, then hands
 * the editor's RESULT_OK back to the list by hand. Finally it checks the reloaded rows and, where
 * pictures matter, the records the stub server stored. The helpers share one request list whose
 * index 0 always holds the latest started-for-result intent. deleteRow replays a left swipe to
 * reach a row's hidden delete button.
 */
package com.example.zhongyu.activity.enterprise;

import static com.example.zhongyu.activity.enterprise.ApplyBeEnterpriseActivityTest.answerPicker;
import static com.example.zhongyu.activity.enterprise.ApplyBeEnterpriseActivityTest.image;
import static com.example.zhongyu.activity.enterprise.EnterpriseMainPageActivityTest.rows;
import static com.example.zhongyu.activity.enterprise.EnterpriseMainPageActivityTest.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.TestHelper;
import com.google.gson.JsonArray;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;

import app.base.ui.activity.BaseListActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The enterprise centre's own news, purchases, products and prices, for the approved enterprise of user 1. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseManageTest {

    /**
     * Makes the first StubServer.get() call before any activity of this class is built, so every
     * later call in the tests and helpers works on that same instance.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.get();
    }

    @Before
    public void setUp() {
        // Reset runs before login so the login and the seeded rows each test counts on are fresh:
        // rows published or deleted by an earlier test are gone.
        StubServer.get().reset();
        TestHelper.login("13800000001", "123456");
    }

    /** Taps the view, opens the screen it starts for a result, and hands back the request. */
    private static <T extends Activity> T openForResult(Activity from, View view, Class<T> next, List<ShadowActivity.IntentForResult> request) {
        // The click only queues the start request; nothing is launched until the test builds the
        // activity itself below.
        view.performClick();
        // getNextStartedActivityForResult consumes the queued request. Inserting at 0 keeps the
        // newest request first, which is why a test can call request.get(0) again after opening
        // the edit page following the publish page.
        request.add(0, shadowOf(from).getNextStartedActivityForResult());
        assertEquals(next.getName(), request.get(0).intent.getComponent().getClassName());
        // The editor is built from the very intent the list sent, so any extras the list attached
        // reach it as they would on a device.
        return Robolectric.buildActivity(next, request.get(0).intent).setup().get();
    }

    /** The page closed with RESULT_OK: the list gets it as the app would. */
    private static void returnTo(Activity list, Activity page, ShadowActivity.IntentForResult request) {
        // The page finishes only after its save reply arrives, so this polls instead of checking
        // at once; a failed save would leave the page open and the wait would not end.
        TestHelper.waitUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The list and the page were built separately, so Robolectric does not deliver the result
        // on its own; it is handed over here with null data, which makes the list reload.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    private static void waitRows(BaseListActivity<?> list, int count) {
        // Polls for an exact row count, so a reload that adds a duplicate row would keep the wait
        // from ending.
        TestHelper.waitUntil(() -> list.getPageDataList().size() == count);
    }

    /** Swipe menu "delete" of the row, then the confirm dialog's 确定. */
    private static void deleteRow(BaseListActivity<?> list, int index) {
        ListView view = list.getPageListView();
        // ListView children are only the rows on screen, and header views come first among them.
        // The child index is therefore headers + index − firstVisiblePosition. For example, with
        // one header, index 2 and nothing scrolled, it is child 3.
        ViewGroup row = (ViewGroup) view.getChildAt(view.getHeaderViewsCount() + index - view.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // Down at x=300, moves to 250 and then 50, and up at 50, all at the row's vertical centre:
        // a 250-pixel drag to the left that opens the row's swipe menu. The first two obtain()
        // arguments are the down time and the event time.
        for (float[] move : new float[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) move[0], move[1], y, 0));
        }
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        // Clicking the menu button only opens a confirm dialog; the delete request is sent when
        // that dialog's sure button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.hhsoft_tv_confirm_sure).performClick();
        // Waiting for the success toast makes sure the server delete has finished before the
        // caller waits for the shorter list.
        TestHelper.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 确定 on the picker dialog (its listener runs through the main looper). */
    private static void sure() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without idling, the picked value would not yet be in the view when the caller reads it
        // right after sure().
        ShadowLooper.idleMainLooper();
    }

    private static String toastOf(View view) {
        // Validation toasts appear during the click itself, so the toast is read without waiting.
        // If the click raises no toast, the previous toast's text comes back instead.
        view.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void ownNewsIsPublishedWithPicturesEditedAndDeleted() throws IOException {
        // The list is opened with companyID "0", userID "1" and mark "1" as extras; the other
        // lists in this class are opened without extras.
        EnterPriseDynamicListActivity list = Robolectric.buildActivity(EnterPriseDynamicListActivity.class, new Intent()
                .putExtra("companyID", "0").putExtra("userID", "1").putExtra("mark", "1")).setup().get();
        waitRows(list, 1);
        List<ShadowActivity.IntentForResult> request = new ArrayList<>();
        EnterpriseDynamicPublicActivity publish = openForResult(list, list.getTopViewManager().moreTextView(), EnterpriseDynamicPublicActivity.class, request);
        // Publishing with every field empty must stop at the title check and leave the page open,
        // so request.get(0) is still pending.
        assertEquals(publish.getString(R.string.enterprise_dynamic_title_please), toastOf(publish.findViewById(R.id.tv_publish)));
        ((EditText) publish.findViewById(R.id.et_dynamic_title)).setText("甲醇新装置开车");
        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("年产二十万吨甲醇装置一次开车成功。");
        // The gallery's first child holds the picture slots. Slot 0 is the add button while no
        // picture is chosen, and answerPicker feeds it two images.
        ViewGroup gallery = publish.findViewById(R.id.galley_upload);
        ((ViewGroup) gallery.getChildAt(0)).getChildAt(0).performClick();
        answerPicker(publish, image(publish, "a.png"), image(publish, "b.png"));
        publish.findViewById(R.id.tv_publish).performClick();
        returnTo(list, publish, request.get(0));
        waitRows(list, 2);
        // The new item is listed first, ahead of the seeded item.
        assertEquals(asList("甲醇新装置开车", "宏润仓储二期工程投产"), EnterpriseMainPageActivityTest.texts(list.getPageListView(), R.id.tv_title));
        // Reads the stored record by its title to check that both pictures reached the server.
        JsonArray pictures = StubServer.get().store().first("company_dynamics", "dynamicTitle", "甲醇新装置开车").getAsJsonArray("galleryList");
        assertEquals(2, pictures.size());

        // edit: the two pictures stay, with their ids, and a third is added
        ListView view = list.getPageListView();
        // The edit icon of the first data row sits after the list's header views, hence the
        // getHeaderViewsCount() offset.
        EnterpriseDynamicPublicActivity edit = openForResult(list, view.getChildAt(view.getHeaderViewsCount()).findViewById(R.id.iv_edit), EnterpriseDynamicPublicActivity.class, request);
        // The edit page fills its form from the server, so the title field is empty until that
        // load completes.
        TestHelper.waitUntil(() -> text(edit, R.id.et_dynamic_title).length() > 0);
        assertEquals(edit.getString(R.string.enterprise_dynamic_modify), edit.getTopViewManager().titleTextView().getText().toString());
        ((EditText) edit.findViewById(R.id.et_dynamic_title)).setText("甲醇新装置顺利开车");
        ViewGroup editGallery = edit.findViewById(R.id.galley_upload);
        ((ViewGroup) editGallery.getChildAt(0)).getChildAt(2).performClick();
        answerPicker(edit, image(edit, "c.png"));
        edit.findViewById(R.id.tv_publish).performClick();
        returnTo(list, edit, request.get(0));
        TestHelper.waitUntil(() -> "甲醇新装置顺利开车".equals(list.getPageDataList().get(0).getDynamicTitle()));
        JsonArray edited = StubServer.get().store().first("company_dynamics", "dynamicTitle", "甲醇新装置顺利开车").getAsJsonArray("galleryList");
        assertEquals(3, edited.size());
        // Matching galleryID values show the two old pictures were kept as they were rather than
        // stored again; only the third is new.
        assertEquals(pictures.get(0).getAsJsonObject().get("galleryID"), edited.get(0).getAsJsonObject().get("galleryID"));
        assertEquals(pictures.get(1).getAsJsonObject().get("galleryID"), edited.get(1).getAsJsonObject().get("galleryID"));

        // Row 0 is the item published above, so the seeded item is what remains.
        deleteRow(list, 0);
        waitRows(list, 1);
        assertEquals(asList("宏润仓储二期工程投产"), rows(list, R.id.tv_title));
    }

    @Test
    public void purchaseRequestIsPublishedAndListed() {
        // With one seeded purchase, the list must reach one row before the top-right button is
        // used.
        EnterpriseProcureListActivity list = Robolectric.buildActivity(EnterpriseProcureListActivity.class).setup().get();
        waitRows(list, 1);
        List<ShadowActivity.IntentForResult> request = new ArrayList<>();
        EnterpriseProcurePublicActivity publish = openForResult(list, list.getTopViewManager().moreTextView(), EnterpriseProcurePublicActivity.class, request);
        View submit = publish.findViewById(R.id.tv_submit);
        // The submit checks run in field order: the name is checked first, then the quantity, and
        // each toast leaves the page open.
        assertEquals(publish.getString(R.string.enterprise_procure_product_name_please), toastOf(submit));
        ((EditText) publish.findViewById(R.id.et_product_name)).setText("丙酮");
        assertEquals(publish.getString(R.string.enterprise_procure_nums_please), toastOf(submit));
        ((EditText) publish.findViewById(R.id.et_product_nums)).setText("60吨");
        submit.performClick();
        returnTo(list, publish, request.get(0));
        waitRows(list, 2);
        // As with news, the new purchase is listed above the seeded one.
        assertEquals(asList("采购：丙酮", "采购：工业级甲醇"), rows(list, R.id.tv_title));
    }

    @Test
    public void productIsAddedAndDeleted() {
        EnterpriseProductListActivity list = Robolectric.buildActivity(EnterpriseProductListActivity.class).setup().get();
        waitRows(list, 2);
        List<ShadowActivity.IntentForResult> request = new ArrayList<>();
        EnterpriseProductAddActivity add = openForResult(list, list.getTopViewManager().moreTextView(), EnterpriseProductAddActivity.class, request);
        // The unit is filled in from the server; waiting for it keeps the later toasts from being
        // mixed up with that load.
        TestHelper.waitUntil(() -> "元/吨".equals(text(add, R.id.tv_unit)));
        // The date is checked before the name and the number, so an all-empty form reports the
        // missing date.
        assertEquals(add.getString(R.string.update_data_choose_date), toastOf(add.findViewById(R.id.tv_add)));
        add.findViewById(R.id.tv_date).performClick();
        // Confirming the picker without changing it keeps its initial value, which the next line
        // expects to be today's date.
        sure();
        assertEquals(DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd"), text(add, R.id.tv_date));
        ((EditText) add.findViewById(R.id.et_product_name)).setText("醋酸");
        assertEquals(add.getString(R.string.update_data_input_number), toastOf(add.findViewById(R.id.tv_add)));
        ((EditText) add.findViewById(R.id.et_number)).setText("3200");
        add.findViewById(R.id.tv_add).performClick();
        returnTo(list, add, request.get(0));
        waitRows(list, 3);
        // Unlike news and purchases, a new product is appended after the seeded ones.
        assertEquals(asList("产品：甲醇", "产品：乙二醇", "产品：醋酸"), rows(list, R.id.tv_product_name));
        // In this list, the tv_time view of a product row shows its price.
        assertEquals("价格：3200", EnterpriseMainPageActivityTest.texts(list.getPageListView(), R.id.tv_time).get(2));

        // Index 2 is the product added above.
        deleteRow(list, 2);
        waitRows(list, 2);
        assertEquals(asList("产品：甲醇", "产品：乙二醇"), rows(list, R.id.tv_product_name));
    }

    /**
     * Flattens each laid-out row of the price table into one string: the left label, then every
     * cell, joined by single spaces. Only children attached to the RecyclerView are read, so rows
     * scrolled off screen are missed. The wait makes sure at least one row has been bound before
     * reading.
     */
    private static List<String> table(EnterpriseProductPriceCenterActivity center) {
        RecyclerView rows = center.findViewById(R.id.recycler_content);
        TestHelper.waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            StringBuilder row = new StringBuilder(((TextView) rows.getChildAt(i).findViewById(R.id.tv_table_left)).getText());
            ViewGroup cells = rows.getChildAt(i).findViewById(R.id.ll_table_cells);
            for (int j = 0; j < cells.getChildCount(); j++) {
                row.append(' ').append(((TextView) cells.getChildAt(j)).getText());
            }
            texts.add(row.toString());
        }
        return texts;
    }

    @Test
    public void oneDaysPricesAreEnteredForAllProductsAndShowInThatProductsTable() {
        EnterpriseProductListActivity list = Robolectric.buildActivity(EnterpriseProductListActivity.class).setup().get();
        waitRows(list, 2);
        List<ShadowActivity.IntentForResult> request = new ArrayList<>();
        // This screen is reached from a button in the list, not the top-right view, but it still
        // returns its result to the list.
        EnterpriseProductPriceUpdateActivity update = openForResult(list, list.findViewById(R.id.tv_product_price_update), EnterpriseProductPriceUpdateActivity.class, request);
        ListView prices = update.findViewById(R.id.lv);
        // One price row per product, so two rows for the two seeded products.
        TestHelper.waitUntil(() -> prices.getChildCount() == 2);
        // The check names the first product whose price is empty.
        assertEquals("请输入甲醇的价格", toastOf(update.findViewById(R.id.tv_confirm)));
        ((EditText) prices.getChildAt(0).findViewById(R.id.et_price)).setText("2530");
        ((EditText) prices.getChildAt(1).findViewById(R.id.et_price)).setText(".");
        assertEquals("请输入乙二醇的价格", toastOf(update.findViewById(R.id.tv_confirm)));
        ((EditText) prices.getChildAt(1).findViewById(R.id.et_price)).setText("4490");
        update.findViewById(R.id.tv_confirm).performClick();
        returnTo(list, update, request.get(0));
        // The success toast is shown before the page finishes, so it is already the latest toast
        // once returnTo has run.
        assertEquals("价格更新成功", ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.tv_product_price_center).performClick();
        // The price centre is started normally, not for a result, so the started intent is taken
        // from the list.
        EnterpriseProductPriceCenterActivity center = Robolectric.buildActivity(EnterpriseProductPriceCenterActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Waits for the first load to be on screen before the filter changes it.
        table(center);
        center.findViewById(R.id.ll_peoduct_name).performClick();
        TestHelper.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Confirming the product picker as it opens selects its first entry, 甲醇.
        sure();
        assertEquals("甲醇", text(center, R.id.tv_poduct_name));
        center.findViewById(R.id.tv_search).performClick();
        // newest first; the change is against the day before (2495 on 2026-12-10)
        String today = DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd");
        // Polls until the searched table holds only 甲醇 rows, since the unfiltered table shown
        // earlier stays until the search reply arrives.
        TestHelper.waitUntil(() -> table(center).stream().allMatch(row -> row.startsWith("甲醇 ")));
        // Row layout: product, unit, date, price, change. The change is 2530 − 2495 = 35.
        assertEquals("甲醇 元/吨 " + today + " 2530 35", table(center).get(0));
    }
}
