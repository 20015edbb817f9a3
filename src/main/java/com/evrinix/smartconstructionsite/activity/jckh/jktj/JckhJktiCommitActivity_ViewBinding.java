/*
 * Wires JckhJktiCommitActivity's annotated view fields to views under a root view, and sends
 * clicks on tv_left and tv_right to its onClick. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. Each lookup throws if the id is
 * absent or the view has a different type. unbind clears every field and listener and may run only
 * once.
 */
package com.evrinix.smartconstructionsite.activity.jckh.jktj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class JckhJktiCommitActivity_ViewBinding implements Unbinder {
  private JckhJktiCommitActivity target;

  /**
   * Held so unbind can remove the click listener after the activity fields are cleared.
   */
  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public JckhJktiCommitActivity_ViewBinding(JckhJktiCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JckhJktiCommitActivity_ViewBinding(final JckhJktiCommitActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvSflr = Utils.findRequiredViewAsType(source, R.id.tv_sflr, "field 'mTvSflr'", TextView.class);
    target.mCeName = Utils.findRequiredViewAsType(source, R.id.ce_name, "field 'mCeName'", CommonEdit.class);
    target.mIvZm = Utils.findRequiredViewAsType(source, R.id.iv_zm, "field 'mIvZm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap on tv_right does not
    // open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JckhJktiCommitActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvSflr = null;
    target.mCeName = null;
    target.mIvZm = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mClContent = null;
    target.mTvHint = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
