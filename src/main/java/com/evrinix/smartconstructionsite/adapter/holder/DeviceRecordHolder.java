/*
 * Binds one trip record row: the driver, a start-to-end time range, and start and end place tabs.
 * Which tabs show depends on whether this is the current record and whether an end latitude was
 * recorded. Both place tabs are hidden first and then shown case by case, so a reused view never
 * keeps the previous row's layout.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.view.View;

import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DeviceRecordBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceRecordHolder extends BaseViewHolder<DeviceRecordBean> {

    public static final int layoutResId = R.layout.item_device_record;
    private Context mContext;
    private final   Observable<Long> mInterval;
    private List<Disposable> mDisposables = new ArrayList<>();

    public DeviceRecordHolder(Context activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mContext = activity;
        mInterval = Observable.interval(0, 1, TimeUnit.SECONDS);
    }


    @Override
    public void convert(int position, DeviceRecordBean item) {
        CommonClickTab cctDriver = getView(R.id.cct_name);
        CommonClickTab cctTime   = getView(R.id.cct_time);
        CommonClickTab cctQd     = getView(R.id.cct_qd);
        CommonClickTab cctZd     = getView(R.id.cct_zd);
        cctQd.setVisibility(View.GONE);
        cctZd.setVisibility(View.GONE);
        cctDriver.setTextTitle("司机:" + item.getDriverName());
        // The range is the start time, then "-", then either a fixed unfinished marker or the end
        // time from its first space on. For an end value "D T" the result reads "start- T". The
        // end value must contain a space, because otherwise indexOf gives -1 and substring(-1)
        // throws.
        String dkTime = item.getQdDksj();
        if (StringUtil.isEmpty(item.getZdDksj())) {
            dkTime += "-未结束";
        } else {
            dkTime += "-" + item.getZdDksj().substring(item.getZdDksj().indexOf(" "));
        }
        cctTime.setTextTitle(dkTime);
        cctDriver.setTextTitle(item.isDqdk() ? "当前记录" : "历史记录");

        cctDriver.setTextTab("司机:" + item.getDriverName());
        cctQd.setTextTab(item.getQd());
        // The start tab's bottom part is switched on by default; only the current record with no
        // end check-in turns it off.
        cctQd.setVisibleBottom(true);
        cctZd.setTextTab(item.getZd());
        if (item.isDqdk()) {
            // A zero end latitude is read as no end check-in, so the current record shows only the
            // start tab, without its bottom part.
            if (item.getZdLatitude() == 0) {//终点未打卡
                cctQd.setVisibility(View.VISIBLE);
                cctQd.setVisibleBottom(false);
            } else {//全程记录正常
                cctQd.setVisibility(View.VISIBLE);
                cctZd.setVisibility(View.VISIBLE);
            }
        } else {//历史记录
            // A past record always shows both tabs; if its end latitude is zero, fixed markers
            // replace the end tab's text and the time title.
            cctQd.setVisibility(View.VISIBLE);
            cctZd.setVisibility(View.VISIBLE);
            if (item.getZdLatitude() == 0) {
                cctZd.setTextTab("终点未打卡");
                cctTime.setTextTitle("记录异常");
            }
        }

    }
}
