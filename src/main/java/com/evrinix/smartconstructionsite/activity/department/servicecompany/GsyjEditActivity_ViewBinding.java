/*
 * Connects the views of GsyjEditActivity's layout to the activity's fields and sends clicks on its
 * three tab views to one onClick method. unbind undoes all of this. Each required lookup throws if
 * its id is missing under the root or the view has the wrong type. The tab views are also kept in
 * this object, so unbind can remove their listeners after it has cleared the activity's fields.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonNormalEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class GsyjEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; it is cleared first in unbind and works as the
     * already-unbound flag.
     */
    private GsyjEditActivity target;

    /**
     * These three references exist only so unbind can detach the click listeners.
     */
    private View viewCctKssj;
    private View viewCctJssj;
    private View viewCctZjwg;

    @UiThread
    public GsyjEditActivity_ViewBinding(GsyjEditActivity target) {
        // Uses the window's decor view as the search root, so this must run after the activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GsyjEditActivity_ViewBinding(final GsyjEditActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // Each of the three tabs is looked up once and used both as the field value and as the
        // holder of the click listener.
        view = Utils.findRequiredView(source, R.id.cct_kssj, "field 'mCctKssj' and method 'onClick'");
        target.mCctKssj = Utils.castView(view, R.id.cct_kssj, "field 'mCctKssj'", CommonClickTab.class);
        viewCctKssj = view;
        // All three tabs call the same onClick, which tells them apart by view id; the debouncing
        // listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cct_jssj, "field 'mCctJssj' and method 'onClick'");
        target.mCctJssj = Utils.castView(view, R.id.cct_jssj, "field 'mCctJssj'", CommonClickTab.class);
        viewCctJssj = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four text inputs take no listener, so they need only a typed lookup.
        target.mCneCbnr = Utils.findRequiredViewAsType(source, R.id.cne_cbnr, "field 'mCneCbnr'", CommonNormalEdit.class);
        target.mCneCbfs = Utils.findRequiredViewAsType(source, R.id.cne_cbfs, "field 'mCneCbfs'", CommonNormalEdit.class);
        target.mCneHtje = Utils.findRequiredViewAsType(source, R.id.cne_htje, "field 'mCneHtje'", CommonNormalEdit.class);
        target.mCneSgdw = Utils.findRequiredViewAsType(source, R.id.cne_sgdw, "field 'mCneSgdw'", CommonNormalEdit.class);
        view = Utils.findRequiredView(source, R.id.cct_zjwg, "field 'mCctZjwg' and method 'onClick'");
        target.mCctZjwg = Utils.castView(view, R.id.cct_zjwg, "field 'mCctZjwg'", CommonClickTab.class);
        viewCctZjwg = view;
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
        GsyjEditActivity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCctKssj = null;
        target.mCctJssj = null;
        target.mCneCbnr = null;
        target.mCneCbfs = null;
        target.mCneHtje = null;
        target.mCneSgdw = null;
        target.mCctZjwg = null;

        // Removing the listeners breaks the link from each view back to the activity held by the
        // anonymous listener classes.
        viewCctKssj.setOnClickListener(null);
        viewCctKssj = null;
        viewCctJssj.setOnClickListener(null);
        viewCctJssj = null;
        viewCctZjwg.setOnClickListener(null);
        viewCctZjwg = null;
    }
}
