/*
 * Binds SelectTeamActivity's four view fields and sends clicks on the add bar to its onClick,
 * adding to what BaseListActivity_ViewBinding binds. unbind releases all of it.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class SelectTeamActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private SelectTeamActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View addBarView;

    @UiThread
    public SelectTeamActivity_ViewBinding(SelectTeamActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTeamActivity_ViewBinding(final SelectTeamActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerViewDepartmentSelected = Utils.findRequiredViewAsType(source, R.id.recycler_view_department_selected, "field 'mRecyclerViewDepartmentSelected'", RecyclerView.class);
        target.mViewParent = Utils.findRequiredView(source, R.id.view_parent, "field 'mViewParent'");
        target.mItvAddDepartment = Utils.findRequiredViewAsType(source, R.id.itv_add_department, "field 'mItvAddDepartment'", IconTextView.class);
        target.mTvAddDepartment = Utils.findRequiredViewAsType(source, R.id.tv_add_department, "field 'mTvAddDepartment'", TextView.class);

        addBarView = Utils.findRequiredView(source, R.id.add_bar, "method 'onClick'");
        // DebouncingOnClickListener drops a repeated click arriving before the first is handled,
        // so a double tap opens one dialog.
        addBarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SelectTeamActivity target = this.target;
        // Unbinding twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewDepartmentSelected = null;
        target.mViewParent = null;
        target.mItvAddDepartment = null;
        target.mTvAddDepartment = null;

        // The listener is removed before the reference is dropped, so the view no longer holds the
        // activity through it.
        addBarView.setOnClickListener(null);
        addBarView = null;

        super.unbind();
    }
}
