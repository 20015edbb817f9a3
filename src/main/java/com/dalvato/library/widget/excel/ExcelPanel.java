/*
 * Hosts one outer RecyclerView whose children are inner RecyclerViews, one per row, and keeps
 * every inner list at one shared scroll offset. connectScrollListener is added to the outer list
 * and, through the adapter, to each inner list. Each scroll adds its delta to a running total,
 * notifies registered listeners, snaps the attached inner lists to the total, and stores it in the
 * adapter for rows bound later. The fast-scroll helpers turn that pixel total into an item
 * position plus offset from per-index sizes kept in static maps. Call setHorizontal before
 * setAdapter, since the divider's orientation is fixed when setAdapter runs.
 */
package com.dalvato.library.widget.excel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvato.library.R;
import com.dalvato.library.widget.recycler.multi.SpacesColorItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExcelPanel extends FrameLayout {

    protected RecyclerView mRecyclerView;
    protected BaseExcelPanelAdapter mBaseExcelPanelAdapter;
    private List<OnScrollListener> mScrollListeners;

    /**
     * Static, so shared by every panel; keys are item indexes in ascending TreeMap order, and
     * values are sizes in pixels summed by the fast-scroll helpers.
     */
    private static Map<Integer, Integer> indexWidth;
    private static Map<Integer, Integer> indexHeight;
    // 是否横向布局
    private boolean isHorizontal;


    /**
     * Running totals of scroll deltas; only Y accumulates in horizontal mode and only X otherwise.
     */
    private int amountAxisX = 0;
    private int amountAxisY = 0;

    {
        // Runs for each new instance, so creating any panel resets the shared size maps to empty
        // for all panels.
        indexWidth = new TreeMap<Integer, Integer>();
        indexHeight = new TreeMap<Integer, Integer>();
    }
    public ExcelPanel(@NonNull Context context) {
        this(context, null);
    }

    public ExcelPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExcelPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // isHorizontal is still false here, so the list starts vertical until setHorizontal
        // changes the orientation.
        mRecyclerView = new ExcelRecyclerView(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(isHorizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseExcelPanelAdapter baseExcelPanelAdapter) {
        mBaseExcelPanelAdapter = baseExcelPanelAdapter;
        // The same listener goes to the inner lists through the adapter and to the outer list
        // below, so a scroll in either adds to the shared total.
        baseExcelPanelAdapter.setOnScrollListener(connectScrollListener);
        ExcelViewAdapter viewAdapter = baseExcelPanelAdapter.getExcelViewAdapter();
        // A divider is added on every call, so calling setAdapter twice adds two.
        mRecyclerView.addItemDecoration(new SpacesColorItemDecoration(getContext(), R.color.color_99000000, 1, !isHorizontal));//分割线
        mRecyclerView.setAdapter(viewAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(connectScrollListener);
    }

    /**
     * 竖向滚动
     */
    static void fastScrollVertical(int amountAxisY, RecyclerView mRecyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = 0;
        int preIndex = 0;
        if (indexHeight != null) {
            Iterator<Integer> iterator = indexHeight.keySet().iterator();
            while (iterator != null && iterator.hasNext()) {
                Integer key = iterator.next();
                Integer height = indexHeight.get(key);
                if (height + preIndex < amountAxisY) {
                    preIndex = preIndex + height;
                    position++;
                } else {
                    break;
                }
            }
            // The offset is negative so the item's start sits before the leading edge by the
            // leftover amount.
            layoutManager.scrollToPositionWithOffset(position, -(amountAxisY - preIndex));
        } else {
            indexHeight = new TreeMap<>();
            layoutManager.scrollToPositionWithOffset(0, -amountAxisY);
        }
    }

    /**
     * 横向滚动
     */
    static void fastScrollHorizontal(int amountAxisX, RecyclerView mRecyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = 0;
        int preIndex = 0;
        if (indexWidth != null) {
            Iterator<Integer> iterator = indexWidth.keySet().iterator();
            while (iterator != null && iterator.hasNext()) {
                Integer key = iterator.next();
                Integer width = indexWidth.get(key);

                if (width + preIndex < amountAxisX) {
                    preIndex = preIndex + width;
                    position++;
                } else {
                    break;
                }
            }
            layoutManager.scrollToPositionWithOffset(position, -(amountAxisX - preIndex));
        } else {
            indexWidth = new TreeMap<>();
            layoutManager.scrollToPositionWithOffset(0, -amountAxisX);
        }
    }

    /**
     * The list is created on first use; the same listener can be added more than once.
     */
    public void addOnScrollListener(OnScrollListener listener) {
        if (mScrollListeners == null) {
            mScrollListeners = new ArrayList<>();
        }
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        if (mScrollListeners != null) {
            mScrollListeners.remove(listener);
        }
    }

    public void clearOnScrollListeners() {
        if (mScrollListeners != null) {
            mScrollListeners.clear();
        }
    }

    private RecyclerView.OnScrollListener connectScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dX, int dY) {
            super.onScrolled(recyclerView, dX, dY);
            if (isHorizontal) {
                amountAxisY += dY;
            } else {
                amountAxisX += dX;
            }
            if (mScrollListeners != null) {
                // Iterating backwards lets a listener remove itself during the callback without
                // skipping the others.
                for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
                    OnScrollListener mScrollListener = mScrollListeners.get(i);
                    if (mScrollListener != null) {
                        mScrollListener.onScrolled(ExcelPanel.this, dX, dY);
                    }
                }

            }
            // Snaps only the inner lists attached at this moment; children that are not
            // RecyclerViews are skipped.
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                if (mRecyclerView.getChildAt(i) instanceof RecyclerView) {
                    RecyclerView contentRecyclerView = (RecyclerView) mRecyclerView.getChildAt(i);
                    if (isHorizontal) {
                        fastScrollVertical(amountAxisY, contentRecyclerView);
                    } else {
                        fastScrollHorizontal(amountAxisX, contentRecyclerView);
                    }
                }
            }
            // The running offset is passed to the adapter so rows bound later start aligned.
            if (mBaseExcelPanelAdapter != null) {
                if (isHorizontal) {
                    mBaseExcelPanelAdapter.setAmountAxisY(amountAxisY);
                } else {
                    mBaseExcelPanelAdapter.setAmountAxisX(amountAxisX);
                }
            }
        }
    };

    /**
     * Empty default, so subclasses override only what they need.
     */
    public static abstract class OnScrollListener {

        /**
         * Callback method to be invoked when the ExcelPanel has been scrolled.
         *
         * @param recyclerView The ExcelPanel which scrolled.
         * @param dx           The amount of horizontal scroll.
         * @param dy           The amount of vertical scroll.
         */
        public void onScrolled(ExcelPanel recyclerView, int dx, int dy) {
        }
    }


    /**
     * Changes the orientation of the existing layout manager but not a divider already added by
     * setAdapter.
     */
    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
        if(mRecyclerView != null){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            linearLayoutManager.setOrientation(isHorizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        }
    }
}
