/*
 * Binds TeamListActivity's annotated view fields from a root view, sends clicks on the scan and
 * settings rows to onViewClicked, and undoes all of it in unbind. The one-argument constructor
 * uses the window's decor view as root, and the base binding runs first, before these fields.
 */
package com.evrinix.smartconstructionsite.activity.department.team;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class TeamListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private TeamListActivity target;

  private View lineScanView;

  private View lineSettingView;

  @UiThread
  public TeamListActivity_ViewBinding(TeamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamListActivity_ViewBinding(final TeamListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mItvScan = Utils.findRequiredViewAsType(source, R.id.itv_scan, "field 'mItvScan'", IconTextView.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'mTvScan'", TextView.class);
    // The two clickable rows are kept in lineScanView and lineSettingView so unbind can detach
    // their listeners; the views bound as plain fields need no such reference.
    view = Utils.findRequiredView(source, R.id.line_scan, "field 'mLineScan' and method 'onViewClicked'");
    target.mLineScan = Utils.castView(view, R.id.line_scan, "field 'mLineScan'", LinearLayout.class);
    lineScanView = view;
    // DebouncingOnClickListener calls doClick and ignores further clicks until it has re-enabled
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mItvSetting = Utils.findRequiredViewAsType(source, R.id.itv_setting, "field 'mItvSetting'", IconTextView.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    target.mLineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLineBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.line_setting, "field 'mLineSetting' and method 'onViewClicked'");
    target.mLineSetting = Utils.castView(view, R.id.line_setting, "field 'mLineSetting'", LinearLayout.class);
    lineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TeamListActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItvScan = null;
    target.mTvScan = null;
    target.mLineScan = null;
    target.mItvSetting = null;
    target.mTvSetting = null;
    target.mLineBottom = null;
    target.mLineSetting = null;

    // Removing the listeners drops each view's reference to the activity held by the anonymous
    // listeners.
    lineScanView.setOnClickListener(null);
    lineScanView = null;
    lineSettingView.setOnClickListener(null);
    lineSettingView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
