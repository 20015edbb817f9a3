/*
 * Connects ForgetActivity's view fields to the views in its layout and sends clicks on the code
 * and confirm views to ForgetActivity.onClick. The constructor looks up each id under a root view
 * and fails if one is missing or has the wrong type, and unbind() clears every field and listener
 * it set.
 */
package com.evrinix.smartconstructionsite.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind() can clear its fields; set to null after the first unbind.
   */
  private ForgetActivity target;

  /**
   * Kept only so that unbind() can remove the click listener.
   */
  private View tvCodeView;

  private View tvConfimView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // With no root view given, the window's decor view is used, so all ids are searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvIdcardTitle = Utils.findRequiredViewAsType(source, R.id.tv_idcard_title, "field 'mTvIdcardTitle'", TextView.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // The lookup message names both the field and the method because this view feeds mTvCode and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClick'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    // ButterKnife's debouncing listener ignores a second click that comes right after the first
    // one, which keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confim, "field 'mTvConfim' and method 'onClick'");
    target.mTvConfim = Utils.castView(view, R.id.tv_confim, "field 'mTvConfim'", TextView.class);
    tvConfimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind() is an error, since target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvIdcardTitle = null;
    target.mEtIdcard = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mTvConfim = null;

    // Listeners are removed before the view references are dropped so the views no longer call
    // into the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvConfimView.setOnClickListener(null);
    tvConfimView = null;
  }
}
