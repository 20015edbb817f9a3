/*
 * Connects the views of GsxgzmEditActivity's layout to the activity's fields and sends clicks on
 * two image views to its onViewClicked method. unbind undoes all of this. The one-argument
 * constructor searches the whole window. The two-argument one looks up each id under the given
 * root and throws if a view is missing or has the wrong type. The two clickable views are also
 * kept in this object, so unbind can still remove their listeners after it has cleared the
 * activity's fields.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class GsxgzmEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null and uses that to refuse a second
     * call.
     */
    private GsxgzmEditActivity target;

    /**
     * Kept only so unbind can detach this view's click listener; the activity's own field is
     * nulled before that happens.
     */
    private View viewIvImg;
    private View viewIvImgBack;

    @UiThread
    public GsxgzmEditActivity_ViewBinding(GsxgzmEditActivity target) {
        // The decor view is the window's root, so any id in the content view can be found; the
        // content view must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GsxgzmEditActivity_ViewBinding(final GsxgzmEditActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvNameTitle'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mClEdtiName = Utils.findRequiredViewAsType(source, R.id.cl_edti_name, "field 'mClEdtiName'", ConstraintLayout.class);
        // The lookup and the cast are separate steps so that the same View can take the click
        // listener; the description string only goes into the error message.
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
        target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        viewIvImg = view;
        // Both image views share onViewClicked, so that method must tell them apart by the id of
        // the View it receives; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mItvAdd = Utils.findRequiredViewAsType(source, R.id.itv_add, "field 'mItvAdd'", IconTextView.class);
        target.mTvImgHint = Utils.findRequiredViewAsType(source, R.id.tv_img_hint, "field 'mTvImgHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_img_back, "field 'mIvImgBack' and method 'onViewClicked'");
        target.mIvImgBack = Utils.castView(view, R.id.iv_img_back, "field 'mIvImgBack'", ImageView.class);
        viewIvImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mItvAddBack = Utils.findRequiredViewAsType(source, R.id.itv_add_back, "field 'mItvAddBack'", IconTextView.class);
        target.mTvImgBackHint = Utils.findRequiredViewAsType(source, R.id.tv_img_back_hint, "field 'mTvImgBackHint'", TextView.class);
        target.mClFm = Utils.findRequiredViewAsType(source, R.id.cl_fm, "field 'mClFm'", ConstraintLayout.class);
        target.mLineImg = Utils.findRequiredViewAsType(source, R.id.line_img, "field 'mLineImg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GsxgzmEditActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvNameTitle = null;
        target.mEtName = null;
        target.mClEdtiName = null;
        target.mIvImg = null;
        target.mItvAdd = null;
        target.mTvImgHint = null;
        target.mIvImgBack = null;
        target.mItvAddBack = null;
        target.mTvImgBackHint = null;
        target.mClFm = null;
        target.mLineImg = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listener classes.
        viewIvImg.setOnClickListener(null);
        viewIvImg = null;
        viewIvImgBack.setOnClickListener(null);
        viewIvImgBack = null;
    }
}
