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

import sdk.kit.ui.fragment.BaseListFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class UserCreatorCenterActivityTest {
    private static final Uri PICTURE = Uri.fromFile(new File("stubs/server/data/files/creator_column.png").getAbsoluteFile());

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static View tab(FragmentActivity page, int index) {
        return page.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static void tapRow(FragmentActivity page, int tab, int row) {
        Fragment fragment = page.getSupportFragmentManager().getFragments().get(tab);
        android.widget.ListView list = ((BaseListFragment<?>) fragment).getPageListView();
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
    }

    /** The edit icon of a row of a list tab. */
    private static void tapEdit(FragmentActivity page, int tab, int row) {
        ViewGroup list = ((BaseListFragment<?>) page.getSupportFragmentManager().getFragments().get(tab)).getPageListView();
        for (int i = 0, rows = -1; i < list.getChildCount(); i++) {
            View edit = list.getChildAt(i).findViewById(R.id.iv_edit);
            if (edit != null && ++rows == row) {
                edit.performClick();
                return;
            }
        }
    }

    private static void submitted(Activity page, String message) {
        waitUntil(page::isFinishing);
        assertEquals(message, toast());
    }

    /** Picks a date in the shown date picker and confirms it. */
    private static void pickDate(int year, int month, int day) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        picker.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <V extends View> V find(View view, Class<V> type) {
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

    /** Opens the column chooser from the form and picks the first of "my columns". */
    private static void chooseColumn(Activity form) {
        form.findViewById(R.id.ll_type).performClick();
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        UserChooseColumnActivity chooser = open(UserChooseColumnActivity.class, intent);
        waitUntil(() -> texts(tab(chooser, 0), R.id.tv_tittle).size() == 1);
        assertEquals("化工市场周评", texts(tab(chooser, 0), R.id.tv_tittle).get(0));
        tapRow(chooser, 0, 0);
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }

    private static UserCreatorCenterActivity centre() {
        TestHelper.login("13800000001", "123456");
        UserCreatorCenterActivity centre = open(UserCreatorCenterActivity.class, new Intent());
        waitUntil(() -> !texts(tab(centre, 0), R.id.tv_tittle).isEmpty() && !texts(tab(centre, 1), R.id.tv_tittle).isEmpty());
        return centre;
    }

    /** Taps an entry of the centre's add menu; returns the intent of the screen it opens. */
    private static Intent menu(UserCreatorCenterActivity centre, int entry) {
        centre.getTopViewManager().moreTextView().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        return shadowOf(centre).getNextStartedActivityForResult().intent;
    }

    @Test
    public void applicationNeedsEveryFieldAndThenShowsUnderReview() {
        TestHelper.login("13800000002", "123456");
        UserApplyCreatorActivity form = open(UserApplyCreatorActivity.class, new Intent());
        waitUntil(() -> form.findViewById(R.id.tv_sure).isShown());
        form.findViewById(R.id.tv_sure).performClick();
        assertEquals(form.getString(R.string.apply_creator_input_name), toast());
        type(form, R.id.et_name, "李石化");
        type(form, R.id.et_tel, "13800000002");
        type(form, R.id.et_reason, "长期跟踪烯烃市场，希望发布日评。");
        form.findViewById(R.id.tv_sure).performClick();
        assertEquals(form.getString(R.string.apply_creator_please_creator_agree), toast());
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        form.findViewById(R.id.tv_sure).performClick();
        submitted(form, "申请已提交，请等待审核");

        UserApplyCreatorActivity again = open(UserApplyCreatorActivity.class, new Intent());
        waitUntil(() -> texts(again, R.id.tv_statue).contains(again.getString(R.string.apply_creator_state_load)));
        assertEquals("李石化", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertFalse(again.findViewById(R.id.tv_sure).isShown());
    }

    @Test
    public void centreListsItsArticlesAndData() {
        UserCreatorCenterActivity centre = centre();
        assertTrue(texts(tab(centre, 0), R.id.tv_tittle).contains("五月PTA走势分析"));
        assertTrue(texts(tab(centre, 0), R.id.tv_statue).contains(centre.getString(R.string.creator_center_approved)));
        assertTrue(texts(tab(centre, 1), R.id.tv_tittle).contains("华东甲醇日均价"));
        assertTrue(texts(tab(centre, 1), R.id.tv_name).contains("专栏：化工市场周评"));
    }

    @Test
    public void columnIsAddedWithItsPricesAndEdited() {
        UserCreatorCenterActivity centre = centre();
        centre.findViewById(R.id.tv_product_price_center).performClick();
        UserColumnActivity columns = open(UserColumnActivity.class, shadowOf(centre).getNextStartedActivity());
        RadioGroup tabs = columns.findViewById(R.id.rg_column);
        waitUntil(() -> "审核中(1)".contentEquals(((RadioButton) tabs.getChildAt(1)).getText()));

        columns.getTopViewManager().moreTextView().performClick();
        Intent add = shadowOf(columns).getNextStartedActivityForResult().intent;
        UserAddColumnActivity form = open(UserAddColumnActivity.class, add);
        type(form, R.id.et_name, "烯烃观察");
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
        shadowOf(columns).receiveResult(add, Activity.RESULT_OK, null);
        waitUntil(() -> "审核中(2)".contentEquals(((RadioButton) tabs.getChildAt(1)).getText()));
        assertTrue(texts(tab(columns, 1), R.id.tv_price).contains("18.8元/月 · 50元/季 · 180元/年"));

        // a rejected column is edited and goes back to review
        tabs.check(tabs.getChildAt(2).getId());
        waitUntil(() -> texts(tab(columns, 2), R.id.tv_name).contains("甲醇产业链观察"));
        tapEdit(columns, 2, 0);
        UserAddColumnActivity edit = open(UserAddColumnActivity.class, shadowOf(columns).getNextStartedActivityForResult().intent);
        waitUntil(() -> "20.00".equals(((EditText) edit.findViewById(R.id.et_month)).getText().toString()));
        assertEquals(edit.getString(R.string.update_column), edit.getTopViewManager().titleTextView().getText().toString());
        type(edit, R.id.et_month, "22");
        edit.findViewById(R.id.tv_sure).performClick();
        submitted(edit, "修改成功，请等待审核");
        UserColumnActivity after = open(UserColumnActivity.class, new Intent());
        waitUntil(() -> texts(tab(after, 1), R.id.tv_price).contains("22元/月 · 55.00元/季 · 200.00元/年"));
    }

    @Test
    public void articleIsPublishedIntoAChosenColumnWithPicturesListedAndEdited() {
        UserCreatorCenterActivity centre = centre();
        Intent publish = menu(centre, R.id.tv_publish);
        UserPublicColumnActivity form = open(UserPublicColumnActivity.class, publish);
        waitUntil(() -> form.findViewById(R.id.tv_public).isShown());
        form.findViewById(R.id.tv_public).performClick();
        assertEquals(form.getString(R.string.public_column_choose_type), toast());
        chooseColumn(form);
        type(form, R.id.et_tittle, "六月甲醇库存展望");
        type(form, R.id.et_content, "进口到港回升，六月港口库存预计止跌回升。");
        type(form, R.id.et_price, "6");
        GalleryUploadImageView gallery = form.findViewById(R.id.gv_img);
        ((ViewGroup) gallery.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(PICTURE));
        assertEquals(1, gallery.getChooseImageSize());
        form.findViewById(R.id.tv_public).performClick();
        submitted(form, "发布成功，请等待审核");

        shadowOf(centre).receiveResult(publish, Activity.RESULT_OK, null);
        waitUntil(() -> "六月甲醇库存展望".equals(texts(tab(centre, 0), R.id.tv_tittle).get(0)));
        assertEquals(centre.getString(R.string.creator_center_under_review), texts(tab(centre, 0), R.id.tv_statue).get(0));
        // the article as stored: its picture is the stand-in's copy, and it is under review
        UserPublicColumnActivity stored = open(UserPublicColumnActivity.class, new Intent().putExtra("articleID", "3"));
        GalleryUploadImageView storedGallery = stored.findViewById(R.id.gv_img);
        waitUntil(() -> storedGallery.getChooseImageSize() == 1);
        assertTrue(storedGallery.getAllNetworkImageList().get(0).thumbImage().startsWith(StubServer.get().base + "/files/"));
        assertEquals(stored.getString(R.string.creator_center_under_review), texts(stored, R.id.tv_statue).get(0));

        // the rejected article: drop a picture, retitle, send again
        int rejected = texts(tab(centre, 0), R.id.tv_tittle).indexOf("华东甲醇库存下降原因解读");
        tapEdit(centre, 0, rejected);
        Intent edit = shadowOf(centre).getNextStartedActivityForResult().intent;
        UserPublicColumnActivity editor = open(UserPublicColumnActivity.class, edit);
        GalleryUploadImageView pictures = editor.findViewById(R.id.gv_img);
        waitUntil(() -> pictures.getChooseImageSize() == 2);
        assertEquals("审核未通过：文章引用数据未注明来源", texts(editor, R.id.tv_statue).get(0));
        ((ViewGroup) ((ViewGroup) pictures.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        type(editor, R.id.et_tittle, "华东甲醇库存下降原因解读（数据来源：港口统计）");
        editor.findViewById(R.id.tv_public).performClick();
        submitted(editor, "修改成功，请等待审核");
        shadowOf(centre).receiveResult(edit, Activity.RESULT_OK, null);
        waitUntil(() -> texts(tab(centre, 0), R.id.tv_tittle).contains("华东甲醇库存下降原因解读（数据来源：港口统计）"));
        assertEquals(centre.getString(R.string.creator_center_under_review), texts(tab(centre, 0), R.id.tv_statue).get(rejected));
        GalleryUploadImageView kept = open(UserPublicColumnActivity.class, edit).findViewById(R.id.gv_img);
        waitUntil(() -> kept.getChooseImageSize() == 1);
    }

    @Test
    public void dataItemIsAddedEditedAndGivenADaysValue() {
        UserCreatorCenterActivity centre = centre();
        Intent add = menu(centre, R.id.tv_column);
        UserAddDataActivity form = open(UserAddDataActivity.class, add);
        waitUntil(() -> form.findViewById(R.id.tv_public).isShown());
        chooseColumn(form);
        type(form, R.id.et_name, "华南PP拉丝均价");
        form.findViewById(R.id.tv_public).performClick();
        assertEquals(form.getString(R.string.update_data_choose_date), toast());
        form.findViewById(R.id.ll_date).performClick();
        pickDate(2024, 5, 20);
        type(form, R.id.et_number, "7650");
        android.app.Dialog datePicker = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.tv_unit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != datePicker);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("元/吨", texts(form, R.id.tv_unit).get(0));
        type(form, R.id.et_price, "3");
        form.findViewById(R.id.tv_public).performClick();
        submitted(form, "发布成功");
        shadowOf(centre).receiveResult(add, Activity.RESULT_OK, null);
        waitUntil(() -> "华南PP拉丝均价".equals(texts(tab(centre, 1), R.id.tv_tittle).get(0)));

        tapEdit(centre, 1, 0);
        UserAddDataActivity edit = open(UserAddDataActivity.class, shadowOf(centre).getNextStartedActivityForResult().intent);
        waitUntil(() -> "2024-05-20".equals(texts(edit, R.id.tv_date).get(0)));
        type(edit, R.id.et_name, "华南PP拉丝出厂均价");
        edit.findViewById(R.id.tv_public).performClick();
        submitted(edit, "修改成功");

        UserUpdateDataActivity update = open(UserUpdateDataActivity.class, menu(centre, R.id.tv_data));
        update.findViewById(R.id.tv_sure).performClick();
        assertEquals(update.getString(R.string.creator_update_data_choose_data), toast());
        update.findViewById(R.id.ll_data).performClick();
        Intent choose = shadowOf(update).getNextStartedActivityForResult().intent;
        UserChooseDataActivity chooser = open(UserChooseDataActivity.class, choose);
        waitUntil(() -> !texts(chooser, R.id.tv_tittle).isEmpty());
        assertEquals("华南PP拉丝出厂均价", texts(chooser, R.id.tv_tittle).get(0));
        chooser.getPageListView().performItemClick(null, chooser.getPageListView().getHeaderViewsCount(), 0);
        shadowOf(update).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals(Arrays.asList("华南PP拉丝出厂均价", "元/吨"), Arrays.asList(texts(update, R.id.tv_data).get(0), texts(update, R.id.tv_unit).get(0)));
        update.findViewById(R.id.ll_date).performClick();
        pickDate(2024, 5, 21);
        type(update, R.id.et_number, "7700");
        update.findViewById(R.id.tv_sure).performClick();
        submitted(update, "更新成功");

        // the item now holds the new day's value
        tapEdit(centre, 1, 0);
        UserAddDataActivity after = open(UserAddDataActivity.class, shadowOf(centre).getNextStartedActivityForResult().intent);
        waitUntil(() -> "2024-05-21".equals(texts(after, R.id.tv_date).get(0)));
        assertEquals("7700", ((EditText) after.findViewById(R.id.et_number)).getText().toString());
    }
}
