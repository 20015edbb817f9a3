/*
 * Binds ServiceCompanyListActivity's search and add-company views on top of the base list
 * bindings. It also sends clicks on the add row and the search box to the activity's onClick. The
 * two clickable views are kept in fields so unbind can detach their listeners after clearing the
 * activity's fields and the stored target.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class ServiceCompanyListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private ServiceCompanyListActivity target;

    /**
     * Kept only so unbind can remove the click listener that holds the activity.
     */
    private View lineAddServiceCompanyView;
    private View clTvSearchView;

    @UiThread
    public ServiceCompanyListActivity_ViewBinding(ServiceCompanyListActivity target) {
        // With no source view given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceCompanyListActivity_ViewBinding(final ServiceCompanyListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        target.mItvSearch = Utils.findRequiredViewAsType(source, R.id.itv_search, "field 'mItvSearch'", IconTextView.class);
        target.mTvAddServiceCompany = Utils.findRequiredViewAsType(source, R.id.tv_add_service_company, "field 'mTvAddServiceCompany'", TextView.class);
        // These views back both a field and a click method, so they are found once as plain views
        // and then cast to the field's type.
        View view = Utils.findRequiredView(source, R.id.line_add_service_company, "field 'mLineAddServiceCompany' and method 'onClick'");
        target.mLineAddServiceCompany = Utils.castView(view, R.id.line_add_service_company, "field 'mLineAddServiceCompany'", LinearLayout.class);
        lineAddServiceCompanyView = view;
        // The debouncing listener drops rapid repeated taps before calling the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The local view variable is reused for the second clickable view after its first value is
        // saved in lineAddServiceCompanyView.
        view = Utils.findRequiredView(source, R.id.cl_tv_search, "field 'mClTvSearch' and method 'onClick'");
        target.mClTvSearch = Utils.castView(view, R.id.cl_tv_search, "field 'mClTvSearch'", ConstraintLayout.class);
        clTvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mItvSearchGo = Utils.findRequiredViewAsType(source, R.id.itv_search_go, "field 'mItvSearchGo'", IconTextView.class);
        target.mClEtSearch = Utils.findRequiredViewAsType(source, R.id.cl_et_search, "field 'mClEtSearch'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ServiceCompanyListActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSearch = null;
        target.mItvSearch = null;
        target.mTvAddServiceCompany = null;
        target.mLineAddServiceCompany = null;
        target.mClTvSearch = null;
        target.mEtSearch = null;
        target.mItvSearchGo = null;
        target.mClEtSearch = null;

        // The listeners capture the activity, so clearing them stops the views from holding on to
        // it after unbinding.
        lineAddServiceCompanyView.setOnClickListener(null);
        lineAddServiceCompanyView = null;
        clTvSearchView.setOnClickListener(null);
        clTvSearchView = null;

        super.unbind();
    }
}
