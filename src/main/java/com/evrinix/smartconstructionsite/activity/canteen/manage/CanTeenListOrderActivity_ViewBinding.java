/*
 * Binds CanTeenListOrderActivity's annotated view fields to views found in a source view, which
 * defaults to the window's decor view, after the base class binds its own fields. The search
 * container and the date text also get debounced click listeners that forward to the activity's
 * onClick. unbind reverses all of this: it clears the fields and listeners, calls the base unbind,
 * and refuses a second call.
 */
package com.evrinix.smartconstructionsite.activity.canteen.manage;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class CanTeenListOrderActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CanTeenListOrderActivity target;

  /**
   * Kept so unbind can detach the click listener from the search container.
   */
  private View view2131296537;

  /**
   * Kept so unbind can detach the click listener from the date text.
   */
  private View view2131297464;

  @UiThread
  public CanTeenListOrderActivity_ViewBinding(CanTeenListOrderActivity target) {
    // Looks up views across the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanTeenListOrderActivity_ViewBinding(final CanTeenListOrderActivity target, View source) {
    // The base class binds its shared fields first, before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the view is missing or has the wrong
    // type.
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mItvSearch = Utils.findRequiredViewAsType(source, R.id.itv_search, "field 'mItvSearch'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.cl_tv_search, "field 'mClTvSearch' and method 'onClick'");
    target.mClTvSearch = Utils.castView(view, R.id.cl_tv_search, "field 'mClTvSearch'", ConstraintLayout.class);
    view2131296537 = view;
    // The debounced listener drops rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mItvSearchGo = Utils.findRequiredViewAsType(source, R.id.itv_search_go, "field 'mItvSearchGo'", IconTextView.class);
    target.mClEtSearch = Utils.findRequiredViewAsType(source, R.id.cl_et_search, "field 'mClEtSearch'", ConstraintLayout.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mItvRili = Utils.findRequiredViewAsType(source, R.id.itv_rili, "field 'mItvRili'", IconTextView.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", ConstraintLayout.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    target.mTvCanTeenSelect = Utils.findRequiredViewAsType(source, R.id.tv_can_teen_select, "field 'mTvCanTeenSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    CanTeenListOrderActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mItvSearch = null;
    target.mClTvSearch = null;
    target.mEtSearch = null;
    target.mItvSearchGo = null;
    target.mClEtSearch = null;
    target.mView1 = null;
    target.mTvDate = null;
    target.mItvRili = null;
    target.mSearchBar = null;
    target.mView2 = null;
    target.mTvCanTeenSelect = null;

    // Listeners are removed so the views no longer reference this binding or the activity.
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;

    // Base fields are released after this class's own fields.
    super.unbind();
  }
}
