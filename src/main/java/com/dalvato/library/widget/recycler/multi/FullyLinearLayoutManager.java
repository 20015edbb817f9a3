/*
 * Vertical, non-reversed LinearLayoutManager that switches on auto-measure in its only
 * constructor, so the wrap_content sizing described above happens without further setup.
 */
package com.dalvato.library.widget.recycler.multi;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 竖直方向的LinearLayoutManager,RecyclerView为wrap_content时(如嵌在ScrollView中)测量全部条目,
 * 完整显示整个列表
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        setAutoMeasureEnabled(true);
    }
}
