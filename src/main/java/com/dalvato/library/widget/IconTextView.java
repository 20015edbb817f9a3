/*
 * An AppCompatTextView whose constructors all chain to the three-argument form with the platform
 * text view style, and which turns off font padding so icon glyphs sit without extra space above
 * and below.
 */
package com.dalvato.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView that shows the icon texts (R.string.ic_xxx) beside plain text.
 */
public class IconTextView extends AppCompatTextView {

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
    }
}
