/*
 * Center-crops a bitmap with Glide's CenterCrop, then draws it through a rounded-rectangle mask of
 * a fixed pixel radius. Equality, hash and disk cache key all include the radius. Because of this,
 * Glide treats instances with equal radii as the same transformation and keeps separate cached
 * results for different radii.
 */
package com.dalvato.library.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransformCenterCrop extends CenterCrop {
    /**
     * The corner radius in pixels, used as both the x and the y radius of the rounded rectangle.
     */
    private int radius;

    public GlideRoundTransformCenterCrop(int radius){
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping runs first, so the corners are rounded on the bitmap already sized to outWidth
        // by outHeight.
        return roundCrop(pool,super.transform(pool,toTransform,outWidth,outHeight));
    }

    //圆角加裁剪
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null){
            return null;
        }
        // The result has the cropped size. BitmapPool.get hands back transparent pixels, so the
        // area outside the rounded shape stays see-through.
        Bitmap result = pool.get(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null){
            result = Bitmap.createBitmap(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // 关联 Canvas 和 Bitmap，效果就画到 result 上了
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rectangle below matches the source bounds exactly, so the shader never tiles.
        // Anti-aliasing smooths the curved corner edges.
        paint.setAntiAlias(true);
        //调用Canvas的 drawRoundRect ，画出圆角矩形，就出现了图片圆角边框
        RectF rectF = new RectF(0f,0f,source.getWidth(),source.getHeight());
        canvas.drawRoundRect(rectF,radius,radius,paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransformCenterCrop) {
            return radius == ((GlideRoundTransformCenterCrop) o).radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the parent hash with the radius, so instances with different radii usually hash
        // differently.
        return super.hashCode() * 31 + radius;
    }

    /**
     * Writes the class name and the radius, so each radius has its own disk cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius).getBytes(CHARSET));
    }
}
