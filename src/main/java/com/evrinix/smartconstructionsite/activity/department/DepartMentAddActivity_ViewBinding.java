/*
 * Finds the department-add screen's eight views by id, stores them in DepartMentAddActivity's
 * fields, and routes taps on the cl_super row to the activity's onClick. unbind nulls those
 * fields, removes that listener and may run only once.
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

public class DepartMentAddActivity_ViewBinding implements Unbinder {
  private DepartMentAddActivity target;

  /**
   * Kept so unbind can remove the row's listener after it has nulled the activity's field.
   */
  private View clSuperView;

  @UiThread
  public DepartMentAddActivity_ViewBinding(DepartMentAddActivity target) {
    // Uses the window's decor view, so the layout must already be set or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartMentAddActivity_ViewBinding(final DepartMentAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvNameTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mClName = Utils.findRequiredViewAsType(source, R.id.cl_name, "field 'mClName'", ConstraintLayout.class);
    target.mTvNameSuperTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_super_title, "field 'mTvNameSuperTitle'", TextView.class);
    target.mTvNameSuper = Utils.findRequiredViewAsType(source, R.id.tv_name_super, "field 'mTvNameSuper'", TextView.class);
    target.mItvSuper = Utils.findRequiredViewAsType(source, R.id.itv_super, "field 'mItvSuper'", IconTextView.class);
    // Lookup and cast are separate steps so the same View can be stored, cast into mClSuper and
    // given a debouncing click listener.
    view = Utils.findRequiredView(source, R.id.cl_super, "field 'mClSuper' and method 'onClick'");
    target.mClSuper = Utils.castView(view, R.id.cl_super, "field 'mClSuper'", ConstraintLayout.class);
    clSuperView = view;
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
    DepartMentAddActivity target = this.target;
    // A second call throws rather than silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvNameTitle = null;
    target.mEtName = null;
    target.mClName = null;
    target.mTvNameSuperTitle = null;
    target.mTvNameSuper = null;
    target.mItvSuper = null;
    target.mClSuper = null;

    // The anonymous listener captures target, so removing it stops the row from keeping the
    // activity reachable.
    clSuperView.setOnClickListener(null);
    clSuperView = null;
  }
}
