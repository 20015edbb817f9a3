/*
 * Links CommonSign's fourteen @BindView fields to the views in its inflated common_sign layout and
 * clears them again. The constructor finds each id under source. Twelve fields are cast to their
 * declared types and two are kept as plain Views. unbind nulls all of them and can run only once
 * for each binding.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;

/**
 * Holds the CommonSign whose fields it fills; a null target means the bindings were already
 * cleared.
 */
public class CommonSign_ViewBinding implements Unbinder {
    private CommonSign target;

    /**
     * Uses the widget as its own search root, which works because CommonSign inflates its layout
     * into itself.
     */
    @UiThread
    public CommonSign_ViewBinding(CommonSign target) {
        this(target, target);
    }

    /**
     * Each lookup throws if the id is missing under source, and the cast versions also throw if
     * the view has the wrong class. That error names the field it was trying to fill.
     */
    @UiThread
    public CommonSign_ViewBinding(CommonSign target, View source) {
        this.target = target;

        target.mCctSign = Utils.findRequiredViewAsType(source, R.id.cct_sign, "field 'mCctSign'", CommonClickTab.class);
        // mViewSign and mViewSignButton are declared as View, so no cast is needed and
        // findRequiredView is enough.
        target.mViewSign = Utils.findRequiredView(source, R.id.view_sign, "field 'mViewSign'");
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
        target.mItvTime = Utils.findRequiredViewAsType(source, R.id.itv_time, "field 'mItvTime'", IconTextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mViewSignButton = Utils.findRequiredView(source, R.id.view_sign_button, "field 'mViewSignButton'");
        target.mTvSignName = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'mTvSignName'", TextView.class);
        target.mTvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'mTvSignTime'", TextView.class);
        target.mTvSignSetting = Utils.findRequiredViewAsType(source, R.id.tv_sign_setting, "field 'mTvSignSetting'", TextView.class);
        target.mTvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint, "field 'mTvSignHint'", TextView.class);
        target.mTvSignShenqing = Utils.findRequiredViewAsType(source, R.id.tv_sign_shenqing, "field 'mTvSignShenqing'", TextView.class);
        target.mTvSignAddr = Utils.findRequiredViewAsType(source, R.id.tv_sign_addr, "field 'mTvSignAddr'", TextView.class);
    }

    /**
     * Subclasses that override this must call it, as CallSuper requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets target be cleared first. A repeated call then hits the null check
        // and throws instead of clearing twice.
        CommonSign target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any setter on CommonSign that uses one of these views would throw
        // NullPointerException, so the widget must not be used once unbound.
        target.mCctSign = null;
        target.mViewSign = null;
        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvGroupName = null;
        target.mItvTime = null;
        target.mTvTime = null;
        target.mViewSignButton = null;
        target.mTvSignName = null;
        target.mTvSignTime = null;
        target.mTvSignSetting = null;
        target.mTvSignHint = null;
        target.mTvSignShenqing = null;
        target.mTvSignAddr = null;
    }
}
