/*
 * Binds the car/device edit form's views onto CarEditActivity fields and routes clicks from the
 * photo, its container and six of the picker tabs to onViewClicked. The constructor looks up every
 * view in the given root and keeps each clickable view in its own field, so unbind can later
 * detach its listener. unbind must run at most once: it clears the target reference first, nulls
 * every bound field on the activity, then removes the listeners it set.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;

/**
 * Binds the car/device form of CarEditActivity and routes its picker views and the photo to
 * onViewClicked.
 */
public class CarEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the already-unbound check.
   */
  private CarEditActivity target;
  /**
   * Each view field below holds a view that received a click listener, kept only so unbind can
   * call setOnClickListener(null) on it.
   */
  private View viewCctDqzt;
  private View viewCctJcsj;
  private View viewCctSsgs;
  private View viewCctLjyp;
  private View viewCctDqsj;
  private View viewIvHeader;
  private View viewCctType;
  private View viewRelaHeader;

  @UiThread
  public CarEditActivity_ViewBinding(CarEditActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarEditActivity_ViewBinding(final CarEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TitleBar, so a layout change that drops or retypes a view fails here rather than later.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // The photo view is looked up once and used for both the field and the listener. The
    // description string only appears in the exception when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onViewClicked'");
    target.mIvHeader = Utils.castView(view, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    viewIvHeader = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, then
    // forwards the click with the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    // The photo and its container both call the same onViewClicked, so that method has to tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.rela_header, "field 'mRelaHeader' and method 'onViewClicked'");
    target.mRelaHeader = Utils.castView(view, R.id.rela_header, "field 'mRelaHeader'", RelativeLayout.class);
    viewRelaHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit fields are bound without listeners; the activity reads and writes them directly.
    target.mCeCarId = Utils.findRequiredViewAsType(source, R.id.ce_car_id, "field 'mCeCarId'", CommonEdit.class);
    target.mCeCarPp = Utils.findRequiredViewAsType(source, R.id.ce_car_pp, "field 'mCeCarPp'", CommonEdit.class);
    target.mCeCarNo = Utils.findRequiredViewAsType(source, R.id.ce_car_no, "field 'mCeCarNo'", CommonEdit.class);
    target.mCeFzr = Utils.findRequiredViewAsType(source, R.id.ce_fzr, "field 'mCeFzr'", CommonEdit.class);
    // The expiry-date tab and the next four tabs follow the same pattern: bind the field, remember
    // the view, attach a debounced listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.cct_dqsj, "field 'mCctDqsj' and method 'onViewClicked'");
    target.mCctDqsj = Utils.castView(view, R.id.cct_dqsj, "field 'mCctDqsj'", CommonClickTab.class);
    viewCctDqsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_ssgs, "field 'mCctSsgs' and method 'onViewClicked'");
    target.mCctSsgs = Utils.castView(view, R.id.cct_ssgs, "field 'mCctSsgs'", CommonClickTab.class);
    viewCctSsgs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_ljyp, "field 'mCctLjyp' and method 'onViewClicked'");
    target.mCctLjyp = Utils.castView(view, R.id.cct_ljyp, "field 'mCctLjyp'", CommonClickTab.class);
    viewCctLjyp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_jcsj, "field 'mCctJcsj' and method 'onViewClicked'");
    target.mCctJcsj = Utils.castView(view, R.id.cct_jcsj, "field 'mCctJcsj'", CommonClickTab.class);
    viewCctJcsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_dqzt, "field 'mCctDqzt' and method 'onViewClicked'");
    target.mCctDqzt = Utils.castView(view, R.id.cct_dqzt, "field 'mCctDqzt'", CommonClickTab.class);
    viewCctDqzt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCeJclc = Utils.findRequiredViewAsType(source, R.id.ce_jclc, "field 'mCeJclc'", CommonEdit.class);
    // mCctDkgz is bound as a CommonClickTab but gets no listener here, unlike the other tabs, so
    // unbind has no view field to clear for it.
    target.mCctDkgz = Utils.findRequiredViewAsType(source, R.id.cct_dkgz, "field 'mCctDkgz'", CommonClickTab.class);
    target.mCeDeviceXh = Utils.findRequiredViewAsType(source, R.id.ce_device_xh, "field 'mCeDeviceXh'", CommonEdit.class);
    target.mCeDeviceXszbh = Utils.findRequiredViewAsType(source, R.id.ce_device_xszbh, "field 'mCeDeviceXszbh'", CommonEdit.class);
    target.mCeDeviceGjh = Utils.findRequiredViewAsType(source, R.id.ce_device_gjh, "field 'mCeDeviceGjh'", CommonEdit.class);
    target.mCeDeviceName = Utils.findRequiredViewAsType(source, R.id.ce_device_name, "field 'mCeDeviceName'", CommonEdit.class);
    // The type tab is the last clickable view; its id must also be handled in onViewClicked.
    view = Utils.findRequiredView(source, R.id.cct_type, "field 'mCctType' and method 'onViewClicked'");
    target.mCctType = Utils.castView(view, R.id.cct_type, "field 'mCctType'", CommonClickTab.class);
    viewCctType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass overriding unbind has to call this version to release these
   * bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarEditActivity target = this.target;
    // A second unbind call reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is nulled, so activity code that runs after unbind and
    // touches these fields will see null.
    target.mTitleBar = null;
    target.mIvHeader = null;
    target.mTvHeader = null;
    target.mRelaHeader = null;
    target.mCeCarId = null;
    target.mCeCarPp = null;
    target.mCeCarNo = null;
    target.mCeFzr = null;
    target.mCctDqsj = null;
    target.mCctSsgs = null;
    target.mCctLjyp = null;
    target.mCctJcsj = null;
    target.mCctDqzt = null;
    target.mCeJclc = null;
    target.mCctDkgz = null;
    target.mCeDeviceXh = null;
    target.mCeDeviceXszbh = null;
    target.mCeDeviceGjh = null;
    target.mCeDeviceName = null;
    target.mCctType = null;

    // Listeners are removed through the stored views rather than the activity fields, which were
    // already nulled above.
    viewCctDqzt.setOnClickListener(null);
    viewCctDqzt = null;
    viewCctJcsj.setOnClickListener(null);
    viewCctJcsj = null;
    viewCctSsgs.setOnClickListener(null);
    viewCctSsgs = null;
    viewCctLjyp.setOnClickListener(null);
    viewCctLjyp = null;
    viewCctDqsj.setOnClickListener(null);
    viewCctDqsj = null;
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewCctType.setOnClickListener(null);
    viewCctType = null;
    viewRelaHeader.setOnClickListener(null);
    viewRelaHeader = null;
  }
}
