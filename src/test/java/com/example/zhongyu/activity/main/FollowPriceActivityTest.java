/*
 * Follows a market price from its detail page, then checks that it appears on the followed-prices
 * screen. It then unfollows that price from the followed screen's own detail page and checks that
 * the same, still-open screen drops it. Market prices live in the pager's second fragment as a
 * RecyclerView whose position 0 is a header row, so an item count of 3 means two prices. The
 * server is reset once for the class.
 */
package com.example.zhongyu.activity.main;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.activity.news.price.MainNewsPriceCenterInfoActivity;
import com.example.zhongyu.activity.news.price.NewsPriceCenterInfoActivity;
import com.example.zhongyu.activity.news.price.NewsPriceCenterInfoActivityTest;

import java.time.Duration;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FollowPriceActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    /** The followed market prices (header row first), once loaded with that many rows. */
    private static RecyclerView marketPrices(FollowPriceActivity activity, int rows) {
        ViewPager pager = activity.findViewById(R.id.vp_pager);
        // The fragment is fetched from the pager adapter at position 1, and its view is polled
        // until the recycler holds the expected number of items.
        androidx.fragment.app.Fragment market = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitUntil(() -> market.getView() != null && ((RecyclerView) market.getView().findViewById(R.id.rv_content)).getAdapter() != null
                && ((RecyclerView) market.getView().findViewById(R.id.rv_content)).getAdapter().getItemCount() == rows);
        // Idling a short while lets the recycler lay out and bind its rows;
        // findViewHolderForAdapterPosition returns null for rows not yet bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return market.getView().findViewById(R.id.rv_content);
    }

    private static String cell(RecyclerView list, int row) {
        // Reads the first text cell of a bound row; row 0 is the header, so data rows start at 1.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_one)).getText().toString();
    }

    @Test
    public void followingAddsThePriceAndUnfollowingRemovesItAtOnce() {
        NewsPriceCenterInfoActivity detail = NewsPriceCenterInfoActivityTest.openMarketPrice();
        TextView follow = detail.findViewById(R.id.tv_focus);
        // The button must first show the not-followed state before it is clicked.
        waitUntil(() -> "关注".contentEquals(follow.getText()));
        follow.performClick();
        waitUntil(() -> "已关注".contentEquals(follow.getText()));

        FollowPriceActivity activity = Robolectric.buildActivity(FollowPriceActivity.class).setup().get();
        // Three items: the header plus two followed prices, the one just followed being 华东市场.
        RecyclerView prices = marketPrices(activity, 3);
        assertEquals("华南市场", cell(prices, 1));
        assertEquals("华东市场", cell(prices, 2));

        // Row 2 is the price followed above; opening it starts a different detail activity than
        // the one used to follow it.
        prices.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MainNewsPriceCenterInfoActivity followed = Robolectric.buildActivity(MainNewsPriceCenterInfoActivity.class, intent).setup().get();
        TextView unfollow = followed.findViewById(R.id.tv_focus);
        assertEquals("已关注", unfollow.getText().toString());
        unfollow.performClick();
        waitUntil(() -> "关注".contentEquals(unfollow.getText()));

        // The followed screen is not rebuilt, yet the list must shrink to the header plus one
        // price.
        prices = marketPrices(activity, 2);
        assertEquals("华南市场", cell(prices, 1));
    }
}
