/*
 * Robolectric test of the picture browser. Three images are opened through
 * ImageUtils.openPictureBrowser at index 0 from a plain activity, the browser shows 1/3 with the
 * download button visible, and a fake swipe moves the counter to 2/3.
 */
package com.example.zhongyu.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.helper.ImageUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import net.chem365.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PictureBrowserActivityTest {

    @Test
    public void showsPositionAndMovesOnSwipe() {
        ArrayList<GalleryUploadImageInfo> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            GalleryUploadImageInfo info = new GalleryUploadImageInfo();
            info.setBigImage("http://www.newsfeed.example/upload/" + i + ".jpg");
            info.setSourceImage("http://www.newsfeed.example/upload/" + i + ".jpg");
            images.add(info);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageUtils.openPictureBrowser(caller, 0, images);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The browser is built from the recorded intent; after setup and visible its window is
        // laid out, so the ViewPager has a width for the drag below.
        Activity browser = Robolectric.buildActivity(PictureBrowserActivity.class, intent).setup().visible().get();

        TextView position = browser.findViewById(R.id.tv_browser_position);
        assertEquals("1/3", position.getText().toString());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.tv_browser_download).getVisibility());

        ViewPager viewPager = browser.findViewById(R.id.viewpage);
        viewPager.beginFakeDrag();
        // A negative drag of 60% of the page width pulls toward the next page, and since it passes
        // the halfway point endFakeDrag settles on page 2.
        viewPager.fakeDragBy(-viewPager.getWidth() * 0.6f);
        viewPager.endFakeDrag();
        // This runs the main looper's pending work so the scroll can settle and the position text
        // can update before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("2/3", position.getText().toString());
    }
}
