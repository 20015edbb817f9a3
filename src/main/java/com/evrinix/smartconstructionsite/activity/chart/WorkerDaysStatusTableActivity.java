package com.evrinix.smartconstructionsite.activity.chart;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvato.library.base.BaseActivity;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.ViewIds;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.TitleBar;

/**
 * Shows the range row when isAll is true and the single-date row otherwise; it loads no data.
 */
public class WorkerDaysStatusTableActivity extends BaseActivity {
    @BindView(ViewIds.title_bar)
    TitleBar mTitleBar;
    @BindView(ViewIds.view_start)
    View mViewStart;
    @BindView(ViewIds.tv_start)
    TextView mTvStart;
    @BindView(ViewIds.tv_zhi)
    TextView mTvZhi;
    @BindView(ViewIds.view_end)
    View mViewEnd;
    @BindView(ViewIds.tv_end)
    TextView mTvEnd;
    @BindView(ViewIds.cl_date)
    ConstraintLayout mClDate;
    @BindView(ViewIds.view_date)
    View mViewDate;
    @BindView(ViewIds.tv_date)
    TextView mTvDate;
    @BindView(ViewIds.cl_time)
    ConstraintLayout mClTime;
    @BindView(ViewIds.common_smart_table)
    CommonSmartTable mCommonSmartTable;
    private boolean mIsAll;

    @Override
    protected void initExtras(Intent intent) {
        // Missing extra gives false, the single-date layout.
        mIsAll = intent.getBooleanExtra("isAll", false);
    }

    @Override
    protected void initView() {
        boolean isType = mIsAll;
        mClDate.setVisibility(isType ? View.GONE : View.VISIBLE);
        mClTime.setVisibility(isType ? View.VISIBLE : View.GONE);
        mCommonSmartTable.setVisibleAllTitle(false);
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_worker_days_status;
    }
}
