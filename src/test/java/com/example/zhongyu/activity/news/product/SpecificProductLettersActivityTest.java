package com.example.zhongyu.activity.news.product;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.base.HuahanApplication;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.example.zhongyu.fragment.ExpressNewsFragmentTest.texts;

@RunWith(RobolectricTestRunner.class)
public class SpecificProductLettersActivityTest {
    @BeforeClass
    public static void server() {
        StubServer.get();
        StubServer.get().reset();
    }

    private static boolean lettered(String columnId) {
        return StubServer.get().store().find("express_letters", "userID", "1").stream()
                .anyMatch(letter -> columnId.equals(letter.get("productColumnID").getAsString()));
    }

    /** As a product tag of an express news opens it. */
    @Test
    public void addsAColumnToTheLettersListsItsNewsAndRemovesIt() {
        TestHelper.login("13800000001", "123456");
        Intent intent = new Intent(HuahanApplication.getAppContext(), SpecificProductLettersActivity.class)
                .putExtra("productZhongYuSN", "ZY0001").putExtra("mark", "0");
        SpecificProductLettersActivity page = Robolectric.buildActivity(SpecificProductLettersActivity.class, intent).setup().get();
        View news = page.findViewById(R.id.frame);
        waitUntil(() -> texts(news).contains("丙烯日评：华东市场稳中偏强"));
        assertEquals("丙烯", page.getTopViewManager().titleTextView().getText().toString());
        ListView columns = page.findViewById(R.id.listview_left);
        assertEquals(2, columns.getChildCount());
        TextView add = columns.getChildAt(0).findViewById(R.id.tv_is_add_kuaibao_not);
        assertEquals("丙烯日评加入快报", String.join("", texts(columns.getChildAt(0))));

        columns.performItemClick(columns.getChildAt(1), 1, 1);
        waitUntil(() -> texts(news).contains("丙烯周报：供需双弱，价格窄幅震荡"));

        add.performClick();
        waitUntil(() -> "已加入快报".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("移出快报", add.getText().toString());
        assertTrue(lettered("1"));

        add.performClick();
        waitUntil(() -> "已移出快报".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加入快报", add.getText().toString());
        assertTrue(!lettered("1"));
    }
}
