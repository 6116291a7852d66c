/*
 * Robolectric tests of the user centre's lists: messages, collections and likes, rewards, coupons,
 * orders and the share page, all loaded from the StubServer. Server data is reset only once per
 * class, so changes made by one test, such as a deleted message, stay in the store for the tests
 * after it. Before each test user 13800000001 signs in; the empty-reward test then switches to
 * another user. page finds the ListView inside a ViewPager tab, and rows idles the main looper and
 * reads the row titles of the list children currently laid out. Row taps are offset by the header
 * count, because ListView positions include headers.
 */
package com.example.zhongyu.activity.center;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.main.ExpressNewsDetailsActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnArticalDetailsActivity;
import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.followorder.SubscribeOrderFragment;

import net.chem365.news.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserCentreListsTest {

    @BeforeClass
    public static void startServer() {
        // One reset for the whole class; the @Before method only signs in again and does not
        // restore data.
        StubServer.get();
        StubServer.get().reset();
    }

    @Before
    public void login() {
        TestHelper.login("13800000001", "123456");
    }

    @Test
    public void messagesListOpenAndDelete() {
        UserNewsActivity activity = Robolectric.buildActivity(UserNewsActivity.class).setup().get();
        ListView list = activity.getPageListView();
        // rows counts only children that hold the title view, so headers and footers are skipped;
        // the list starts with 4 messages.
        TestHelper.waitUntil(() -> rows(list, R.id.tv_user_news_tittle).size() == 4);
        // The top bar's right text offers the mark-all-read action.
        assertEquals(activity.getString(R.string.all_read), activity.getTopViewManager().moreTextView().getText().toString());

        // An unread order message is marked read on the stand-in, then opens the orders.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The first row's store entry, infoID 1, must have isRead set to "1" before the page moves
        // on.
        TestHelper.waitUntil(() -> "1".equals(Store.text(StubServer.get().store().first("usermessages", "infoID", "1"), "isRead")));
        // peek first, because the orders page is started only after the read request returns;
        // getNext then consumes it.
        TestHelper.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(UserOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A plain notice opens its page.
        list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
        // Opening a notice needs no request, so its start is checked right away.
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewHelperActivity.class.getName(), notice.getComponent().getClassName());
        // The page URL is built from the server base, for example base +
        // "/files/user_message_1.html".
        assertEquals(StubServer.get().base + "/files/user_message_1.html", notice.getStringExtra("url"));

        // The long-click listener is called directly on the second message; it opens the confirm
        // dialog whose sure button deletes it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, list.getHeaderViewsCount() + 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.hhsoft_tv_confirm_sure).performClick();
        TestHelper.waitUntil(() -> rows(list, R.id.tv_user_news_tittle).size() == 3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The second message is gone and the other three keep their order.
        assertEquals(asList("订单支付成功", "平台功能升级通知", "春节期间服务安排"), rows(list, R.id.tv_user_news_tittle));
    }

    @Test
    public void collectionsAndLikesListByTab() {
        // mark "0" opens the collections; its title must be the my_collection string.
        FragmentActivity collections = Robolectric.buildActivity(UserCollectionActivity.class,
                new Intent().putExtra("mark", "0")).setup().get();
        assertEquals(collections.getString(R.string.my_collection), ((UserCollectionActivity) collections).getTopViewManager().titleTextView().getText().toString());
        // Collections hold 2 rows in the first tab and 1 in the second.
        TestHelper.waitUntil(() -> rows(page(collections, 0), R.id.tv_tittle).size() == 2 && rows(page(collections, 1), R.id.tv_tittle).size() == 1);
        assertEquals(asList("国内新增两套乙烯装置计划投产"), rows(page(collections, 1), R.id.tv_tittle));
        ListView express = page(collections, 0);
        express.performItemClick(null, express.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(collections).getNextStartedActivity();
        assertEquals(ExpressNewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the first express row passes its ID as the expressNewsID extra.
        assertEquals("1", detail.getStringExtra("expressNewsID"));

        // mark "1" opens the likes, with the counts reversed: 1 row in the first tab and 2 in the
        // second.
        FragmentActivity likes = Robolectric.buildActivity(UserCollectionActivity.class,
                new Intent().putExtra("mark", "1")).setup().get();
        TestHelper.waitUntil(() -> rows(page(likes, 0), R.id.tv_tittle).size() == 1 && rows(page(likes, 1), R.id.tv_tittle).size() == 2);
        assertEquals(asList("国际原油期货收涨"), rows(page(likes, 0), R.id.tv_tittle));
    }

    @Test
    public void rewardsShowTotalAndOpenTheirItem() {
        Activity activity = Robolectric.buildActivity(UserRewardOrderActivity.class).setup().get();
        ListView list = ((UserRewardOrderActivity) activity).getPageListView();
        // The total above the list, 17.54, is checked once the 3 reward rows are shown.
        TestHelper.waitUntil(() -> rows(list, R.id.tv_tittle).size() == 3);
        assertEquals("17.54", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        // The second reward row opens its article with articleID "3".
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialColumnArticalDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3", article.getStringExtra("articleID"));
    }

    @Test
    public void noRewardsShowTheEmptyState() {
        // This login replaces the one from @Before; this user has no rewards, so the empty view
        // shows and the total reads "0.00".
        TestHelper.login("13800000002", "123456");
        Activity activity = Robolectric.buildActivity(UserRewardOrderActivity.class).setup().get();
        TestHelper.waitUntil(() -> activity.findViewById(R.id.hhsoft_load_nodata).isShown());
        assertEquals("0.00", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void couponsListByStateWithTheirCounts() {
        FragmentActivity activity = Robolectric.buildActivity(UserCouponActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.rg_coupon);
        // The third tab must have its row before the labels are read; the labels carry the counts
        // 3, 1 and 1.
        TestHelper.waitUntil(() -> rows(page(activity, 2), R.id.tv_tittle).size() == 1);
        assertEquals(asList("未使用(3)", "已使用(1)", "已过期(1)"), asList(label(tabs, 0), label(tabs, 1), label(tabs, 2)));
        // Then the first two tabs must be filled as well: 3 unused and 1 used.
        TestHelper.waitUntil(() -> rows(page(activity, 0), R.id.tv_tittle).size() == 3 && rows(page(activity, 1), R.id.tv_tittle).size() == 1);
        assertEquals(asList("报告预订券"), rows(page(activity, 2), R.id.tv_tittle));
    }

    @Test
    public void couponPickedAtCheckoutGoesBackToTheCaller() {
        // Opened to pick a coupon: tapping a row returns it to the caller instead of opening it.
        UserNoUseCouponActivity activity = Robolectric.buildActivity(UserNoUseCouponActivity.class).setup().get();
        ListView list = activity.getPageListView();
        TestHelper.waitUntil(() -> rows(list, R.id.tv_tittle).size() == 3);
        // The second row is coupon 2, and its ID, name and price "20.00" come back as string
        // extras with RESULT_OK, after which the page finishes.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(asList("2", "专栏满减券", "20.00"), asList(result.getStringExtra("couponID"),
                result.getStringExtra("couponName"), result.getStringExtra("couponPrice")));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void ordersOpenByType() {
        Activity orders = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        // entries and titles are parallel arrays: the i-th entry must open a page titled with the
        // i-th string.
        int[] entries = {R.id.tv_product, R.id.tv_column, R.id.tv_data, R.id.tv_report};
        int[] titles = {R.string.order_product, R.string.order_column, R.string.order_data, R.string.order_report};
        for (int i = 0; i < entries.length; i++) {
            orders.findViewById(entries[i]).performClick();
            // Each entry starts UserOrderTypeActivity, which is built here from that started
            // intent.
            UserOrderTypeActivity type = Robolectric.buildActivity(UserOrderTypeActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
            assertEquals(orders.getString(titles[i]), type.getTopViewManager().titleTextView().getText().toString());
            // The first pager tab is found by the "android:switcher:<pager id>:0" tag that
            // FragmentPagerAdapter gives its fragments.
            SubscribeOrderFragment paid = (SubscribeOrderFragment) type.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_pager + ":0");
            // The orderType argument is the i-th character of "1423": "1" for products, "4" for
            // columns, "2" for data and "3" for reports.
            assertEquals(String.valueOf("1423".charAt(i)), paid.getArguments().getString("orderType"));
        }
        // The screenshot-order entry opens its own page rather than UserOrderTypeActivity.
        orders.findViewById(R.id.tv_shot).performClick();
        assertEquals(UserOrderShotActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharePageShowsTheStandInPictures() {
        Activity activity = Robolectric.buildActivity(UserShareActivity.class).setup().get();
        ImageView qrCode = activity.findViewById(R.id.iv_qr_code);
        // Glide sets its target tag once a load is started; the URL, read with the
        // UserInfoActivityTest helper, must end with the QR picture's file.
        TestHelper.waitUntil(() -> qrCode.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null
                && UserInfoActivityTest.imageUrl(qrCode).endsWith("/files/user_share_qr.png"));
        // The share picture's full URL is the server base plus its file path.
        assertEquals(StubServer.get().base + "/files/user_share_app.png", UserInfoActivityTest.imageUrl(activity.findViewById(R.id.iv_share)));
    }

    /**
     * The fragment of tab index is found by the FragmentPagerAdapter tag, and its view is searched
     * for its first ListView; a tab that has not been created yet has no fragment here.
     */
    private static ListView page(FragmentActivity activity, int index) {
        return UserSetActivityTest.find(activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_pager + ":" + index).getView(), ListView.class);
    }

    private static String label(RadioGroup tabs, int index) {
        // Each RadioButton of the group is a TextView, so its label is read directly.
        return ((TextView) tabs.getChildAt(index)).getText().toString();
    }

    /** The texts of the rows on screen. */
    private static List<String> rows(ListView list, int textId) {
        // Runs pending main-thread work first, so adapter updates posted after a response show up
        // among the children.
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children that are laid out are read, so rows scrolled off screen are not
            // counted.
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
