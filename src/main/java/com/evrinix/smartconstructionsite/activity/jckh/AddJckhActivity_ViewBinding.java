/*
 * Wires AddJckhActivity's annotated fields and click handler to views found by id, and undoes that
 * wiring in unbind. The constructor finds each required view, casts it to the field's type and
 * assigns it on the target. The three tab views also get debounced click listeners that all
 * forward to target.onClick. unbind may run only once; it clears the fields and the listeners so
 * the activity no longer holds the views.
 */
package com.evrinix.smartconstructionsite.activity.jckh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class AddJckhActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private AddJckhActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields have been cleared.
     */
    private View cctFzrView;
    private View cctKssjView;
    private View cctJssjView;

    @UiThread
    public AddJckhActivity_ViewBinding(AddJckhActivity target) {
        // Binding from an activity searches for views starting at its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddJckhActivity_ViewBinding(final AddJckhActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout or the view has the wrong type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mCeTitle = Utils.findRequiredViewAsType(source, R.id.ce_title, "field 'mCeTitle'", CommonEdit.class);
        target.mTvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'mTvDescTitle'", TextView.class);
        target.mClDect = Utils.findRequiredViewAsType(source, R.id.cl_desc, "field 'mClDect'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cct_fzr, "field 'mCctFzr' and method 'onClick'");
        target.mCctFzr = Utils.castView(view, R.id.cct_fzr, "field 'mCctFzr'", CommonClickTab.class);
        cctFzrView = view;
        // The debounced listener ignores taps that arrive before the previous one has been
        // handled; the start and end tabs get the same forwarding below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvAddrTitle = Utils.findRequiredViewAsType(source, R.id.tv_addr_title, "field 'mTvAddrTitle'", TextView.class);
        target.mClAddr = Utils.findRequiredViewAsType(source, R.id.cl_addr, "field 'mClAddr'", ConstraintLayout.class);
        View viewKssj;
        viewKssj = Utils.findRequiredView(source, R.id.cct_kssj, "field 'mCctKssj' and method 'onClick'");
        target.mCctKssj = Utils.castView(viewKssj, R.id.cct_kssj, "field 'mCctKssj'", CommonClickTab.class);
        cctKssjView = viewKssj;
        viewKssj.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View viewJssj;
        viewJssj = Utils.findRequiredView(source, R.id.cct_jssj, "field 'mCctJssj' and method 'onClick'");
        target.mCctJssj = Utils.castView(viewJssj, R.id.cct_jssj, "field 'mCctJssj'", CommonClickTab.class);
        cctJssjView = viewJssj;
        viewJssj.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mEtAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'mEtAddr'", EditText.class);
        target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddJckhActivity target = this.target;
        // A second unbind throws instead of working on already cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCeTitle = null;
        target.mTvDescTitle = null;
        target.mClDect = null;
        target.mCctFzr = null;
        target.mRecyclerView = null;
        target.mTvAddrTitle = null;
        target.mClAddr = null;
        target.mCctKssj = null;
        target.mCctJssj = null;
        target.mEtAddr = null;
        target.mEtDesc = null;

        // Listeners are removed after the fields are nulled; the references kept in this object
        // still point at the views for that step.
        cctFzrView.setOnClickListener(null);
        cctFzrView = null;
        cctKssjView.setOnClickListener(null);
        cctKssjView = null;
        cctJssjView.setOnClickListener(null);
        cctJssjView = null;
    }
}
