package com.zenvirix.view.image;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryUploadImageViewTest {

    private int remaining = -1;

    @Test
    public void addsAndRemovesAnImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GalleryUploadImageView galleryView = new GalleryUploadImageView(activity);
        // configured as UserPublicColumnActivity does
        GalleryUploadImageView.Builder builder = new GalleryUploadImageView.Builder(activity);
        builder.setMaxCount(9);
        builder.setRowCount(3);
        builder.setItemSpace(30);
        builder.setAddImageRes(android.R.drawable.ic_input_add);
        builder.setTotalWidth(900);
        builder.setListener(new GalleryUploadImageView.OnGalleryActionListener() {
            @Override
            public void onAddImage(int addImgCount) {
                remaining = addImgCount;
            }

            @Override
            public void onError(int imgCount, String errorMsg) {
            }

            @Override
            public void onImageClick(int position, List<GalleryUploadImageInfo> imgList) {
            }

            @Override
            public void loadImage(String imgUrl, ImageView imageView) {
            }
        });
        galleryView.init(builder);

        // the picked image, as onActivityResult hands it over
        GalleryUploadImageInfo picked = new GalleryUploadImageInfo();
        picked.setThumbImage(activity.getFilesDir() + "/picture/1.jpg");
        picked.setGalleryId("0");
        galleryView.addImages(new ArrayList<>(Collections.singletonList(picked)));
        assertEquals(1, galleryView.getChooseImageSize());
        assertEquals(1, galleryView.getLocalChooseImageList().size());

        ViewGroup row = (ViewGroup) galleryView.getChildAt(0);
        assertEquals(2, row.getChildCount());
        row.getChildAt(1).performClick();
        assertEquals(8, remaining);

        ViewGroup imageCell = (ViewGroup) row.getChildAt(0);
        imageCell.getChildAt(1).performClick();
        assertEquals(0, galleryView.getChooseImageSize());
        assertEquals(1, ((ViewGroup) galleryView.getChildAt(0)).getChildCount());
    }
}
