/*
 * RecyclerView decoration that reserves a fixed gap after each item and fills it with one color.
 * In vertical mode the gap is below the item; in horizontal mode it is to the right.
 * getItemOffsets reserves the gap for every item, while onDraw paints only some of the visible
 * gaps, depending on the header and footer flags. Constructors without a color use the transparent
 * color resource, and those without an orientation use vertical.
 */
package com.dalvato.library.widget.recycler.multi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvato.library.R;

public class SpacesColorItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mDividerPaint = new Paint();
    /**
     * Gap thickness in pixels, used both as the reserved offset and as the painted rectangle's
     * size.
     */
    private int mDividerHeight;
    private boolean mIsVertical;
    private boolean hasHeader;
    private boolean hasFooter;

    public SpacesColorItemDecoration(Context context, int dividerHeightPx) {
        this(context, R.color.transparent, dividerHeightPx, true);
    }

    public SpacesColorItemDecoration(Context context, int dividerHeightPx, boolean isVertical) {
        this(context, R.color.transparent, dividerHeightPx, isVertical);
    }

    public SpacesColorItemDecoration(Context context, @ColorRes int color, int dividerHeightPx) {
        this(context, color, dividerHeightPx, true);
    }

    public SpacesColorItemDecoration(Context context, @ColorRes int color, int dividerHeightPx, boolean isVertical) {
        // The color resource is resolved once here, so later theme or resource changes do not
        // reach the paint.
        mDividerPaint.setColor(context.getResources().getColor(color));
        mDividerHeight = dividerHeightPx;
        mIsVertical = isVertical;
    }

    /**
     * @return 是否存在header
     */
    public boolean isHasHeader() {
        return hasHeader;
    }

    /**
     * @param hasHeader 如果设置header为true,则第一条item没有分隔符
     */
    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * @return 是否存在footer
     */
    public boolean isHasFooter() {
        return hasFooter;
    }

    /**
     * @param hasFooter 如果设置footer为true,则最后一条item没有分隔符
     */
    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only bottom or right is set below, so the other sides keep what the superclass set. The
        // header and footer flags do not affect the space reserved here.
        super.getItemOffsets(outRect, view, parent, state);
        if (mIsVertical) {
            outRect.bottom = mDividerHeight;
        } else {
            outRect.right = mDividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // These bounds span the parent's inner width and are used as-is in vertical mode. In
        // horizontal mode they are replaced for each child.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            // i indexes attached children, not adapter positions, so "first" and "last" mean the
            // first and last visible child.
            if (hasHeader && i == 0) {
                continue;
            }
            if (hasFooter && i == (childCount - 1)) {
                continue;
            }
            View child = parent.getChildAt(i);
            // In vertical mode the rectangle starts at the child's bottom edge; in horizontal
            // mode it spans the child's height.
            float top = mIsVertical ? child.getBottom() : child.getTop();
            float bottom = child.getBottom();
            // Example: a vertical child with bottom 300 and a gap of 8 gives a rectangle from 300
            // to 308 across the inner width. A horizontal child with right 200 gives a rectangle
            // from 200 to 208, spanning the child's top to bottom.
            if (mIsVertical) {
                bottom = bottom + mDividerHeight;
            } else {
                // The gap sits just to the right of this child.
                left = child.getRight();
                right = left + mDividerHeight;
            }
            // The last visible child's gap is never painted, whatever hasFooter is set to.
            if (i != (childCount - 1)) {
                c.drawRect(left, top, right, bottom, mDividerPaint);
            }
        }
    }
}
