/*
 * Connects UserDetailActivity's view fields to views found under a root view, and wires seven
 * clickable views to the activity's onClick through debounced listeners. Each clickable view is
 * also kept in its own field, so that unbind can detach its listener later. unbind nulls the
 * target, every bound field and every listener, and a binding can be cleared only once.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees null and throws.
   */
  private UserDetailActivity target;

  /**
   * This and the six fields below hold the clickable views, in binding order, so that unbind can
   * remove their listeners.
   */
  private View view2131296876;

  private View view2131297599;

  private View view2131296511;

  private View view2131296500;

  private View view2131296543;

  private View view2131296508;

  private View view2131296520;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Clickable views are fetched untyped and then cast, because the raw view is needed both for
    // the field and for the listener.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onClick'");
    target.mIvHeader = Utils.castView(view, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    view2131296876 = view;
    // The debounced listener drops a click that comes too quickly after another, then forwards to
    // onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'mTvZc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qr, "field 'mTvQr' and method 'onClick'");
    target.mTvQr = Utils.castView(view, R.id.tv_qr, "field 'mTvQr'", TextView.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'mTvTableName'", TextView.class);
    target.mTvTableBirthday = Utils.findRequiredViewAsType(source, R.id.tv_table_birthday, "field 'mTvTableBirthday'", TextView.class);
    target.mTvTableZzmm = Utils.findRequiredViewAsType(source, R.id.tv_table_zzmm, "field 'mTvTableZzmm'", TextView.class);
    target.mTvTableZw = Utils.findRequiredViewAsType(source, R.id.tv_table_zw, "field 'mTvTableZw'", TextView.class);
    target.mTvTablePhone = Utils.findRequiredViewAsType(source, R.id.tv_table_phone, "field 'mTvTablePhone'", TextView.class);
    target.mTvTableByyx = Utils.findRequiredViewAsType(source, R.id.tv_table_byyx, "field 'mTvTableByyx'", TextView.class);
    target.mTvTableXw = Utils.findRequiredViewAsType(source, R.id.tv_table_xw, "field 'mTvTableXw'", TextView.class);
    target.mTvTableZy = Utils.findRequiredViewAsType(source, R.id.tv_table_zy, "field 'mTvTableZy'", TextView.class);
    target.mLineLeft = Utils.findRequiredViewAsType(source, R.id.line_left, "field 'mLineLeft'", LinearLayout.class);
    // mViewMiddle is declared as a plain View, so no cast is needed.
    target.mViewMiddle = Utils.findRequiredView(source, R.id.view_middle, "field 'mViewMiddle'");
    target.mTvTableAge = Utils.findRequiredViewAsType(source, R.id.tv_table_age, "field 'mTvTableAge'", TextView.class);
    target.mTvTableZc = Utils.findRequiredViewAsType(source, R.id.tv_table_zc, "field 'mTvTableZc'", TextView.class);
    target.mTvTableRzsj = Utils.findRequiredViewAsType(source, R.id.tv_table_rzsj, "field 'mTvTableRzsj'", TextView.class);
    target.mTvTableSsbm = Utils.findRequiredViewAsType(source, R.id.tv_table_ssbm, "field 'mTvTableSsbm'", TextView.class);
    target.mTvTableJtdh = Utils.findRequiredViewAsType(source, R.id.tv_table_jtdh, "field 'mTvTableJtdh'", TextView.class);
    target.mTvTableBysj = Utils.findRequiredViewAsType(source, R.id.tv_table_bysj, "field 'mTvTableBysj'", TextView.class);
    target.mTvTableXl = Utils.findRequiredViewAsType(source, R.id.tv_table_xl, "field 'mTvTableXl'", TextView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvTableAddress = Utils.findRequiredViewAsType(source, R.id.tv_table_address, "field 'mTvTableAddress'", TextView.class);
    target.mLineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'mLineTab'", LinearLayout.class);
    // The five record cells are wired the same way as the header, each routed into the same
    // onClick switch.
    view = Utils.findRequiredView(source, R.id.cl_jyjl, "field 'mClJyjl' and method 'onClick'");
    target.mClJyjl = Utils.castView(view, R.id.cl_jyjl, "field 'mClJyjl'", ConstraintLayout.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_gzjl, "field 'mClGzjl' and method 'onClick'");
    target.mClGzjl = Utils.castView(view, R.id.cl_gzjl, "field 'mClGzjl'", ConstraintLayout.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_zgzs, "field 'mClZgzs' and method 'onClick'");
    target.mClZgzs = Utils.castView(view, R.id.cl_zgzs, "field 'mClZgzs'", ConstraintLayout.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_jfjl, "field 'mClJfjl' and method 'onClick'");
    target.mClJfjl = Utils.castView(view, R.id.cl_jfjl, "field 'mClJfjl'", ConstraintLayout.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_pxjl, "field 'mClPxjl' and method 'onClick'");
    target.mClPxjl = Utils.castView(view, R.id.cl_pxjl, "field 'mClPxjl'", ConstraintLayout.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is cleared before anything else, so a second call fails fast instead of nulling
   * fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvZc = null;
    target.mTvQr = null;
    target.mTvTableName = null;
    target.mTvTableBirthday = null;
    target.mTvTableZzmm = null;
    target.mTvTableZw = null;
    target.mTvTablePhone = null;
    target.mTvTableByyx = null;
    target.mTvTableXw = null;
    target.mTvTableZy = null;
    target.mLineLeft = null;
    target.mViewMiddle = null;
    target.mTvTableAge = null;
    target.mTvTableZc = null;
    target.mTvTableRzsj = null;
    target.mTvTableSsbm = null;
    target.mTvTableJtdh = null;
    target.mTvTableBysj = null;
    target.mTvTableXl = null;
    target.mTvAddressTitle = null;
    target.mTvTableAddress = null;
    target.mLineTab = null;
    target.mClJyjl = null;
    target.mClGzjl = null;
    target.mClZgzs = null;
    target.mClJfjl = null;
    target.mClPxjl = null;

    // Removing each listener drops its reference to the target activity.
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
