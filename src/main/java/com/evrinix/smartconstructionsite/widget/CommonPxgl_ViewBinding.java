/*
 * Links CommonPxgl's twelve @BindView fields to the views in its inflated layout and clears them
 * again. The one-argument constructor uses the widget itself as the search root. The two-argument
 * constructor accepts any source view that contains the required ids. unbind must be called at
 * most once; after it the widget's bound fields are null.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.VoteProgressBar;
import com.evrinix.smartconstructionsite.R;

/**
 * Unbinder for a CommonPxgl. The target field is both the object to fill and the sign that
 * bindings are still live.
 */
public class CommonPxgl_ViewBinding implements Unbinder {
    private CommonPxgl target;

    @UiThread
    public CommonPxgl_ViewBinding(CommonPxgl target) {
        this(target, target);
    }

    /**
     * Each findRequiredViewAsType call looks up the id under source and casts it to the given
     * class. The field description it receives names the field in the error it raises when a view
     * is missing or has the wrong type.
     */
    @UiThread
    public CommonPxgl_ViewBinding(CommonPxgl target, View source) {
        this.target = target;

        // Order doesn't matter; each field is set on its own. Every id here must exist in the
        // common_peixun layout under source.
        target.mItvGl = Utils.findRequiredViewAsType(source, R.id.itv_gl, "field 'mItvGl'", IconTextView.class);
        target.mTvGl = Utils.findRequiredViewAsType(source, R.id.tv_gl, "field 'mTvGl'", TextView.class);
        target.mTvGlTime = Utils.findRequiredViewAsType(source, R.id.tv_gl_time, "field 'mTvGlTime'", TextView.class);
        target.mTvYtg = Utils.findRequiredViewAsType(source, R.id.tv_ytg, "field 'mTvYtg'", TextView.class);
        target.mVpbYtg = Utils.findRequiredViewAsType(source, R.id.vpb_ytg, "field 'mVpbYtg'", VoteProgressBar.class);
        target.mTvPxz = Utils.findRequiredViewAsType(source, R.id.tv_pxz, "field 'mTvPxz'", TextView.class);
        target.mVpbPxz = Utils.findRequiredViewAsType(source, R.id.vpb_pxz, "field 'mVpbPxz'", VoteProgressBar.class);
        target.mTvWtg = Utils.findRequiredViewAsType(source, R.id.tv_wtg, "field 'mTvWtg'", TextView.class);
        target.mVpbWtg = Utils.findRequiredViewAsType(source, R.id.vpb_wtg, "field 'mVpbWtg'", VoteProgressBar.class);
        target.mTvDpx = Utils.findRequiredViewAsType(source, R.id.tv_dpx, "field 'mTvDpx'", TextView.class);
        target.mVpbDpx = Utils.findRequiredViewAsType(source, R.id.vpb_dpx, "field 'mVpbDpx'", VoteProgressBar.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ConstraintLayout.class);
    }

    /**
     * Marked CallSuper, so any subclass that overrides it must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Uses a local copy so target can be set to null before the fields are cleared. A second
        // call then finds null and throws.
        CommonPxgl target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting every field to null drops the binding's references to the views. Code that runs
        // after unbind must not use these fields.
        target.mItvGl = null;
        target.mTvGl = null;
        target.mTvGlTime = null;
        target.mTvYtg = null;
        target.mVpbYtg = null;
        target.mTvPxz = null;
        target.mVpbPxz = null;
        target.mTvWtg = null;
        target.mVpbWtg = null;
        target.mTvDpx = null;
        target.mVpbDpx = null;
        target.mLayout = null;
    }
}
