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

/**
 * Sign-in row whose time label ticks once a second with the current clock time.
 */
public class DeviceLocationRecordHolder extends BaseViewHolder<DeviceRecordBean> {

    public static final int         layoutResId = R.layout.item_device_sign;
    private             Context mContext;
    private final Observable<Long> mInterval;
    private List<Disposable> mDisposables = new ArrayList<>();

    public DeviceLocationRecordHolder(Context activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mContext = activity;
        // Interval emits right away and then every second; one stream is shared by every bind of
        // this holder.
        mInterval = Observable.interval(0, 1, TimeUnit.SECONDS);
    }


    @Override
    public void convert(int position, DeviceRecordBean item) {
        TextView tvSignTime = getView(R.id.tv_sign_time);


        // Each bind adds a new subscription that is kept in the list, so rebinding the same holder
        // adds another ticking update.
        Disposable       subscribe = mInterval.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Updates run on the main thread because they touch a view.
                        if (tvSignTime != null)
                            tvSignTime.setText(DateUtil.convertDateSFM(Calendar.getInstance().getTimeInMillis()));
                    }
                });
        mDisposables.add(subscribe);
        addOnClick(R.id.cl_button);
    }
}
