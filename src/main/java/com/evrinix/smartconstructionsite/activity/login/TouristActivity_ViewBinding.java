/*
 * Connects a TouristActivity to its layout by looking up ten required views under a root view and
 * storing them in the activity's fields. Clicks on the QR icon and the logout text go through
 * debouncing listeners to the activity's onClick. Those two views are also held here so unbind can
 * remove their listeners after nulling the activity's fields. Clearing the target reference makes
 * a second unbind throw.
 */
package com.evrinix.smartconstructionsite.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class TouristActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  private TouristActivity target;

  private View viewItvQr;

  private View viewTvLogout;

  @UiThread
  public TouristActivity_ViewBinding(TouristActivity target) {
    // Searches the window's decor view, which contains the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouristActivity_ViewBinding(final TouristActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws; the quoted text names the field in that
    // error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'mTvDept'", TextView.class);
    target.mTvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'mTvZw'", TextView.class);
    // The found view is cast for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.itv_qr, "field 'mItvQr' and method 'onClick'");
    target.mItvQr = Utils.castView(view, R.id.itv_qr, "field 'mItvQr'", IconTextView.class);
    viewItvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views call the same handler, which tells them apart with a switch on the view id.
        target.onClick(v);
      }
    });
    target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", ConstraintLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    viewTvLogout = view;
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
    TouristActivity target = this.target;
    // Reading the target into a local and then clearing it makes a repeated unbind fail instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvDept = null;
    target.mTvZw = null;
    target.mItvQr = null;
    target.mClTop = null;
    target.mTvHint = null;
    target.mTvLogout = null;

    // Removing the listeners releases the anonymous listeners, which capture the activity.
    viewItvQr.setOnClickListener(null);
    viewItvQr = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
