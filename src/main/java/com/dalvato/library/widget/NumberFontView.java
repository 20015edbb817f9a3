/*
 * A TextView whose constructors all end in init, which loads the "icons/my_num.ttf" font from the
 * app assets and applies it.
 */
package com.dalvato.library.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class NumberFontView extends AppCompatTextView {
    public NumberFontView(Context context) {
        this(context, null);
    }

    public NumberFontView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Also turns off font padding, so glyphs sit without the font's extra space above and below.
     */
    private void init(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "icons/my_num.ttf");
        setTypeface(typeface);
        setIncludeFontPadding(false);
    }
}
