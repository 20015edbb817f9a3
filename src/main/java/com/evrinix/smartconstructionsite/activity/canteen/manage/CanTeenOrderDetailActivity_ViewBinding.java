/*
 * Links CanTeenOrderDetailActivity's annotated view fields to views found by id under a source
 * view, which defaults to the window's decor view. Clicks on tv_confim and cct_psry go to the
 * activity's onClick through ButterKnife's debouncing listener, which drops rapid repeat clicks.
 * unbind nulls every field and removes both listeners, so the activity stops holding the views.
 */
package com.evrinix.smartconstructionsite.activity.canteen.manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class CanTeenOrderDetailActivity_ViewBinding implements Unbinder {
    private CanTeenOrderDetailActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View viewTvConfim;
    private View viewCctPsry;

    @UiThread
    public CanTeenOrderDetailActivity_ViewBinding(CanTeenOrderDetailActivity target) {
        // Searches the whole window, so every bound id must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CanTeenOrderDetailActivity_ViewBinding(CanTeenOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mCctName = Utils.findRequiredViewAsType(source, R.id.cct_name, "field 'mCctName'", CommonClickTab.class);
        target.mCctDd = Utils.findRequiredViewAsType(source, R.id.cct_dd, "field 'mCctDd'", CommonClickTab.class);
        target.mTvYcr = Utils.findRequiredViewAsType(source, R.id.tv_ycr, "field 'mTvYcr'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Each clickable view is found once and serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_confim, "field 'mTvConfim' and method 'onClick'");
        target.mTvConfim = Utils.castView(view, R.id.tv_confim, "field 'mTvConfim'", TextView.class);
        viewTvConfim = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCctYcrs = Utils.findRequiredViewAsType(source, R.id.cct_ycrs, "field 'mCctYcrs'", CommonClickTab.class);
        view = Utils.findRequiredView(source, R.id.cct_psry, "field 'mCctPsry' and method 'onClick'");
        target.mCctPsry = Utils.castView(view, R.id.cct_psry, "field 'mCctPsry'", CommonClickTab.class);
        viewCctPsry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CanTeenOrderDetailActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCctName = null;
        target.mCctDd = null;
        target.mTvYcr = null;
        target.mRecyclerView = null;
        target.mTvConfim = null;
        target.mCctYcrs = null;
        target.mCctPsry = null;

        viewTvConfim.setOnClickListener(null);
        viewTvConfim = null;
        viewCctPsry.setOnClickListener(null);
        viewCctPsry = null;
    }
}
