/*
 * Binds CanTeenActivity's add-canteen views by id and routes clicks on the add row to the
 * activity's onClick, undoing all of it in unbind. The parent binding handles the base list views
 * and is released after this class's own fields.
 */
package com.evrinix.smartconstructionsite.activity.department.canteen;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class CanTeenActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private CanTeenActivity target;

  private View lineAddCanTeenView;

  @UiThread
  public CanTeenActivity_ViewBinding(CanTeenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanTeenActivity_ViewBinding(CanTeenActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if activity_canteen lacks the id, so the layout must contain both
    // views.
    target.mTvAddCanTeen = Utils.findRequiredViewAsType(source, R.id.tv_add_can_teen, "field 'mTvAddCanTeen'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.line_add_can_teen, "field 'mLineAddCanTeen' and method 'onClick'");
    target.mLineAddCanTeen = Utils.castView(view, R.id.line_add_can_teen, "field 'mLineAddCanTeen'", LinearLayout.class);
    lineAddCanTeenView = view;
    // The debouncing listener drops rapid repeated clicks, so one burst of taps opens one add
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CanTeenActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddCanTeen = null;
    target.mLineAddCanTeen = null;

    lineAddCanTeenView.setOnClickListener(null);
    lineAddCanTeenView = null;

    super.unbind();
  }
}
