/*
 * Connects GuideActivity's annotated view fields to the views with ids vp and line_point, and
 * later clears them. The two-argument constructor searches a given root and throws if either id is
 * missing or holds a view of the wrong type. unbind may succeed only once: it nulls both fields
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.evrinix.smartconstructionsite.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mLinePoint = Utils.findRequiredViewAsType(source, R.id.line_point, "field 'mLinePoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.mVp = null;
    target.mLinePoint = null;
  }
}
