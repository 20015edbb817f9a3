/*
 * Binds the horizontal selection strip from the layout to SelectGongquActivity, on top of what the
 * BaseListActivity binding sets up, and clears that field on unbind.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class SelectGongquActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private SelectGongquActivity target;

    @UiThread
    public SelectGongquActivity_ViewBinding(SelectGongquActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGongquActivity_ViewBinding(SelectGongquActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerViewDepartmentSelected = Utils.findRequiredViewAsType(source, R.id.recycler_view_department_selected, "field 'mRecyclerViewDepartmentSelected'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectGongquActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewDepartmentSelected = null;

        super.unbind();
    }
}
