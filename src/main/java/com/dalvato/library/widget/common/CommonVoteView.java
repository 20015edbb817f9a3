/*
 * Shows one vote option: a title, a progress bar with text, and on the right either a vote button
 * for single choice or a check icon for multiple choice. setMulty picks which of the two is
 * visible. It also gates setSelected, which records selection and recolors the check icon only in
 * multiple-choice mode. The vote button's state is driven by setVote, setButtonSelected and
 * setEnabled instead. The bar's maximum starts at 100, so progress reads as a percentage until
 * setProgressMax changes it.
 */
package com.dalvato.library.widget.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvato.library.R;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.VoteProgressBar;

/**
 * 功能描述:自定义投票
 * 注:采用相对布局
 *
 */
public class CommonVoteView extends RelativeLayout {


    /**
     * False by default, so the view starts in single-choice mode with the vote button shown.
     */
    private boolean mIsMulty;
    //进度条图片id
    public static int PROGRESS_RED_ID = R.drawable.progress_red;
    public static int PROGRESS_BLUE_ID = R.drawable.progress_blue;
    public static int PROGRESS_ZI_ID = R.drawable.progress_zi;
    public static int PROGRESS_YELLOW_ID = R.drawable.progress_yellow;
    public static int PROGRESS_GREEN_ID = R.drawable.progress_green;
    /**
     * Changes only in multiple-choice mode; in single-choice mode setSelected is ignored and
     * isSelected keeps returning the last multi-mode value, which is false at first.
     */
    private boolean mIsSelected;

    TextView mTvTitle;
    VoteProgressBar mVpb;
    TextView mTvVote;
    private IconTextView mItvGou;
    private RelativeLayout mRelaRight;


    public CommonVoteView(Context context) {
        this(context, null);
    }

    public CommonVoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.common_vote, this);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mVpb = (VoteProgressBar) view.findViewById(R.id.vpb);
        mVpb.setMax(100);
        mTvVote = (TextView) view.findViewById(R.id.tv_vote);
        mItvGou = (IconTextView) view.findViewById(R.id.itv_gou);
        mRelaRight = (RelativeLayout) view.findViewById(R.id.rela_right);

        setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Call this before setSelected, since selection calls made outside multiple-choice mode are
     * dropped.
     */
    public void setMulty(boolean multy) {
        mIsMulty = multy;
        mTvVote.setVisibility(multy ? GONE : VISIBLE);
        mItvGou.setVisibility(multy ? VISIBLE : GONE);
    }

    /**
     * Does not call the View implementation, so the row's own selected state never changes here;
     * only the field and the check icon color do.
     */
    @Override
    public void setSelected(boolean isSelected) {
        if (mIsMulty) {
            mIsSelected = isSelected;
            mItvGou.setText(getResources().getString(R.string.ic_xuanze));
            mItvGou.setTextColor(isSelected ? getResources().getColor(R.color.color_00a3d8) : getResources().getColor(R.color.color_999));
        }
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置按钮选中与否
     */
    public void setButtonSelected(boolean mSelected) {
        mTvVote.setSelected(mSelected);
    }

    /**
     * Overrides without calling the View implementation: only the vote button is enabled or
     * disabled, and the row itself keeps its state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        mTvVote.setEnabled(enabled);
    }

    /**
     * 设置进度条的Drawable
     */
    public void setProgressDrawable(Drawable drawable) {
        mVpb.setProgressDrawable(drawable);
    }

    /**
     * 未投票和已经投票之间框的颜色和背景
     */
    public void setVote(boolean selected) {
        // setVote(true) marks the button selected and disables it so it cannot be pressed again;
        // setVote(false) reverses both.
        mTvVote.setSelected(selected);
        mTvVote.setEnabled(!selected);
    }

    /**
     * 进度最大值
     */
    public void setProgressMax(int max) {
        mVpb.setMax(max);
    }

    public void setProgressText(String progressText) {
        //末尾多加4个空格
        mVpb.setText(progressText + "    ");
    }

    /**
     * 当前进度
     */
    public void setProgress(int progress) {
        mVpb.setProgress(progress);
    }

    /**
     * 设置右边布局是否可见，不可见时为INVISIBLE
     */
    public void setVoteVisible(boolean flag) {
        // INVISIBLE keeps the right area's layout space, unlike GONE.
        mRelaRight.setVisibility(flag ? VISIBLE : INVISIBLE);
    }
}
