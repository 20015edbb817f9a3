/*
 * Stand-in for CarouselLayoutManager (com.azoft.carousellayoutmanager, Azoft), not served here:
 * shrinks each item by its distance from the centre and pulls it towards the centre, so the row
 * reads as a carousel with the centre item largest and in front.
 */
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        // 1 at the centre, about 0.6 one cell away, falling towards 0 further out.
        float scale = (float) (2 * (-2 * Math.atan(Math.abs(itemPositionToCenterDiff) + 1.0) / Math.PI + 1));
        child.setScaleX(scale);
        child.setScaleY(scale);
        float size = orientation == CarouselLayoutManager.HORIZONTAL ? child.getMeasuredWidth() : child.getMeasuredHeight();
        // A shrunk item moves towards the centre by the space its shrinking freed.
        float translate = Math.signum(itemPositionToCenterDiff) * size * (1 - scale) / 2;
        if (orientation == CarouselLayoutManager.HORIZONTAL) {
            child.setTranslationX(-translate);
            child.setTranslationY(0);
        } else {
            child.setTranslationY(-translate);
            child.setTranslationX(0);
        }
    }
}
