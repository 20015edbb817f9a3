/*
 * Binds the title bar and the company, device and car tabs of CompanyMyActivity into its fields
 * and sends a tap on any tab to the activity's onClick(View). Each lookup is required and throws
 * when its id is missing or its view has another type, so the layout must already be set. unbind
 * works once: it nulls the fields, detaches listeners through the saved views, and throws if
 * called again.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class CompanyMyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private CompanyMyActivity target;

  /**
   * Keeps each view given a listener so unbind can detach it after the activity's fields are
   * nulled.
   */
  private View cctCompanyViewRef;
  private View cctDeviceViewRef;
  private View cctCarViewRef;

  @UiThread
  public CompanyMyActivity_ViewBinding(CompanyMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyMyActivity_ViewBinding(final CompanyMyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.cct_company, "field 'mCctCompany' and method 'onClick'");
    target.mCctCompany = Utils.castView(view, R.id.cct_company, "field 'mCctCompany'", CommonClickTab.class);
    cctCompanyViewRef = view;
    // The debouncing listener drops repeat taps that arrive before the main thread has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The activity picks the action by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_device, "field 'mCctDevice' and method 'onClick'");
    target.mCctDevice = Utils.castView(view, R.id.cct_device, "field 'mCctDevice'", CommonClickTab.class);
    cctDeviceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_car, "field 'mCctCar' and method 'onClick'");
    target.mCctCar = Utils.castView(view, R.id.cct_car, "field 'mCctCar'", CommonClickTab.class);
    cctCarViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyMyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCctCompany = null;
    target.mCctDevice = null;
    target.mCctCar = null;

    // Listeners are removed only after the fields above are cleared, using the saved views.
    cctCompanyViewRef.setOnClickListener(null);
    cctCompanyViewRef = null;
    cctDeviceViewRef.setOnClickListener(null);
    cctDeviceViewRef = null;
    cctCarViewRef.setOnClickListener(null);
    cctCarViewRef = null;
  }
}
