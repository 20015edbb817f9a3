/*
 * Finds every view the ZgzsEditActivity layout must contain, stores each in the activity's field,
 * and wires the cl_hqrq row and the iv_img image to the activity's onClick. All lookups happen in
 * the constructor, so a layout lacking any required id fails at bind time instead of later on a
 * null field. unbind reverses this: it nulls each view field, detaches both click listeners and
 * drops the activity reference. It may run only once per binding.
 */
package com.evrinix.smartconstructionsite.activity.user.zgzs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class ZgzsEditActivity_ViewBinding implements Unbinder {
    private ZgzsEditActivity target;

    /**
     * Kept so unbind can still reach the two clickable views and remove their listeners after the
     * activity's own fields are nulled.
     */
    private View viewClHqrq;
    private View viewIvImg;

    @UiThread
    public ZgzsEditActivity_ViewBinding(ZgzsEditActivity target) {
        // Binds against the window's decor view, so lookups search the whole activity window,
        // which must already hold the content layout or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZgzsEditActivity_ViewBinding(final ZgzsEditActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field description if the id is absent or the
        // view is not of the given class, so the message names the field that broke.
        target.mClLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'mClLayout'", ConstraintLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvHqrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_hqrq_title, "field 'mTvHqrqTitle'", TextView.class);
        target.mTvHqrq = Utils.findRequiredViewAsType(source, R.id.tv_hqrq, "field 'mTvHqrq'", TextView.class);
        target.mItvHqrqRight = Utils.findRequiredViewAsType(source, R.id.itv_hqrq_right, "field 'mItvHqrqRight'", IconTextView.class);
        // Fetched as a plain View first because the same object both fills mClHqrq and receives
        // the click listener; the description names both uses so a missing id reports both.
        view = Utils.findRequiredView(source, R.id.cl_hqrq, "field 'mClHqrq' and method 'onClick'");
        target.mClHqrq = Utils.castView(view, R.id.cl_hqrq, "field 'mClHqrq'", ConstraintLayout.class);
        viewClHqrq = view;
        // The debouncing listener drops rapid repeat taps and passes the tapped view on, so the
        // activity's single onClick tells the row and the image apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvZsNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_zs_name_title, "field 'mTvZsNameTitle'", TextView.class);
        target.mEtZsName = Utils.findRequiredViewAsType(source, R.id.et_zs_name, "field 'mEtZsName'", EditText.class);
        target.mClEdtiZsName = Utils.findRequiredViewAsType(source, R.id.cl_edti_zs_name, "field 'mClEdtiZsName'", ConstraintLayout.class);
        target.mTvZyTitle = Utils.findRequiredViewAsType(source, R.id.tv_zy_title, "field 'mTvZyTitle'", TextView.class);
        target.mEtZy = Utils.findRequiredViewAsType(source, R.id.et_zy, "field 'mEtZy'", EditText.class);
        target.mClEdtiZy = Utils.findRequiredViewAsType(source, R.id.cl_edti_zy, "field 'mClEdtiZy'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onClick'");
        target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        viewIvImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mItvAdd = Utils.findRequiredViewAsType(source, R.id.itv_add, "field 'mItvAdd'", IconTextView.class);
        target.mTvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'mTvFj'", TextView.class);
        target.mClFjUp = Utils.findRequiredViewAsType(source, R.id.cl_fj_up, "field 'mClFjUp'", ConstraintLayout.class);
        target.mItvFj = Utils.findRequiredViewAsType(source, R.id.itv_fj, "field 'mItvFj'", IconTextView.class);
        target.mTvFjName = Utils.findRequiredViewAsType(source, R.id.tv_fj_name, "field 'mTvFjName'", TextView.class);
        target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
        target.mClFjSelect = Utils.findRequiredViewAsType(source, R.id.cl_fj_select, "field 'mClFjSelect'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZgzsEditActivity target = this.target;
        // A second unbind throws rather than passing silently, because target is nulled right
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClLayout = null;
        target.mTitleBar = null;
        target.mTvHqrqTitle = null;
        target.mTvHqrq = null;
        target.mItvHqrqRight = null;
        target.mClHqrq = null;
        target.mTvZsNameTitle = null;
        target.mEtZsName = null;
        target.mClEdtiZsName = null;
        target.mTvZyTitle = null;
        target.mEtZy = null;
        target.mClEdtiZy = null;
        target.mIvImg = null;
        target.mItvAdd = null;
        target.mTvFj = null;
        target.mClFjUp = null;
        target.mItvFj = null;
        target.mTvFjName = null;
        target.mTvUpload = null;
        target.mClFjSelect = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity.
        viewClHqrq.setOnClickListener(null);
        viewClHqrq = null;
        viewIvImg.setOnClickListener(null);
        viewIvImg = null;
    }
}
