/*
 * Fills CommonGuanli's five bound view fields from a source view, typing each by its declared
 * class, and nulls them again on unbind.
 */
package com.evrinix.smartconstructionsite.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;

public class CommonGuanli_ViewBinding implements Unbinder {
  private CommonGuanli target;

  @UiThread
  public CommonGuanli_ViewBinding(CommonGuanli target) {
    // The widget acts as its own search root.
    this(target, target);
  }

  @UiThread
  public CommonGuanli_ViewBinding(CommonGuanli target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class, so
    // the layout must contain all five ids.
    target.mItvGl = Utils.findRequiredViewAsType(source, R.id.itv_gl, "field 'mItvGl'", IconTextView.class);
    target.mTvGl = Utils.findRequiredViewAsType(source, R.id.tv_gl, "field 'mTvGl'", TextView.class);
    target.mTvGlTime = Utils.findRequiredViewAsType(source, R.id.tv_gl_time, "field 'mTvGlTime'", TextView.class);
    target.mRecyclerViewGl = Utils.findRequiredViewAsType(source, R.id.recycler_view_gl, "field 'mRecyclerViewGl'", RecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonGuanli target = this.target;
    // Unbind runs once; target is cleared, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are null, the widget's setters throw NullPointerException when they touch
    // them.
    target.mItvGl = null;
    target.mTvGl = null;
    target.mTvGlTime = null;
    target.mRecyclerViewGl = null;
    target.mLayout = null;
  }
}
