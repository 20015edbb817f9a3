/*
 * Shows a car check-in row whose label names the next check-in stage, chosen from which latitudes
 * are still zero, beside a clock that shows the current time each second. Each clock is a
 * subscription to one shared interval Observable, kept in mDisposables. Both convert and the
 * window attach and detach callbacks start or stop the clock, and they coordinate through that
 * list so that at most one clock runs.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CarRecordBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarLocationRecordHolder extends BaseViewHolder<CarRecordBean> {
    public static final int layoutResId = R.layout.item_car_sign;
    private android.content.Context mContext;
    /**
     * Holds at most one entry: convert clears the list before adding, attach adds only when it is
     * empty, and detach clears it.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    /**
     * One interval definition is shared; each subscription runs its own timer that emits at once
     * and then every second.
     */
    private final Observable<Long> mInterval;

    public CarLocationRecordHolder(Context context, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mContext = context;
        mInterval = Observable.interval(0, 1, TimeUnit.SECONDS);
        // The clock stops while the row is off the window (for example once the screen closes)
        // and starts again when the row comes back.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The emptiness check stops attach from starting a second clock when convert has
                // already started one.
                if (mDisposables.isEmpty()) {
                    mDisposables.add(startClock());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Disposing stops the ticks, so nothing keeps writing to a row that is off the
                // window.
                for (Disposable disposable : mDisposables) {
                    disposable.dispose();
                }
                mDisposables.clear();
            }
        });
    }

    @Override
    public void convert(int position, CarRecordBean b) {
        TextView tvSignName = getView(R.id.tv_sign_name);

        // A zero latitude marks a stage not yet checked: a zero start latitude gives "上车打卡",
        // otherwise a zero destination latitude gives "目的地打卡", and otherwise the label is "终点打卡".
        if(b.getQdLatitude() == 0D){
            tvSignName.setText("上车打卡");
        }else {
            if(b.getMddLatitude() == 0){
                tvSignName.setText("目的地打卡");
            }else {
                tvSignName.setText("终点打卡");
            }
        }

        // refresh the displayed clock once per second
        for (Disposable d : mDisposables) {
            d.dispose();
        }
        mDisposables.clear();
        // Each bind disposes the previous subscriptions before adding the new one to the list.
        mDisposables.add(startClock());
        // The button is registered as a click target on each bind.
        addOnClick(R.id.cl_button);
    }

    private Disposable startClock() {
        // The view is looked up once, and each tick of this clock writes to it.
        TextView tvSignTime = getView(R.id.tv_sign_time);
        // Interval emits on a background scheduler, so ticks are moved to the main thread before
        // the view is touched.
        return mInterval
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if(tvSignTime != null){
                            // Each tick formats the current system time with
                            // DateUtil.convertDateSFM.
                            tvSignTime.setText(DateUtil.convertDateSFM(Calendar.getInstance().getTimeInMillis()));
                        }
                    }
                });
    }
}
