/*
 * Connects TrainningDetailActivity's annotated fields to views in its layout and routes clicks on
 * the document tab, the dispatch button and the finish button to its onClick. The constructor lets
 * the base binding run first, then looks up each required view by id. It keeps the three clickable
 * views so unbind can detach their listeners. unbind clears the activity's fields and listeners
 * before unbinding the base, and may run only once.
 */
package com.evrinix.smartconstructionsite.activity.trainning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class TrainningDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private TrainningDetailActivity target;

  private View docView;
  private View dispatchView;
  private View finishView;

  @UiThread
  public TrainningDetailActivity_ViewBinding(TrainningDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainningDetailActivity_ViewBinding(final TrainningDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCctTraName = Utils.findRequiredViewAsType(source, R.id.cct_tra_name, "field 'mCctTraName'", CommonClickTab.class);
    target.mCctFzr = Utils.findRequiredViewAsType(source, R.id.cct_fzr, "field 'mCctFzr'", CommonClickTab.class);
    View view;
    // findRequiredView throws when the id is missing, and its message names both the field and the
    // click method. The DebouncingOnClickListener drops repeat clicks that arrive in quick
    // succession.
    view = Utils.findRequiredView(source, R.id.cct_doc, "field 'mCctDoc' and method 'onClick'");
    target.mCctDoc = Utils.castView(view, R.id.cct_doc, "field 'mCctDoc'", CommonClickTab.class);
    docView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dispatch, "field 'mTvDispatch' and method 'onClick'");
    target.mTvDispatch = Utils.castView(view, R.id.tv_dispatch, "field 'mTvDispatch'", TextView.class);
    dispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLineManage = Utils.findRequiredViewAsType(source, R.id.line_manage, "field 'mLineManage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrainningDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCctTraName = null;
    target.mCctFzr = null;
    target.mCctDoc = null;
    target.mTvDispatch = null;
    target.mTvFinish = null;
    target.mLineManage = null;

    // Listeners are removed from the kept views so they stop pointing at the activity.
    docView.setOnClickListener(null);
    docView = null;
    dispatchView.setOnClickListener(null);
    dispatchView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    // The base binding is released last, after this level's fields and listeners are cleared.
    super.unbind();
  }
}
