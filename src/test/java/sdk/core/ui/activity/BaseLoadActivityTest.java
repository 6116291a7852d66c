package sdk.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;

import net.chem365.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseLoadActivityTest {

    public static class LoadPage extends BaseLoadActivity {
        int loads;

        @Override
        protected void onPageLoad() {
            loads++;
        }
    }

    @Test
    public void loadingRunsTheLoadHookAndTheFailedViewRetries() {
        LoadPage page = Robolectric.buildActivity(LoadPage.class).setup().get();
        assertFalse(page.findViewById(R.id.hhsoft_load_loading).isShown());
        page.getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        assertEquals(1, page.loads);
        assertTrue(page.findViewById(R.id.hhsoft_load_loading).isShown());

        page.getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        TextView failed = page.findViewById(R.id.hhsoft_load_failed);
        assertEquals("加载失败，点击重试", failed.getText().toString());
        failed.performClick();
        assertEquals(2, page.loads);

        page.getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
        assertFalse(page.findViewById(R.id.hhsoft_load_loading).isShown());
        page.getTopViewManager().getBackTextView().performClick();
        assertTrue(page.isFinishing());
    }
}
