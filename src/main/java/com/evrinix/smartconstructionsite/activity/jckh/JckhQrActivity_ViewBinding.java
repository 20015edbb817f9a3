/*
 * Connects JckhQrActivity's annotated fields to views found by id and sends tv_refresh clicks to
 * its onClick; unbind undoes all of this. The one-argument constructor searches the activity's
 * decor view. The Utils.findRequired calls throw if an id is missing or has the wrong view type,
 * so a layout mismatch fails at bind time.
 */
package com.evrinix.smartconstructionsite.activity.jckh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class JckhQrActivity_ViewBinding implements Unbinder {
  private JckhQrActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View refreshView;

  @UiThread
  public JckhQrActivity_ViewBinding(JckhQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JckhQrActivity_ViewBinding(JckhQrActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onClick'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    refreshView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on refresh calls
    // onClick once.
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
    JckhQrActivity target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvQr = null;
    target.mTvHint = null;
    target.mPbLoading = null;
    target.mTvRefresh = null;

    // Removing the listener ends the view's reference back to the activity through the anonymous
    // click handler.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
