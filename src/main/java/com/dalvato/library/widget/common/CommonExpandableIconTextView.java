/*
 * Shows a text next to an icon that turns to mark an open or closed state, both taken from an
 * inflated layout.
 */
package com.dalvato.library.widget.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvato.library.R;
import com.dalvato.library.widget.IconTextView;

public class CommonExpandableIconTextView extends LinearLayout {
    private TextView mTvOpen;
    private IconTextView mItvIcon;

    public CommonExpandableIconTextView(Context context) {
        this(context, null);
    }

    public CommonExpandableIconTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonExpandableIconTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.icon_expandable, this);
        mTvOpen = findViewById(R.id.tv_open);
        mItvIcon = findViewById(R.id.itv_icon);
    }

    /**
     * Null checks cover a layout that lacks the expected ids; the call then does nothing.
     */
    public void setText(CharSequence content) {
        if (mTvOpen != null) {
            mTvOpen.setText(content);
        }
    }

    /**
     * The rotation is set at once, with no animator: closed gives 0 degrees, open gives 180
     * degrees, turning the icon upside down.
     */
    public void setItvIconAnim(boolean isClose) {
        if (mItvIcon != null) {
            mItvIcon.setRotation(isClose ? 0.0f : 180.0f);
        }
    }
}
