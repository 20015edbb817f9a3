/*
 * Connects DepartMentSettingActivity's annotated fields to views found under a root view. Clicks
 * on the director row, the parent row and the delete text are routed to the activity's onClick.
 * All binding happens in the constructor. unbind nulls the fields and removes the listeners, and a
 * second unbind throws.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class DepartMentSettingActivity_ViewBinding implements Unbinder {
  private DepartMentSettingActivity target;

  /**
   * Each of these three fields keeps one clickable view so unbind can remove its listener later.
   */
  private View view2131297469;

  private View view2131296530;

  private View view2131296468;

  /**
   * Binds against the window's decor view, so the content layout must already be set when this
   * runs.
   */
  @UiThread
  public DepartMentSettingActivity_ViewBinding(DepartMentSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartMentSettingActivity_ViewBinding(final DepartMentSettingActivity target,
      View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found by id, cast to the field type, stored
    // for unbind, then given a listener.
    View view;
    // Each required lookup throws if the id is missing or the view has another type. The message
    // names the field, so the failure points at the binding.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvDirectorTitle = Utils.findRequiredViewAsType(source, R.id.tv_director_title, "field 'mTvDirectorTitle'", TextView.class);
    target.mTvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'mTvDirector'", TextView.class);
    target.mItvDirector = Utils.findRequiredViewAsType(source, R.id.itv_director, "field 'mItvDirector'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_director, "field 'mClDirector' and method 'onClick'");
    target.mClDirector = Utils.castView(view, R.id.cl_director, "field 'mClDirector'", ConstraintLayout.class);
    view2131296468 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvSuperDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_super_department_title, "field 'mTvSuperDepartmentTitle'", TextView.class);
    target.mTvSuperDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_super_department_name, "field 'mTvSuperDepartmentName'", TextView.class);
    target.mItvSuperDepartment = Utils.findRequiredViewAsType(source, R.id.itv_super_department, "field 'mItvSuperDepartment'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_super_department, "field 'mClSuperDepartment' and method 'onClick'");
    target.mClSuperDepartment = Utils.castView(view, R.id.cl_super_department, "field 'mClSuperDepartment'", ConstraintLayout.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view2131297469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartMentSettingActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtName = null;
    target.mTvDirectorTitle = null;
    target.mTvDirector = null;
    target.mItvDirector = null;
    target.mClDirector = null;
    target.mTvSuperDepartmentTitle = null;
    target.mTvSuperDepartmentName = null;
    target.mItvSuperDepartment = null;
    target.mClSuperDepartment = null;
    target.mEtDesc = null;
    target.mTvDelete = null;

    // Removing the listeners stops the views from holding the activity through the click callbacks
    // after unbind.
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
