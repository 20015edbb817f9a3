/*
 * Extends the list-screen binding by connecting SelectItemActivity's selection list and search
 * views, and wiring two clickable views to its onClick. The constructor first lets the parent bind
 * the shared list views, then looks up seven required views by id, failing on any missing or
 * mistyped one. The two clickable views are also kept in fields of this binder so unbind can
 * detach their listeners. unbind clears the target's fields and those listeners before handing
 * over to the parent's unbind.
 */
package com.evrinix.smartconstructionsite.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class SelectItemActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SelectItemActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view; the typed field on the
   * target is nulled separately.
   */
  private View clTvSearchView;
  private View itvSearchGoView;

  @UiThread
  public SelectItemActivity_ViewBinding(SelectItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectItemActivity_ViewBinding(final SelectItemActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a typed field and a click listener.
    View view;
    target.mRecyclerViewBaseBeanSelected = Utils.findRequiredViewAsType(source, R.id.recycler_view_base_bean_selected, "field 'mRecyclerViewBaseBeanSelected'", RecyclerView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mItvSearch = Utils.findRequiredViewAsType(source, R.id.itv_search, "field 'mItvSearch'", IconTextView.class);
    // Looked up untyped first and cast afterwards, because the same View instance also receives
    // the listener below.
    view = Utils.findRequiredView(source, R.id.cl_tv_search, "field 'mClTvSearch' and method 'onClick'");
    target.mClTvSearch = Utils.castView(view, R.id.cl_tv_search, "field 'mClTvSearch'", ConstraintLayout.class);
    clTvSearchView = view;
    // Both listeners call the same onClick, which can tell the search box from the go button by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.itv_search_go, "field 'mItvSearchGo' and method 'onClick'");
    target.mItvSearchGo = Utils.castView(view, R.id.itv_search_go, "field 'mItvSearchGo'", IconTextView.class);
    itvSearchGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClEtSearch = Utils.findRequiredViewAsType(source, R.id.cl_et_search, "field 'mClEtSearch'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SelectItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewBaseBeanSelected = null;
    target.mTvSearch = null;
    target.mItvSearch = null;
    target.mClTvSearch = null;
    target.mEtSearch = null;
    target.mItvSearchGo = null;
    target.mClEtSearch = null;

    // Removing the listeners releases the anonymous classes that capture target, so the activity
    // is not held through its views.
    clTvSearchView.setOnClickListener(null);
    clTvSearchView = null;
    itvSearchGoView.setOnClickListener(null);
    itvSearchGoView = null;

    // The parent's unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
