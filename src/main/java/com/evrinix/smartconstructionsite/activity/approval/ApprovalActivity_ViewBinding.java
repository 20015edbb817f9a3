/*
 * Butter Knife binding for ApprovalActivity. It looks up the title bar, content container, text
 * field and search button under the given root, assigns them to the activity's fields, and routes
 * search clicks to onViewClicked. unbind clears the fields and detaches the listener, and it may
 * run only once.
 */
package com.evrinix.smartconstructionsite.activity.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class ApprovalActivity_ViewBinding implements Unbinder {
    private ApprovalActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View tvSearchView;

    @UiThread
    public ApprovalActivity_ViewBinding(ApprovalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mLineContent = Utils.findRequiredViewAsType(source, R.id.line_content, "field 'mLineContent'", LinearLayout.class);
        target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
        // A single lookup serves both the field and the click binding; castView then checks the
        // view's type.
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        tvSearchView = view;
        // The debouncing listener ignores clicks that follow an accepted one too closely, so one
        // tap triggers one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalActivity target = this.target;
        // Throws on a second call, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mLineContent = null;
        target.mEtText = null;
        target.mTvSearch = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
