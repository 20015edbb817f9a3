/*
 * Looks up the views of a CompanyEditActivity layout and stores them in the activity's fields,
 * then wires seven CommonClickTab rows so that a tap on any of them calls the activity's single
 * onClick(View). The constructor must run after the layout is in place, because each lookup is
 * required and fails if the id is missing or the view has another type. unbind reverses this work
 * once: it nulls the activity's fields and detaches every listener, and a second call throws.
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
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.CommonNormalEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class CompanyEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CompanyEditActivity target;

  /**
   * The seven *ViewRef fields keep each view that received a click listener, so unbind can still
   * reach those views after it has nulled the matching fields on the activity.
   */
  private View cctFrdbViewRef;
  private View cctXcfzrViewRef;
  private View cctClrqViewRef;
  private View cctGshggysViewRef;
  private View cctWjhggysViewRef;
  private View cctYbnsrViewRef;
  private View cctWorkTypeViewRef;

  /**
   * Uses the window's decor view as the search root, so any id anywhere in the activity's content
   * can be found.
   */
  @UiThread
  public CompanyEditActivity_ViewBinding(CompanyEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the quoted field when the id is
   * absent, and castView also throws when the view is not the requested class, so a layout that
   * lacks or changes any of these ids fails here instead of later.
   */
  @UiThread
  public CompanyEditActivity_ViewBinding(final CompanyEditActivity target, View source) {
    this.target = target;

    // Temporary holder reused for each clickable view between its lookup, its cast and its
    // listener.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mCeName = Utils.findRequiredViewAsType(source, R.id.ce_name, "field 'mCeName'", CommonEdit.class);
    view = Utils.findRequiredView(source, R.id.cct_frdb, "field 'mCctFrdb' and method 'onClick'");
    target.mCctFrdb = Utils.castView(view, R.id.cct_frdb, "field 'mCctFrdb'", CommonClickTab.class);
    cctFrdbViewRef = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven tabs call the same method, and the activity tells them apart by the clicked
        // view's id.
        target.onClick(clickedView);
      }
    });
    // Edit fields are only stored; they get no listener.
    target.mCeId = Utils.findRequiredViewAsType(source, R.id.ce_id, "field 'mCeId'", CommonEdit.class);
    target.mCeFrdbPhone = Utils.findRequiredViewAsType(source, R.id.ce_frdb_phone, "field 'mCeFrdbPhone'", CommonEdit.class);
    target.mCeYyzz = Utils.findRequiredViewAsType(source, R.id.ce_yyzz, "field 'mCeYyzz'", CommonEdit.class);
    target.mCeZcdz = Utils.findRequiredViewAsType(source, R.id.ce_zcdz, "field 'mCeZcdz'", CommonEdit.class);
    target.mCneJyfw = Utils.findRequiredViewAsType(source, R.id.cne_jyfw, "field 'mCneJyfw'", CommonNormalEdit.class);
    target.mCneHxyw = Utils.findRequiredViewAsType(source, R.id.cne_hxyw, "field 'mCneHxyw'", CommonNormalEdit.class);
    view = Utils.findRequiredView(source, R.id.cct_xcfzr, "field 'mCctXcfzr' and method 'onClick'");
    target.mCctXcfzr = Utils.castView(view, R.id.cct_xcfzr, "field 'mCctXcfzr'", CommonClickTab.class);
    cctXcfzrViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCeXcfzrPhone = Utils.findRequiredViewAsType(source, R.id.ce_xcfzr_phone, "field 'mCeXcfzrPhone'", CommonEdit.class);
    view = Utils.findRequiredView(source, R.id.cct_clrq, "field 'mCctClrq' and method 'onClick'");
    target.mCctClrq = Utils.castView(view, R.id.cct_clrq, "field 'mCctClrq'", CommonClickTab.class);
    cctClrqViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_gshggys, "field 'mCctGshggys' and method 'onClick'");
    target.mCctGshggys = Utils.castView(view, R.id.cct_gshggys, "field 'mCctGshggys'", CommonClickTab.class);
    cctGshggysViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_wjhggys, "field 'mCctWjhggys' and method 'onClick'");
    target.mCctWjhggys = Utils.castView(view, R.id.cct_wjhggys, "field 'mCctWjhggys'", CommonClickTab.class);
    cctWjhggysViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_ybnsr, "field 'mCctYbnsr' and method 'onClick'");
    target.mCctYbnsr = Utils.castView(view, R.id.cct_ybnsr, "field 'mCctYbnsr'", CommonClickTab.class);
    cctYbnsrViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_work_type, "field 'mCctWorkType' and method 'onClick'");
    target.mCctWorkType = Utils.castView(view, R.id.cct_work_type, "field 'mCctWorkType'", CommonClickTab.class);
    cctWorkTypeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears the activity's view fields and removes the click listeners, whose anonymous classes
   * hold the activity, so the views no longer keep it reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above even if the rest of this
    // method fails.
    this.target = null;

    target.mTitleBar = null;
    target.mCeName = null;
    target.mCctFrdb = null;
    target.mCeId = null;
    target.mCeFrdbPhone = null;
    target.mCeYyzz = null;
    target.mCeZcdz = null;
    target.mCneJyfw = null;
    target.mCneHxyw = null;
    target.mCctXcfzr = null;
    target.mCeXcfzrPhone = null;
    target.mCctClrq = null;
    target.mCctGshggys = null;
    target.mCctWjhggys = null;
    target.mCctYbnsr = null;
    target.mCctWorkType = null;

    // Listeners are removed through the saved references because the activity's own fields were
    // nulled just above.
    cctFrdbViewRef.setOnClickListener(null);
    cctFrdbViewRef = null;
    cctXcfzrViewRef.setOnClickListener(null);
    cctXcfzrViewRef = null;
    cctClrqViewRef.setOnClickListener(null);
    cctClrqViewRef = null;
    cctGshggysViewRef.setOnClickListener(null);
    cctGshggysViewRef = null;
    cctWjhggysViewRef.setOnClickListener(null);
    cctWjhggysViewRef = null;
    cctYbnsrViewRef.setOnClickListener(null);
    cctYbnsrViewRef = null;
    cctWorkTypeViewRef.setOnClickListener(null);
    cctWorkTypeViewRef = null;
  }
}
