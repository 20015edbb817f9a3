/*
 * Wires the four views of SelectDepartMentActivity. The one-argument constructor binds against the
 * window's decor view. The two-argument one looks up each id in the source view, casts it and
 * stores it on the activity's fields. unbind clears those fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class SelectDepartMentActivity_ViewBinding implements Unbinder {
    private SelectDepartMentActivity target;

    @UiThread
    public SelectDepartMentActivity_ViewBinding(SelectDepartMentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDepartMentActivity_ViewBinding(SelectDepartMentActivity target, View source) {
        this.target = target;
        // Each lookup is required: an id missing from the source view, or a view of the wrong
        // type, makes binding fail here instead of leaving a null field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerViewDepartment = Utils.findRequiredViewAsType(source, R.id.recycler_view_department, "field 'mRecyclerViewDepartment'", RecyclerView.class);
        target.mRecyclerViewDepartmentSelected = Utils.findRequiredViewAsType(source, R.id.recycler_view_department_selected, "field 'mRecyclerViewDepartmentSelected'", RecyclerView.class);
        target.mFramLayoutId = Utils.findRequiredViewAsType(source, R.id.framLayoutId, "field 'mFramLayoutId'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDepartMentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so this binding cannot be unbound or reused
        // again.
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerViewDepartment = null;
        target.mRecyclerViewDepartmentSelected = null;
        target.mFramLayoutId = null;
    }
}
