/*
 * Looks up each view of a JcjlEditActivity layout by id, stores it in the activity's fields, and
 * wires five of those views to the activity's single onViewClicked handler. The constructor does
 * every lookup up front, so a missing or wrongly typed view makes construction fail at once rather
 * than later. The five clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after it has nulled the activity's fields. unbind may run once per
 * instance, and a second call throws.
 */
package com.evrinix.smartconstructionsite.activity.user.jcjl;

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
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class JcjlEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private JcjlEditActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's field for the same view is
   * cleared separately.
   */
  private View clHqrqView;

  private View clFjUpView;

  private View ivImgView;

  private View clFjSelectView;

  private View cctJfgzView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window. The
   * activity's content view must already be set, or the required lookups throw.
   */
  @UiThread
  public JcjlEditActivity_ViewBinding(JcjlEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JcjlEditActivity_ViewBinding(final JcjlEditActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is first looked up untyped so the same reference
    // can take a listener, and then it is cast into the typed field.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvHqrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_hqrq_title, "field 'mTvHqrqTitle'", TextView.class);
    target.mTvHqrq = Utils.findRequiredViewAsType(source, R.id.tv_hqrq, "field 'mTvHqrq'", TextView.class);
    target.mItvHqrqRight = Utils.findRequiredViewAsType(source, R.id.itv_hqrq_right, "field 'mItvHqrqRight'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_hqrq, "field 'mClHqrq' and method 'onViewClicked'");
    target.mClHqrq = Utils.castView(view, R.id.cl_hqrq, "field 'mClHqrq'", ConstraintLayout.class);
    clHqrqView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // calls onViewClicked once. Each listener forwards the clicked view so the activity can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvJcqkNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_jcqk_name_title, "field 'mTvJcqkNameTitle'", TextView.class);
    target.mEtJcqkName = Utils.findRequiredViewAsType(source, R.id.et_jcqk_name, "field 'mEtJcqkName'", EditText.class);
    target.mClEdtiJcqkName = Utils.findRequiredViewAsType(source, R.id.cl_edti_jcqk_name, "field 'mClEdtiJcqkName'", ConstraintLayout.class);
    target.mTvReazonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reazon_title, "field 'mTvReazonTitle'", TextView.class);
    target.mEtReazon = Utils.findRequiredViewAsType(source, R.id.et_reazon, "field 'mEtReazon'", EditText.class);
    target.mClEdtiReazon = Utils.findRequiredViewAsType(source, R.id.cl_edti_reazon, "field 'mClEdtiReazon'", ConstraintLayout.class);
    target.mTvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'mTvFj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_fj_up, "field 'mClFjUp' and method 'onViewClicked'");
    target.mClFjUp = Utils.castView(view, R.id.cl_fj_up, "field 'mClFjUp'", ConstraintLayout.class);
    clFjUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mItvFj = Utils.findRequiredViewAsType(source, R.id.itv_fj, "field 'mItvFj'", IconTextView.class);
    // This clickable view is an ImageView, unlike the layouts around it, yet it goes to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_fj_select, "field 'mClFjSelect' and method 'onViewClicked'");
    target.mClFjSelect = Utils.castView(view, R.id.cl_fj_select, "field 'mClFjSelect'", ConstraintLayout.class);
    clFjSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mClLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'mClLayout'", ConstraintLayout.class);
    // CommonClickTab is cast and wired like any other view, and its clicks reach the same handler
    // as the rest.
    view = Utils.findRequiredView(source, R.id.cct_jfgz, "field 'mCctJfgz' and method 'onViewClicked'");
    target.mCctJfgz = Utils.castView(view, R.id.cct_jfgz, "field 'mCctJfgz'", CommonClickTab.class);
    cctJfgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvJeTitle = Utils.findRequiredViewAsType(source, R.id.tv_je_title, "field 'mTvJeTitle'", TextView.class);
    target.mEtJe = Utils.findRequiredViewAsType(source, R.id.et_je, "field 'mEtJe'", EditText.class);
    target.mClEdtiJe = Utils.findRequiredViewAsType(source, R.id.cl_edti_je, "field 'mClEdtiJe'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JcjlEditActivity target = this.target;
    // Because target is nulled first, a second unbind fails here instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, code that reads these activity fields sees null rather than a view of the
    // old layout.
    target.mTitleBar = null;
    target.mTvHqrqTitle = null;
    target.mTvHqrq = null;
    target.mItvHqrqRight = null;
    target.mClHqrq = null;
    target.mTvJcqkNameTitle = null;
    target.mEtJcqkName = null;
    target.mClEdtiJcqkName = null;
    target.mTvReazonTitle = null;
    target.mEtReazon = null;
    target.mClEdtiReazon = null;
    target.mTvFj = null;
    target.mClFjUp = null;
    target.mItvFj = null;
    target.mIvImg = null;
    target.mTvUpload = null;
    target.mClFjSelect = null;
    target.mClLayout = null;
    target.mCctJfgz = null;
    target.mTvJeTitle = null;
    target.mEtJe = null;
    target.mClEdtiJe = null;

    // Each anonymous listener holds the activity, so the listener is removed before the view
    // reference is released from this binder.
    clHqrqView.setOnClickListener(null);
    clHqrqView = null;
    clFjUpView.setOnClickListener(null);
    clFjUpView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    clFjSelectView.setOnClickListener(null);
    clFjSelectView = null;
    cctJfgzView.setOnClickListener(null);
    cctJfgzView = null;
  }
}
