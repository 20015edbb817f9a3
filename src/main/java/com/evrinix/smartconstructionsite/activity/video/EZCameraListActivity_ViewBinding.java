/*
 * Finds the title bar and the common recycler view in EZCameraListActivity's layout and stores
 * them in its fields. unbind clears them again. A missing id or a wrong view class fails at bind
 * time, with the field named in the error.
 */
package com.evrinix.smartconstructionsite.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvato.library.widget.common.CommonRecyclerView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class EZCameraListActivity_ViewBinding implements Unbinder {
    private EZCameraListActivity target;
    
    @UiThread
    public EZCameraListActivity_ViewBinding(EZCameraListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EZCameraListActivity_ViewBinding(EZCameraListActivity target, View source) {
        this.target = target;
        
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'mCommonRecyclerView'", CommonRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EZCameraListActivity target = this.target;
        // Only one unbind is allowed per binding; a repeat throws because target is nulled just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCommonRecyclerView = null;
    }
}
