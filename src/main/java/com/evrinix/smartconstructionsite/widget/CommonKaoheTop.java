/*
 * Four-step header: each step has a view and a label, plus left, middle and right views that
 * switch on with steps 1 to 3, and selected state drives how they look. initView inflates and
 * binds the layout, then marks step 0 as current through setSeleted.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrinix.smartconstructionsite.R;

/**
 * 标题
 */

public class CommonKaoheTop extends LinearLayout {

    @BindView(R.id.view_sfyz)
    View mViewSfyz;
    @BindView(R.id.tv_sfyz)
    TextView mTvSfyz;
    @BindView(R.id.view_left)
    View mViewLeft;
    @BindView(R.id.view_jktj)
    View mViewJktj;
    @BindView(R.id.tv_jktj)
    TextView mTvJktj;
    @BindView(R.id.view_middle)
    View mViewMiddle;
    @BindView(R.id.view_xcpx)
    View mViewXcpx;
    @BindView(R.id.tv_xcpx)
    TextView mTvXcpx;
    @BindView(R.id.view_right)
    View mViewRight;
    @BindView(R.id.view_ksks)
    View mViewKsks;
    @BindView(R.id.tv_ksks)
    TextView mTvKsks;

    private ConstraintLayout mRootView;

    public CommonKaoheTop(Context context) {
        this(context, null);
    }

    public CommonKaoheTop(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonKaoheTop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LinearLayout rootView = (LinearLayout) View.inflate(context, R.layout.header_kaohe_top, this);
        ButterKnife.bind(rootView);
        mRootView = (ConstraintLayout) rootView.getChildAt(0);
        setSeleted(0);
    }

    /**
     * Every step up to position gets its view selected, along with the matching left, middle or
     * right view, while only the label at position is selected. For 2: the sfyz, jktj and xcpx
     * views plus left and middle are selected, ksks and right are not, and only tv_xcpx is
     * selected. A negative value clears everything; a value above 3 selects every view but no
     * label.
     */
    public void setSeleted(int position) {
        mViewSfyz.setSelected(position >= 0);
        mViewJktj.setSelected(position >= 1);
        mViewLeft.setSelected(position >= 1);
        mViewXcpx.setSelected(position >= 2);
        mViewMiddle.setSelected(position >= 2);
        mViewKsks.setSelected(position >= 3);
        mViewRight.setSelected(position >= 3);

        mTvSfyz.setSelected(position == 0);
        mTvJktj.setSelected(position == 1);
        mTvXcpx.setSelected(position == 2);
        mTvKsks.setSelected(position == 3);
    }

}
