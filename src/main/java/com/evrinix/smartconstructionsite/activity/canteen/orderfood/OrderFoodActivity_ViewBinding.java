package com.evrinix.smartconstructionsite.activity.canteen.orderfood;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

/**
 * Binds the order form's confirm button and its click handler on top of the base list views.
 * unbind clears them again.
 */
public class OrderFoodActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private OrderFoodActivity target;

  /**
   * Kept so unbind can detach the listener from the confirm button.
   */
  private View viewTvConfim;

  @UiThread
  public OrderFoodActivity_ViewBinding(OrderFoodActivity target) {
    // This binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFoodActivity_ViewBinding(final OrderFoodActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This throws if tv_confim is not in the layout. The description string names the field and
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.tv_confim, "field 'mTvConfim' and method 'onClick'");
    target.mTvConfim = Utils.castView(view, R.id.tv_confim, "field 'mTvConfim'", TextView.class);
    viewTvConfim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderFoodActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfim = null;

    viewTvConfim.setOnClickListener(null);
    viewTvConfim = null;

    // The base list views are released after this class's own fields.
    super.unbind();
  }
}
