/*
 * Robolectric tests of the creator flows: applying to become a creator, the centre's article and
 * data tabs, adding and editing a priced column, publishing and editing an article with a picture,
 * and adding a data item with daily values. Screens that open each other for a result are linked
 * by hand. The test takes the intent the caller started, builds the child activity from it, and
 * hands the child's result back with receiveResult. Review outcomes have no app call, so reject
 * writes the rejected state straight into the store rows. Server data is reset once per class.
 * Most tests sign in as 13800000002 through centre; the application test uses 13800000001. The
 * h1600dp qualifier gives a tall screen, so more list rows are laid out at once.
 */
package com.example.zhongyu.activity.center;

import static com.example.zhongyu.TestHelper.waitUntil;
import static com.example.zhongyu.activity.center.UserIncomeActivityTest.texts;
import static com.example.zhongyu.activity.center.UserIncomeActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.zhongyu.TestHelper;
import com.google.gson.JsonObject;
import com.zenvirix.view.image.GalleryUploadImageView;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import sdk.kit.ui.fragment.BaseListFragment;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class UserCreatorCenterActivityTest {
    /**
     * An absolute file URI, resolved against the test run's working directory, delivered as the
     * picked image in every picture-picker result.
     */
    private static final Uri PICTURE = Uri.fromFile(new File("stubs/server/data/files/creator_picture.png").getAbsoluteFile());

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so its first
        // requests are already sent when it returns.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static View tab(FragmentActivity page, int index) {
        // Indexes the fragment manager's fragments, so the index relies on the tabs being added in
        // their on-screen order.
        return page.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static void tapRow(FragmentActivity page, int tab, int row) {
        // The fragment must be a BaseListFragment; the row is offset by the header count because
        // ListView positions include headers.
        Fragment fragment = page.getSupportFragmentManager().getFragments().get(tab);
        android.widget.ListView list = ((BaseListFragment<?>) fragment).getPageListView();
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
    }

    /** The edit icon of a row of a list tab. */
    private static void tapEdit(FragmentActivity page, int tab, int row) {
        // Row numbering counts only children that carry an edit icon.
        ViewGroup list = ((BaseListFragment<?>) page.getSupportFragmentManager().getFragments().get(tab)).getPageListView();
        // rows starts at -1 and is increased only on children with an edit icon: for row 0, the
        // first such child is tapped. If no child matches, nothing happens.
        for (int i = 0, rows = -1; i < list.getChildCount(); i++) {
            View edit = list.getChildAt(i).findViewById(R.id.iv_edit);
            if (edit != null && ++rows == row) {
                edit.performClick();
                return;
            }
        }
    }

    private static void submitted(Activity page, String message) {
        // Waits for the submit request to finish the form, then checks the latest toast.
        waitUntil(page::isFinishing);
        assertEquals(message, toast());
    }

    /** Picks a date in the shown date picker and confirms it. */
    private static void pickDate(int year, int month, int day) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        // DatePicker months count from 0, so pickDate(2024, 5, 20) calls updateDate(2024, 4, 20),
        // which the form later shows as "2024-05-20".
        picker.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's listener write the date into the form before the caller goes
        // on.
        ShadowLooper.idleMainLooper();
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // Depth-first search that may return the root itself; it returns null when no view
        // matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the gallery's add cell and picks a picture. */
    private static void addPicture(Activity form) {
        GalleryUploadImageView gallery = form.findViewById(R.id.gv_img);
        // The add cell is the last child of the gallery's last row, so this works however many
        // pictures are already shown.
        ViewGroup lastRow = (ViewGroup) gallery.getChildAt(gallery.getChildCount() - 1);
        lastRow.getChildAt(lastRow.getChildCount() - 1).performClick();
        // The click starts a picker for a result, and PICTURE is returned as its data.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(PICTURE));
    }

    /** Opens the column chooser from the form and picks the first of "my columns". */
    private static void chooseColumn(Activity form) {
        form.findViewById(R.id.ll_type).performClick();
        // The form starts the column chooser for a result; the same intent is built into the
        // chooser and later used to return its result.
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        UserChooseColumnActivity chooser = open(UserChooseColumnActivity.class, intent);
        // The chooser's first tab must hold exactly one column before its first row is tapped.
        waitUntil(() -> texts(tab(chooser, 0), R.id.tv_tittle).size() == 1);
        assertEquals("甲醇产业链", texts(tab(chooser, 0), R.id.tv_tittle).get(0));
        tapRow(chooser, 0, 0);
        // The chooser's result intent is handed to the form as the picker's answer.
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }

    private static UserCreatorCenterActivity centre() {
        // Signs in again and opens a new centre on each call, so later calls see the store as it
        // is then, for example after reject.
        TestHelper.login("13800000002", "123456");
        UserCreatorCenterActivity centre = open(UserCreatorCenterActivity.class, new Intent());
        // Both the articles tab and the data tab must show rows before the centre is returned.
        waitUntil(() -> !texts(tab(centre, 0), R.id.tv_tittle).isEmpty() && !texts(tab(centre, 1), R.id.tv_tittle).isEmpty());
        return centre;
    }

    /** The platform's reviewer (back office, no app call) rejects the rows of the table with this title. */
    private static void reject(String table, String titleField, String title, String reason) {
        // Every matching row is changed, and pages then list these rows under the rejected state
        // with the reason.
        for (JsonObject row : StubServer.get().store().find(table, titleField, title)) {
            row.addProperty("auditState", "3");
            row.addProperty("noPassReason", reason);
        }
    }

    /** Taps an entry of the centre's add menu; returns the intent of the screen it opens. */
    private static Intent menu(UserCreatorCenterActivity centre, int entry) {
        centre.getTopViewManager().moreTextView().performClick();
        // The more text opens a popup window; the entry is tapped in that popup's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        // Each menu entry starts its screen for a result, so its intent can later be answered with
        // receiveResult.
        return shadowOf(centre).getNextStartedActivityForResult().intent;
    }

    @Test
    public void applicationNeedsEveryFieldAndThenShowsUnderReview() {
        TestHelper.login("13800000001", "123456");
        UserApplyCreatorActivity form = open(UserApplyCreatorActivity.class, new Intent());
        // The form loads the user's application state first and may submit only once loading is
        // hidden.
        waitUntil(() -> !form.findViewById(R.id.hhsoft_load_loading).isShown());
        // Validation goes field by field: an empty form asks for the name first, and filled fields
        // without the agreement ask for that next.
        form.findViewById(R.id.tv_sure).performClick();
        assertEquals(form.getString(R.string.apply_creator_input_name), toast());
        type(form, R.id.et_name, "王化工");
        type(form, R.id.et_tel, "13800000001");
        type(form, R.id.et_reason, "长期跟踪烯烃市场，希望发布日评。");
        form.findViewById(R.id.tv_sure).performClick();
        assertEquals(form.getString(R.string.apply_creator_please_creator_agree), toast());
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        form.findViewById(R.id.tv_sure).performClick();
        submitted(form, "申请已提交，请等待审核");

        // Reopened, the form shows the under-review state with the sent name, and the submit
        // button is hidden.
        UserApplyCreatorActivity again = open(UserApplyCreatorActivity.class, new Intent());
        waitUntil(() -> texts(again, R.id.tv_statue).contains(again.getString(R.string.apply_creator_state_load)));
        assertEquals("王化工", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertFalse(again.findViewById(R.id.tv_sure).isShown());
    }

    @Test
    public void centreListsItsArticlesAndData() {
        UserCreatorCenterActivity centre = centre();
        // Tab 0 lists articles with their review state; tab 1 lists data items with their column.
        assertTrue(texts(tab(centre, 0), R.id.tv_tittle).contains("甲醇制烯烃利润修复的三个信号"));
        assertTrue(texts(tab(centre, 0), R.id.tv_statue).contains(centre.getString(R.string.creator_center_approved)));
        assertTrue(texts(tab(centre, 1), R.id.tv_tittle).contains("西北煤制甲醇出厂价"));
        assertTrue(texts(tab(centre, 1), R.id.tv_name).contains("专栏：甲醇产业链"));
    }

    @Test
    public void columnIsAddedWithItsPricesAndEdited() {
        UserCreatorCenterActivity centre = centre();
        centre.findViewById(R.id.tv_product_price_center).performClick();
        UserColumnActivity columns = open(UserColumnActivity.class, shadowOf(centre).getNextStartedActivity());
        RadioGroup tabs = columns.findViewById(R.id.rg_column);
        // The second tab's label carries the under-review count, 1 before this column is added.
        waitUntil(() -> "审核中(1)".contentEquals(((RadioButton) tabs.getChildAt(1)).getText()));

        columns.getTopViewManager().moreTextView().performClick();
        Intent add = shadowOf(columns).getNextStartedActivityForResult().intent;
        UserAddColumnActivity form = open(UserAddColumnActivity.class, add);
        type(form, R.id.et_name, "烯烃观察");
        // With only a name, the form asks for the monthly price; with the prices filled, it asks
        // for the picture next.
        form.findViewById(R.id.tv_sure).performClick();
        assertEquals(form.getString(R.string.add_column_input_unit_month), toast());
        type(form, R.id.et_month, "18.8");
        type(form, R.id.et_quarter, "50");
        type(form, R.id.et_year, "180");
        form.findViewById(R.id.tv_sure).performClick();
        assertEquals(form.getString(R.string.add_column_choose_img), toast());
        form.findViewById(R.id.iv_img).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(PICTURE));
        form.findViewById(R.id.tv_sure).performClick();
        submitted(form, "提交成功，请等待审核");
        // RESULT_OK tells the column list to reload, which raises the under-review count to 2.
        shadowOf(columns).receiveResult(add, Activity.RESULT_OK, null);
        waitUntil(() -> "审核中(2)".contentEquals(((RadioButton) tabs.getChildAt(1)).getText()));
        // Prices are joined as month, quarter and year: 18.8, 50 and 180 give "18.8元/月 · 50元/季 ·
        // 180元/年".
        waitUntil(() -> texts(tab(columns, 1), R.id.tv_price).contains("18.8元/月 · 50元/季 · 180元/年"));

        // rejected, it is edited and goes back to review
        reject("special_columns", "columnTitle", "烯烃观察", "专栏简介与名称不符");
        // A new page is opened so the list is loaded after the store change.
        UserColumnActivity rejected = open(UserColumnActivity.class, new Intent());
        RadioGroup rejectedTabs = rejected.findViewById(R.id.rg_column);
        // Checking the third tab shows the rejected columns, each with its reason.
        rejectedTabs.check(rejectedTabs.getChildAt(2).getId());
        waitUntil(() -> texts(tab(rejected, 2), R.id.tv_reason).contains("未通过原因：专栏简介与名称不符"));
        tapEdit(rejected, 2, 0);
        UserAddColumnActivity edit = open(UserAddColumnActivity.class, shadowOf(rejected).getNextStartedActivityForResult().intent);
        // The edit form is filled from the saved column; the test waits for its old monthly price
        // before changing it.
        waitUntil(() -> "18.8".equals(((EditText) edit.findViewById(R.id.et_month)).getText().toString()));
        assertEquals(edit.getString(R.string.update_column), edit.getTopViewManager().titleTextView().getText().toString());
        type(edit, R.id.et_month, "20");
        edit.findViewById(R.id.tv_sure).performClick();
        submitted(edit, "修改成功，请等待审核");
        // After the edit the column is back under review with the new monthly price, and the
        // rejected tab's label equals the plain my_column_no_pass string.
        UserColumnActivity after = open(UserColumnActivity.class, new Intent());
        waitUntil(() -> texts(tab(after, 1), R.id.tv_price).contains("20元/月 · 50元/季 · 180元/年"));
        assertEquals(after.getString(R.string.my_column_no_pass), ((RadioButton) ((RadioGroup) after.findViewById(R.id.rg_column)).getChildAt(2)).getText().toString());
    }

    @Test
    public void articleIsPublishedIntoAChosenColumnWithPicturesListedAndEdited() {
        UserCreatorCenterActivity centre = centre();
        Intent publish = menu(centre, R.id.tv_publish);
        UserPublicColumnActivity form = open(UserPublicColumnActivity.class, publish);
        waitUntil(() -> !form.findViewById(R.id.hhsoft_load_loading).isShown());
        // Submitting without a column asks for the column type before any other field.
        form.findViewById(R.id.tv_public).performClick();
        assertEquals(form.getString(R.string.public_column_choose_type), toast());
        chooseColumn(form);
        type(form, R.id.et_tittle, "六月甲醇库存展望");
        type(form, R.id.et_content, "进口到港回升，六月港口库存预计止跌回升。");
        type(form, R.id.et_price, "6");
        addPicture(form);
        form.findViewById(R.id.tv_public).performClick();
        submitted(form, "发布成功，请等待审核");

        // RESULT_OK makes the centre reload, and the new article comes first, under review.
        shadowOf(centre).receiveResult(publish, Activity.RESULT_OK, null);
        waitUntil(() -> "六月甲醇库存展望".equals(texts(tab(centre, 0), R.id.tv_tittle).get(0)));
        assertEquals(centre.getString(R.string.creator_center_under_review), texts(tab(centre, 0), R.id.tv_statue).get(0));
        // The article is opened by the articleID its store row received, as when it is opened for
        // viewing.
        Intent stored = new Intent().putExtra("articleID", Store.text(StubServer.get().store().first("special_column_articles", "articleTitle", "六月甲醇库存展望"), "articleID"));
        UserPublicColumnActivity view = open(UserPublicColumnActivity.class, stored);
        GalleryUploadImageView uploaded = view.findViewById(R.id.gv_img);
        waitUntil(() -> uploaded.getChooseImageSize() == 1);
        // The uploaded picture is now served from the server's files path.
        assertTrue(uploaded.getAllNetworkImageList().get(0).thumbImage().startsWith(StubServer.get().base + "/files/"));
        assertEquals(view.getString(R.string.creator_center_under_review), texts(view, R.id.tv_statue).get(0));

        // rejected, it is edited: its picture replaced, its title changed
        reject("special_column_articles", "articleTitle", "六月甲醇库存展望", "文章引用数据未注明来源");
        // A new centre is opened after the rejection so its list carries the rejected state.
        UserCreatorCenterActivity again = centre();
        tapEdit(again, 0, 0);
        Intent edit = shadowOf(again).getNextStartedActivityForResult().intent;
        UserPublicColumnActivity editor = open(UserPublicColumnActivity.class, edit);
        GalleryUploadImageView pictures = editor.findViewById(R.id.gv_img);
        waitUntil(() -> pictures.getChooseImageSize() == 1);
        // The editor shows the rejection reason taken from the store.
        assertEquals("审核未通过：文章引用数据未注明来源", texts(editor, R.id.tv_statue).get(0));
        String first = pictures.getChooseImageList().get(0).thumbImage();
        ((ViewGroup) ((ViewGroup) pictures.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        addPicture(editor);
        type(editor, R.id.et_tittle, "六月甲醇库存展望（数据来源：港口统计）");
        editor.findViewById(R.id.tv_public).performClick();
        submitted(editor, "修改成功，请等待审核");
        shadowOf(again).receiveResult(edit, Activity.RESULT_OK, null);
        waitUntil(() -> "六月甲醇库存展望（数据来源：港口统计）".equals(texts(tab(again, 0), R.id.tv_tittle).get(0)));
        assertEquals(again.getString(R.string.creator_center_under_review), texts(tab(again, 0), R.id.tv_statue).get(0));
        // Reopened from the same edit intent, the article's only thumbnail must differ from the
        // one it had before the edit.
        GalleryUploadImageView kept = open(UserPublicColumnActivity.class, edit).findViewById(R.id.gv_img);
        waitUntil(() -> kept.getChooseImageSize() == 1);
        assertFalse(first.equals(kept.getChooseImageList().get(0).thumbImage()));
    }

    @Test
    public void dataItemIsAddedEditedAndGivenADaysValueWhichItsDataListShows() {
        UserCreatorCenterActivity centre = centre();
        Intent add = menu(centre, R.id.tv_column);
        UserAddDataActivity form = open(UserAddDataActivity.class, add);
        waitUntil(() -> !form.findViewById(R.id.hhsoft_load_loading).isShown());
        chooseColumn(form);
        type(form, R.id.et_name, "华南PP拉丝均价");
        form.findViewById(R.id.tv_public).performClick();
        // Submitting without a date asks for one.
        assertEquals(form.getString(R.string.update_data_choose_date), toast());
        form.findViewById(R.id.ll_date).performClick();
        pickDate(2024, 5, 20);
        type(form, R.id.et_number, "7650");
        // The date picker is kept so the wait below can tell when the unit dialog has replaced it
        // as the latest dialog.
        android.app.Dialog datePicker = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.tv_unit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != datePicker);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("元/吨", texts(form, R.id.tv_unit).get(0));
        type(form, R.id.et_price, "3");
        form.findViewById(R.id.tv_public).performClick();
        // Data items are published at once, so this toast has no review wording.
        submitted(form, "发布成功");
        shadowOf(centre).receiveResult(add, Activity.RESULT_OK, null);
        waitUntil(() -> "华南PP拉丝均价".equals(texts(tab(centre, 1), R.id.tv_tittle).get(0)));

        tapEdit(centre, 1, 0);
        UserAddDataActivity edit = open(UserAddDataActivity.class, shadowOf(centre).getNextStartedActivityForResult().intent);
        // The edit form is filled from the stored item; the test waits for its date before
        // renaming it.
        waitUntil(() -> "2024-05-20".equals(texts(edit, R.id.tv_date).get(0)));
        type(edit, R.id.et_name, "华南PP拉丝出厂均价");
        edit.findViewById(R.id.tv_public).performClick();
        submitted(edit, "修改成功");

        UserUpdateDataActivity update = open(UserUpdateDataActivity.class, menu(centre, R.id.tv_data));
        update.findViewById(R.id.tv_sure).performClick();
        // Submitting without choosing an item asks for one first.
        assertEquals(update.getString(R.string.creator_update_data_choose_data), toast());
        update.findViewById(R.id.ll_data).performClick();
        Intent choose = shadowOf(update).getNextStartedActivityForResult().intent;
        UserChooseDataActivity chooser = open(UserChooseDataActivity.class, choose);
        waitUntil(() -> !texts(chooser, R.id.tv_tittle).isEmpty());
        assertEquals("华南PP拉丝出厂均价", texts(chooser, R.id.tv_tittle).get(0));
        chooser.getPageListView().performItemClick(null, chooser.getPageListView().getHeaderViewsCount(), 0);
        // The chooser's result fills in the item's renamed title and its unit.
        shadowOf(update).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals(Arrays.asList("华南PP拉丝出厂均价", "元/吨"), Arrays.asList(texts(update, R.id.tv_data).get(0), texts(update, R.id.tv_unit).get(0)));
        update.findViewById(R.id.ll_date).performClick();
        // The next day's value is 7700, against 7650 on the day before.
        pickDate(2024, 5, 21);
        type(update, R.id.et_number, "7700");
        update.findViewById(R.id.tv_sure).performClick();
        submitted(update, "更新成功");

        // its data page lists both days
        UserCreatorCenterActivity again = centre();
        tapRow(again, 1, 0);
        // Tapping the first data row opens its details page.
        Activity details = open(com.example.zhongyu.activity.specialcolumn.SpecialColumnDataDetailsActivity.class, shadowOf(again).getNextStartedActivity());
        waitUntil(() -> texts(details.findViewById(R.id.recycler_content), View.NO_ID).contains("2024-05-21"));
        List<String> table = texts(details.findViewById(R.id.recycler_content), View.NO_ID);
        // The table lists both days with two decimals and the change between them: 7700 − 7650 =
        // +50.00.
        assertTrue(table.containsAll(Arrays.asList("2024-05-20", "7650.00", "2024-05-21", "7700.00", "+50.00")));
    }
}
