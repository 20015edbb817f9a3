/*
 * Binds the search screen's edit box, search icon and its container by id onto the activity's
 * fields, after the base list screen's bindings, and sets them back to null on unbind.
 */
package com.evrinix.smartconstructionsite.activity.amap;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class SearchMapActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private SearchMapActivity target;

    @UiThread
    public SearchMapActivity_ViewBinding(SearchMapActivity target) {
        // Uses the window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMapActivity_ViewBinding(SearchMapActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if a view is missing or of the wrong type. The text names
        // the field so the error shows which one failed.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mItvSearchGo = Utils.findRequiredViewAsType(source, R.id.itv_search_go, "field 'mItvSearchGo'", IconTextView.class);
        target.mClEtSearch = Utils.findRequiredViewAsType(source, R.id.cl_et_search, "field 'mClEtSearch'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SearchMapActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEtSearch = null;
        target.mItvSearchGo = null;
        target.mClEtSearch = null;
        // The base bindings are cleared after this class's own fields.
        super.unbind();
    }
}
