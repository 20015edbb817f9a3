/*
 * Connects the fields of a GshjjljEditActivity to the views of its layout, and routes clicks on
 * six of those views to the activity's single onViewClicked handler. The constructor looks up each
 * view by id from a root view, casts it to the field's type and stores it. For each clickable view
 * it also keeps the view in a private field and sets a debouncing listener on it. unbind may be
 * called once after construction: it clears every bound field of the activity, then detaches and
 * drops the six listeners.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonNormalEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class GshjjljEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private GshjjljEditActivity target;

  /**
   * Each of these six fields holds a view that received a click listener, so unbind can remove
   * that listener later; plain bound views need no such field.
   */
  private View clHqrqView;

  private View cctJfgzView;

  private View cctZjwgView;

  private View clFjUpView;

  private View ivImgView;

  private View clFjSelectView;

  @UiThread
  public GshjjljEditActivity_ViewBinding(GshjjljEditActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GshjjljEditActivity_ViewBinding(final GshjjljEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field from the quoted text when the id is
    // absent or the view has another type, so a layout change that drops or retypes one of these
    // views surfaces at bind time.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvHqrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_hqrq_title, "field 'mTvHqrqTitle'", TextView.class);
    target.mTvHqrq = Utils.findRequiredViewAsType(source, R.id.tv_hqrq, "field 'mTvHqrq'", TextView.class);
    target.mItvHqrqRight = Utils.findRequiredViewAsType(source, R.id.itv_hqrq_right, "field 'mItvHqrqRight'", IconTextView.class);
    // For clickable views the lookup and the cast are split, because the raw View is needed both
    // for the typed field and for the stored listener reference.
    view = Utils.findRequiredView(source, R.id.cl_hqrq, "field 'mClHqrq' and method 'onViewClicked'");
    target.mClHqrq = Utils.castView(view, R.id.cl_hqrq, "field 'mClHqrq'", ConstraintLayout.class);
    clHqrqView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls onViewClicked once; the clicked view is passed on, and the handler tells the six
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCneCbnr = Utils.findRequiredViewAsType(source, R.id.cne_cbnr, "field 'mCneCbnr'", CommonNormalEdit.class);
    target.mCneHtje = Utils.findRequiredViewAsType(source, R.id.cne_htje, "field 'mCneHtje'", CommonNormalEdit.class);
    target.mCneSgdw = Utils.findRequiredViewAsType(source, R.id.cne_sgdw, "field 'mCneSgdw'", CommonNormalEdit.class);
    target.mCneJcqk = Utils.findRequiredViewAsType(source, R.id.cne_jcqk, "field 'mCneJcqk'", CommonNormalEdit.class);
    view = Utils.findRequiredView(source, R.id.cct_jfgz, "field 'mCctJfgz' and method 'onViewClicked'");
    target.mCctJfgz = Utils.castView(view, R.id.cct_jfgz, "field 'mCctJfgz'", CommonClickTab.class);
    cctJfgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_zjwg, "field 'mCctZjwg' and method 'onViewClicked'");
    target.mCctZjwg = Utils.castView(view, R.id.cct_zjwg, "field 'mCctZjwg'", CommonClickTab.class);
    cctZjwgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCneJe = Utils.findRequiredViewAsType(source, R.id.cne_je, "field 'mCneJe'", CommonNormalEdit.class);
    target.mTvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'mTvFj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_fj_up, "field 'mClFjUp' and method 'onViewClicked'");
    target.mClFjUp = Utils.castView(view, R.id.cl_fj_up, "field 'mClFjUp'", ConstraintLayout.class);
    clFjUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mItvFj = Utils.findRequiredViewAsType(source, R.id.itv_fj, "field 'mItvFj'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_fj_select, "field 'mClFjSelect' and method 'onViewClicked'");
    target.mClFjSelect = Utils.castView(view, R.id.cl_fj_select, "field 'mClFjSelect'", ConstraintLayout.class);
    clFjSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mClLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'mClLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GshjjljEditActivity target = this.target;
    // A second call, or a call after clearing, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which marks this binding as spent before any field is touched.
    this.target = null;

    target.mTitleBar = null;
    target.mTvHqrqTitle = null;
    target.mTvHqrq = null;
    target.mItvHqrqRight = null;
    target.mClHqrq = null;
    target.mCneCbnr = null;
    target.mCneHtje = null;
    target.mCneSgdw = null;
    target.mCneJcqk = null;
    target.mCctJfgz = null;
    target.mCctZjwg = null;
    target.mCneJe = null;
    target.mTvFj = null;
    target.mClFjUp = null;
    target.mItvFj = null;
    target.mIvImg = null;
    target.mTvUpload = null;
    target.mClFjSelect = null;
    target.mClLayout = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity as target.
    clHqrqView.setOnClickListener(null);
    clHqrqView = null;
    cctJfgzView.setOnClickListener(null);
    cctJfgzView = null;
    cctZjwgView.setOnClickListener(null);
    cctZjwgView = null;
    clFjUpView.setOnClickListener(null);
    clFjUpView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    clFjSelectView.setOnClickListener(null);
    clFjSelectView = null;
  }
}
