/*
 * Decides when a RecyclerView, whose layout manager must be a LinearLayoutManager or the cast
 * throws, takes a touch gesture away from its children. A move is intercepted only when its travel
 * along the list's own axis beats the cross-axis travel by more than a 5 dp margin. Up events are
 * never intercepted.
 */
package com.dalvato.library.widget.excel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.dalvato.library.utils.DimenUtil;

/**
 * 描述:ExcelRecyclerView
 */

public class ExcelRecyclerView extends RecyclerView{


    public final static int CONST_FIVE = 5;
    private int lastX;
    private int lastY;

    public ExcelRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int ori = ((LinearLayoutManager) getLayoutManager()).getOrientation();
        final int x = (int) e.getX();
        final int y = (int) e.getY();
        boolean intercept = false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // super.onInterceptTouchEvent is not called for the down event, so it is fed to
                // onTouchEvent instead, letting the list record where the gesture started before a
                // later move is intercepted.
                this.onTouchEvent(e);
                break;
            case MotionEvent.ACTION_MOVE:
                if (ori == LinearLayoutManager.HORIZONTAL) {
                    // Example: if dip2px gives 10 for 5 dp, a move of dx=25, dy=12 gives 25-10=15
                    // > 12 and is intercepted, while dx=20, dy=12 gives 10 and is not.
                    if (Math.abs(x - lastX) - DimenUtil.dip2px(getContext(),CONST_FIVE) > Math.abs
                            (y - lastY)) {
                        intercept = true;
                    }
                }
                if (ori == LinearLayoutManager.VERTICAL) {
                    if (Math.abs(y - lastY) -DimenUtil.dip2px(getContext(),CONST_FIVE)  > Math.abs
                            (x - lastX)) {
                        intercept = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                intercept = super.onInterceptTouchEvent(e);
                break;
        }
        // Storing the point after every event makes each move compare against the previous event,
        // not against the down point.
        lastX = x;
        lastY = y;
        return intercept;
    }

    /**
     * @see #onInterceptTouchEvent(MotionEvent)
     * @param event The motion event to check for intercept.
     * @return true to start dispatching events to children, false otherwise.
     */
    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return super.onInterceptHoverEvent(event);
    }

}
