/*
 * Finds the contact-edit screen's views by id, stores them in ContactsEditActivity's fields, and
 * routes taps on five views to the activity's single onClick method. The five are the four
 * ConstraintLayout rows (zw, department, gongqu, time) and the delete TextView, so onClick must
 * tell them apart by view id. The two-argument constructor does every lookup against a given
 * source view, and the one-argument constructor passes the window's decor view. unbind undoes the
 * work: it nulls the activity's fields, removes the five listeners and drops the stored views, and
 * it may run only once per binding.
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

public class ContactsEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null here marks the bindings as already cleared.
   */
  private ContactsEditActivity target;

  /**
   * The clickable views are also kept here so unbind can still remove their listeners after it has
   * nulled the activity's own fields.
   */
  private View clZwView;

  private View clDepartmentView;

  private View clGongquView;

  private View clTimeView;

  private View tvDeleteView;

  @UiThread
  public ContactsEditActivity_ViewBinding(ContactsEditActivity target) {
    // Searches the whole window, so the activity's layout must already be set; otherwise the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsEditActivity_ViewBinding(final ContactsEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvZwTitle = Utils.findRequiredViewAsType(source, R.id.tv_zw_title, "field 'mTvZwTitle'", TextView.class);
    target.mTvZwName = Utils.findRequiredViewAsType(source, R.id.tv_zw_name, "field 'mTvZwName'", TextView.class);
    target.mItvZwNameRight = Utils.findRequiredViewAsType(source, R.id.itv_zw_name_right, "field 'mItvZwNameRight'", IconTextView.class);
    // For clickable views, lookup and cast are separate steps so the same View can be cast into
    // the field, kept in clZwView and given a listener.
    view = Utils.findRequiredView(source, R.id.cl_zw, "field 'mClZw' and method 'onClick'");
    target.mClZw = Utils.castView(view, R.id.cl_zw, "field 'mClZw'", ConstraintLayout.class);
    clZwView = view;
    // A debouncing listener ignores a second tap that arrives before its reset runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mTvDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_department_title, "field 'mTvDepartmentTitle'", TextView.class);
    target.mTvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'mTvDepartmentName'", TextView.class);
    target.mItvDepartmentNameRight = Utils.findRequiredViewAsType(source, R.id.itv_department_name_right, "field 'mItvDepartmentNameRight'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_department, "field 'mClDepartment' and method 'onClick'");
    target.mClDepartment = Utils.castView(view, R.id.cl_department, "field 'mClDepartment'", ConstraintLayout.class);
    clDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtGonghao = Utils.findRequiredViewAsType(source, R.id.et_gonghao, "field 'mEtGonghao'", EditText.class);
    target.mTvGongquTitle = Utils.findRequiredViewAsType(source, R.id.tv_gongqu_title, "field 'mTvGongquTitle'", TextView.class);
    target.mTvGongquName = Utils.findRequiredViewAsType(source, R.id.tv_gongqu_name, "field 'mTvGongquName'", TextView.class);
    target.mItvGongquNameRight = Utils.findRequiredViewAsType(source, R.id.itv_gongqu_name_right, "field 'mItvGongquNameRight'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_gongqu, "field 'mClGongqu' and method 'onClick'");
    target.mClGongqu = Utils.castView(view, R.id.cl_gongqu, "field 'mClGongqu'", ConstraintLayout.class);
    clGongquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'mTvTimeTitle'", TextView.class);
    target.mTvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'mTvTimeName'", TextView.class);
    target.mItvTimeNameRight = Utils.findRequiredViewAsType(source, R.id.itv_time_name_right, "field 'mItvTimeNameRight'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_time, "field 'mClTime' and method 'onClick'");
    target.mClTime = Utils.castView(view, R.id.cl_time, "field 'mClTime'", ConstraintLayout.class);
    clTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete button shares the same onClick as the rows; only its id distinguishes it there.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsEditActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvZwTitle = null;
    target.mTvZwName = null;
    target.mItvZwNameRight = null;
    target.mClZw = null;
    target.mEtEmail = null;
    target.mTvDepartmentTitle = null;
    target.mTvDepartmentName = null;
    target.mItvDepartmentNameRight = null;
    target.mClDepartment = null;
    target.mEtGonghao = null;
    target.mTvGongquTitle = null;
    target.mTvGongquName = null;
    target.mItvGongquNameRight = null;
    target.mClGongqu = null;
    target.mTvTimeTitle = null;
    target.mTvTimeName = null;
    target.mItvTimeNameRight = null;
    target.mClTime = null;
    target.mTvDelete = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    clZwView.setOnClickListener(null);
    clZwView = null;
    clDepartmentView.setOnClickListener(null);
    clDepartmentView = null;
    clGongquView.setOnClickListener(null);
    clGongquView = null;
    clTimeView.setOnClickListener(null);
    clTimeView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
