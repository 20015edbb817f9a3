/*
 * Finds each of the activity's view fields by id under a source view and routes clicks on
 * cl_tv_search to the activity's onClick. unbind clears those fields and detaches the click
 * listener. Both steps are marked for the UI thread, and unbind works only once.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class OrganizationalStructureManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-cleared marker.
   */
  private OrganizationalStructureManagerActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener.
   */
  private View view2131296537;

  @UiThread
  public OrganizationalStructureManagerActivity_ViewBinding(OrganizationalStructureManagerActivity target) {
    // Uses the window's decor view as the source, so the content layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationalStructureManagerActivity_ViewBinding(final OrganizationalStructureManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has the wrong type, naming the field
    // in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", ConstraintLayout.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mItvSearch = Utils.findRequiredViewAsType(source, R.id.itv_search, "field 'mItvSearch'", IconTextView.class);
    target.mRecyclerViewDepartment = Utils.findRequiredViewAsType(source, R.id.recycler_view_department, "field 'mRecyclerViewDepartment'", RecyclerView.class);
    target.mFramLayoutId = Utils.findRequiredViewAsType(source, R.id.framLayoutId, "field 'mFramLayoutId'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_tv_search, "field 'mClTvSearch' and method 'onClick'");
    target.mClTvSearch = Utils.castView(view, R.id.cl_tv_search, "field 'mClTvSearch'", ConstraintLayout.class);
    view2131296537 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not open
    // the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mItvSearchGo = Utils.findRequiredViewAsType(source, R.id.itv_search_go, "field 'mItvSearchGo'", IconTextView.class);
    target.mClEtSearch = Utils.findRequiredViewAsType(source, R.id.cl_et_search, "field 'mClEtSearch'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalStructureManagerActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSearchBar = null;
    target.mTvSearch = null;
    target.mItvSearch = null;
    target.mRecyclerViewDepartment = null;
    target.mFramLayoutId = null;
    target.mClTvSearch = null;
    target.mEtSearch = null;
    target.mItvSearchGo = null;
    target.mClEtSearch = null;

    // Removing the listener drops the view's reference back to the activity.
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
  }
}
