/*
 * Looks up each view of CreateTrainningActivity in the given root, casts it into the activity's
 * field, and attaches listeners that forward clicks on the four picker tabs to onClick. The
 * one-argument constructor uses the window's decor view as root. The tab views are kept here so
 * that unbind, after nulling every bound field, can detach their listeners; unbind may run only
 * once.
 */
package com.evrinix.smartconstructionsite.activity.trainning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class CreateTrainningActivity_ViewBinding implements Unbinder {
  private CreateTrainningActivity target;

  /**
   * Held only so unbind can detach the listener; it is the same view as mCctFzr.
   */
  private View viewCctFzr;

  private View viewCctDoc;

  private View viewCctStart;

  private View viewCctEnd;

  @UiThread
  public CreateTrainningActivity_ViewBinding(CreateTrainningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTrainningActivity_ViewBinding(final CreateTrainningActivity target, View source) {
    // Stored first; unbind also uses it as a one-time flag.
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mCeName = Utils.findRequiredViewAsType(source, R.id.ce_name, "field 'mCeName'", CommonEdit.class);
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cct_fzr, "field 'mCctFzr' and method 'onClick'");
    target.mCctFzr = Utils.castView(view, R.id.cct_fzr, "field 'mCctFzr'", CommonClickTab.class);
    viewCctFzr = view;
    // Butter Knife's DebouncingOnClickListener swallows rapid repeated clicks, so a double tap
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_doc, "field 'mCctDoc' and method 'onClick'");
    target.mCctDoc = Utils.castView(view, R.id.cct_doc, "field 'mCctDoc'", CommonClickTab.class);
    viewCctDoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_start, "field 'mCctStart' and method 'onClick'");
    target.mCctStart = Utils.castView(view, R.id.cct_start, "field 'mCctStart'", CommonClickTab.class);
    viewCctStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cct_end, "field 'mCctEnd' and method 'onClick'");
    target.mCctEnd = Utils.castView(view, R.id.cct_end, "field 'mCctEnd'", CommonClickTab.class);
    viewCctEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handling use the one-step find-and-cast.
    target.mTvDescNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_name_title, "field 'mTvDescNameTitle'", TextView.class);
    target.mEtDescName = Utils.findRequiredViewAsType(source, R.id.et_desc_name, "field 'mEtDescName'", EditText.class);
    target.mClEdtiDescName = Utils.findRequiredViewAsType(source, R.id.cl_edti_desc_name, "field 'mClEdtiDescName'", ConstraintLayout.class);
    target.mTvDdNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_dd_name_title, "field 'mTvDdNameTitle'", TextView.class);
    target.mEtDdName = Utils.findRequiredViewAsType(source, R.id.et_dd_name, "field 'mEtDdName'", EditText.class);
    target.mClEdtiDdName = Utils.findRequiredViewAsType(source, R.id.cl_edti_dd_name, "field 'mClEdtiDdName'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTrainningActivity target = this.target;
    // A second unbind throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCeName = null;
    target.mCctFzr = null;
    target.mCctDoc = null;
    target.mCctStart = null;
    target.mCctEnd = null;
    target.mTvDescNameTitle = null;
    target.mEtDescName = null;
    target.mClEdtiDescName = null;
    target.mTvDdNameTitle = null;
    target.mEtDdName = null;
    target.mClEdtiDdName = null;

    // Removing the listeners stops the views from calling into the unbound activity.
    viewCctFzr.setOnClickListener(null);
    viewCctFzr = null;
    viewCctDoc.setOnClickListener(null);
    viewCctDoc = null;
    viewCctStart.setOnClickListener(null);
    viewCctStart = null;
    viewCctEnd.setOnClickListener(null);
    viewCctEnd = null;
  }
}
