/*
 * A LinearLayout subclass with three constructors. The first two call super directly, so init runs
 * only through the three-argument constructor, and init does nothing.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommonExcel extends LinearLayout {


    public CommonExcel(Context context) {
        super(context, null);
    }

    public CommonExcel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CommonExcel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }
}
