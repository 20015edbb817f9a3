/*
 * Training-management card that shows four counts, each as a raw number on a progress bar whose
 * fill is that count's share of the sum. The layout is inflated and bound once in the constructor.
 * setData can then be called again at any time to refresh all four bars.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.VoteProgressBar;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.WorkerJckhBean;

import java.util.ArrayList;

/**
 * 用途：培训管理
 */

public class CommonPxgl extends RelativeLayout {
    @BindView(R.id.layout)
    ConstraintLayout   mLayout;
    @BindView(R.id.itv_gl)
    IconTextView       mItvGl;
    @BindView(R.id.tv_gl)
    TextView           mTvGl;
    @BindView(R.id.tv_gl_time)
    TextView           mTvGlTime;
    @BindView(R.id.tv_ytg)
    TextView           mTvYtg;
    @BindView(R.id.vpb_ytg)
    VoteProgressBar    mVpbYtg;
    @BindView(R.id.tv_pxz)
    TextView           mTvPxz;
    @BindView(R.id.vpb_pxz)
    VoteProgressBar    mVpbPxz;
    @BindView(R.id.tv_wtg)
    TextView           mTvWtg;
    @BindView(R.id.vpb_wtg)
    VoteProgressBar    mVpbWtg;
    @BindView(R.id.tv_dpx)
    TextView           mTvDpx;
    @BindView(R.id.vpb_dpx)
    VoteProgressBar    mVpbDpx;
    private ArrayList<Integer> mColors;

    public CommonPxgl(Context context) {
        this(context, null);
    }

    public CommonPxgl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonPxgl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With this as root, the inflated views become children of this widget; binding afterwards
        // fills the @BindView fields.
        View inflate = View.inflate(getContext(), R.layout.common_peixun, this);
        ButterKnife.bind(inflate);

    }

    /**
     * 设置数据
     *
     * @param workerJckhBean 数据
     */
    public void setData(WorkerJckhBean workerJckhBean) {
        // The four counts add up to the denominator. A sum of 0 is replaced by 100, so the
        // divisions below cannot divide by zero and every bar shows 0.
        int total = workerJckhBean.getKhtgNum() + workerJckhBean.getKhwtgNum() + workerJckhBean.getPxzNum() + workerJckhBean.getWkhNum();
        if (total == 0) {
            total = 100;
        }
        // Integer division drops the fraction, so the four shares can add up to less than 100. For
        // example, counts 1, 1, 1 and 0 give total 3 and shares of 33 each, 99 in all.
        int ytg  = workerJckhBean.getKhtgNum() * 100 / total;
        int wtg  = workerJckhBean.getKhwtgNum() * 100 / total;
        int pxz  = workerJckhBean.getPxzNum() * 100 / total;
        int dpx  = workerJckhBean.getWkhNum() * 100 / total;

        // The max is 100 so that the percentages above map straight onto the bar. The label shows
        // the raw count followed by 人.
        mVpbYtg.setMax(100);
        mVpbYtg.setProgress(ytg);
        mVpbYtg.setText(workerJckhBean.getKhtgNum() + "人 ");
        mVpbPxz.setMax(100);
        mVpbPxz.setProgress(pxz);
        mVpbPxz.setText(workerJckhBean.getPxzNum() + "人 ");
        mVpbWtg.setMax(100);
        mVpbWtg.setProgress(wtg);
        mVpbWtg.setText(workerJckhBean.getKhwtgNum() + "人 ");
        mVpbDpx.setMax(100);
        mVpbDpx.setProgress(dpx);
        mVpbDpx.setText(workerJckhBean.getWkhNum() + "人 ");
    }
}
