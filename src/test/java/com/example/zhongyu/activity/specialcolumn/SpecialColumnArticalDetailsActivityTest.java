/*
 * Robolectric tests of the column article page. A logged-in user opening a locked article sees the
 * trial text and the paid prompt with its single price, and buying it starts the pay page with
 * that price and the article ID. A free article shows its web body and opens its advert page only
 * on a tap. open builds the page from an articleID extra and waits until the title has text before
 * returning it.
 */
package com.example.zhongyu.activity.specialcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.PayForSubscribeActivity;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SpecialColumnArticalDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    /**
     * Public and static so that other tests can open an article the same way.
     */
    public static SpecialColumnArticalDetailsActivity open(String articleID) {
        SpecialColumnArticalDetailsActivity page = Robolectric.buildActivity(SpecialColumnArticalDetailsActivity.class,
                new Intent().putExtra("articleID", articleID)).setup().get();
        TextView title = page.findViewById(R.id.tv_tittle);
        TestHelper.waitUntil(() -> title.getText().length() > 0);
        return page;
    }

    @Test
    public void lockedArticleShowsTrialTextAndTheSubscribePrompt() {
        TestHelper.login("13800000001", "123456");
        SpecialColumnArticalDetailsActivity page = open("2");
        // In the locked state the not-free block and the charge-only row are shown and the WebView
        // is gone, so only the trial text is readable.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_not_free).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_only_charge).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.webview).getVisibility());
        assertEquals("华东主港乙二醇库存连续三周下降，近期到港船货偏少。", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("6.60", ((TextView) page.findViewById(R.id.tv_single_buy)).getText().toString());

        page.findViewById(R.id.ll_single_buy).performClick();
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayForSubscribeActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries payMark 2, the single price 6.60 as its total, and keyID equal to
        // the article ID 2.
        assertEquals("2", pay.getStringExtra("payMark"));
        assertEquals("6.60", pay.getStringExtra("totalPrice"));
        assertEquals("2", pay.getStringExtra("keyID"));
    }

    @Test
    public void freeArticleShowsTheFullTextAndItsAdvertWaitsForATap() {
        SpecialColumnArticalDetailsActivity page = open("1");
        assertEquals(View.GONE, page.findViewById(R.id.rl_not_free).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.webview).getVisibility());
        // Null proves that loading the free article started nothing by itself, so the advert below
        // opens only after the tap.
        assertNull(shadowOf(page).getNextStartedActivity());
        page.findViewById(R.id.iv_advertise_info).performClick();
        // The advert tap starts a screen whose title extra names the advert.
        assertEquals("化工展会报名", shadowOf(page).getNextStartedActivity().getStringExtra("title"));
    }
}
