/*
 * Binds the detail screen's views onto InfoDetailActivity after the base list bindings, and sends
 * the confirm text view's clicks to the activity's onClick. The constructor and unbind form a
 * pair: the constructor looks up each view by id and keeps the clickable one, and unbind clears
 * those fields and detaches the listener before passing on to the base class.
 */
package com.evrinix.smartconstructionsite.activity.infos;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class InfoDetailActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private InfoDetailActivity target;

  private View tvConfimView;

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailActivity_ViewBinding(final InfoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confim, "field 'mTvConfim' and method 'onClick'");
    target.mTvConfim = Utils.castView(view, R.id.tv_confim, "field 'mTvConfim'", TextView.class);
    // Kept so unbind can remove the click listener later.
    tvConfimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'mLineBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    InfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvConfim = null;
    target.mLineBottom = null;

    tvConfimView.setOnClickListener(null);
    tvConfimView = null;

    super.unbind();
  }
}
