/*
 * Works like the bitmap variant, but takes a drawable and uses its intrinsic size in place of
 * bitmap pixels to set the view's layout height.
 */
package com.dalvato.library.utils.glide;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class GlideSizeTransformDrawable extends ImageViewTarget<Drawable> {
    private ImageView target;

    public GlideSizeTransformDrawable(ImageView target){
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Drawable resource) {
        view.setImageDrawable(resource);
        if (resource == null) {
            return;
        }
        //使用位图缩放以适合可用空间（ImageView）
        //首先，根据原始位图宽度和可用宽度之间的比率来计算位图的高度
        int iw = resource.getIntrinsicWidth();
        // Height = intrinsic height × view width ÷ intrinsic width, with the 0.1 factors
        // cancelling. For example, a 200×100 drawable in a 600-pixel-wide view gives 300.
        int calculatedHeight = (int) (resource.getIntrinsicHeight() * ((float) (target.getWidth()*0.1) / (float) (iw * 0.1)));
        //设置视图的测量尺寸或布局参数
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = calculatedHeight;
        target.setLayoutParams(layoutParams);
    }
}
