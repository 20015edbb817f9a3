/*
 * Binds UserDetaiEditIndexActivity's title bar and seven section rows to its fields and attaches
 * debounced click listeners to the rows: the basic-info row calls onClick and the other six call
 * onRecordClicked. Each clicked row is also kept in a field of this object, so unbind can detach
 * its listener after nulling the activity's fields. unbind may be called only once; a second call
 * throws IllegalStateException.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class UserDetaiEditIndexActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is what the guard in unbind checks.
     */
    private UserDetaiEditIndexActivity target;

    /**
     * One field for each row that got a listener. The constructor sets all seven, so unbind can
     * call setOnClickListener(null) on each one without a null check.
     */
    private View viewRelaBasicInfo;
    private View viewRelaJyjl;
    private View viewRelaGzjl;
    private View viewRelaJfjl;
    private View viewRelaPxjl;
    private View viewRelaZgzs;
    private View viewRelaXgzm;

    @UiThread
    public UserDetaiEditIndexActivity_ViewBinding(UserDetaiEditIndexActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity; a missing id throws during construction.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetaiEditIndexActivity_ViewBinding(final UserDetaiEditIndexActivity target, View source) {
        this.target = target;

        View view;
        // The title bar gets no listener here; the activity wires its left button itself in
        // initView.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // The description text appears in the exception thrown when rela_basic_info is missing,
        // and it names both the field and the handler that need the view.
        view = Utils.findRequiredView(source, R.id.rela_basic_info, "field 'mRelaBasicInfo' and method 'onClick'");
        target.mRelaBasicInfo = Utils.castView(view, R.id.rela_basic_info, "field 'mRelaBasicInfo'", RelativeLayout.class);
        viewRelaBasicInfo = view;
        // Debounced, so clicks on any debounced view are ignored until the posted re-enable runs;
        // a double tap opens the editor once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining six rows all forward to onRecordClicked, which tells them apart by view
        // id, so the order of binding here does not affect which label it sends.
        view = Utils.findRequiredView(source, R.id.rela_jyjl, "field 'mRelaJyjl' and method 'onRecordClicked'");
        target.mRelaJyjl = Utils.castView(view, R.id.rela_jyjl, "field 'mRelaJyjl'", RelativeLayout.class);
        viewRelaJyjl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_gzjl, "field 'mRelaGzjl' and method 'onRecordClicked'");
        target.mRelaGzjl = Utils.castView(view, R.id.rela_gzjl, "field 'mRelaGzjl'", RelativeLayout.class);
        viewRelaGzjl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_zgzs, "field 'mRelaZgzs' and method 'onRecordClicked'");
        target.mRelaZgzs = Utils.castView(view, R.id.rela_zgzs, "field 'mRelaZgzs'", RelativeLayout.class);
        viewRelaZgzs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_jfjl, "field 'mRelaJfjl' and method 'onRecordClicked'");
        target.mRelaJfjl = Utils.castView(view, R.id.rela_jfjl, "field 'mRelaJfjl'", RelativeLayout.class);
        viewRelaJfjl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_pxjl, "field 'mRelaPxjl' and method 'onRecordClicked'");
        target.mRelaPxjl = Utils.castView(view, R.id.rela_pxjl, "field 'mRelaPxjl'", RelativeLayout.class);
        viewRelaPxjl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_xgzm, "field 'mRelaXgzm' and method 'onRecordClicked'");
        target.mRelaXgzm = Utils.castView(view, R.id.rela_xgzm, "field 'mRelaXgzm'", RelativeLayout.class);
        viewRelaXgzm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserDetaiEditIndexActivity target = this.target;
        // A null target means unbind already ran, so the call throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's hold on the view tree, so the views can no
        // longer be reached through the activity after unbind.
        target.mTitleBar = null;
        target.mRelaBasicInfo = null;
        target.mRelaJyjl = null;
        target.mRelaGzjl = null;
        target.mRelaZgzs = null;
        target.mRelaJfjl = null;
        target.mRelaPxjl = null;
        target.mRelaXgzm = null;

        // Removing the listeners breaks the link from each view back to the target, which the
        // anonymous classes capture, so a view held elsewhere cannot keep the activity reachable.
        viewRelaBasicInfo.setOnClickListener(null);
        viewRelaBasicInfo = null;
        viewRelaJyjl.setOnClickListener(null);
        viewRelaJyjl = null;
        viewRelaGzjl.setOnClickListener(null);
        viewRelaGzjl = null;
        viewRelaZgzs.setOnClickListener(null);
        viewRelaZgzs = null;
        viewRelaJfjl.setOnClickListener(null);
        viewRelaJfjl = null;
        viewRelaPxjl.setOnClickListener(null);
        viewRelaPxjl = null;
        viewRelaXgzm.setOnClickListener(null);
        viewRelaXgzm = null;
    }
}
