package com.example.zhongyu.activity.news.special;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.activity.SearchActivity;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsSpecialActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static RecyclerView grid(android.app.Activity page, int cards) {
        RecyclerView grid = page.findViewById(R.id.rv_live);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == cards);
        return grid;
    }

    @Test
    public void topicsListSearchAndOpenWithTheirBannerAndNews() {
        NewsSpecialActivity page = Robolectric.buildActivity(NewsSpecialActivity.class).setup().get();
        grid(page, 3);
        page.getTopViewManager().moreTextView().performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("7", search.getStringExtra("type"));

        NewsSpecialResultActivity result = Robolectric.buildActivity(NewsSpecialResultActivity.class,
                new Intent().putExtra("keyWords", "产业链")).setup().get();
        RecyclerView found = grid(result, 1);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsSpecialDetailsActivity topic = Robolectric.buildActivity(NewsSpecialDetailsActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(topic, R.id.tv_tittle).length() > 0);
        assertEquals("乙烯产业链全景", text(topic, R.id.tv_tittle));
        assertEquals("1/2", text(topic, R.id.tv_banner_num));
        ListView news = topic.findViewById(R.id.lv_list);
        assertEquals(3, news.getCount());

        news.performItemClick(null, 1, 0);
        NewsDetailsNewsDetailsActivity article = Robolectric.buildActivity(NewsDetailsNewsDetailsActivity.class,
                shadowOf(topic).getNextStartedActivity()).setup().get();
        waitUntil(() -> text(article, R.id.tv_tittle).length() > 0);
        assertEquals("乙烯下游消费结构", text(article, R.id.tv_tittle));
        assertEquals("中宇资讯", text(article, R.id.tv_source));
    }

    @Test
    public void aSearchWithoutMatchesShowsNoData() {
        NewsSpecialResultActivity result = Robolectric.buildActivity(NewsSpecialResultActivity.class,
                new Intent().putExtra("keyWords", "橡胶")).setup().get();
        waitUntil(() -> result.findViewById(R.id.tv_no_data).isShown());
        assertEquals("暂无数据", text(result, R.id.tv_no_data));
    }
}
