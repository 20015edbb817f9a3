/*
 * Butter Knife binding for ApplyStartActivity. It finds the title bar and recycler view by id
 * under the given root and assigns them to the activity's fields, failing if either is missing or
 * has the wrong type. unbind clears both fields.
 */
package com.evrinix.smartconstructionsite.activity.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class ApplyStartActivity_ViewBinding implements Unbinder {
    private ApplyStartActivity target;

    @UiThread
    public ApplyStartActivity_ViewBinding(ApplyStartActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyStartActivity_ViewBinding(ApplyStartActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyStartActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
    }
}
