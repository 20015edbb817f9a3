/*
 * Screen with the same date controls and table fields as the worker tip screen, set up only to
 * show one of its two date groups. The boolean extra "isAll", false when absent, shows the time
 * group when true and the date group otherwise. Table titles are hidden in both cases.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvato.library.base.BaseActivity;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class WorkerDaysStatusTableActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.view_start)
    View mViewStart;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_zhi)
    TextView mTvZhi;
    @BindView(R.id.view_end)
    View mViewEnd;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.cl_date)
    ConstraintLayout mClDate;
    @BindView(R.id.view_date)
    View mViewDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.cl_time)
    ConstraintLayout mClTime;
    @BindView(R.id.common_smart_table)
    CommonSmartTable mCommonSmartTable;
    private boolean mIsAll;

    @Override
    protected void initExtras(Intent intent) {
        mIsAll = intent.getBooleanExtra("isAll", false);
    }

    @Override
    protected void initView() {
        boolean isType = mIsAll;
        // The two groups are always set opposite each other, so exactly one of them is visible.
        mClDate.setVisibility(isType ? View.GONE : View.VISIBLE);
        mClTime.setVisibility(isType ? View.VISIBLE : View.GONE);
        mCommonSmartTable.setVisibleAllTitle(false);
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_worker_days_status;
    }
}
