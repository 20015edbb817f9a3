package com.dalvato.library.utils.glide;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center crop followed by a circle crop, for round avatars.
 */
public class GlideCircleCropTransformCenterCrop extends CenterCrop {
    /**
     * ID feeds hashCode and the disk cache key; changing it makes results cached before the change
     * miss.
     */
    private static final String ID = "com.dalvato.library.utils.glide.GlideCircleCropTransformCenterCrop";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Crop to the output size first, then cut the largest centred circle out of it; the
        // corners outside the circle stay transparent.
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        // The circle's diameter is the smaller of outWidth and outHeight.
        return TransformationUtils.circleCrop(pool, cropped, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // The class has no state, so all instances are equal, which lets Glide's memory cache
        // reuse results across requests.
        return o instanceof GlideCircleCropTransformCenterCrop;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must match equals and hashCode, so cached images from another transformation are never
        // returned for this one.
        messageDigest.update(ID_BYTES);
    }
}
