// Stand-in for the maker's Glide transformation that rounds each corner by its own radius (px).
package com.zenvirix.hhsoftsdkkit.utils.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

public class RoundedCornerTransformation extends BitmapTransformation {
    private static final String ID = "com.zenvirix.hhsoftsdkkit.utils.transform.RoundedCornerTransformation";
    private final int topLeft;
    private final int topRight;
    private final int bottomLeft;
    private final int bottomRight;

    public RoundedCornerTransformation(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Glide 的顺序是左上、右上、右下、左下
        return TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornerTransformation)) {
            return false;
        }
        RoundedCornerTransformation other = (RoundedCornerTransformation) o;
        return topLeft == other.topLeft && topRight == other.topRight
                && bottomLeft == other.bottomLeft && bottomRight == other.bottomRight;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{ID, topLeft, topRight, bottomLeft, bottomRight});
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + topLeft + "," + topRight + "," + bottomLeft + "," + bottomRight).getBytes(StandardCharsets.UTF_8));
    }
}
