package app.base.ui.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvirix.view.swipe.SwipeMenuItem;
import com.zenvirix.view.swipe.SwipeMenuListView;

import net.chem365.news.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {
    private ZoneListActivity page;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(ZoneListActivity.class).setup().get();
    }

    private List<String> rows() {
        ShadowLooper.idleMainLooper();
        ListView list = page.getPageListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_zone_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private boolean shown(int id) {
        return page.findViewById(id).isShown();
    }

    private String footer() {
        TextView footer = page.findViewById(R.id.hhsoft_list_footer_text);
        return footer.isShown() ? footer.getText().toString() : "";
    }

    @Test
    public void fullPagesLoadTheNextOneAndAShortPageStops() {
        assertTrue(shown(R.id.hhsoft_load_loading));
        page.answer("北京市", "上海市");
        assertEquals(asList("北京市", "上海市"), rows());
        assertFalse(shown(R.id.hhsoft_load_loading));
        // a full page: reaching the footer asks for page 2
        assertEquals(asList(1, 2), page.requestedPages);
        page.answer("天津市");
        assertEquals(asList("北京市", "上海市", "天津市"), rows());
        assertEquals("没有更多了", footer());
        assertEquals(asList(1, 2), page.requestedPages);
    }

    @Test
    public void failedLaterPageKeepsRowsAndRetriesFromFooter() {
        page.answer("北京市", "上海市");
        rows();
        page.answer((String[]) null);
        assertEquals(asList("北京市", "上海市"), rows());
        assertEquals("加载失败，点击重试", footer());
        assertEquals(1, page.getPageIndex());
        page.findViewById(R.id.hhsoft_list_footer_text).performClick();
        assertEquals(asList(1, 2, 2), page.requestedPages);
    }

    @Test
    public void emptyFirstPageShowsNoDataAndFailureRetriesOnTap() {
        page.answer();
        assertTrue(shown(R.id.hhsoft_load_nodata));
        page.findViewById(R.id.hhsoft_load_nodata).performClick();
        page.answer((String[]) null);
        assertTrue(shown(R.id.hhsoft_load_failed));
        page.findViewById(R.id.hhsoft_load_failed).performClick();
        assertTrue(shown(R.id.hhsoft_load_loading));
        assertEquals(asList(1, 1, 1), page.requestedPages);
    }

    @Test
    public void itemClickGivesTheDataIndexAndIgnoresHeaders() {
        ListView list = page.getPageListView();
        list.addHeaderView(new TextView(page));
        page.answer("北京市", "上海市");
        rows();
        int headers = list.getHeaderViewsCount();
        for (int position = 0; position < headers; position++) {
            list.performItemClick(null, position, 0);
        }
        list.performItemClick(null, headers + 1, 0);
        assertEquals(asList(1), page.clicked);
    }

    @Test
    public void swipedRowOpensItsMenuAndTheMenuGetsTheDataIndex() {
        List<Integer> deleted = new ArrayList<>();
        SwipeMenuListView list = page.getPageListView();
        list.setMenuCreator((menu, viewType) -> {
            SwipeMenuItem item = new SwipeMenuItem(page);
            item.setWidth(200);
            item.setTitle("删除");
            menu.addMenuItem(item);
            return true;
        });
        list.setOnMenuItemClickListener((position, menu, index) -> {
            deleted.add(position);
            return false;
        });
        list.addHeaderView(new TextView(page));
        page.answer("北京市", "上海市");
        rows();
        ViewGroup row = (ViewGroup) list.getChildAt(list.getHeaderViewsCount() + 1);
        float y = row.getTop() + row.getHeight() / 2f;
        for (float[] move : new float[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 120}, {MotionEvent.ACTION_UP, 120}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) move[0], move[1], y, 0));
        }
        View menuView = row.getChildAt(1);
        assertEquals(list.getWidth() - 200, menuView.getLeft());
        ((ViewGroup) menuView).getChildAt(0).performClick();
        assertEquals(asList(1), deleted);
        assertEquals(list.getWidth(), menuView.getLeft());
        assertTrue(page.clicked.isEmpty());
    }
}
