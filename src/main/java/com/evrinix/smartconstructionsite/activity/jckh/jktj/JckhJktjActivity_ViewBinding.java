/*
 * Wires JckhJktjActivity's annotated view fields to views under a root view, and sends clicks on
 * iv_jkjc and tv_upload to its single onClick, which tells them apart by id. The one-argument
 * constructor roots lookups at the window's decor view, so the content view must be set first. A
 * missing id or a wrong view type throws during binding. unbind nulls the fields, detaches both
 * listeners and throws if called twice.
 */
package com.evrinix.smartconstructionsite.activity.jckh.jktj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonKaoheTop;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class JckhJktjActivity_ViewBinding implements Unbinder {
  private JckhJktjActivity target;

  /**
   * Held so unbind can remove the click listener after the activity fields are cleared.
   */
  private View ivJkjcView;

  private View tvUploadView;

  @UiThread
  public JckhJktjActivity_ViewBinding(JckhJktjActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JckhJktjActivity_ViewBinding(final JckhJktjActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mCommonKaoheTop = Utils.findRequiredViewAsType(source, R.id.common_kaohe_top, "field 'mCommonKaoheTop'", CommonKaoheTop.class);
    view = Utils.findRequiredView(source, R.id.iv_jkjc, "field 'mIvJkjc' and method 'onClick'");
    target.mIvJkjc = Utils.castView(view, R.id.iv_jkjc, "field 'mIvJkjc'", ImageView.class);
    ivJkjcView = view;
    // A DebouncingOnClickListener drops rapid repeat taps, which keeps a double tap from opening
    // two picker dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onClick'");
    target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mItvHint = Utils.findRequiredViewAsType(source, R.id.itv_hint, "field 'mItvHint'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JckhJktjActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCommonKaoheTop = null;
    target.mIvJkjc = null;
    target.mTvUpload = null;
    target.mItvHint = null;

    // Detaching the listeners drops their references to the activity.
    ivJkjcView.setOnClickListener(null);
    ivJkjcView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
  }
}
