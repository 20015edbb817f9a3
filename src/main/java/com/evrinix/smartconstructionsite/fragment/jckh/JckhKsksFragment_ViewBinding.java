/*
 * Connects JckhKsksFragment's annotated fields to views found under the given root and wires each
 * of the four answer rows to onTabClick. Every lookup requires the view to exist with the expected
 * type. The row views are also kept here so unbind can remove their listeners. unbind clears every
 * field set here and may run only once per binding.
 */
package com.evrinix.smartconstructionsite.fragment.jckh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;

public class JckhKsksFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private JckhKsksFragment target;

  /**
   * Kept apart from the target's fields so listeners can still be removed after those fields are
   * nulled.
   */
  private View lineAView;
  private View lineBView;
  private View lineCView;
  private View lineDView;

  @UiThread
  public JckhKsksFragment_ViewBinding(final JckhKsksFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent or the view has another type; the
    // quoted text names the field in that error message.
    target.mTvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'mTvA'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mTvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'mTvB'", TextView.class);
    target.mTvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'mTvC'", TextView.class);
    target.mTvD = Utils.findRequiredViewAsType(source, R.id.tv_d, "field 'mTvD'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mItvA = Utils.findRequiredViewAsType(source, R.id.itv_a, "field 'mItvA'", IconTextView.class);
    // The row is looked up as a plain View first, so the same reference can be cast into the
    // field, stored for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.line_a, "field 'mLineA' and method 'onTabClick'");
    target.mLineA = Utils.castView(view, R.id.line_a, "field 'mLineA'", ConstraintLayout.class);
    lineAView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a rapid
    // double tap on a row produces one onTabClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTabClick(clickedView);
      }
    });
    target.mItvB = Utils.findRequiredViewAsType(source, R.id.itv_b, "field 'mItvB'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.line_b, "field 'mLineB' and method 'onTabClick'");
    target.mLineB = Utils.castView(view, R.id.line_b, "field 'mLineB'", ConstraintLayout.class);
    lineBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTabClick(clickedView);
      }
    });
    target.mItvC = Utils.findRequiredViewAsType(source, R.id.itv_c, "field 'mItvC'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.line_c, "field 'mLineC' and method 'onTabClick'");
    target.mLineC = Utils.castView(view, R.id.line_c, "field 'mLineC'", ConstraintLayout.class);
    lineCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTabClick(clickedView);
      }
    });
    target.mItvD = Utils.findRequiredViewAsType(source, R.id.itv_d, "field 'mItvD'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.line_d, "field 'mLineD' and method 'onTabClick'");
    target.mLineD = Utils.castView(view, R.id.line_d, "field 'mLineD'", ConstraintLayout.class);
    lineDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTabClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JckhKsksFragment target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the old layout.
    target.mTvA = null;
    target.mTvSubject = null;
    target.mTvB = null;
    target.mTvC = null;
    target.mTvD = null;
    target.mTvAnswer = null;
    target.mItvA = null;
    target.mLineA = null;
    target.mItvB = null;
    target.mLineB = null;
    target.mItvC = null;
    target.mLineC = null;
    target.mItvD = null;
    target.mLineD = null;

    // The stored row views still hold listeners that call back into the fragment, so the listeners
    // are removed before the references are dropped.
    lineAView.setOnClickListener(null);
    lineAView = null;
    lineBView.setOnClickListener(null);
    lineBView = null;
    lineCView.setOnClickListener(null);
    lineCView = null;
    lineDView.setOnClickListener(null);
    lineDView = null;
  }
}
