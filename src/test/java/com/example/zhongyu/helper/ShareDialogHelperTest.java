/*
 * Opens the share panel from a bare Activity and checks that its grid lists four targets in a
 * fixed order with their labels. It then taps the QQ entry and expects the panel closed and a
 * not-installed toast.
 */
package com.example.zhongyu.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;

import java.util.HashMap;

import net.chem365.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogHelperTest {
    @Test
    public void panelShowsFourTargetsAndTapReachesShare() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HHSoftThirdTools.init(activity, new HashMap<>());
        ShareDialogHelper.showShareDialog(activity, activity.getWindow().getDecorView(), new HHSoftShareInfo());
        // Runs what the show call queued on the main looper before the popup is looked up.
        ShadowLooper.idleMainLooper();

        // Robolectric records popups shown in the application, so the latest one is the panel just
        // opened.
        PopupWindow panel = shadowOf(activity.getApplication()).getLatestPopupWindow();
        GridView grid = panel.getContentView().findViewById(R.id.hhsoft_gv_share);
        int[] names = {R.string.share_wx, R.string.share_wx_timeline, R.string.share_qq, R.string.share_qzone};
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // getView with a null convertView builds a fresh item. Each item is cast to TextView,
            // so an item layout with another root view fails here.
            assertEquals(activity.getString(names[i]), ((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString());
        }

        // Position 2 is the third entry, share_qq in the names array; no row view is passed.
        grid.performItemClick(null, 2, 2);
        // Polls up to 100 × 20 ms for a toast, running the main looper each round, because the
        // tap's outcome does not arrive synchronously.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(panel.isShowing());
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }
}
