/*
 * Binds the save TextView of SignSettingActivity to its field and sends its clicks to onClicked,
 * on top of whatever the base list binding already binds. The constructor lets the superclass bind
 * first. unbind clears this class's field and listener before calling super.unbind, and a second
 * unbind throws.
 */
package com.evrinix.smartconstructionsite.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class SignSettingActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SignSettingActivity target;

  private View viewTvSave;

  @UiThread
  public SignSettingActivity_ViewBinding(SignSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignSettingActivity_ViewBinding(final SignSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignSettingActivity target = this.target;
    // Reading target and then nulling it makes a repeated unbind fail loudly instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSave = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;

    super.unbind();
  }
}
