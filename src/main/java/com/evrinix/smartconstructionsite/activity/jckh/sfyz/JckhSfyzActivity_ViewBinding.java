/*
 * Connects the identity check screen to its layout. It assigns the title bar, the top widget, the
 * name and ID card texts, the verification tab, the next button and the mTvSdsfyz text to the
 * activity's fields. The verification tab, next button and mTvSdsfyz also get debouncing listeners
 * that call the activity's single onClick, which tells them apart by view id. unbind clears all
 * seven fields, removes the three listeners, and may run only once.
 */
package com.evrinix.smartconstructionsite.activity.jckh.sfyz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonKaoheTop;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class JckhSfyzActivity_ViewBinding implements Unbinder {
  private JckhSfyzActivity target;

  /**
   * References to the three clickable views, kept only so unbind can remove their listeners.
   */
  private View cctRlsbView;

  private View tvNextView;

  private View tvSdsfyzView;

  @UiThread
  public JckhSfyzActivity_ViewBinding(JckhSfyzActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JckhSfyzActivity_ViewBinding(final JckhSfyzActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mCommonKaoheTop = Utils.findRequiredViewAsType(source, R.id.common_kaohe_top, "field 'mCommonKaoheTop'", CommonKaoheTop.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdcard'", TextView.class);
    // Each clickable view is looked up once, cast to its field type, stored, and given a listener
    // that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.cct_rlsb, "field 'mCctRlsb' and method 'onClick'");
    target.mCctRlsb = Utils.castView(view, R.id.cct_rlsb, "field 'mCctRlsb'", CommonClickTab.class);
    cctRlsbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sdsfyz, "field 'mTvSdsfyz' and method 'onClick'");
    target.mTvSdsfyz = Utils.castView(view, R.id.tv_sdsfyz, "field 'mTvSdsfyz'", TextView.class);
    tvSdsfyzView = view;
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
    JckhSfyzActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCommonKaoheTop = null;
    target.mTvName = null;
    target.mTvIdcard = null;
    target.mCctRlsb = null;
    target.mTvNext = null;
    target.mTvSdsfyz = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    cctRlsbView.setOnClickListener(null);
    cctRlsbView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvSdsfyzView.setOnClickListener(null);
    tvSdsfyzView = null;
  }
}
