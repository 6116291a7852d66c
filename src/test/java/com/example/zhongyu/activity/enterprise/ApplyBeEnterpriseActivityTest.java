/*
 * Robolectric tests for the enterprise application form. One test fills the form field by field,
 * checking that each missing item is refused with its own toast in a fixed order. It then picks a
 * region through three chained picker screens, supplies logo and background images through the
 * system picker, and checks the company row written to the stub server's store. The other test
 * opens an application already under review and expects a read-only form. The helpers tap submit
 * and return the toast, tap a named picker row and build the next screen, answer a picker with
 * files, and write small PNG files.
 */
package com.example.zhongyu.activity.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.center.ChooseCityActivity;
import com.example.zhongyu.activity.center.ChooseDistinctActivity;
import com.example.zhongyu.activity.center.ChooseProvinceActivity;
import com.example.zhongyu.model.RegionInfo;
import com.google.gson.JsonObject;

import app.base.ui.activity.BaseListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.chem365.news.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApplyBeEnterpriseActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
    }

    @Before
    public void setUp() {
        // The reset runs before every test, because a successful application adds a company row to
        // the store.
        StubServer.get().reset();
    }

    /** Opens the page as UserCenterFragment does for a user who is not yet an enterprise. */
    private ApplyBeEnterpriseActivity open() {
        return Robolectric.buildActivity(ApplyBeEnterpriseActivity.class, new Intent()
                .putExtra("companyID", "0").putExtra("companyAuditState", "0")).setup().get();
    }

    private static String submitToast(Activity page) {
        // If the tap raises no toast, the previous one is returned, so callers compare against the
        // message they expect next.
        page.findViewById(R.id.tv_consider).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row of that name on a picker list and opens the screen it starts. */
    private static <T extends Activity> T pick(BaseListActivity<RegionInfo> list, String name, Class<T> next) {
        // Waits for the region list to load. Every row whose name matches is clicked, at position
        // header count plus index, because ListView positions include header views.
        TestHelper.waitUntil(() -> list.getPageDataList().size() > 0);
        ListView view = list.getPageListView();
        for (int i = 0; i < list.getPageDataList().size(); i++) {
            if (name.equals(list.getPageDataList().get(i).getRegionName())) {
                view.performItemClick(null, view.getHeaderViewsCount() + i, 0);
            }
        }
        // A null target class is used for the last level, where the tap closes the picker chain
        // instead of starting a screen.
        return next == null ? null : Robolectric.buildActivity(next, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Answers the system picker the page opened with one image file. */
    static void answerPicker(Activity page, File... files) {
        // The page must have started an activity for a result. One file is returned as the data
        // Uri; several are returned as ClipData items, the first created by newRawUri with an
        // empty label and the rest added in order.
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            data = new Intent();
            data.setClipData(ClipData.newRawUri("", Uri.fromFile(files[0])));
            for (int i = 1; i < files.length; i++) {
                data.getClipData().addItem(new ClipData.Item(Uri.fromFile(files[i])));
            }
        }
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    static File image(Activity page, String name) throws IOException {
        File file = new File(page.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 ARGB bitmap written as PNG gives a small, decodable image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void emptyFieldsAreRefusedAndFullApplicationWithRegionIsSent() throws IOException {
        TestHelper.login("13800000002", "123456");
        ApplyBeEnterpriseActivity page = open();
        assertEquals("申请成为企业", page.getTopViewManager().titleTextView().getText().toString());
        assertEquals(page.getString(R.string.please_enterprise_name), submitToast(page));
        ((EditText) page.findViewById(R.id.et_enterprise_name)).setText("苏州润泽新材料有限公司");
        assertEquals(page.getString(R.string.plase_choose_enterprise_zone), submitToast(page));

        page.findViewById(R.id.tv_enterprise_zone).performClick();
        ChooseProvinceActivity province = Robolectric.buildActivity(ChooseProvinceActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ChooseCityActivity city = pick(province, "江苏省", ChooseCityActivity.class);
        ChooseDistinctActivity district = pick(city, "苏州市", ChooseDistinctActivity.class);
        // Picking the district finishes all three pickers. The page joins the three names with
        // spaces in the zone field.
        pick(district, "姑苏区", null);
        assertTrue(province.isFinishing() && city.isFinishing() && district.isFinishing());
        assertEquals("江苏省 苏州市 姑苏区", ((TextView) page.findViewById(R.id.tv_enterprise_zone)).getText().toString());

        assertEquals(page.getString(R.string.plase_choose_enterprise_address_info), submitToast(page));
        ((EditText) page.findViewById(R.id.et_enterprise_address_info)).setText("苏州市姑苏区人民路100号");
        ((EditText) page.findViewById(R.id.et_enterprise_introduce)).setText("生产环氧树脂及固化剂。");
        assertEquals(page.getString(R.string.please_upload_enterprise_logo), submitToast(page));

        page.findViewById(R.id.iv_enterprise_logo).performClick();
        answerPicker(page, image(page, "logo.png"));
        // The upload runs asynchronously, so this re-taps submit until the next missing-item toast
        // appears, which means the logo has been accepted.
        TestHelper.waitUntil(() -> page.getString(R.string.please_upload_enterprise_bg_img).equals(submitToast(page)));
        page.findViewById(R.id.iv_enterprise_bg_img).performClick();
        answerPicker(page, image(page, "bg.png"));
        TestHelper.waitUntil(() -> page.getString(R.string.please_agree_enterprise_apply).equals(submitToast(page)));

        // Ticking the agreement box is the last requirement; after it submit succeeds and the page
        // closes.
        page.findViewById(R.id.cb_register).performClick();
        page.findViewById(R.id.tv_consider).performClick();
        TestHelper.waitUntil(page::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The row for userID 2 holds the district id the stub data gives the picked district,
        // audit state 1 and an uploaded logo URL starting with http.
        JsonObject company = StubServer.get().store().first("companies", "userID", "2");
        assertEquals("苏州润泽新材料有限公司", company.get("companyName").getAsString());
        assertEquals("121", company.get("districtID").getAsString());
        assertEquals("1", company.get("auditState").getAsString());
        assertTrue(company.get("companyLogo").getAsString().startsWith("http"));
    }

    @Test
    public void applicationUnderReviewIsShownLocked() {
        TestHelper.login("13800000001", "123456");
        // Sets the existing company of user 1 to audit state 1 in the store, so the loaded data
        // matches the companyAuditState extra passed below.
        StubServer.get().store().first("companies", "userID", "1").addProperty("auditState", "1");
        ApplyBeEnterpriseActivity page = Robolectric.buildActivity(ApplyBeEnterpriseActivity.class, new Intent()
                .putExtra("companyID", "1").putExtra("companyAuditState", "1")).setup().get();
        // The form is filled from the server, so this waits until the name has text.
        TestHelper.waitUntil(() -> ((TextView) page.findViewById(R.id.et_enterprise_name)).length() > 0);
        assertEquals("南京中化宏润化工有限公司", ((TextView) page.findViewById(R.id.et_enterprise_name)).getText().toString());
        assertEquals(page.getString(R.string.enterprise_apply_ing), ((TextView) page.findViewById(R.id.tv_auth_statue)).getText().toString());
        // While the application is under review, the bottom bar is hidden and the name field is
        // disabled.
        assertTrue(!page.findViewById(R.id.ll_bottom).isShown() && !page.findViewById(R.id.et_enterprise_name).isEnabled());
    }
}
