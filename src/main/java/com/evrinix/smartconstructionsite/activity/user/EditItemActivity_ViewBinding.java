/*
 * Fills EditItemActivity's six view fields from a root view and sends clicks on the delete icon to
 * onClick. unbind nulls those fields and detaches the listener. The one-argument constructor uses
 * the window's decor view, so it must run after the content view is set. Each lookup fails
 * immediately if its id is missing or the view has the wrong type.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class EditItemActivity_ViewBinding implements Unbinder {
  private EditItemActivity target;

  /**
   * This is kept only so unbind can detach the click listener.
   */
  private View itvDeleteView;

  @UiThread
  public EditItemActivity_ViewBinding(EditItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditItemActivity_ViewBinding(final EditItemActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mViewParent = Utils.findRequiredView(source, R.id.view_parent, "field 'mViewParent'");
    target.mTvEditLeft = Utils.findRequiredViewAsType(source, R.id.tv_edit_left, "field 'mTvEditLeft'", TextView.class);
    target.mTvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'mTvEditTitle'", TextView.class);
    target.mEtEdit = Utils.findRequiredViewAsType(source, R.id.et_edit, "field 'mEtEdit'", EditText.class);
    // One lookup serves both the field and the click binding. castView checks that the view is an
    // IconTextView.
    view = Utils.findRequiredView(source, R.id.itv_delete, "field 'mItvDelete' and method 'onClick'");
    target.mItvDelete = Utils.castView(view, R.id.itv_delete, "field 'mItvDelete'", IconTextView.class);
    itvDeleteView = view;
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
    // Clearing target first makes a second unbind throw IllegalStateException.
    EditItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mViewParent = null;
    target.mTvEditLeft = null;
    target.mTvEditTitle = null;
    target.mEtEdit = null;
    target.mItvDelete = null;

    // The listener captures target, so it is removed to drop that reference from the view.
    itvDeleteView.setOnClickListener(null);
    itvDeleteView = null;
  }
}
