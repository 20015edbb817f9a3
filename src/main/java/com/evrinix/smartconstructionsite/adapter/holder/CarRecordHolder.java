/*
 * Fills one car trip record row. It shows a current or history label with the driver name, a time
 * span, and up to three stage tabs for start, destination and end. For the current record, the
 * stage tabs appear in step with the latitudes already filled in. A history record always shows
 * all three tabs and flags any stage that is missing.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.view.View;

import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CarRecordBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarRecordHolder extends BaseViewHolder<CarRecordBean> {
    public static final int layoutResId = R.layout.item_car_record;
    private android.content.Context mContext;
    private List<Disposable> mDisposables = new ArrayList<>();
    private final Observable<Long> mInterval;

    public CarRecordHolder(Context context, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mContext = context;
        mInterval = Observable.interval(0, 1, TimeUnit.SECONDS);
    }

    @Override
    public void convert(int position, CarRecordBean b) {
        CommonClickTab cctName = getView(R.id.cct_name);
        CommonClickTab cctTime = getView(R.id.cct_time);
        CommonClickTab cctQd = getView(R.id.cct_qd);
        CommonClickTab cctMdd = getView(R.id.cct_mdd);
        CommonClickTab cctZd = getView(R.id.cct_zd);
        // All three stage tabs are hidden first, so a recycled row starts from a known state
        // before the branches below show some of them.
        cctQd.setVisibility(View.GONE);
        cctMdd.setVisibility(View.GONE);
        cctZd.setVisibility(View.GONE);

        cctName.setTextTitle("司机:"+b.getDriverName());
        String qd = b.getQdDksj();
        // With no end time the span reads start plus "-未结束". Otherwise it keeps the end time from
        // its first space onward, space included, so that value must contain a space.
        String zd = StringUtil.isEmpty(b.getZdDksj()) ? qd+"-未结束" : qd+"-"+b.getZdDksj().substring(b.getZdDksj().indexOf(" "));
        cctTime.setTextTitle(zd);

        // This replaces the title set above with the record label, and the driver name moves into
        // the tab.
        cctName.setTextTitle(b.isDqdk() ? "当前记录" : "历史记录");
        cctName.setTextTab("司机:"+b.getDriverName());

        cctQd.setTextTab(b.getQd());
        cctMdd.setTextTab(b.getMdd());
        cctZd.setTextTab(b.getZd());

        // A current record reveals stages in order: a zero destination latitude shows only the
        // start tab, a zero end latitude shows start and destination, and otherwise all three tabs
        // show.
        if(b.isDqdk()){
            if(b.getMddLatitude() == 0){
                cctQd.setVisibility(View.VISIBLE);
            }else{
                if(b.getZdLatitude() == 0){
                    cctQd.setVisibility(View.VISIBLE);
                    cctMdd.setVisibility(View.VISIBLE);
                }else{
                    cctQd.setVisibility(View.VISIBLE);
                    cctMdd.setVisibility(View.VISIBLE);
                    cctZd.setVisibility(View.VISIBLE);
                }
            }
        }else {
            // A history record always shows all three tabs. Each stage with a zero latitude gets a
            // missing-stage text, and the time line becomes "记录异常" if either stage is missing.
            cctQd.setVisibility(View.VISIBLE);
            cctMdd.setVisibility(View.VISIBLE);
            cctZd.setVisibility(View.VISIBLE);
            if(b.getMddLatitude() == 0){
                cctMdd.setTextTab("目的地未打卡");
                cctTime.setTextTitle("记录异常");
            }
            if(b.getZdLatitude() == 0){
                cctZd.setTextTab("终点未打卡");
                cctTime.setTextTitle("记录异常");
            }
        }
    }
}
