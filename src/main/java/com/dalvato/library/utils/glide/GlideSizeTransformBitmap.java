/*
 * Shows a loaded bitmap in an ImageView, then sets the view's layout height so the image keeps its
 * aspect ratio at the view's current width.
 */
package com.dalvato.library.utils.glide;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 该类主要针对 ListView、RecyclerView等界面展示或显示图片的可变高度
 */
public class GlideSizeTransformBitmap extends ImageViewTarget<Bitmap> {
    private ImageView target ;

    public GlideSizeTransformBitmap(ImageView target){
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
        if (bitmap == null) {
            return;
        }
        // 缩放位图以适合可用空间（ImageView）
        // 首先根据原始位图宽度和可用宽度之间的比率来计算位图的高度
        int bitmapWidth = bitmap.getWidth();
        // The 0.1 factors cancel, so height = bitmap height × view width ÷ bitmap width. For
        // example, an 800×600 bitmap in a 400-pixel-wide view gives 600 × 400 ÷ 800 = 300.
        int calculatedHeight = (int)(bitmap.getHeight() * ((float)(target.getWidth()*0.1) / (float)(bitmapWidth*0.1)));
        // 设置视图的测量尺寸或布局参数
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = calculatedHeight;
        target.setLayoutParams(layoutParams);
    }
}
