/*
 * Robolectric test that the manifest's application class is HuahanApplication, that its static
 * getAppContext returns that same instance, and that app start has set the top bar's back icon and
 * a title size of 18 in HHSoftTopManager's static topInfo.
 */
package com.example.zhongyu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftTopManager;

import net.chem365.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HuahanApplicationTest {

    @Test
    public void manifestStartsTheAppsApplicationWithItsTopBarStyle() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HuahanApplication);
        assertSame(RuntimeEnvironment.getApplication(), HuahanApplication.getAppContext());
        // topInfo is static shared state, checked right after Robolectric created the application
        // for this test.
        assertEquals(R.drawable.top_back_black, HHSoftTopManager.topInfo.backDrawable);
        assertEquals(18, HHSoftTopManager.topInfo.titleSize);
    }
}
