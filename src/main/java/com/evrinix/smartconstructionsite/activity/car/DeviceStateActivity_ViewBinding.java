/*
 * Binds DeviceStateActivity's view fields to views found by resource id under a root view. It
 * gives four LinearLayout rows a debounced click listener that forwards to the activity's onClick.
 * The constructor fills the target's fields and keeps its own references to the four clickable
 * views. unbind must then be called once: it clears the fields and detaches the listeners, and a
 * second call throws IllegalStateException.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class DeviceStateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind also uses it as the flag that tells whether
   * bindings were already cleared.
   */
  private DeviceStateActivity target;

  /**
   * The binding keeps its own reference to each clickable row because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View viewLineTzsb;

  private View viewLineFtzsb;

  private View viewLineSyz;

  private View viewLineKtc;

  @UiThread
  public DeviceStateActivity_ViewBinding(DeviceStateActivity target) {
    // Searches the whole window by using its decor view as the root, so the activity's layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceStateActivity_ViewBinding(final DeviceStateActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the error message thrown when the id is missing or the
    // view has a different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Each clickable row follows the same sequence: find it once, cast it for the target field,
    // keep it locally, then attach the listener. Field, local copy and listener all refer to one
    // view object.
    view = Utils.findRequiredView(source, R.id.line_tzsb, "field 'mLineTzsb' and method 'onClick'");
    target.mLineTzsb = Utils.castView(view, R.id.line_tzsb, "field 'mLineTzsb'", LinearLayout.class);
    viewLineTzsb = view;
    // All four rows call the same target.onClick, so that method must tell the rows apart by the
    // clicked view. Debouncing keeps a rapid double tap from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_ftzsb, "field 'mLineFtzsb' and method 'onClick'");
    target.mLineFtzsb = Utils.castView(view, R.id.line_ftzsb, "field 'mLineFtzsb'", LinearLayout.class);
    viewLineFtzsb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_syz, "field 'mLineSyz' and method 'onClick'");
    target.mLineSyz = Utils.castView(view, R.id.line_syz, "field 'mLineSyz'", LinearLayout.class);
    viewLineSyz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_ktc, "field 'mLineKtc' and method 'onClick'");
    target.mLineKtc = Utils.castView(view, R.id.line_ktc, "field 'mLineKtc'", LinearLayout.class);
    viewLineKtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining views are bound without any listener, so unbind only needs to null them.
    target.mFramLayoutId = Utils.findRequiredViewAsType(source, R.id.framLayoutId, "field 'mFramLayoutId'", FrameLayout.class);
    target.mTvTzsb = Utils.findRequiredViewAsType(source, R.id.tv_tzsb, "field 'mTvTzsb'", TextView.class);
    target.mTvFtzsb = Utils.findRequiredViewAsType(source, R.id.tv_ftzsb, "field 'mTvFtzsb'", TextView.class);
    target.mTvSyz = Utils.findRequiredViewAsType(source, R.id.tv_syz, "field 'mTvSyz'", TextView.class);
    target.mTvKtc = Utils.findRequiredViewAsType(source, R.id.tv_ktc, "field 'mTvKtc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStateActivity target = this.target;
    // Calling unbind twice fails here instead of calling setOnClickListener on the already-nulled
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLineTzsb = null;
    target.mLineFtzsb = null;
    target.mLineSyz = null;
    target.mLineKtc = null;
    target.mFramLayoutId = null;
    target.mTvTzsb = null;
    target.mTvFtzsb = null;
    target.mTvSyz = null;
    target.mTvKtc = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewLineTzsb.setOnClickListener(null);
    viewLineTzsb = null;
    viewLineFtzsb.setOnClickListener(null);
    viewLineFtzsb = null;
    viewLineSyz.setOnClickListener(null);
    viewLineSyz = null;
    viewLineKtc.setOnClickListener(null);
    viewLineKtc = null;
  }
}
