/*
 * Binds the horizontal strip of chosen users onto SelectTeamDirectorActivity, on top of the base
 * list bindings. unbind clears that field and the stored target, and a second unbind call fails.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class SelectTeamDirectorActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private SelectTeamDirectorActivity target;

    @UiThread
    public SelectTeamDirectorActivity_ViewBinding(SelectTeamDirectorActivity target) {
        // With no source view given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTeamDirectorActivity_ViewBinding(SelectTeamDirectorActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerViewDepartmentSelected = Utils.findRequiredViewAsType(source, R.id.recycler_view_department_selected, "field 'mRecyclerViewDepartmentSelected'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectTeamDirectorActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewDepartmentSelected = null;

        super.unbind();
    }
}
