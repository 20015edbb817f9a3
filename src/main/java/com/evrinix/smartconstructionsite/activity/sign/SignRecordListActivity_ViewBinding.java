/*
 * Connects a SignRecordListActivity to its layout. The one-argument constructor searches the
 * window's decor view. The two-argument constructor lets the base binding run first, fills the top
 * view, header image, name, group name, date text and calendar icon fields, and sends clicks on
 * the last two to onClick. unbind nulls the same fields, detaches both listeners and then releases
 * the base binding, and a second call throws because the target is already cleared.
 */
package com.evrinix.smartconstructionsite.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class SignRecordListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SignRecordListActivity target;

  /**
   * The click target views are kept so unbind can remove their listeners.
   */
  private View tvTimeView;

  private View itvRiliView;

  @UiThread
  public SignRecordListActivity_ViewBinding(SignRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRecordListActivity_ViewBinding(SignRecordListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    View view;
    // The date text and the calendar icon both go to onClick, which opens the calendar dialog.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_rili, "field 'mItvRili' and method 'onClick'");
    target.mItvRili = Utils.castView(view, R.id.itv_rili, "field 'mItvRili'", IconTextView.class);
    itvRiliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SignRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw above rather than clear the fields twice.
    this.target = null;

    target.mViewTop = null;
    target.mIvHeader = null;
    target.mTvName = null;
    target.mTvGroupName = null;
    target.mTvTime = null;
    target.mItvRili = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    itvRiliView.setOnClickListener(null);
    itvRiliView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
