/*
 * Binds and releases the five view fields of JckhXcpxActivity: the constructor looks up each id
 * under a source view, casts it to the field's type and assigns it, and unbind clears every field.
 */
package com.evrinix.smartconstructionsite.activity.jckh.xcpx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yzq.zxinglibrary.view.ViewfinderView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonKaoheTop;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class JckhXcpxActivity_ViewBinding implements Unbinder {
    private JckhXcpxActivity target;

    @UiThread
    public JckhXcpxActivity_ViewBinding(JckhXcpxActivity target) {
        // This form searches the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JckhXcpxActivity_ViewBinding(JckhXcpxActivity target, View source) {
        this.target = target;

        // A required lookup fails with the quoted field name when the id is missing or the view
        // has another type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mCommonKaoheTop = Utils.findRequiredViewAsType(source, R.id.common_kaohe_top, "field 'mCommonKaoheTop'", CommonKaoheTop.class);
        target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'mPreviewView'", SurfaceView.class);
        target.mViewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'mViewfinderView'", ViewfinderView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JckhXcpxActivity target = this.target;
        // Unbinding works only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCommonKaoheTop = null;
        target.mPreviewView = null;
        target.mViewfinderView = null;
        target.mTvHint = null;
    }
}
