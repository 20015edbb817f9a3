/*
 * Connects GzjlEditActivity's view fields to views found under a root view and sends taps on the
 * three row containers to onViewClicked. unbind undoes this: it clears every field, removes the
 * three listeners and drops the activity reference. The one-argument constructor searches the
 * window's decor view, so the activity's layout must already be set before binding. Binding a
 * second time needs a new instance, because unbind leaves this one unusable.
 */
package com.evrinix.smartconstructionsite.activity.user.gzjl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class GzjlEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private GzjlEditActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View view2131296512;
    private View view2131296509;
    private View view2131296498;

    @UiThread
    public GzjlEditActivity_ViewBinding(GzjlEditActivity target) {
        // Uses the whole decor view as the root, so any id in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GzjlEditActivity_ViewBinding(final GzjlEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class. The quoted text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvKsrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_ksrq_title, "field 'mTvKsrqTitle'", TextView.class);
        target.mTvKsrq = Utils.findRequiredViewAsType(source, R.id.tv_ksrq, "field 'mTvKsrq'", TextView.class);
        target.mItvKsrqRight = Utils.findRequiredViewAsType(source, R.id.itv_ksrq_right, "field 'mItvKsrqRight'", IconTextView.class);
        // Views that need both a field and a listener are looked up once and then cast, so one
        // reference serves both uses.
        view = Utils.findRequiredView(source, R.id.cl_ksrq, "field 'mClKsrq' and method 'onViewClicked'");
        target.mClKsrq = Utils.castView(view, R.id.cl_ksrq, "field 'mClKsrq'", ConstraintLayout.class);
        view2131296512 = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not start two
        // pickers or two selection screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same method, which branches on the tapped view's
                // id.
                target.onViewClicked(p0);
            }
        });
        // The same pattern repeats for the end-date row: its plain fields first, then the
        // clickable container with its listener.
        target.mTvJsrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_jsrq_title, "field 'mTvJsrqTitle'", TextView.class);
        target.mTvJsrq = Utils.findRequiredViewAsType(source, R.id.tv_jsrq, "field 'mTvJsrq'", TextView.class);
        target.mItvJsrqRight = Utils.findRequiredViewAsType(source, R.id.itv_jsrq_right, "field 'mItvJsrqRight'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.cl_jsrq, "field 'mClJsrq' and method 'onViewClicked'");
        target.mClJsrq = Utils.castView(view, R.id.cl_jsrq, "field 'mClJsrq'", ConstraintLayout.class);
        view2131296509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same pattern applies to the gz row, whose container also gets a click listener.
        target.mTvGzTitle = Utils.findRequiredViewAsType(source, R.id.tv_gz_title, "field 'mTvGzTitle'", TextView.class);
        target.mTvGz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'mTvGz'", TextView.class);
        target.mItvGzRight = Utils.findRequiredViewAsType(source, R.id.itv_gz_right, "field 'mItvGzRight'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.cl_gz, "field 'mClGz' and method 'onViewClicked'");
        target.mClGz = Utils.castView(view, R.id.cl_gz, "field 'mClGz'", ConstraintLayout.class);
        view2131296498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining fields are text views, edit texts and containers with no listeners, so
        // each is a plain typed lookup.
        target.mTvCompanyNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_name_title, "field 'mTvCompanyNameTitle'", TextView.class);
        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
        target.mClEdtiCompanyName = Utils.findRequiredViewAsType(source, R.id.cl_edti_company_name, "field 'mClEdtiCompanyName'", ConstraintLayout.class);
        target.mTvZmrTitle = Utils.findRequiredViewAsType(source, R.id.tv_zmr_title, "field 'mTvZmrTitle'", TextView.class);
        target.mEtZmr = Utils.findRequiredViewAsType(source, R.id.et_zmr, "field 'mEtZmr'", EditText.class);
        target.mClEdtiZmr = Utils.findRequiredViewAsType(source, R.id.cl_edti_zmr, "field 'mClEdtiZmr'", ConstraintLayout.class);
        target.mTvZmrLxfsTitle = Utils.findRequiredViewAsType(source, R.id.tv_zmr_lxfs_title, "field 'mTvZmrLxfsTitle'", TextView.class);
        target.mEtZmrLxfs = Utils.findRequiredViewAsType(source, R.id.et_zmr_lxfs, "field 'mEtZmrLxfs'", EditText.class);
        target.mClEdtiZmrLxfs = Utils.findRequiredViewAsType(source, R.id.cl_edti_zmr_lxfs, "field 'mClEdtiZmrLxfs'", ConstraintLayout.class);
        target.mTvGznrTitle = Utils.findRequiredViewAsType(source, R.id.tv_gznr_title, "field 'mTvGznrTitle'", TextView.class);
        target.mEtGznr = Utils.findRequiredViewAsType(source, R.id.et_gznr, "field 'mEtGznr'", EditText.class);
        target.mClEdtiGznr = Utils.findRequiredViewAsType(source, R.id.cl_edti_gznr, "field 'mClEdtiGznr'", ConstraintLayout.class);
        target.mTvDeptTitle = Utils.findRequiredViewAsType(source, R.id.tv_dept_title, "field 'mTvDeptTitle'", TextView.class);
        target.mEtDept = Utils.findRequiredViewAsType(source, R.id.et_dept, "field 'mEtDept'", EditText.class);
        target.mClEdtiDept = Utils.findRequiredViewAsType(source, R.id.cl_edti_dept, "field 'mClEdtiDept'", ConstraintLayout.class);
        target.mTvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'mTvRemarkTitle'", TextView.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        target.mClEdtiRemark = Utils.findRequiredViewAsType(source, R.id.cl_edti_remark, "field 'mClEdtiRemark'", ConstraintLayout.class);
        target.mClLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'mClLayout'", ConstraintLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GzjlEditActivity target = this.target;
        // Calling unbind twice throws, so a caller cannot clear the bindings silently more than
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are reset, so a re-entrant call fails the check
        // above.
        this.target = null;

        // Setting each field to null drops the activity's references to its views. Any later use
        // of these fields in the activity would hit null.
        target.mTitleBar = null;
        target.mTvKsrqTitle = null;
        target.mTvKsrq = null;
        target.mItvKsrqRight = null;
        target.mClKsrq = null;
        target.mTvJsrqTitle = null;
        target.mTvJsrq = null;
        target.mItvJsrqRight = null;
        target.mClJsrq = null;
        target.mTvGzTitle = null;
        target.mTvGz = null;
        target.mItvGzRight = null;
        target.mClGz = null;
        target.mTvCompanyNameTitle = null;
        target.mEtCompanyName = null;
        target.mClEdtiCompanyName = null;
        target.mTvZmrTitle = null;
        target.mEtZmr = null;
        target.mClEdtiZmr = null;
        target.mTvZmrLxfsTitle = null;
        target.mEtZmrLxfs = null;
        target.mClEdtiZmrLxfs = null;
        target.mTvGznrTitle = null;
        target.mEtGznr = null;
        target.mClEdtiGznr = null;
        target.mTvDeptTitle = null;
        target.mEtDept = null;
        target.mClEdtiDept = null;
        target.mTvRemarkTitle = null;
        target.mEtRemark = null;
        target.mClEdtiRemark = null;
        target.mClLayout = null;

        // Each listener refers to the activity, so removing the listeners stops the views from
        // holding on to it.
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131296498.setOnClickListener(null);
        view2131296498 = null;
    }
}
