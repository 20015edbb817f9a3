/*
 * Binds EquipmentManagerActivity's view fields to the views in its layout and sends clicks on the
 * time text to the activity's onClick. The constructor looks up each view by id under a source
 * view and stores it in the target's field. Any view that is missing, or is not of the stated
 * class, throws at bind time instead of failing later when the field is used. unbind reverses the
 * work: it nulls every field and removes the click listener. It may run only once per binding, so
 * each construction pairs with at most one unbind.
 */
package com.evrinix.smartconstructionsite.activity.equipment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class EquipmentManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private EquipmentManagerActivity target;

  /**
   * The tv_time view is kept here because unbind must still reach it to remove its listener after
   * the target's field has been cleared.
   */
  private View mTvTimeView;

  @UiThread
  public EquipmentManagerActivity_ViewBinding(EquipmentManagerActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window. The activity's content must be set before this constructor runs, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentManagerActivity_ViewBinding(final EquipmentManagerActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    // The tv_time view is looked up once and serves as both the field and the click source, so its
    // error description names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    mTvTimeView = view;
    // The debouncing listener holds back a repeat click until the main thread has handled the
    // earlier one, so a quick double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so the activity can tell which view fired.
        target.onClick(clickedView);
      }
    });
    target.mTvTableBh = Utils.findRequiredViewAsType(source, R.id.tv_table_bh, "field 'mTvTableBh'", TextView.class);
    target.mTvTableCph = Utils.findRequiredViewAsType(source, R.id.tv_table_cph, "field 'mTvTableCph'", TextView.class);
    target.mTvTableLjyy = Utils.findRequiredViewAsType(source, R.id.tv_table_ljyy, "field 'mTvTableLjyy'", TextView.class);
    target.mTvTableJcsj = Utils.findRequiredViewAsType(source, R.id.tv_table_jcsj, "field 'mTvTableJcsj'", TextView.class);
    target.mTvTableDqlc = Utils.findRequiredViewAsType(source, R.id.tv_table_dqlc, "field 'mTvTableDqlc'", TextView.class);
    target.mTvTableScqc = Utils.findRequiredViewAsType(source, R.id.tv_table_scqc, "field 'mTvTableScqc'", TextView.class);
    target.mLineLeft = Utils.findRequiredViewAsType(source, R.id.line_left, "field 'mLineLeft'", LinearLayout.class);
    target.mViewMiddle = Utils.findRequiredView(source, R.id.view_middle, "field 'mViewMiddle'");
    target.mTvTablePp = Utils.findRequiredViewAsType(source, R.id.tv_table_pp, "field 'mTvTablePp'", TextView.class);
    target.mTvTableDqsj = Utils.findRequiredViewAsType(source, R.id.tv_table_dqsj, "field 'mTvTableDqsj'", TextView.class);
    target.mTvTableYp = Utils.findRequiredViewAsType(source, R.id.tv_table_yp, "field 'mTvTableYp'", TextView.class);
    target.mTvTableJclc = Utils.findRequiredViewAsType(source, R.id.tv_table_jclc, "field 'mTvTableJclc'", TextView.class);
    target.mTvTableDqzt = Utils.findRequiredViewAsType(source, R.id.tv_table_dqzt, "field 'mTvTableDqzt'", TextView.class);
    target.mTvTableFzr = Utils.findRequiredViewAsType(source, R.id.tv_table_fzr, "field 'mTvTableFzr'", TextView.class);
    target.mTvTableKnye = Utils.findRequiredViewAsType(source, R.id.tv_table_knye, "field 'mTvTableKnye'", TextView.class);
    target.mTvTableSsgs = Utils.findRequiredViewAsType(source, R.id.tv_table_ssgs, "field 'mTvTableSsgs'", TextView.class);
    target.mViewYcjl = Utils.findRequiredView(source, R.id.view_ycjl, "field 'mViewYcjl'");
    target.mTvYcjlTitle = Utils.findRequiredViewAsType(source, R.id.tv_ycjl_title, "field 'mTvYcjlTitle'", TextView.class);
    target.mCommonSmartTableYcjl = Utils.findRequiredViewAsType(source, R.id.common_smart_table_ycjl, "field 'mCommonSmartTableYcjl'", CommonSmartTable.class);
    target.mViewJyjl = Utils.findRequiredView(source, R.id.view_jyjl, "field 'mViewJyjl'");
    target.mTvJyjlTitle = Utils.findRequiredViewAsType(source, R.id.tv_jyjl_title, "field 'mTvJyjlTitle'", TextView.class);
    target.mCommonSmartTableJyjl = Utils.findRequiredViewAsType(source, R.id.common_smart_table_jyjl, "field 'mCommonSmartTableJyjl'", CommonSmartTable.class);
    target.mTvTitlePp = Utils.findRequiredViewAsType(source, R.id.tv_title_pp, "field 'mTvTitlePp'", TextView.class);
    target.mTvTitleDqlc = Utils.findRequiredViewAsType(source, R.id.tv_title_dqlc, "field 'mTvTitleDqlc'", TextView.class);
    target.mTvTitleJclc = Utils.findRequiredViewAsType(source, R.id.tv_title_jclc, "field 'mTvTitleJclc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still has
    // an object to write to.
    EquipmentManagerActivity target = this.target;
    // Calling unbind a second time on the same binding lands here, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the layout's views be released even if the activity object
    // lives on. Any use of these fields after unbind hits null.
    target.mTitleBar = null;
    target.mViewTop = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvGroupName = null;
    target.mTvTime = null;
    target.mTvTableBh = null;
    target.mTvTableCph = null;
    target.mTvTableLjyy = null;
    target.mTvTableJcsj = null;
    target.mTvTableDqlc = null;
    target.mTvTableScqc = null;
    target.mLineLeft = null;
    target.mViewMiddle = null;
    target.mTvTablePp = null;
    target.mTvTableDqsj = null;
    target.mTvTableYp = null;
    target.mTvTableJclc = null;
    target.mTvTableDqzt = null;
    target.mTvTableFzr = null;
    target.mTvTableKnye = null;
    target.mTvTableSsgs = null;
    target.mViewYcjl = null;
    target.mTvYcjlTitle = null;
    target.mCommonSmartTableYcjl = null;
    target.mViewJyjl = null;
    target.mTvJyjlTitle = null;
    target.mCommonSmartTableJyjl = null;
    target.mTvTitlePp = null;
    target.mTvTitleDqlc = null;
    target.mTvTitleJclc = null;

    // The listener captures target, so removing it breaks the link from the view back to the
    // activity. This relies on mTvTimeView, which the constructor always sets.
    mTvTimeView.setOnClickListener(null);
    mTvTimeView = null;
  }
}
