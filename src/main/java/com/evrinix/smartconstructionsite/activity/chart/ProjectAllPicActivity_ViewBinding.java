/*
 * Assigns ProjectAllPicActivity's five view fields from views found by id, searching under the
 * window's decor view unless another root is given, and clears them all on unbind. Each lookup
 * requires a view with that id and type, and its failure message names the field.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class ProjectAllPicActivity_ViewBinding implements Unbinder {
  private ProjectAllPicActivity target;

  @UiThread
  public ProjectAllPicActivity_ViewBinding(ProjectAllPicActivity target) {
    // Uses the whole window content as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectAllPicActivity_ViewBinding(ProjectAllPicActivity target, View source) {
    this.target = target;

    target.mIvQjf = Utils.findRequiredViewAsType(source, R.id.iv_qjf, "field 'mIvQjf'", ImageView.class);
    target.mLineQjf = Utils.findRequiredViewAsType(source, R.id.line_qjf, "field 'mLineQjf'", LinearLayout.class);
    target.mRecyclerViewZpq = Utils.findRequiredViewAsType(source, R.id.recycler_view_zpq, "field 'mRecyclerViewZpq'", RecyclerView.class);
    target.mLineZpq = Utils.findRequiredViewAsType(source, R.id.line_zpq, "field 'mLineZpq'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAllPicActivity target = this.target;
    // unbind may run once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQjf = null;
    target.mLineQjf = null;
    target.mRecyclerViewZpq = null;
    target.mLineZpq = null;
    target.mTitleBar = null;
  }
}
