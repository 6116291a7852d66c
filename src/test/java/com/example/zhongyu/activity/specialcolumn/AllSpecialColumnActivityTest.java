/*
 * Robolectric test of the all-columns list. Opened with an empty intent, it shows five columns; a
 * search for a padded keyword narrows it to one, and tapping that row starts the column info page
 * with its ID. rows is public and static so the other column tests can import it to count data
 * rows.
 */
package com.example.zhongyu.activity.specialcolumn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhongyu.TestHelper;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AllSpecialColumnActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    public static int rows(ListView list) {
        // A null adapter counts as zero, so waits can poll before the list is filled. Headers and
        // footers are taken out of the adapter count: with one header and five columns the count
        // is 6 and this returns 5.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void listsAllColumnsSearchesByTitleAndOpensOne() {
        // 专栏首页第一格打开全部专栏，不带参数
        AllSpecialColumnActivity page = Robolectric.buildActivity(AllSpecialColumnActivity.class, new Intent()).setup().get();
        ListView list = page.getPageListView();
        TestHelper.waitUntil(() -> rows(list) == 5);

        EditText search = page.findViewById(R.id.tv_search);
        // The spaces around the keyword stay in the text, and the test still expects exactly one
        // matching column.
        search.setText(" 聚烯烃 ");
        // This sends the keyboard's search action, which is how the search is triggered here.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHelper.waitUntil(() -> rows(list) == 1);
        // getView with a null convertView inflates a fresh row for that position just to read its
        // title.
        TextView title = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.tv_special_title);
        assertEquals("聚烯烃观察", title.getText().toString());

        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpecialColumnInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("columnID"));
    }
}
