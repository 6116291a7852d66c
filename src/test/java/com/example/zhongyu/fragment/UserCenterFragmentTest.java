/*
 * Tests the user tab of MainActivity when signed out, when signed in as two seeded users, and
 * after signing out in settings, using openTab(), opened() and texts() from NewsHomeFragmentTest.
 * offersLogin() asserts the signed-out state: the login entry is shown, the name is hidden and
 * tapping login opens LoginActivity.
 */
package com.example.zhongyu.fragment;

import static com.example.zhongyu.TestHelper.waitUntil;
import static com.example.zhongyu.fragment.NewsHomeFragmentTest.openTab;
import static com.example.zhongyu.fragment.NewsHomeFragmentTest.opened;
import static com.example.zhongyu.fragment.NewsHomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.example.zhongyu.MainActivity;
import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.center.UserSetActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The user tab, the fourth tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.get();
        StubServer.get().reset();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private static void offersLogin(View tab) {
        assertTrue(tab.findViewById(R.id.tv_login).isShown());
        assertFalse(tab.findViewById(R.id.tv_name).isShown());
        tab.findViewById(R.id.tv_login).performClick();
        // opened() consumes the started intent, so later checks see only screens started after
        // this tap.
        assertEquals("LoginActivity", opened(tab));
    }

    @Test
    public void signedOutItOffersLogin() {
        View tab = openTab(R.id.rb_main_4);
        // Waits until the tab shows its support line before checking the signed-out state.
        waitUntil(() -> texts(tab).contains("支付遇到问题？请联系客服：400-820-3650"));
        offersLogin(tab);
        // Collections also require a login.
        tab.findViewById(R.id.tv_collection).performClick();
        assertEquals("LoginActivity", opened(tab));
    }

    @Test
    public void signedInItShowsTheProfileAndTheEntriesItUnlocks() {
        TestHelper.login("13800000001", "123456");
        View tab = openTab(R.id.rb_main_4);
        // The wait ends once the profile name of the first seeded user is shown.
        waitUntil(() -> "化工小编".equals(text(tab, R.id.tv_name)));
        assertFalse(tab.findViewById(R.id.tv_login).isShown());
        assertEquals("ID：1001", text(tab, R.id.tv_id));
        assertEquals("3", text(tab, R.id.tv_news_num));
        assertEquals("我的企业", text(tab, R.id.tv_enterprise));
        assertEquals("申请创作者", text(tab, R.id.tv_creator));
        List<String> screens = new ArrayList<>();
        // Each entry is clicked and described with its mark extra. The order matters because
        // opened() takes the next started intent after each click.
        for (int id : new int[]{R.id.iv_head, R.id.iv_news, R.id.iv_set, R.id.tv_collection, R.id.tv_prise, R.id.tv_subscribe,
                R.id.tv_reward, R.id.tv_consumption, R.id.tv_coupon, R.id.tv_order, R.id.tv_enterprise, R.id.tv_creator}) {
            tab.findViewById(id).performClick();
            screens.add(opened(tab, "mark"));
        }
        assertEquals(Arrays.asList("UserInfoActivity null", "UserNewsActivity null", "UserSetActivity null",
                "UserCollectionActivity 0", "UserCollectionActivity 1", "MyAllSpecialColumnByTypeActivity null",
                "UserRewardOrderActivity null", "UserConsumptionDetailsActivity 0", "UserCouponActivity null",
                "UserOrderActivity null", "MyEnterpriseActivity null", "UserApplyCreatorActivity null"), screens);

        TestHelper.login("13800000002", "123456");
        // The second user needs a freshly built MainActivity. Its enterprise and creator entries
        // show other text and lead to other screens.
        View creator = openTab(R.id.rb_main_4);
        waitUntil(() -> "石化观察员".equals(text(creator, R.id.tv_name)));
        assertEquals("申请成为企业", text(creator, R.id.tv_enterprise));
        assertEquals("创作中心", text(creator, R.id.tv_creator));
        creator.findViewById(R.id.tv_enterprise).performClick();
        // For this user, companyID and companyAuditState are both 0.
        assertEquals("ApplyBeEnterpriseActivity 0 0", opened(creator, "companyID", "companyAuditState"));
        creator.findViewById(R.id.tv_creator).performClick();
        assertEquals("UserCreatorCenterActivity", opened(creator));
    }

    @Test
    public void signingOutInSettingsLeavesATabThatOffersLogin() {
        TestHelper.login("13800000001", "123456");
        View tab = openTab(R.id.rb_main_4);
        waitUntil(() -> "化工小编".equals(text(tab, R.id.tv_name)));
        tab.findViewById(R.id.iv_set).performClick();
        // The settings screen is built from the intent the tab started, the way the system would
        // launch it.
        Activity settings = Robolectric.buildActivity(UserSetActivity.class, shadowOf((Activity) tab.getContext()).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.tv_quit).performClick();
        // Confirms the sign-out dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.hhsoft_tv_confirm_sure).performClick();

        // Signing out starts MainActivity. Building it from that intent gives the new screen,
        // whose user tab must offer login again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.rb_main_4).performClick();
        offersLogin(main.getSupportFragmentManager().findFragmentByTag("" + R.id.rb_main_4).getView());
    }
}
