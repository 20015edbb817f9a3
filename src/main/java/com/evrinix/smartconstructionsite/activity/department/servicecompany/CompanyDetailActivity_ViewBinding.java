/*
 * Connects CompanyDetailActivity's annotated fields to the views in its layout and wires its one
 * click handler, then undoes both on unbind. The constructor looks up every view by id under a
 * source view and assigns it to the matching activity field. The tv_xgzm view also gets a listener
 * that forwards to the activity's onClick. unbind may run only once; after it, the fields are null
 * and that listener is removed.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.NormalSmartTable;
import com.evrinix.smartconstructionsite.widget.TitleBar;

/**
 * Keeps the target activity until unbind, which uses it to clear the fields and then drops it.
 */
public class CompanyDetailActivity_ViewBinding implements Unbinder {
    private CompanyDetailActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the same view.
     */
    private View tvXgzmView;

    @UiThread
    public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'mTvDescTitle'", TextView.class);
        target.mLineLeft = Utils.findRequiredViewAsType(source, R.id.line_left, "field 'mLineLeft'", LinearLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvFrdb = Utils.findRequiredViewAsType(source, R.id.tv_frdb, "field 'mTvFrdb'", TextView.class);
        target.mTvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'mTvCardId'", TextView.class);
        target.mTvFrdh = Utils.findRequiredViewAsType(source, R.id.tv_frdh, "field 'mTvFrdh'", TextView.class);
        target.mTvClsj = Utils.findRequiredViewAsType(source, R.id.tv_clsj, "field 'mTvClsj'", TextView.class);
        target.mTvYyzz = Utils.findRequiredViewAsType(source, R.id.tv_yyzz, "field 'mTvYyzz'", TextView.class);
        target.mTvZcdz = Utils.findRequiredViewAsType(source, R.id.tv_zcdz, "field 'mTvZcdz'", TextView.class);
        target.mTvJyfw = Utils.findRequiredViewAsType(source, R.id.tv_jyfw, "field 'mTvJyfw'", TextView.class);
        target.mTvHxyw = Utils.findRequiredViewAsType(source, R.id.tv_hxyw, "field 'mTvHxyw'", TextView.class);
        target.mTvXcfzr = Utils.findRequiredViewAsType(source, R.id.tv_xcfzr, "field 'mTvXcfzr'", TextView.class);
        target.mTvFzrdh = Utils.findRequiredViewAsType(source, R.id.tv_fzrdh, "field 'mTvFzrdh'", TextView.class);
        target.mTvGshggys = Utils.findRequiredViewAsType(source, R.id.tv_gshggys, "field 'mTvGshggys'", TextView.class);
        target.mTvJhggys = Utils.findRequiredViewAsType(source, R.id.tv_jhggys, "field 'mTvJhggys'", TextView.class);
        target.mTvNsr = Utils.findRequiredViewAsType(source, R.id.tv_nsr, "field 'mTvNsr'", TextView.class);
        target.mLineRight = Utils.findRequiredViewAsType(source, R.id.line_right, "field 'mLineRight'", LinearLayout.class);
        target.mViewYj = Utils.findRequiredView(source, R.id.view_yj, "field 'mViewYj'");
        target.mTvYjTitle = Utils.findRequiredViewAsType(source, R.id.tv_yj_title, "field 'mTvYjTitle'", TextView.class);
        target.mCommonSmartTableYj = Utils.findRequiredViewAsType(source, R.id.common_smart_table_yj, "field 'mCommonSmartTableYj'", NormalSmartTable.class);
        target.mViewJl = Utils.findRequiredView(source, R.id.view_jl, "field 'mViewJl'");
        target.mTvJlTitle = Utils.findRequiredViewAsType(source, R.id.tv_jl_title, "field 'mTvJlTitle'", TextView.class);
        target.mCommonSmartTableJl = Utils.findRequiredViewAsType(source, R.id.common_smart_table_jl, "field 'mCommonSmartTableJl'", NormalSmartTable.class);
        target.mViewXgzm = Utils.findRequiredView(source, R.id.view_xgzm, "field 'mViewXgzm'");
        // tv_xgzm is looked up once and serves as both the field and the click source, so the
        // listener and the field refer to the same view.
        View view = Utils.findRequiredView(source, R.id.tv_xgzm, "field 'mTvXgzm' and method 'onClick'");
        target.mTvXgzm = Utils.castView(view, R.id.tv_xgzm, "field 'mTvXgzm'", TextView.class);
        tvXgzmView = view;
        // The debouncing listener ignores a click that comes too soon after the last one, then
        // passes the clicked view to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mViewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyDetailActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that the check above catches any repeated unbind.
        this.target = null;

        target.mTitleBar = null;
        target.mTvDescTitle = null;
        target.mLineLeft = null;
        target.mTvName = null;
        target.mTvFrdb = null;
        target.mTvCardId = null;
        target.mTvFrdh = null;
        target.mTvClsj = null;
        target.mTvYyzz = null;
        target.mTvZcdz = null;
        target.mTvJyfw = null;
        target.mTvHxyw = null;
        target.mTvXcfzr = null;
        target.mTvFzrdh = null;
        target.mTvGshggys = null;
        target.mTvJhggys = null;
        target.mTvNsr = null;
        target.mLineRight = null;
        target.mViewYj = null;
        target.mTvYjTitle = null;
        target.mCommonSmartTableYj = null;
        target.mViewJl = null;
        target.mTvJlTitle = null;
        target.mCommonSmartTableJl = null;
        target.mViewXgzm = null;
        target.mTvXgzm = null;
        target.mViewBottom = null;

        // Removing the listener drops its reference to the activity, which the anonymous listener
        // captured.
        tvXgzmView.setOnClickListener(null);
        tvXgzmView = null;
    }
}
