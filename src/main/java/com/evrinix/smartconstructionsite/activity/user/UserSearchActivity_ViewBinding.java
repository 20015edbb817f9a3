/*
 * Binds UserSearchActivity's views through ButterKnife and routes five of them to its onClick.
 * After the base binder has done its part, the constructor looks up each view by id in source,
 * casts it to the field type and stores it on the target. Clickable views are also kept in fields
 * here so unbind can detach their listeners. unbind reverses this: it clears the target reference
 * and every bound field, removes the listeners, then lets the base binder finish.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class UserSearchActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private UserSearchActivity target;

  /**
   * Held only so unbind can remove its click listener; the same holds for the four view fields
   * below.
   */
  private View clTvSearchView;

  private View itvSearchGoView;

  private View tvUserView;

  private View tvCompanyView;

  private View tvDeptView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public UserSearchActivity_ViewBinding(UserSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSearchActivity_ViewBinding(final UserSearchActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, and the quoted text names the
    // field in the error message.
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mItvSearch = Utils.findRequiredViewAsType(source, R.id.itv_search, "field 'mItvSearch'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_tv_search, "field 'mClTvSearch' and method 'onClick'");
    target.mClTvSearch = Utils.castView(view, R.id.cl_tv_search, "field 'mClTvSearch'", ConstraintLayout.class);
    clTvSearchView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is handled,
    // then forwards to target.onClick, which switches on the view id.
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
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'mTvUser' and method 'onClick'");
    target.mTvUser = Utils.castView(view, R.id.tv_user, "field 'mTvUser'", TextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'mTvCompany' and method 'onClick'");
    target.mTvCompany = Utils.castView(view, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dept, "field 'mTvDept' and method 'onClick'");
    target.mTvDept = Utils.castView(view, R.id.tv_dept, "field 'mTvDept'", TextView.class);
    tvDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'mLineTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserSearchActivity target = this.target;
    // A second unbind fails here rather than working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mItvSearch = null;
    target.mClTvSearch = null;
    target.mEtSearch = null;
    target.mItvSearchGo = null;
    target.mClEtSearch = null;
    target.mTvUser = null;
    target.mTvCompany = null;
    target.mTvDept = null;
    target.mLineTab = null;

    // Listeners are removed so these views no longer call back into the released activity.
    clTvSearchView.setOnClickListener(null);
    clTvSearchView = null;
    itvSearchGoView.setOnClickListener(null);
    itvSearchGoView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvDeptView.setOnClickListener(null);
    tvDeptView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
