/*
 * Connects a LoginActivity to its layout. The constructor looks up each required view under a root
 * view and stores it in the activity's fields. It also attaches debouncing click listeners to the
 * two delete icons and to the login, register and forget text views, and all five forward to the
 * activity's onViewClicked. Those five views are also kept in this object's own fields so that
 * unbind can detach their listeners after the activity's fields are cleared. Lookups fail on views
 * the layout lacks, so this must run after the layout is in place, and unbind may succeed only
 * once.
 */
package com.evrinix.smartconstructionsite.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * Kept apart from the activity's field so the listener can still be removed in unbind after that
   * field has been nulled.
   */
  private View viewItvNameDelete;

  private View viewItvPwdDelete;

  private View viewTvLogin;

  private View viewTvRegist;

  private View viewTvForget;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the root of the whole window, so every view in the activity's
    // content can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different class; the
    // quoted text names the field in that error.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'mViewTitle'");
    target.mItvName = Utils.findRequiredViewAsType(source, R.id.itv_name, "field 'mItvName'", IconTextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // A view that is both a field and a click target is looked up once, then cast, and that same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.itv_name_delete, "field 'mItvNameDelete' and method 'onViewClicked'");
    target.mItvNameDelete = Utils.castView(view, R.id.itv_name_delete, "field 'mItvNameDelete'", IconTextView.class);
    viewItvNameDelete = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before its shared
    // flag is reset on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share one handler, which has to tell them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    target.mClName = Utils.findRequiredViewAsType(source, R.id.cl_name, "field 'mClName'", ConstraintLayout.class);
    target.mItvPsw = Utils.findRequiredViewAsType(source, R.id.itv_psw, "field 'mItvPsw'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.itv_pwd_delete, "field 'mItvPwdDelete' and method 'onViewClicked'");
    target.mItvPwdDelete = Utils.castView(view, R.id.itv_pwd_delete, "field 'mItvPwdDelete'", IconTextView.class);
    viewItvPwdDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mClPsw = Utils.findRequiredViewAsType(source, R.id.cl_psw, "field 'mClPsw'", ConstraintLayout.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'mTvRegist' and method 'onViewClicked'");
    target.mTvRegist = Utils.castView(view, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
    viewTvRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = Utils.castView(view, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before anything else makes a second unbind hit the exception instead of
    // running again.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.mIvHeader = null;
    target.mTvTitle = null;
    target.mViewTitle = null;
    target.mItvName = null;
    target.mEtName = null;
    target.mItvNameDelete = null;
    target.mClName = null;
    target.mItvPsw = null;
    target.mItvPwdDelete = null;
    target.mClPsw = null;
    target.mEtPsw = null;
    target.mTvLogin = null;
    target.mTvRegist = null;
    target.mTvForget = null;

    // Removing each listener drops the anonymous listener, which captures the activity.
    viewItvNameDelete.setOnClickListener(null);
    viewItvNameDelete = null;
    viewItvPwdDelete.setOnClickListener(null);
    viewItvPwdDelete = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvRegist.setOnClickListener(null);
    viewTvRegist = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
  }
}
