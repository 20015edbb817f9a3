/*
 * Connects an ItemTouchHelper to a BaseNormalRecyclerViewAdapter so that dragging reorders the
 * adapter's list, swiping removes an item, and the touched row's background switches between a
 * highlight and a rest style. onSelectedChanged applies the highlight when a drag or swipe starts.
 * clearView restores the rest style when the gesture ends and then reports onMoveEnd. An optional
 * OnMoveListener takes over reordering entirely; without one, the list is reordered here by
 * adjacent swaps.
 */
package com.dalvato.library.widget.recycler.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;

import java.util.Collections;

/**
 * 自己写的RecyclerView拖拽帮助类，与官方不同的是绘制效果
 */
public class RecyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    BaseNormalRecyclerViewAdapter mAdapter;
    /**
     * isSwipeEnable feeds isItemViewSwipeEnabled directly; isFirstDragUnable is inverted by
     * isLongPressDragEnabled, so true turns long-press dragging off.
     */
    boolean isSwipeEnable,isFirstDragUnable;


    /**
     *  设置默认颜色，如果设置了{@link #idleDrawable}，则使用drawable
     */
    private int idleColor=0xFFCCCCCC, clearColor=0xFFFFFFFF;
    /**
     *  拖拽或滑动状态下的drawable，如果想要使用颜色，设置值为0,
     */
    private int idleDrawable;
    /**
     *  松手状态下的drawable，如果想要使用颜色，设置值为0,
     */
    private int clearDrawable;

    /**
     * Defaults allow both swiping and long-press dragging.
     */
    public RecyItemTouchHelperCallback(BaseNormalRecyclerViewAdapter adapter) {
        mAdapter = adapter;
        isSwipeEnable=true;
        isFirstDragUnable=false;
    }

    /**
     *
     * @param mAdapter
     * @param isSwipeEnable 是否开启滑动（比如左右划动）
     * @param isFirstDragUnable 是否禁止长按开启拖拽
     */
    public RecyItemTouchHelperCallback(BaseNormalRecyclerViewAdapter mAdapter, boolean isSwipeEnable, boolean isFirstDragUnable) {
        this.mAdapter = mAdapter;
        this.isSwipeEnable = isSwipeEnable;
        this.isFirstDragUnable = isFirstDragUnable;
    }


    /**
     * 设置可拖动，Flag可设置滑动方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager=recyclerView.getLayoutManager();
        // Grid layouts get drag in all four directions and no swipe, since their swipe flags are
        // 0. Every other layout manager drags only vertically and swipes toward start or end,
        // which leads to onSwiped.
        if (manager instanceof GridLayoutManager){
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    /**
     * 用来拖拽换位--具体拖拽逻辑
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        recyclerView.getAdapter();
        int fromPosition  = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // 获取拖拽的对象
        Object from = ((BaseViewHolder) viewHolder).getT();
        // A drag over another row proceeds only when the dragged holder's item implements
        // OnDragListener and reports isCanDrag; returning false tells ItemTouchHelper the move did
        // not happen.
        if (from instanceof OnDragListener){
            if (((OnDragListener) from).isCanDrag()){
                // 获取目标位置的对象
                Object to = ((BaseViewHolder) target).getT();
                // A registered listener decides the move itself and its result is passed back; in
                // that case the adapter list is not touched here.
                if (mOnMoveListener!=null){
                    return mOnMoveListener.onMove(recyclerView,viewHolder,from,target,to);
                }else {
                    // Adjacent swaps shift the dragged item one slot at a time so the others keep
                    // their relative order: moving from 2 to 5 swaps (2,3), (3,4), (4,5), leaving
                    // the item at 5 and the former items 3..5 at 2..4.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(mAdapter.getList(), i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(mAdapter.getList(), i, i - 1);
                        }
                    }
                    // A single move notification matches the net effect of all the swaps above.
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * 滑动删除
     * @param viewHolder
     * @param direction
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Removes the item at its current adapter position through removeItem, then notifies the
        // removal at that same index.
        int position = viewHolder.getAdapterPosition();
        mAdapter.removeItem(position);
        mAdapter.notifyItemRemoved(position);
    }

    /**
     * 设置拖拽类型和颜色
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        BaseViewHolder holder =((BaseViewHolder)viewHolder);
        // Any non-idle state, drag or swipe, applies the highlight, and a non-zero drawable
        // resource wins over idleColor. The idle state is left unstyled here because clearView
        // restores the background.
        if (actionState!= ItemTouchHelper.ACTION_STATE_IDLE){
            if (idleDrawable!=0){
                holder.getConvertView().setBackgroundResource(idleDrawable);
            }else {
                holder.getConvertView().setBackgroundColor(idleColor);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 当操作结束时执行的操作
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        BaseViewHolder holder =((BaseViewHolder)viewHolder);
        // Resets the row to clearDrawable or, when that is 0, to clearColor, after the superclass
        // has cleared its own view state.
        if (clearDrawable!=0){
            holder.getConvertView().setBackgroundResource(clearDrawable);
        }else {
            holder.getConvertView().setBackgroundColor(clearColor);
        }
        // onMoveEnd fires for every finished interaction, swipes included, and only after the
        // background reset.
        if (mOnMoveListener!=null){
            mOnMoveListener.onMoveEnd(recyclerView,viewHolder);
        }
    }

    /**
     *   是否可拖拽，默认true
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return !isFirstDragUnable;
    }

    /**
     * 是否可滑动删除，默认true
     * @return
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return isSwipeEnable;
    }

    /**
     * Optional; while null, onMove reorders mAdapter's list itself.
     */
    private OnMoveListener mOnMoveListener;

    public void setOnMoveListener(OnMoveListener listener){
        mOnMoveListener=listener;
    }

    public interface OnMoveListener {
        /**
         * @param recyclerView
         * @param viewHolder preview holder
         * @param fromObject preview object
         * @param target current holder
         * @param toObject  current object
         * @return
         */
        boolean onMove(RecyclerView recyclerView,RecyclerView.ViewHolder viewHolder, Object fromObject, RecyclerView.ViewHolder target,Object toObject);
        void onMoveEnd(RecyclerView recyclerView,RecyclerView.ViewHolder viewHolder);
    }

}
