/*
 * Connects UserFragment's annotated fields to the views in its inflated layout, and routes taps on
 * seven of them to UserFragment.onClick. The constructor looks up each id in the source view,
 * casts the view to the field's type and assigns it to the fragment; a missing or wrongly typed
 * view fails with a message naming the field. The clickable views are also held privately so
 * unbind can detach their listeners. unbind clears all fields and listeners, and it can run only
 * once per binding.
 */
package com.evrinix.smartconstructionsite.fragment.main;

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
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null in unbind, which is how a second unbind is
   * detected.
   */
  private UserFragment target;

  /**
   * The clickable views are kept in these fields only so unbind can remove their listeners later;
   * there is one field per view that forwards to onClick.
   */
  private View view2131296399;

  private View view2131296490;

  private View view2131296491;

  private View view2131296833;

  private View view2131296876;

  private View view2131297569;

  private View view2131297553;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Lookup and cast are separate steps here because the same view also gets a listener. The
    // description names both the field and the method, so a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onClick'");
    target.mIvHeader = Utils.castView(view, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    view2131296876 = view;
    // The debouncing listener filters rapid repeat clicks before passing the tapped view to
    // onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    view2131297569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'mTvDept'", TextView.class);
    target.mTvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'mTvZw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itv_qr, "field 'mItvQr' and method 'onClick'");
    target.mItvQr = Utils.castView(view, R.id.itv_qr, "field 'mItvQr'", IconTextView.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.mClTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'mClTop'", ConstraintLayout.class);
    target.mItvFixPsw = Utils.findRequiredViewAsType(source, R.id.itv_fix_psw, "field 'mItvFixPsw'", IconTextView.class);
    target.mItvFixPswRight = Utils.findRequiredViewAsType(source, R.id.itv_fix_psw_right, "field 'mItvFixPswRight'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_fix_psw, "field 'mClFixPsw' and method 'onClick'");
    target.mClFixPsw = Utils.castView(view, R.id.cl_fix_psw, "field 'mClFixPsw'", ConstraintLayout.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mItvFixPhone = Utils.findRequiredViewAsType(source, R.id.itv_fix_phone, "field 'mItvFixPhone'", IconTextView.class);
    target.mItvFixPhoneRight = Utils.findRequiredViewAsType(source, R.id.itv_fix_phone_right, "field 'mItvFixPhoneRight'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_fix_phone, "field 'mClFixPhone' and method 'onClick'");
    target.mClFixPhone = Utils.castView(view, R.id.cl_fix_phone, "field 'mClFixPhone'", ConstraintLayout.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mItvFixVersionUpdate = Utils.findRequiredViewAsType(source, R.id.itv_fix_version_update, "field 'mItvFixVersionUpdate'", IconTextView.class);
    target.mItvFixVersionUpdateRight = Utils.findRequiredViewAsType(source, R.id.itv_fix_version_update_right, "field 'mItvFixVersionUpdateRight'", IconTextView.class);
    // This row is bound but gets no listener, so taps on it reach no handler through this class.
    target.mClFixVersionUpdate = Utils.findRequiredViewAsType(source, R.id.cl_fix_version_update, "field 'mClFixVersionUpdate'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cct_my_team, "field 'mCctMyTeam' and method 'onClick'");
    target.mCctMyTeam = Utils.castView(view, R.id.cct_my_team, "field 'mCctMyTeam'", CommonClickTab.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    view2131297553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call it, or fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view hierarchy is
    // released.
    target.mTitleBar = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvDept = null;
    target.mTvZw = null;
    target.mItvQr = null;
    target.mClTop = null;
    target.mItvFixPsw = null;
    target.mItvFixPswRight = null;
    target.mClFixPsw = null;
    target.mItvFixPhone = null;
    target.mItvFixPhoneRight = null;
    target.mClFixPhone = null;
    target.mItvFixVersionUpdate = null;
    target.mItvFixVersionUpdateRight = null;
    target.mClFixVersionUpdate = null;
    target.mCctMyTeam = null;
    target.mTvLogout = null;

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // back into the fragment.
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
  }
}
