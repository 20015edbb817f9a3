/*
 * Item decoration that computes per-item offsets from the layout manager in use. In a
 * GridLayoutManager it spreads the column gap across each row's cells from span index and span
 * size, and adds the row gap above every row but the first. With any other manager it adds only
 * the row gap above every item but the first.
 */
package com.dalvato.library.widget.recycler.multi;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距:只在格子之间留空(四周不留),每列的宽度相同。
 * 占满整行的条目(header/footer/标题)左右不留空。非网格布局时按单列处理,只有行间距。
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    /**
     * @param horizontalSpacing 列与列之间的间距(px)
     * @param verticalSpacing   行与行之间的间距(px)
     */
    public GridItemDecoration(int horizontalSpacing, int verticalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets zero offsets instead of
        // being measured against a stale position.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            int spanCount = gridManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            int spanSize = lookup.getSpanSize(position);
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int row = lookup.getSpanGroupIndex(position, spanCount);
            // 每个格子分摊 (spanCount-1)*间距,保证各列等宽
            outRect.left = spanIndex * mHorizontalSpacing / spanCount;
            // Worked example with a gap of 10 and 3 columns: column 0 gets left 0, right 7; column
            // 1 gets left 3, right 4; column 2 gets left 6, right 0. So 7+3 and 4+6 both give 10
            // between neighbours. A full-width item (spanIndex 0, spanSize 3) gets 0 and 0.
            outRect.right = mHorizontalSpacing - (spanIndex + spanSize) * mHorizontalSpacing / spanCount;
            // The row index comes from the span group, so only the first row touches the top edge
            // and no bottom offset is ever added.
            outRect.top = row > 0 ? mVerticalSpacing : 0;
            outRect.bottom = 0;
        } else {
            // Non-grid managers are treated as a single column, with no horizontal offsets.
            outRect.set(0, position > 0 ? mVerticalSpacing : 0, 0, 0);
        }
    }
}
