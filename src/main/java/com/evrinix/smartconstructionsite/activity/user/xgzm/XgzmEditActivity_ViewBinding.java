/*
 * Binds the views of XgzmEditActivity's layout onto the activity's fields and routes clicks on its
 * two image views to the activity's onViewClicked. The two-argument constructor does all lookups
 * under a given root, and the one-argument form uses the window's decor view as that root. unbind
 * reverses the work and may run only once.
 */
package com.evrinix.smartconstructionsite.activity.user.xgzm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class XgzmEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private XgzmEditActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View ivImgView;

  private View ivImgBackView;

  @UiThread
  public XgzmEditActivity_ViewBinding(XgzmEditActivity target) {
    // The decor view is the window's top view, so any id in the activity's content can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XgzmEditActivity_ViewBinding(final XgzmEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvNameTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mClEdtiName = Utils.findRequiredViewAsType(source, R.id.cl_edti_name, "field 'mClEdtiName'", ConstraintLayout.class);
    // Looked up as a plain View first so the same object can be cast for the field and also given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    ivImgView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both image views call the same handler and pass the clicked view, so the handler can
        // tell them apart.
        target.onViewClicked(clicked);
      }
    });
    target.mItvAdd = Utils.findRequiredViewAsType(source, R.id.itv_add, "field 'mItvAdd'", IconTextView.class);
    target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img_back, "field 'mIvImgBack' and method 'onViewClicked'");
    target.mIvImgBack = Utils.castView(view, R.id.iv_img_back, "field 'mIvImgBack'", ImageView.class);
    ivImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mItvAddBack = Utils.findRequiredViewAsType(source, R.id.itv_add_back, "field 'mItvAddBack'", IconTextView.class);
    target.mTvImgBackHint = Utils.findRequiredViewAsType(source, R.id.tv_img_back_hint, "field 'mTvImgBackHint'", TextView.class);
    target.mClFm = Utils.findRequiredViewAsType(source, R.id.cl_fm, "field 'mClFm'", ConstraintLayout.class);
    target.mLineImg = Utils.findRequiredViewAsType(source, R.id.line_img, "field 'mLineImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XgzmEditActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvNameTitle = null;
    target.mEtName = null;
    target.mClEdtiName = null;
    target.mIvImg = null;
    target.mItvAdd = null;
    target.mTvImgHint = null;
    target.mIvImgBack = null;
    target.mItvAddBack = null;
    target.mTvImgBackHint = null;
    target.mClFm = null;
    target.mLineImg = null;

    // Removing the listeners drops the anonymous classes, which hold the final target and would
    // otherwise keep the activity reachable.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    ivImgBackView.setOnClickListener(null);
    ivImgBackView = null;
  }
}
