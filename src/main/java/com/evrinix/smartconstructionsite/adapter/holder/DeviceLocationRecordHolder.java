/*
 * Shows a live clock in a record row, updating the sign-time text once a second. The list of
 * disposables is the state that binding and the attach listener share. convert swaps whatever the
 * list holds for a fresh subscription. Detaching disposes the list and empties it, and attaching
 * starts a clock only when the list is empty. Together these keep at most one subscription in the
 * list per holder.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DeviceRecordBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceLocationRecordHolder extends BaseViewHolder<DeviceRecordBean> {

    public static final int         layoutResId = R.layout.item_device_sign;
    private             Context mContext;
    /**
     * Created once per holder. Each subscribe starts its own timer, which emits 0, 1, 2 and so on,
     * with the first value right away and then one per second.
     */
    private final Observable<Long> mInterval;
    /**
     * Subscriptions owned by this holder; each must be disposed when it is replaced, so an old
     * timer stops writing to the view.
     */
    private List<Disposable> mDisposables = new ArrayList<>();

    public DeviceLocationRecordHolder(Context activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mContext = activity;
        mInterval = Observable.interval(0, 1, TimeUnit.SECONDS);
        // The clock stops while the row is off the window (for example once the screen closes)
        // and starts again when the row comes back.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // If convert ran before the row was attached, the list already holds its clock and
                // no second one is added.
                if (mDisposables.isEmpty()) {
                    mDisposables.add(startClock());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                for (Disposable disposable : mDisposables) {
                    disposable.dispose();
                }
                mDisposables.clear();
            }
        });
    }


    @Override
    public void convert(int position, DeviceRecordBean item) {
        // Each bind disposes the subscriptions kept in the list before adding a new one, so rebinding
        // the same holder keeps a single ticking update.
        for (Disposable disposable : mDisposables) {
            disposable.dispose();
        }
        mDisposables.clear();
        mDisposables.add(startClock());
        // Registers the button area with the base holder's click handling; the item's own fields
        // are not shown in this row.
        addOnClick(R.id.cl_button);
    }

    private Disposable startClock() {
        // The view is looked up once per subscription and captured by the consumer below.
        TextView tvSignTime = getView(R.id.tv_sign_time);
        // interval emits on a background scheduler, so ticks are moved to the main thread before
        // touching the TextView. Each tick ignores its counter and formats the current time, so
        // even a late tick shows the right time.
        return mInterval.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (tvSignTime != null)
                            tvSignTime.setText(DateUtil.convertDateSFM(Calendar.getInstance().getTimeInMillis()));
                    }
                });
    }
}
