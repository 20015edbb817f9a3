/*
 * Binds the edit activity's view fields to views found by id under a root view and routes taps on
 * the two date rows to the activity's onViewClicked. Each field lookup uses ButterKnife's
 * required-view helpers, so a missing id or a view of the wrong class fails at construction with
 * the quoted field name. unbind() nulls every field, removes the two listeners and may run only
 * once per binding.
 */
package com.evrinix.smartconstructionsite.activity.user.jyjl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class JyjlEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private JyjlEditActivity target;

  /**
   * Start-date row, kept only so unbind can detach its click listener.
   */
  private View viewSource;

  /**
   * End-date row, kept for the same reason as viewSource.
   */
  private View viewSource1;

  @UiThread
  public JyjlEditActivity_ViewBinding(JyjlEditActivity target) {
    // The window's decor view is the root, so every id in the activity's content can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JyjlEditActivity_ViewBinding(final JyjlEditActivity target, View source) {
    this.target = target;

    View view;
    target.mClLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'mClLayout'", ConstraintLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvKsrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_ksrq_title, "field 'mTvKsrqTitle'", TextView.class);
    target.mTvKsrq = Utils.findRequiredViewAsType(source, R.id.tv_ksrq, "field 'mTvKsrq'", TextView.class);
    target.mItvKsrqRight = Utils.findRequiredViewAsType(source, R.id.itv_ksrq_right, "field 'mItvKsrqRight'", IconTextView.class);
    // Looked up as a plain View first because the same view is both cast into a field and given a
    // listener below.
    view = Utils.findRequiredView(source, R.id.cl_ksrq, "field 'mClKsrq' and method 'onViewClicked'");
    target.mClKsrq = Utils.castView(view, R.id.cl_ksrq, "field 'mClKsrq'", ConstraintLayout.class);
    viewSource = view;
    // The debouncing wrapper stops a fast double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvJsrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_jsrq_title, "field 'mTvJsrqTitle'", TextView.class);
    target.mTvJsrq = Utils.findRequiredViewAsType(source, R.id.tv_jsrq, "field 'mTvJsrq'", TextView.class);
    target.mItvJsrqRight = Utils.findRequiredViewAsType(source, R.id.itv_jsrq_right, "field 'mItvJsrqRight'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_jsrq, "field 'mClJsrq' and method 'onViewClicked'");
    target.mClJsrq = Utils.castView(view, R.id.cl_jsrq, "field 'mClJsrq'", ConstraintLayout.class);
    viewSource1 = view;
    // Both rows share one handler; the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvSchoolNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_school_name_title, "field 'mTvSchoolNameTitle'", TextView.class);
    target.mEtSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'mEtSchoolName'", EditText.class);
    target.mClEdtiSchoolName = Utils.findRequiredViewAsType(source, R.id.cl_edti_school_name, "field 'mClEdtiSchoolName'", ConstraintLayout.class);
    target.mTvZyTitle = Utils.findRequiredViewAsType(source, R.id.tv_zy_title, "field 'mTvZyTitle'", TextView.class);
    target.mEtZy = Utils.findRequiredViewAsType(source, R.id.et_zy, "field 'mEtZy'", EditText.class);
    target.mClEdtiZy = Utils.findRequiredViewAsType(source, R.id.cl_edti_zy, "field 'mClEdtiZy'", ConstraintLayout.class);
    target.mTvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'mTvRemarkTitle'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mClEdtiRemark = Utils.findRequiredViewAsType(source, R.id.cl_edti_remark, "field 'mClEdtiRemark'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JyjlEditActivity target = this.target;
    // The target was nulled on the first call, so a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so this binding no longer holds the activity.
    this.target = null;

    target.mClLayout = null;
    target.mTitleBar = null;
    target.mTvKsrqTitle = null;
    target.mTvKsrq = null;
    target.mItvKsrqRight = null;
    target.mClKsrq = null;
    target.mTvJsrqTitle = null;
    target.mTvJsrq = null;
    target.mItvJsrqRight = null;
    target.mClJsrq = null;
    target.mTvSchoolNameTitle = null;
    target.mEtSchoolName = null;
    target.mClEdtiSchoolName = null;
    target.mTvZyTitle = null;
    target.mEtZy = null;
    target.mClEdtiZy = null;
    target.mTvRemarkTitle = null;
    target.mEtRemark = null;
    target.mClEdtiRemark = null;

    // Listeners are removed so the rows stop calling into the activity after unbind.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
