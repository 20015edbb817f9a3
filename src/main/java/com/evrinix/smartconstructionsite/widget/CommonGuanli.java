/*
 * Titled panel with an icon, a title, a time label and a two-column grid list. init inflates and
 * binds the layout, then gives the list a GridLayoutManager and a spacing decoration. The list has
 * no adapter until setAdapter picks one. refreshDatas and setOnItemAdapterClickListener forward to
 * that adapter, so setAdapter must run before either of them.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.GridItemDecoration;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.GuanliAdapter;
import com.evrinix.smartconstructionsite.adapter.GuanliSbAdapter;
import com.evrinix.smartconstructionsite.bean.GuanliBean;

import java.util.List;

public class CommonGuanli extends RelativeLayout {
    @BindView(R.id.itv_gl)
    IconTextView mItvGl;
    @BindView(R.id.tv_gl)
    TextView mTvGl;
    @BindView(R.id.tv_gl_time)
    TextView mTvGlTime;
    @BindView(R.id.recycler_view_gl)
    RecyclerView mRecyclerViewGl;
    @BindView(R.id.layout)
    ConstraintLayout mLayout;

    /**
     * Null until setAdapter; refreshDatas and the click setter dereference it, so calling them
     * earlier throws NullPointerException.
     */
    private BaseNormalRecyclerViewAdapter mAdapter;

    public CommonGuanli(Context context) {
        this(context, null);
    }

    public CommonGuanli(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonGuanli(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot true the returned view is this widget, so binding it fills the fields
        // declared here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_guanli, this, true);
        ButterKnife.bind(view);

        // Horizontal and vertical spacing of 17.3 dp and 13.3 dp, converted to pixels and passed
        // to GridItemDecoration for the two-column grid.
        int horizontalSpacing = DimenUtil.dip2px(getContext(), 17.3F);
        int verticalSpacing = DimenUtil.dip2px(getContext(), 13.3F);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerViewGl.setLayoutManager(manager);
        mRecyclerViewGl.addItemDecoration(new GridItemDecoration(horizontalSpacing, verticalSpacing));
    }

    public CommonGuanli setTitle(CharSequence title) {
        mTvGl.setText(title);
        return this;
    }

    public CommonGuanli setIcon(CharSequence icon) {
        mItvGl.setText(icon);
        return this;
    }

    public CommonGuanli setIconColor(@ColorInt int color) {
        mItvGl.setTextColor(color);
        return this;
    }

    public CommonGuanli setTime(String time) {
        mTvGlTime.setText(time);
        return this;
    }

    /**
     * Only 1 selects GuanliAdapter; any other value, such as 0 or 2, selects GuanliSbAdapter. Each
     * call builds a fresh adapter, which is not given the list or click listener set on the
     * previous one.
     */
    public CommonGuanli setAdapter(int whichAdapter) {
        if (whichAdapter == 1) {
            mAdapter = new GuanliAdapter(getContext());
        } else {
            mAdapter = new GuanliSbAdapter(getContext());
        }
        mRecyclerViewGl.setAdapter(mAdapter);
        return this;
    }

    /**
     * Hands the list to the current adapter's setList and returns this for chaining.
     */
    public CommonGuanli refreshDatas(List<GuanliBean> list) {
        mAdapter.setList(list);
        return this;
    }

    public CommonGuanli setOnItemAdapterClickListener(OnItemAdapterClickListener listener) {
        mAdapter.setOnItemAdapterClickListener(listener);
        return this;
    }
}
