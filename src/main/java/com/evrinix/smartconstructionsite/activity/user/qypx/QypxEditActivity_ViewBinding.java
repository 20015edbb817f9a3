/*
 * Binds the views of the QypxEditActivity layout to that activity's fields and wires its two
 * clickable date rows. The constructor looks up each view by id in a root view and assigns it to
 * the matching field on the target. It sends clicks on the start-date row (cl_ksrq) and the
 * end-date row (cl_jsrq) to the target's single onViewClicked. unbind() reverses all of this, and
 * can be called only once per binding.
 */
package com.evrinix.smartconstructionsite.activity.user.qypx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class QypxEditActivity_ViewBinding implements Unbinder {
  private QypxEditActivity target;

  /**
   * The raw start-date row view is kept so unbind() can remove its click listener after the target
   * field has been cleared.
   */
  private View clKsrqView;

  /**
   * The end-date row view is kept for the same reason as the start-date row.
   */
  private View clJsrqView;

  @UiThread
  public QypxEditActivity_ViewBinding(QypxEditActivity target) {
    // Uses the window's decor view as the search root, so an id can be found anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QypxEditActivity_ViewBinding(final QypxEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has a different type, so a layout change fails here at bind time.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvKsrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_ksrq_title, "field 'mTvKsrqTitle'", TextView.class);
    target.mTvKsrq = Utils.findRequiredViewAsType(source, R.id.tv_ksrq, "field 'mTvKsrq'", TextView.class);
    target.mItvKsrqRight = Utils.findRequiredViewAsType(source, R.id.itv_ksrq_right, "field 'mItvKsrqRight'", IconTextView.class);
    // The row is looked up once, cast for the field, and also held in clKsrqView so its listener
    // can be detached later.
    view = Utils.findRequiredView(source, R.id.cl_ksrq, "field 'mClKsrq' and method 'onViewClicked'");
    target.mClKsrq = Utils.castView(view, R.id.cl_ksrq, "field 'mClKsrq'", ConstraintLayout.class);
    clKsrqView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Both date rows call the same
    // onViewClicked, so the activity must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvJsrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_jsrq_title, "field 'mTvJsrqTitle'", TextView.class);
    target.mTvJsrq = Utils.findRequiredViewAsType(source, R.id.tv_jsrq, "field 'mTvJsrq'", TextView.class);
    target.mItvJsrqRight = Utils.findRequiredViewAsType(source, R.id.itv_jsrq_right, "field 'mItvJsrqRight'", IconTextView.class);
    // Same pattern as the start-date row: fetch once, cast for mClJsrq, keep the raw view, then
    // attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.cl_jsrq, "field 'mClJsrq' and method 'onViewClicked'");
    target.mClJsrq = Utils.castView(view, R.id.cl_jsrq, "field 'mClJsrq'", ConstraintLayout.class);
    clJsrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPxnrNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_pxnr_name_title, "field 'mTvPxnrNameTitle'", TextView.class);
    target.mEtPxnrName = Utils.findRequiredViewAsType(source, R.id.et_pxnr_name, "field 'mEtPxnrName'", EditText.class);
    target.mClEdtiPxnrName = Utils.findRequiredViewAsType(source, R.id.cl_edti_pxnr_name, "field 'mClEdtiPxnrName'", ConstraintLayout.class);
    target.mTvDdTitle = Utils.findRequiredViewAsType(source, R.id.tv_dd_title, "field 'mTvDdTitle'", TextView.class);
    target.mEtDd = Utils.findRequiredViewAsType(source, R.id.et_dd, "field 'mEtDd'", EditText.class);
    target.mClEdtiDd = Utils.findRequiredViewAsType(source, R.id.cl_edti_dd, "field 'mClEdtiDd'", ConstraintLayout.class);
    target.mTvPxxgTitle = Utils.findRequiredViewAsType(source, R.id.tv_pxxg_title, "field 'mTvPxxgTitle'", TextView.class);
    target.mEtPxxg = Utils.findRequiredViewAsType(source, R.id.et_pxxg, "field 'mEtPxxg'", EditText.class);
    target.mClEdtiPxxg = Utils.findRequiredViewAsType(source, R.id.cl_edti_pxxg, "field 'mClEdtiPxxg'", ConstraintLayout.class);
    target.mTvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'mTvFj'", TextView.class);
    target.mClFjUp = Utils.findRequiredViewAsType(source, R.id.cl_fj_up, "field 'mClFjUp'", ConstraintLayout.class);
    target.mItvFj = Utils.findRequiredViewAsType(source, R.id.itv_fj, "field 'mItvFj'", IconTextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    target.mClFjSelect = Utils.findRequiredViewAsType(source, R.id.cl_fj_select, "field 'mClFjSelect'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QypxEditActivity target = this.target;
    // target is cleared before the fields, so a second unbind() fails here rather than acting on a
    // stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to the inflated views.
    target.mTitleBar = null;
    target.mTvKsrqTitle = null;
    target.mTvKsrq = null;
    target.mItvKsrqRight = null;
    target.mClKsrq = null;
    target.mTvJsrqTitle = null;
    target.mTvJsrq = null;
    target.mItvJsrqRight = null;
    target.mClJsrq = null;
    target.mTvPxnrNameTitle = null;
    target.mEtPxnrName = null;
    target.mClEdtiPxnrName = null;
    target.mTvDdTitle = null;
    target.mEtDd = null;
    target.mClEdtiDd = null;
    target.mTvPxxgTitle = null;
    target.mEtPxxg = null;
    target.mClEdtiPxxg = null;
    target.mTvFj = null;
    target.mClFjUp = null;
    target.mItvFj = null;
    target.mIvImg = null;
    target.mTvUpload = null;
    target.mClFjSelect = null;

    // Removes the listeners, which capture target, so the views stop holding a reference to the
    // activity.
    clKsrqView.setOnClickListener(null);
    clKsrqView = null;
    clJsrqView.setOnClickListener(null);
    clJsrqView = null;
  }
}
