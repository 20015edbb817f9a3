/*
 * Wires the send button to CreateRdtzActivity. It finds tv_send, stores it in mTvSend, and sends
 * clicks through a debouncing listener to onClick. unbind clears the field and the listener.
 */
package com.evrinix.smartconstructionsite.activity.msg;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class CreateRdtzActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private CreateRdtzActivity target;

  private View sendView;

  @UiThread
  public CreateRdtzActivity_ViewBinding(CreateRdtzActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateRdtzActivity_ViewBinding(final CreateRdtzActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    sendView = view;
    // ButterKnife's debouncing listener drops a second click that arrives right after the first,
    // so one tap does not start two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreateRdtzActivity target = this.target;
    // target is nulled below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSend = null;

    sendView.setOnClickListener(null);
    sendView = null;

    super.unbind();
  }
}
