package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * Container around an AMap MapView inside a ScrollView: while a finger is down on the map, the
 * ScrollView (and every other ancestor) is kept from intercepting the touch, so dragging moves the
 * map instead of scrolling the page.
 */
public class MapContainer extends RelativeLayout {

    private ScrollView mScrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Optional: the ScrollView to hold back. Without it the request goes up through the parent
     * chain, which reaches an enclosing ScrollView as well.
     */
    public void setScrollView(ScrollView scrollView) {
        mScrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Down, move and extra-finger events keep the ancestors held back. Only the last finger's
        // up, or a cancel, releases them so the page can scroll again.
        boolean disallow = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (mScrollView != null) {
            mScrollView.requestDisallowInterceptTouchEvent(disallow);
        } else if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
        // The container never takes the touch itself, so the map child still gets every event.
        return false;
    }
}
