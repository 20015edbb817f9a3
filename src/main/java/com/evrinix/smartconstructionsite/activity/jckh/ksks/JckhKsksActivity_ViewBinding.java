/*
 * Connects the exam screen to its layout. It looks up the title bar, the time text, the fragment
 * container and the confirm button by id and assigns them to the activity's fields. Taps on the
 * confirm button reach the activity's onClick through a debouncing listener. unbind clears the
 * fields and the listener and may run only once.
 */
package com.evrinix.smartconstructionsite.activity.jckh.ksks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class JckhKsksActivity_ViewBinding implements Unbinder {
  private JckhKsksActivity target;

  private View tvConfirmView;

  @UiThread
  public JckhKsksActivity_ViewBinding(JckhKsksActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JckhKsksActivity_ViewBinding(final JckhKsksActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mFramLayoutId = Utils.findRequiredViewAsType(source, R.id.framLayoutId, "field 'mFramLayoutId'", FrameLayout.class);
    // The confirm view is looked up once for both the field and the listener. It is kept in
    // tvConfirmView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JckhKsksActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvTime = null;
    target.mFramLayoutId = null;
    target.mTvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
