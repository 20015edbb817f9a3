/*
 * Binds the views of UserBasicInfoEditActivity's layout to the activity's fields, wires seven row
 * containers to its onClicked handler, and tears both down in unbind. The constructor looks up
 * every view by id under a source view and stores each one in a field of the target. The seven
 * clickable rows are also kept in this object's own fields so unbind can detach their listeners
 * later. Construction needs the activity's layout to be in place already, and unbind may run only
 * once; a second call throws.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class UserBasicInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views; unbind sets this to null, and that null is how a
     * second unbind is detected.
     */
    private UserBasicInfoEditActivity target;

    /**
     * Each of these seven fields keeps a row that was given a click listener, so unbind can remove
     * it; rows bound without a listener, such as cl_csrq and cl_zw, need no such field.
     */
    private View viewClZc;
    private View viewClZzmm;
    private View viewClRzrq;
    private View viewClDepartment;
    private View viewClPhone;
    private View viewClJtdh;
    private View viewClByyx;

    @UiThread
    public UserBasicInfoEditActivity_ViewBinding(UserBasicInfoEditActivity target) {
        // Searches from the activity's decor view, so every id bound below must exist somewhere in
        // the activity's window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserBasicInfoEditActivity_ViewBinding(final UserBasicInfoEditActivity target, View source) {
        this.target = target;

        // Shared temporary: for each clickable row it holds the found view long enough to cast it
        // into the activity field, keep it for unbind and attach the listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent under source or
        // the view is not of the given class, and the quoted text names the field in that message.
        // Binding stops at the first failure, so every later field is left unset.
        target.mClLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'mClLayout'", ConstraintLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mTvCsrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_csrq_title, "field 'mTvCsrqTitle'", TextView.class);
        target.mTvCsrq = Utils.findRequiredViewAsType(source, R.id.tv_csrq, "field 'mTvCsrq'", TextView.class);
        target.mItvCsrqRight = Utils.findRequiredViewAsType(source, R.id.itv_csrq_right, "field 'mItvCsrqRight'", IconTextView.class);
        // cl_csrq is bound as a plain field with no click listener, unlike the rows that follow
        // it.
        target.mClCsrq = Utils.findRequiredViewAsType(source, R.id.cl_csrq, "field 'mClCsrq'", ConstraintLayout.class);
        target.mTvZcTitle = Utils.findRequiredViewAsType(source, R.id.tv_zc_title, "field 'mTvZcTitle'", TextView.class);
        target.mTvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'mTvZc'", TextView.class);
        target.mItvZcRight = Utils.findRequiredViewAsType(source, R.id.itv_zc_right, "field 'mItvZcRight'", IconTextView.class);
        // Clickable rows are found untyped first and then cast, because the same view object is
        // needed both as the typed field and as the listener host kept in viewClZc.
        view = Utils.findRequiredView(source, R.id.cl_zc, "field 'mClZc' and method 'onClicked'");
        target.mClZc = Utils.castView(view, R.id.cl_zc, "field 'mClZc'", ConstraintLayout.class);
        viewClZc = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until a re-enable posted
        // after this click has run, so a fast double tap calls onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven rows share onClicked, which receives the clicked view and has to tell
                // the rows apart by itself, for example by view id.
                target.onClicked(v);
            }
        });
        target.mTvZzmmTitle = Utils.findRequiredViewAsType(source, R.id.tv_zzmm_title, "field 'mTvZzmmTitle'", TextView.class);
        target.mTvZzmm = Utils.findRequiredViewAsType(source, R.id.tv_zzmm, "field 'mTvZzmm'", TextView.class);
        target.mItvZzmmRight = Utils.findRequiredViewAsType(source, R.id.itv_zzmm_right, "field 'mItvZzmmRight'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.cl_zzmm, "field 'mClZzmm' and method 'onClicked'");
        target.mClZzmm = Utils.castView(view, R.id.cl_zzmm, "field 'mClZzmm'", ConstraintLayout.class);
        viewClZzmm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mTvRzrqTitle = Utils.findRequiredViewAsType(source, R.id.tv_rzrq_title, "field 'mTvRzrqTitle'", TextView.class);
        target.mTvRzrqName = Utils.findRequiredViewAsType(source, R.id.tv_rzrq_name, "field 'mTvRzrqName'", TextView.class);
        target.mItvRzrqNameRight = Utils.findRequiredViewAsType(source, R.id.itv_rzrq_name_right, "field 'mItvRzrqNameRight'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.cl_rzrq, "field 'mClRzrq' and method 'onClicked'");
        target.mClRzrq = Utils.castView(view, R.id.cl_rzrq, "field 'mClRzrq'", ConstraintLayout.class);
        viewClRzrq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mTvZwTitle = Utils.findRequiredViewAsType(source, R.id.tv_zw_title, "field 'mTvZwTitle'", TextView.class);
        target.mTvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'mTvZw'", TextView.class);
        target.mItvZwRight = Utils.findRequiredViewAsType(source, R.id.itv_zw_right, "field 'mItvZwRight'", IconTextView.class);
        // cl_zw, like cl_csrq, is bound without a listener, so tapping it calls nothing through
        // this binding.
        target.mClZw = Utils.findRequiredViewAsType(source, R.id.cl_zw, "field 'mClZw'", ConstraintLayout.class);
        target.mTvDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_department_title, "field 'mTvDepartmentTitle'", TextView.class);
        target.mTvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'mTvDepartmentName'", TextView.class);
        target.mItvDepartmentNameRight = Utils.findRequiredViewAsType(source, R.id.itv_department_name_right, "field 'mItvDepartmentNameRight'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.cl_department, "field 'mClDepartment' and method 'onClicked'");
        target.mClDepartment = Utils.castView(view, R.id.cl_department, "field 'mClDepartment'", ConstraintLayout.class);
        viewClDepartment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
        target.mTvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'mTvPhoneName'", TextView.class);
        target.mItvPhoneNameRight = Utils.findRequiredViewAsType(source, R.id.itv_phone_name_right, "field 'mItvPhoneNameRight'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.cl_phone, "field 'mClPhone' and method 'onClicked'");
        target.mClPhone = Utils.castView(view, R.id.cl_phone, "field 'mClPhone'", ConstraintLayout.class);
        viewClPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mTvJtdhTitle = Utils.findRequiredViewAsType(source, R.id.tv_jtdh_title, "field 'mTvJtdhTitle'", TextView.class);
        target.mTvJtdhName = Utils.findRequiredViewAsType(source, R.id.tv_jtdh_name, "field 'mTvJtdhName'", TextView.class);
        target.mItvJtdhNameRight = Utils.findRequiredViewAsType(source, R.id.itv_jtdh_name_right, "field 'mItvJtdhNameRight'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.cl_jtdh, "field 'mClJtdh' and method 'onClicked'");
        target.mClJtdh = Utils.castView(view, R.id.cl_jtdh, "field 'mClJtdh'", ConstraintLayout.class);
        viewClJtdh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mTvByyxTitle = Utils.findRequiredViewAsType(source, R.id.tv_byyx_title, "field 'mTvByyxTitle'", TextView.class);
        target.mTvByyxName = Utils.findRequiredViewAsType(source, R.id.tv_byyx_name, "field 'mTvByyxName'", TextView.class);
        target.mItvByyxNameRight = Utils.findRequiredViewAsType(source, R.id.itv_byyx_name_right, "field 'mItvByyxNameRight'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.cl_byyx, "field 'mClByyx' and method 'onClicked'");
        target.mClByyx = Utils.castView(view, R.id.cl_byyx, "field 'mClByyx'", ConstraintLayout.class);
        viewClByyx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The text field and scroll view are the last lookups, so a missing id anywhere above
        // throws before these two are assigned.
        target.mEtJtzz = Utils.findRequiredViewAsType(source, R.id.et_jtzz, "field 'mEtJtzz'", EditText.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after this.target is
        // nulled; a null here means unbind already ran, and the call throws instead of clearing
        // twice.
        UserBasicInfoEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views being torn down, so code
        // that reads these fields after unbind gets null rather than a stale view.
        target.mClLayout = null;
        target.mTitleBar = null;
        target.mTvName = null;
        target.mTvAge = null;
        target.mTvCsrqTitle = null;
        target.mTvCsrq = null;
        target.mItvCsrqRight = null;
        target.mClCsrq = null;
        target.mTvZcTitle = null;
        target.mTvZc = null;
        target.mItvZcRight = null;
        target.mClZc = null;
        target.mTvZzmmTitle = null;
        target.mTvZzmm = null;
        target.mItvZzmmRight = null;
        target.mClZzmm = null;
        target.mTvRzrqTitle = null;
        target.mTvRzrqName = null;
        target.mItvRzrqNameRight = null;
        target.mClRzrq = null;
        target.mTvZwTitle = null;
        target.mTvZw = null;
        target.mItvZwRight = null;
        target.mClZw = null;
        target.mTvDepartmentTitle = null;
        target.mTvDepartmentName = null;
        target.mItvDepartmentNameRight = null;
        target.mClDepartment = null;
        target.mTvPhoneTitle = null;
        target.mTvPhoneName = null;
        target.mItvPhoneNameRight = null;
        target.mClPhone = null;
        target.mTvJtdhTitle = null;
        target.mTvJtdhName = null;
        target.mItvJtdhNameRight = null;
        target.mClJtdh = null;
        target.mTvByyxTitle = null;
        target.mTvByyxName = null;
        target.mItvByyxNameRight = null;
        target.mClByyx = null;
        target.mEtJtzz = null;
        target.mScrollView = null;

        // Detaching each listener matters because the anonymous listeners capture target; if left
        // in place, a view that outlives this binding would keep the activity reachable. All seven
        // fields are non-null here, because the constructor either set them all or threw.
        viewClZc.setOnClickListener(null);
        viewClZc = null;
        viewClZzmm.setOnClickListener(null);
        viewClZzmm = null;
        viewClRzrq.setOnClickListener(null);
        viewClRzrq = null;
        viewClDepartment.setOnClickListener(null);
        viewClDepartment = null;
        viewClPhone.setOnClickListener(null);
        viewClPhone = null;
        viewClJtdh.setOnClickListener(null);
        viewClJtdh = null;
        viewClByyx.setOnClickListener(null);
        viewClByyx = null;
    }
}
