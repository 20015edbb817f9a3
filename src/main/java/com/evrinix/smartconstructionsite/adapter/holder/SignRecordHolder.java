/*
 * Binds one row of an attendance timeline from a SignLogBean and its SignRuleBean, and the
 * record's sign status picks what is shown. Status 0 shows a punch panel with a live clock, -2
 * hides both panels, and any other value shows the result: the punch time and address, or a label
 * for -1 and -3. A one-second RxJava interval drives the clock. Its subscriptions are kept in
 * mDisposables, disposed on every rebind and on detach, and a reattached unsigned row rebinds
 * itself.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.SignLogBean;
import com.evrinix.smartconstructionsite.bean.SignRuleBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignRecordHolder extends BaseViewHolder<SignLogBean> {
    public static final int layoutResId = R.layout.item_sign_record;
    /**
     * Holds the clock subscriptions made by convert. Only the detach listener clears it, so
     * between detaches each unsigned bind adds one entry beside older, already disposed ones. An
     * empty list tells the attach listener that no clock has started since the last detach.
     */
    private List<Disposable> mDisposables=new ArrayList<>();
    /**
     * This is a cold observable, so every subscribe starts its own timer. The timer fires at once
     * and then each second, so the clock shows a time without a one-second gap. It ticks off the
     * main thread, hence the observeOn in convert.
     */
    private final Observable<Long> mInterval =Observable.interval(0, 1, TimeUnit.SECONDS);
    public SignRecordHolder(Context context, View view, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(view, onItemAdapterClickListener);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A row back in the window without a new bind starts its clock again.
                if (getT() != null && getT().getSignTypeStatus() == 0 && mDisposables.isEmpty()) {
                    convert(getAdapterPosition(), getT());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Disposing here stops an off-screen row's clock, and clearing empties the list so
                // that the attach check can rebind the row later.
                for (Disposable disposable : mDisposables) {
                    disposable.dispose();
                }
                mDisposables.clear();
            }
        });
    }

    @Override
    public void convert(int position, final SignLogBean signLogBean) {
        View view_top = getView(R.id.view_top);
        View view_left_top = getView(R.id.view_left_top);
        final TextView tv_sign_time = getView(R.id.tv_sign_time);
        TextView tv_status = getView(R.id.tv_status);
        final IconTextView itv_sign_request = getView(R.id.itv_sign_request);
        TextView tv_sign_time_title = getView(R.id.tv_sign_time_title);
        TextView tv_signed_time = getView(R.id.tv_signed_time);

        View cl_sign_info = getView(R.id.cl_sign_info);
        IconTextView itv_addr = getView(R.id.itv_addr);
        TextView tv_addr = getView(R.id.tv_addr);

        View view_bottom = getView(R.id.view_bottom);

        View cl_sign = getView(R.id.cl_sign);
        View view_sign_button = getView(R.id.view_sign_button);
        TextView tv_sign_name = getView(R.id.tv_sign_name);
        TextView tv_sign_addr = getView(R.id.tv_sign_addr);
        TextView tv_sign_hint = getView(R.id.tv_sign_hint);
        SignRuleBean signRuleBean = signLogBean.getSignRuleBean();
        boolean isDown = false;
        // isDown is true only for rule sign type 1, and it picks both the time title and the punch
        // button text.
        if (signRuleBean.getSignType() == 1) {
            isDown = true;
        }
        String lrsj = signLogBean.getXtLrsj();
        tv_sign_time_title.setText((isDown?"上班时间":"下班时间") + signRuleBean.getSignTime());

        // Every earlier clock subscription is disposed first, so a recycled holder keeps at most
        // one live timer, and none once bound to a signed record. Disposed entries stay in the list.
        for (int i=0;i<mDisposables.size();i++){
            Disposable disposable = mDisposables.get(i);
            if (!disposable.isDisposed()){
                disposable.dispose();
            }
        }
        if (signLogBean.getSignTypeStatus() == 0) {//未打卡
            cl_sign_info.setVisibility(View.GONE);
            cl_sign.setVisibility(View.VISIBLE);
            if (isDown) {
                tv_sign_name.setText("上班打卡");
            } else {
                tv_sign_name.setText("下班打卡");
            }
            tv_sign_addr.setText((signRuleBean.isRight() ? "已经入" : "未进入") + "考核范围" + signRuleBean.getSignAddress());
            Disposable subscribe = mInterval.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long num) throws Exception {
                    if (tv_sign_time != null){
                        //数字时钟要手动更新
                        tv_sign_time.setText(DateUtil.convertDateSFM(Calendar.getInstance().getTimeInMillis()));
                    }
                }
            });
            // This timer is stopped by the next bind of this holder, or when the row leaves the
            // window.
            mDisposables.add(subscribe);
        } else if (signLogBean.getSignTypeStatus() == -2) {
            cl_sign_info.setVisibility(View.GONE);
            cl_sign.setVisibility(View.GONE);
        } else {
            // Any status other than 0 and -2 lands here. The views that the -1/-3 branch hides are
            // made visible first, so a recycled row does not stay hidden.
            cl_sign_info.setVisibility(View.VISIBLE);
            cl_sign.setVisibility(View.GONE);

            tv_signed_time.setVisibility(View.VISIBLE);
            itv_addr.setVisibility(View.VISIBLE);
            tv_addr.setVisibility(View.VISIBLE);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("申请补卡 ");
            spannableStringBuilder.append(mContext.getResources().getText(R.string.ic_fanhui_you));
            itv_sign_request.setText(spannableStringBuilder);
            itv_sign_request.setVisibility(View.GONE);

            if (signLogBean.getSignTypeStatus() == -1 || signLogBean.getSignTypeStatus() == -3) {
                tv_signed_time.setText("");
                String status;
                if (signLogBean.getSignTypeStatus() == -1) {
                    // Late versus early leave is decided by the record's own sign type, not by the
                    // rule type that set isDown.
                    if (signLogBean.getSignType() == 1) {
                        status = "迟到";
                    } else {
                        status = "早退";
                    }
                } else {
                    status = "缺卡";
                }
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(status);
                itv_addr.setVisibility(View.GONE);
                // INVISIBLE keeps the address line's space in the layout while the icon beside it
                // is removed.
                tv_addr.setVisibility(View.INVISIBLE);
            } else {
                tv_status.setVisibility(View.GONE);
                // Keeps the text from the first space on, space included, so a record time of the
                // form "d t" reads "打卡时间 t". The record time is expected to contain a space.
                tv_signed_time.setText("打卡时间" + lrsj.substring(lrsj.indexOf(" ")));
                tv_addr.setText(signLogBean.getSignAddr());
            }
        }

        addOnClick(R.id.view_sign_button, R.id.tv_sign_hint, R.id.itv_sign_request);
        // Position 0 hides the top view. On reattach the position comes from getAdapterPosition
        // rather than from the adapter.
        setVisible(R.id.view_top, !(position == 0));
        setVisible(R.id.view_bottom,!signLogBean.isEnd());
    }
}
