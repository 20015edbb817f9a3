/*
 * Sign-in card that fills a common_sign layout and exposes one setter per text, image or click
 * target. Every setter returns this, so callers can chain them in any order after construction,
 * for example new CommonSign(ctx).setName(n).setTime(t). The views are inflated and bound in the
 * constructor, so all setters work right away. No setter reads what another one set.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

public class CommonSign extends LinearLayout{
    @BindView(R.id.cct_sign)
    CommonClickTab mCctSign;
    @BindView(R.id.view_sign)
    View           mViewSign;
    @BindView(R.id.iv_header)
    ImageView        mIvHeader;
    @BindView(R.id.tv_name)
    TextView       mTvName;
    @BindView(R.id.tv_group_name)
    TextView       mTvGroupName;
    @BindView(R.id.itv_time)
    IconTextView mItvTime;
    @BindView(R.id.tv_time)
    TextView       mTvTime;
    @BindView(R.id.view_sign_button)
    View           mViewSignButton;
    @BindView(R.id.tv_sign_name)
    TextView       mTvSignName;
    @BindView(R.id.tv_sign_time)
    TextView       mTvSignTime;
    @BindView(R.id.tv_sign_setting)
    TextView       mTvSignSetting;
    @BindView(R.id.tv_sign_hint)
    TextView       mTvSignHint;
    @BindView(R.id.tv_sign_shenqing)
    TextView       mTvSignShenqing;
    @BindView(R.id.tv_sign_addr)
    TextView       mTvSignAddr;


    /**
     * Set only through setRootView; no other member shown here reads it.
     */
    private BaseActivity      mActivity;
    private ConstraintLayout mRootView;

    public CommonSign(Context context) {
        this(context,null);
    }

    public CommonSign(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonSign(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // View.inflate with this as root returns this LinearLayout, so the cast holds. The
        // @BindView fields become usable after ButterKnife.bind.
        LinearLayout sign = (LinearLayout) View.inflate(context, R.layout.common_sign, this);

        ButterKnife.bind(sign);
        // Assumes the layout's first child is a ConstraintLayout; any other type throws
        // ClassCastException.
        mRootView = (ConstraintLayout) sign.getChildAt(0);

    }

    /**
     * Despite its name, stores the given activity, not a root view.
     */
    public CommonSign setRootView(BaseActivity activity) {
        this.mActivity = activity;
        return this;
    }

    public CommonSign setHeader(String url){
        // Loads url into the header image through GlideAppUtil.loadPrivateUrl, with
        // R.drawable.default_header as the fallback drawable.
        GlideAppUtil.loadPrivateUrl(mIvHeader,url,R.drawable.default_header, new boolean[]{true});
        return this;
    }

    public CommonSign setName(CharSequence name){
        mTvName.setText(name);
        return this;
    }

    public CommonSign setGroupName(CharSequence groupName){
        mTvGroupName.setText(groupName);
        return this;
    }

    public CommonSign setTime(CharSequence time){
        mTvTime.setText(time);
        return this;
    }

    public CommonSign setSignName(CharSequence signName){
        mTvSignName.setText(signName);
        return this;
    }

    public CommonSign setSignTime(CharSequence signTime){
        mTvSignTime.setText(signTime);
        return this;
    }

    public CommonSign setSignAddr(CharSequence signAddr){
        mTvSignAddr.setText(signAddr);
        return this;
    }

    public CommonSign setSignHint(CharSequence signHint){
        mTvSignHint.setText(signHint);
        return this;
    }

    /**
     * The listener goes on the setting text; hiding that text with setVisibilitySetting(false)
     * also stops it from receiving taps.
     */
    public CommonSign setSingSettingClick(OnClickListener onClickListener){
        mTvSignSetting.setOnClickListener(onClickListener);
        return this;
    }

    public CommonSign setSignHintClick(OnClickListener onClickListener){
        mTvSignHint.setOnClickListener(onClickListener);
        return this;
    }

    public CommonSign setViewSignButtonClick(OnClickListener onClickListener){
        mViewSignButton.setOnClickListener(onClickListener);
        return this;
    }

    public CommonSign setIvHeaderClick(OnClickListener onClickListener){
        mIvHeader.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Attaches one listener to both the time text and the time icon, so a tap on either runs the
     * same handler.
     */
    public CommonSign setTvTimeClick(OnClickListener onClickListener){
        mTvTime.setOnClickListener(onClickListener);
        mItvTime.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * GONE removes the setting text from the layout rather than just hiding it, so neighbouring
     * views can shift.
     */
    public CommonSign setVisibilitySetting(boolean isVisibilitySetting){
        mTvSignSetting.setVisibility(isVisibilitySetting ? VISIBLE : GONE);
        return this;
    }

}
