/*
 * Binds the title bar and four CommonClickTab rows of CompanyEditIndexActivity into its fields and
 * routes a tap on any tab to the activity's onClick(View). Construction must follow the layout
 * being set, because every lookup is required and throws when an id is missing or the view has
 * another type. unbind may run only once: it nulls the activity's fields, then detaches each
 * listener through the view kept in the matching *ViewRef field, and a second call throws
 * IllegalStateException.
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

public class CompanyEditIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes a later unbind throw.
   */
  private CompanyEditIndexActivity target;

  /**
   * Views that carry a listener, kept so unbind can detach it after the activity's fields are
   * cleared.
   */
  private View cctBaseViewRef;
  private View cctGsyjViewRef;
  private View cctGsjlViewRef;
  private View cctXgzmViewRef;

  /**
   * Searches from the window's decor view, which covers the whole activity content.
   */
  @UiThread
  public CompanyEditIndexActivity_ViewBinding(CompanyEditIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyEditIndexActivity_ViewBinding(final CompanyEditIndexActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.cct_base, "field 'mCctBase' and method 'onClick'");
    target.mCctBase = Utils.castView(view, R.id.cct_base, "field 'mCctBase'", CommonClickTab.class);
    cctBaseViewRef = view;
    // Debounced, so a tap repeated before the main thread finishes the current click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // One shared handler; the activity switches on the view id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_gsyj, "field 'mCctGsyj' and method 'onClick'");
    target.mCctGsyj = Utils.castView(view, R.id.cct_gsyj, "field 'mCctGsyj'", CommonClickTab.class);
    cctGsyjViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_gsjl, "field 'mCctGsjl' and method 'onClick'");
    target.mCctGsjl = Utils.castView(view, R.id.cct_gsjl, "field 'mCctGsjl'", CommonClickTab.class);
    cctGsjlViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_xgzm, "field 'mCctXgzm' and method 'onClick'");
    target.mCctXgzm = Utils.castView(view, R.id.cct_xgzm, "field 'mCctXgzm'", CommonClickTab.class);
    cctXgzmViewRef = view;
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
    CompanyEditIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above stops any second unbind.
    this.target = null;

    target.mTitleBar = null;
    target.mCctBase = null;
    target.mCctGsyj = null;
    target.mCctGsjl = null;
    target.mCctXgzm = null;

    cctBaseViewRef.setOnClickListener(null);
    cctBaseViewRef = null;
    cctGsyjViewRef.setOnClickListener(null);
    cctGsyjViewRef = null;
    cctGsjlViewRef.setOnClickListener(null);
    cctGsjlViewRef = null;
    cctXgzmViewRef.setOnClickListener(null);
    cctXgzmViewRef = null;
  }
}
