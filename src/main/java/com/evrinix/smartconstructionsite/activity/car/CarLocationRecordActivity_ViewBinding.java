/*
 * Binds the location record screen's header views to CarLocationRecordActivity fields on top of
 * the list bindings made by BaseListActivity_ViewBinding. Both the time and record text views
 * forward taps to the activity's single onClick method. Those two views are kept so unbind can
 * detach their listeners. Binding runs the parent first, and unbinding clears this class's fields
 * first and then calls the parent.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity_ViewBinding;

public class CarLocationRecordActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private CarLocationRecordActivity target;

    private View viewTvTime;
    private View viewTvRecord;

    /**
     * Uses the window decor view as root, so the ids are found anywhere in the activity's layout.
     */
    @UiThread
    public CarLocationRecordActivity_ViewBinding(CarLocationRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarLocationRecordActivity_ViewBinding(final CarLocationRecordActivity target, View source) {
        // The parent binds the shared list views first; the fields below are specific to this
        // screen.
        super(target, source);

        this.target = target;

        View view;
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
        // Required lookups throw if the id is missing, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onClick'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        viewTvTime = view;
        // Both clickable views call the same onClick with the view that was tapped, and debouncing
        // drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mItvRili = Utils.findRequiredViewAsType(source, R.id.itv_rili, "field 'mItvRili'", IconTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'mTvRecord' and method 'onClick'");
        target.mTvRecord = Utils.castView(view, R.id.tv_record, "field 'mTvRecord'", TextView.class);
        viewTvRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mViewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'mViewTop'", ConstraintLayout.class);
        // Bound as a plain View with no cast, since only the base type is needed.
        target.mViewDaka = Utils.findRequiredView(source, R.id.view_daka, "field 'mViewDaka'");
    }

    @Override
    public void unbind() {
        CarLocationRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvGroupName = null;
        target.mTvTime = null;
        target.mItvRili = null;
        target.mTvRecord = null;
        target.mViewTop = null;
        target.mViewDaka = null;

        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewTvRecord.setOnClickListener(null);
        viewTvRecord = null;

        super.unbind();
    }
}
