/*
 * Binds a BaseListFragment's title bar and recycler view onto its fields and later clears them.
 * Construct it once the fragment's view exists, and call unbind once when that view is torn down.
 */
package com.evrinix.smartconstructionsite.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvato.library.widget.common.CommonRecyclerView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class BaseListFragment_ViewBinding implements Unbinder {
    private BaseListFragment target;

    @UiThread
    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws if either id is missing from source or the view
        // has a different type, so a layout without these views fails here rather than later.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'mCommonRecyclerView'", CommonRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call hits the check above and throws.
        this.target = null;

        target.mTitleBar = null;
        target.mCommonRecyclerView = null;
    }
}
