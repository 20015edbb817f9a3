/*
 * Connects each annotated field of JckhSfyzCommitActivity to its view in the layout and sends taps
 * on six views to the activity's onClick. The constructor finds every view by id and casts it to
 * the field's type; a missing view or a wrong type throws. It keeps each clickable view in its own
 * field so unbind can later detach its listener. unbind clears the activity's view fields and
 * these listeners, and a second call throws.
 */
package com.evrinix.smartconstructionsite.activity.jckh.sfyz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class JckhSfyzCommitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private JckhSfyzCommitActivity target;

  /**
   * Holds the tv_sflr view so unbind can remove its click listener. The view fields below do the
   * same, in order, for ce_sex, iv_zm, iv_fm, tv_left and tv_right.
   */
  private View view2131297630;

  private View view2131296444;

  private View view2131296903;

  private View view2131296874;

  private View view2131297548;

  private View view2131297614;

  @UiThread
  public JckhSfyzCommitActivity_ViewBinding(JckhSfyzCommitActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JckhSfyzCommitActivity_ViewBinding(final JckhSfyzCommitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TitleBar; the quoted
    // text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_sflr, "field 'mTvSflr' and method 'onClick'");
    target.mTvSflr = Utils.castView(view, R.id.tv_sflr, "field 'mTvSflr'", TextView.class);
    view2131297630 = view;
    // Each debounced listener drops rapid repeated clicks and passes the tapped view on to the
    // activity's single onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCeName = Utils.findRequiredViewAsType(source, R.id.ce_name, "field 'mCeName'", CommonEdit.class);
    view = Utils.findRequiredView(source, R.id.ce_sex, "field 'mCeSex' and method 'onClick'");
    target.mCeSex = Utils.castView(view, R.id.ce_sex, "field 'mCeSex'", CommonEdit.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCeIdcard = Utils.findRequiredViewAsType(source, R.id.ce_idcard, "field 'mCeIdcard'", CommonEdit.class);
    target.mTvZm = Utils.findRequiredViewAsType(source, R.id.tv_zm, "field 'mTvZm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zm, "field 'mIvZm' and method 'onClick'");
    target.mIvZm = Utils.castView(view, R.id.iv_zm, "field 'mIvZm'", ImageView.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFm = Utils.findRequiredViewAsType(source, R.id.tv_fm, "field 'mTvFm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fm, "field 'mIvFm' and method 'onClick'");
    target.mIvFm = Utils.castView(view, R.id.iv_fm, "field 'mIvFm'", ImageView.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    view2131297548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131297614 = view;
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
    JckhSfyzCommitActivity target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so it no longer keeps the views alive after
    // unbinding.
    target.mTitleBar = null;
    target.mTvSflr = null;
    target.mCeName = null;
    target.mCeSex = null;
    target.mCeIdcard = null;
    target.mTvZm = null;
    target.mIvZm = null;
    target.mTvFm = null;
    target.mIvFm = null;
    target.mTvLeft = null;
    target.mTvRight = null;

    // Each listener holds the activity, so it is removed from its view before the view reference
    // is dropped.
    view2131297630.setOnClickListener(null);
    view2131297630 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
  }
}
