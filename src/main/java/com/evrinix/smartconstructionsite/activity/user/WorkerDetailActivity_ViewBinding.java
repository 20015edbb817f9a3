/*
 * Binds the views of a WorkerDetailActivity layout to that activity's fields and sends clicks on
 * eight of those views to its onViewClicked method. The constructor looks up every view by
 * resource id, stores it in the matching target field, and attaches a debouncing click listener to
 * each clickable view. It also keeps its own references to the clickable views so that unbind can
 * later detach those listeners and clear every field. unbind may run only once per binding, and
 * only after construction has finished.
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

public class WorkerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value marks the binding as already cleared,
   * which is how a second unbind is detected.
   */
  private WorkerDetailActivity target;

  /**
   * The clickable views are kept here as well as in the activity, because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View viewIvHeader;

  private View viewTvQr;

  private View viewClXgzm;

  private View viewClGzjl;

  private View viewClJfjl;

  private View viewClJcjl;

  private View viewClGzjilu;

  private View viewClPxjl;

  @UiThread
  public WorkerDetailActivity_ViewBinding(WorkerDetailActivity target) {
    // Searches the whole window's decor view, so the activity must have set its content view
    // first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkerDetailActivity_ViewBinding(final WorkerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Clickable views are looked up untyped first so that the same instance can be cast for the
    // field and then receive the listener, with one lookup per id.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onViewClicked'");
    target.mIvHeader = Utils.castView(view, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    viewIvHeader = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // post has run on the main thread. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart, for example by the view's id.
        target.onViewClicked(v);
      }
    });
    // Display-only fields use a single typed lookup and get no listener, so unbind only has to
    // null them.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSsgs = Utils.findRequiredViewAsType(source, R.id.tv_ssgs, "field 'mTvSsgs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qr, "field 'mTvQr' and method 'onViewClicked'");
    target.mTvQr = Utils.castView(view, R.id.tv_qr, "field 'mTvQr'", TextView.class);
    viewTvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'mTvTableName'", TextView.class);
    target.mTvTableBirthday = Utils.findRequiredViewAsType(source, R.id.tv_table_birthday, "field 'mTvTableBirthday'", TextView.class);
    target.mTvTableGz = Utils.findRequiredViewAsType(source, R.id.tv_table_gz, "field 'mTvTableGz'", TextView.class);
    target.mTvTableTsgz = Utils.findRequiredViewAsType(source, R.id.tv_table_tsgz, "field 'mTvTableTsgz'", TextView.class);
    target.mTvTableCykssj = Utils.findRequiredViewAsType(source, R.id.tv_table_cykssj, "field 'mTvTableCykssj'", TextView.class);
    target.mTvTableBz = Utils.findRequiredViewAsType(source, R.id.tv_table_bz, "field 'mTvTableBz'", TextView.class);
    target.mLineLeft = Utils.findRequiredViewAsType(source, R.id.line_left, "field 'mLineLeft'", LinearLayout.class);
    // Only findRequiredView is used here, with no cast, so this field is filled with whatever View
    // type the layout declares at this id.
    target.mViewMiddle = Utils.findRequiredView(source, R.id.view_middle, "field 'mViewMiddle'");
    target.mTvTableAge = Utils.findRequiredViewAsType(source, R.id.tv_table_age, "field 'mTvTableAge'", TextView.class);
    target.mTvTableXl = Utils.findRequiredViewAsType(source, R.id.tv_table_xl, "field 'mTvTableXl'", TextView.class);
    target.mTvTableZw = Utils.findRequiredViewAsType(source, R.id.tv_table_zw, "field 'mTvTableZw'", TextView.class);
    target.mTvTableMz = Utils.findRequiredViewAsType(source, R.id.tv_table_mz, "field 'mTvTableMz'", TextView.class);
    target.mTvTableJtdh = Utils.findRequiredViewAsType(source, R.id.tv_table_jtdh, "field 'mTvTableJtdh'", TextView.class);
    target.mTvTableBzrz = Utils.findRequiredViewAsType(source, R.id.tv_table_bzrz, "field 'mTvTableBzrz'", TextView.class);
    target.mTvSfzTitle = Utils.findRequiredViewAsType(source, R.id.tv_sfz_title, "field 'mTvSfzTitle'", TextView.class);
    target.mTvTableSfz = Utils.findRequiredViewAsType(source, R.id.tv_table_sfz, "field 'mTvTableSfz'", TextView.class);
    target.mLineSfz = Utils.findRequiredViewAsType(source, R.id.line_sfz, "field 'mLineSfz'", LinearLayout.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvTableAddress = Utils.findRequiredViewAsType(source, R.id.tv_table_address, "field 'mTvTableAddress'", TextView.class);
    target.mLineAddr = Utils.findRequiredViewAsType(source, R.id.line_addr, "field 'mLineAddr'", LinearLayout.class);
    target.mTvTableJcsj = Utils.findRequiredViewAsType(source, R.id.tv_table_jcsj, "field 'mTvTableJcsj'", TextView.class);
    target.mTvTableSfzc = Utils.findRequiredViewAsType(source, R.id.tv_table_sfzc, "field 'mTvTableSfzc'", TextView.class);
    target.mTvTableMqzt = Utils.findRequiredViewAsType(source, R.id.tv_table_mqzt, "field 'mTvTableMqzt'", TextView.class);
    target.mLineLeft1 = Utils.findRequiredViewAsType(source, R.id.line_left_1, "field 'mLineLeft1'", LinearLayout.class);
    target.mViewMiddle1 = Utils.findRequiredView(source, R.id.view_middle_1, "field 'mViewMiddle1'");
    target.mTvTableTcsj = Utils.findRequiredViewAsType(source, R.id.tv_table_tcsj, "field 'mTvTableTcsj'", TextView.class);
    target.mTvTablePx = Utils.findRequiredViewAsType(source, R.id.tv_table_px, "field 'mTvTablePx'", TextView.class);
    target.mLineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'mLineTab'", LinearLayout.class);
    // The six ConstraintLayout rows follow the same lookup, cast, store and listen pattern as the
    // header image and the QR text. Each also keeps a private reference for unbind.
    view = Utils.findRequiredView(source, R.id.cl_xgzm, "field 'mClXgzm' and method 'onViewClicked'");
    target.mClXgzm = Utils.castView(view, R.id.cl_xgzm, "field 'mClXgzm'", ConstraintLayout.class);
    viewClXgzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_gzjl, "field 'mClGzjl' and method 'onViewClicked'");
    target.mClGzjl = Utils.castView(view, R.id.cl_gzjl, "field 'mClGzjl'", ConstraintLayout.class);
    viewClGzjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_jfjl, "field 'mClJfjl' and method 'onViewClicked'");
    target.mClJfjl = Utils.castView(view, R.id.cl_jfjl, "field 'mClJfjl'", ConstraintLayout.class);
    viewClJfjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_jcjl, "field 'mClJcjl' and method 'onViewClicked'");
    target.mClJcjl = Utils.castView(view, R.id.cl_jcjl, "field 'mClJcjl'", ConstraintLayout.class);
    viewClJcjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_gzjilu, "field 'mClGzjilu' and method 'onViewClicked'");
    target.mClGzjilu = Utils.castView(view, R.id.cl_gzjilu, "field 'mClGzjilu'", ConstraintLayout.class);
    viewClGzjilu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last clickable row; after this the constructor returns with all fields set and all eight
    // listeners attached.
    view = Utils.findRequiredView(source, R.id.cl_pxjl, "field 'mClPxjl' and method 'onViewClicked'");
    target.mClPxjl = Utils.castView(view, R.id.cl_pxjl, "field 'mClPxjl'", ConstraintLayout.class);
    viewClPxjl = view;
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
    // Copies the field to a local variable so it can be checked and then cleared before any other
    // work is done.
    WorkerDetailActivity target = this.target;
    // A second call fails fast here instead of throwing a NullPointerException on the cleared
    // listener references further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means that even if a later step throws, a repeated unbind still
    // reports that the bindings are already cleared.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. This applies to
    // every field the constructor set, the clickable ones included.
    target.mTitleBar = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvSsgs = null;
    target.mTvQr = null;
    target.mTvTableName = null;
    target.mTvTableBirthday = null;
    target.mTvTableGz = null;
    target.mTvTableTsgz = null;
    target.mTvTableCykssj = null;
    target.mTvTableBz = null;
    target.mLineLeft = null;
    target.mViewMiddle = null;
    target.mTvTableAge = null;
    target.mTvTableXl = null;
    target.mTvTableZw = null;
    target.mTvTableMz = null;
    target.mTvTableJtdh = null;
    target.mTvTableBzrz = null;
    target.mTvSfzTitle = null;
    target.mTvTableSfz = null;
    target.mLineSfz = null;
    target.mTvAddressTitle = null;
    target.mTvTableAddress = null;
    target.mLineAddr = null;
    target.mTvTableJcsj = null;
    target.mTvTableSfzc = null;
    target.mTvTableMqzt = null;
    target.mLineLeft1 = null;
    target.mViewMiddle1 = null;
    target.mTvTableTcsj = null;
    target.mTvTablePx = null;
    target.mLineTab = null;
    target.mClXgzm = null;
    target.mClGzjl = null;
    target.mClJfjl = null;
    target.mClJcjl = null;
    target.mClGzjilu = null;
    target.mClPxjl = null;

    // Removing each listener breaks the link from the view back to the target that the anonymous
    // listener holds. After this, a click on a still-attached view no longer calls onViewClicked.
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewTvQr.setOnClickListener(null);
    viewTvQr = null;
    viewClXgzm.setOnClickListener(null);
    viewClXgzm = null;
    viewClGzjl.setOnClickListener(null);
    viewClGzjl = null;
    viewClJfjl.setOnClickListener(null);
    viewClJfjl = null;
    viewClJcjl.setOnClickListener(null);
    viewClJcjl = null;
    viewClGzjilu.setOnClickListener(null);
    viewClGzjilu = null;
    // Every listener reference is nulled after use, so the binding itself holds no views once
    // unbind returns. Because unbind is marked CallSuper, a subclass that overrides it must still
    // call this version.
    viewClPxjl.setOnClickListener(null);
    viewClPxjl = null;
  }
}
