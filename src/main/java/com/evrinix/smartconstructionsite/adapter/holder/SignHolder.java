/*
 * Renders one attendance check-in point. It shows whether the current location lies within the
 * rule's distance, plus the address, the remark, an optional photo, and a sign label that shows
 * the live time every second. A per-holder one-second Observable drives that clock. convert
 * cancels the previous subscription and starts a new one. An attach listener starts the clock
 * again when the row returns to the window and disposes it on detach. mSignError keeps the last
 * range result, so a restarted clock keeps the same label.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.SignPoiItemBean;
import com.evrinix.smartconstructionsite.bean.SignRuleBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignHolder extends BaseViewHolder<SignPoiItemBean> {
    public static final int layoutResId = R.layout.item_sign;
    /**
     * Subscriptions that write to tv_sign. They are disposed on every rebind and on detach; detach
     * also empties the list so the next attach can start a clock.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    private BaseActivity mActivity;
    private final Observable<Long> mInterval;
    private boolean mSignError;

    public SignHolder(BaseActivity activity, View convertView, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(convertView, onItemAdapterClickListener);
        mActivity = activity;
        // Built once per holder. Each subscribe gets its own timer that ticks at once and then
        // every second, running off the main thread until observeOn moves it.
        mInterval = Observable.interval(0, 1, TimeUnit.SECONDS);
        convertView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Starts a clock only when none is held, so attaching a row that already has one
                // does not stack a second timer.
                if (mDisposables.isEmpty()) {
                    mDisposables.add(startClock(getView(R.id.tv_sign), mSignError));
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                for (int i = 0; i < mDisposables.size(); i++) {
                    if (!mDisposables.get(i).isDisposed()) {
                        mDisposables.get(i).dispose();
                    }
                }
                mDisposables.clear();
            }
        });
    }

    @Override
    public void convert(int position, SignPoiItemBean signPoiItemBean) {
        //获取当前地点坐标，转换为LatLng坐标，进行计算是否超出考勤范围
        SignRuleBean rule = signPoiItemBean.getSignRuleBean();
        // Takes the straight-line distance in meters from AppConfig.currentLocation to the rule's
        // point and compares it with the rule's distance. currentLocation must be set before any
        // bind. Example: 120 meters against a rule distance of 100 gives error true; 80 gives
        // false.
        boolean error = AMapUtils.calculateLineDistance(
                AppConfig.currentLocation.getLatLng(),
                new LatLng(rule.getLatitude(), rule.getLongitude())) > rule.getDistance();

        //设置考勤范围显示
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("(");
        SpannableString span = new SpannableString(error ? "不在考勤范围内" : "在考勤范围内");
        // The span covers only the inner words, so the line reads, for example, (在考勤范围内) with just
        // the words inside the brackets colored.
        span.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_1b82d2)), 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.append(span).append(")");
        ((TextView) getView(R.id.tv_location_status)).setText(stringBuilder);

        TextView tvStatus = getView(R.id.tv_status);
        //设置考勤状态是否异常
        if (error) {
            tvStatus.setText("异常");
            tvStatus.setTextColor(mActivity.getResources().getColor(R.color.color_d75000));
        } else {
            tvStatus.setText("正常");
            tvStatus.setTextColor(mActivity.getResources().getColor(R.color.white));
        }

        addOnClick(R.id.tv_bz, R.id.line_pic);
        ((TextView) getView(R.id.tv_addr)).setText(signPoiItemBean.getAddr());
        ((TextView) getView(R.id.tv_bz)).setText(signPoiItemBean.getBz());
        IconTextView itvPic = getView(R.id.itv_pic);
        ImageView ivPic = getView(R.id.iv_pic);

        //是否需要显示照片
        if (StringUtil.isEmpty(signPoiItemBean.getUrl())) {
            // With no photo URL, the itv_pic icon shows and the image view is hidden; otherwise it
            // is the other way round. A row without a photo therefore never shows a recycled
            // image.
            ivPic.setVisibility(View.GONE);
            itvPic.setVisibility(View.VISIBLE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            GlideAppUtil.loadPrivateUrl(ivPic, signPoiItemBean.getUrl());
            itvPic.setVisibility(View.GONE);
        }

        TextView tvSign = getView(R.id.tv_sign);
        // Stops any clock left from the previous bind, so two timers never write to the same
        // tv_sign.
        for (int i = 0; i < mDisposables.size(); i++) {
            Disposable disposable = mDisposables.get(i);
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Saved so the attach listener can restart the clock with this item's result.
        mSignError = error;
        Disposable disposable = startClock(tvSign, error);
        // Kept so the next bind or a detach of the row can dispose it.
        mDisposables.add(disposable);
        addOnClick(R.id.tv_sign);
    }

    private Disposable startClock(TextView tvSign, boolean error) {
        return mInterval.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Runs on the main thread every second. It shows the current time through
                // DateUtil.convertDateSFM, followed by the 异常打卡 or 正常打卡 suffix fixed when this
                // clock started.
                if (tvSign != null)
                    tvSign.setText(DateUtil.convertDateSFM(Calendar.getInstance().getTimeInMillis()) + (error ? " 异常打卡" : " 正常打卡"));
            }
        });
    }


}
