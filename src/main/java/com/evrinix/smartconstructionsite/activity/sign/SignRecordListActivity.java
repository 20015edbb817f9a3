/*
 * Shows the signed-in user's attendance for one day as up to two rows, an on-duty entry and an
 * off-duty entry, and lets the user sign from them. Each load zips the day's sign logs with the
 * sign rules. getSignInfo processes the rules first, choosing the nearest rule of each type and
 * flagging whether the current location is inside its range. setAdapterDatas then builds the rows
 * from the logs against those chosen rules. Tapping a row opens either the confirm dialog or the
 * location screen, whose result adds a note and photo to the next sign; a successful sign clears
 * that result and reloads.
 */
package com.evrinix.smartconstructionsite.activity.sign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.SignRecordHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.SignDayBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.SignLogBean;
import com.evrinix.smartconstructionsite.bean.SignPoiItemBean;
import com.evrinix.smartconstructionsite.bean.SignRuleBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.CreateSignTask;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.signLog.QuerySignLogTask;
import com.evrinix.smartconstructionsite.http.task.signLog.QuerySignTask;
import com.evrinix.smartconstructionsite.http.task.signrule.QuerySignRuleListTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.SignCalendarView;
import com.evrinix.smartconstructionsite.widget.dialog.CalendarDialog;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path so other screens can open it by its route string.
 */
@Route(path = "/main/SignRecordListActivity")
public class SignRecordListActivity extends BaseListActivity {
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.itv_rili)
    IconTextView mItvRili;
    /**
     * Date that is shown and queried, as produced by DateUtil.convertDateNyr; it starts as today
     * and changes only when a day that is not in the future is picked in the calendar.
     */
    private String mDate;
    private SignDayBean mSignDayBean;
    private CalendarDialog mCalendarDialog;
    /**
     * Captured once in initViews, so "today" for the row placeholders, the future-date check and
     * the day sent with a sign is the day the screen opened.
     */
    private Calendar mCalendar;
    private UserBean mUserBean;
    /** 上班规则 */
    private SignRuleBean mSbSignRuleBean;
    /**
     * Nearest off-duty rule chosen by getSignInfo; any rule whose sign type is not 1 counts as
     * off-duty.
     */
    private SignRuleBean mXbSignRuleBean;

    /**
     * All on-duty rules from the last rule query; getSignInfo clears and refills this list and the
     * off-duty list on every load.
     */
    private List<SignRuleBean> mSbSignRuleBeans = new ArrayList<>();

    private List<SignRuleBean> mXbSignRuleBeans = new ArrayList<>();
    /** 考勤地点返回的打卡地点（备注、照片），随下一次打卡提交 */
    private SignPoiItemBean mSignPoiItemBean;
    /** 打开考勤地点的是上班行还是下班行 */
    private boolean mLocationSb;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_sign_list;
    }

    @Override
    protected void initExtras(Intent bundle) {
    }

    @Override
    protected void initViews() {
        mCalendar = Calendar.getInstance();
        mDate = DateUtil.convertDateNyr(mCalendar.getTimeInMillis());
        // The month screen is opened with request code 1, the same code that onActivityResult
        // checks.
        mTitleBar.setTitle("考勤记录").setLeft(v -> onBackPressed()).setRight("月考勤记录", v -> {
            ARouter.getInstance()
                    .build("/main/SignUserPieActivity")
                    .withSerializable("userId", BaseApp.getInstance().getUserBean().getUserId())
                    .withSerializable("compId", BaseApp.getInstance().getUserBean().getCompId())
                    .navigation(mActivity, 1);
        });
        mTvTime.setText(mDate);
        mUserBean = BaseApp.getInstance().getUserBean();
        GlideAppUtil.loadPrivateUrl(mIvHeader, mUserBean.getTxUrl(), R.drawable.default_header, true);
        mTvName.setText(mUserBean.getName());
        mCommonRecyclerView.setContentViewBackgroundColor(Color.WHITE);
    }

    @Override
    public void initLoading() {
        mCommonRecyclerView.firstLoading();
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter mCommonAdapter) {
        // Every row uses item_sign_record with SignRecordHolder, and setAdapterDatas supplies
        // SignLogBean items for it.
        mCommonAdapter.addItemTypeLayouts(R.layout.item_sign_record, SignRecordHolder.class);
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType type) {
        // The refresh type is ignored; every reload queries the whole day in mDate.
        httpRequest(mDate);
    }

    @Override
    public void onItemClick(View view, int position, Object itemChildObj) {

    }

    @Override
    public void onItemChildClick(View view, int position, Object itemChildObj) {
        int id = view.getId();
        if (id == R.id.view_sign_button) {
            if (itemChildObj instanceof SignLogBean) {
                SignLogBean signLogBean = (SignLogBean) itemChildObj;
                // Sign type 1 is the on-duty row and any other type is off-duty, matching
                // getSignInfo and setAdapterDatas.
                boolean sb = signLogBean.getSignType() == 1;
                SignRuleBean signRuleBean = signLogBean.getSignRuleBean();
                // isRight was set by getSignInfo from the location at the last load; rows exist
                // only for non-null rules, so signRuleBean is set here.
                if (signRuleBean.isRight()) {
                    showSignDialog(sb);
                } else {
                    // Remembered so onActivityResult knows which dialog to show when the location
                    // screen returns.
                    mLocationSb = sb;
                    // The location screen gets the rule of the tapped row.
                    ARouter.getInstance()
                            .build("/main/SignLocationActivity")
                            .withSerializable("signRuleBean", signRuleBean)
                            .navigation(mActivity, 1);
                }
            }
        } else if (id == R.id.tv_sign_hint) {
            if (itemChildObj instanceof SignLogBean) {
                SignLogBean signLogBean = (SignLogBean) itemChildObj;
                // The hint text always opens the location screen, even when the user is already in
                // range.
                mLocationSb = signLogBean.getSignType() == 1;
                ARouter.getInstance()
                        .build("/main/SignLocationActivity")
                        .withSerializable("signRuleBean", signLogBean.getSignRuleBean())
                        .navigation(mActivity, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 考勤地点打卡返回：按新的定位重新判断考核范围；范围外是异常打卡，直接打卡
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            mSignPoiItemBean = (SignPoiItemBean) data.getSerializableExtra("signPoiItemBean");
            // Reloading runs getSignInfo again, so isRight is refreshed from the latest location.
            mCommonRecyclerView.firstLoading();
            SignRuleBean rule = mSignPoiItemBean.getSignRuleBean();
            // Distances are in metres. Example: with a rule distance of 200 and the user 350 m
            // from the rule point, 350 > 200, so the dialog opens at once. At 150 m nothing is
            // shown, and the saved note and photo wait for the user's next sign.
            if (AMapUtils.calculateLineDistance(AppConfig.currentLocation.getLatLng(),
                    new LatLng(rule.getLatitude(), rule.getLongitude())) > rule.getDistance()) {
                showSignDialog(mLocationSb);
            }
        }
    }

    /**
     * Builds the request for one sign and takes one of three submit paths: no location result, a
     * result with only a note, or a result with a photo that is uploaded first. signLogId is a
     * fresh UUID on every call, so it identifies this sign both in the create request and as the
     * owner of the uploaded photo.
     */
    public void sign(int signType,
                     int signYear,
                     int signMonth,
                     int signDay,
                     double signLatitude,
                     double signLongitude,
                     int signState) {
        Map<String, Object> map = new HashMap<>();
        map.put("signType", signType);
        map.put("year", signYear);
        map.put("month", signMonth);
        map.put("day", signDay);
        map.put("latitude", signLatitude);
        map.put("longitude", signLongitude);
        map.put("signState", signState);
        map.put("signLogId", StringUtil.getUUid());
        // The address comes from the same shared location whose latitude and longitude the callers
        // pass in.
        map.put("signAddr", AppConfig.currentLocation.getAddress());
        if (mSignPoiItemBean == null) {
            httpRequestCreateSignTask(map);
            return;
        }
        map.put("bz", mSignPoiItemBean.getBz());
        if (StringUtil.isEmpty(mSignPoiItemBean.getUrl())) {
            httpRequestCreateSignTask(map);
            return;
        }
        // 打卡照片先上传到这条签到日志下，再随打卡提交
        showProgressDialog();
        // Upload progress is ignored and the upload's onFinish does nothing, so the progress
        // dialog stays up until the create request ends or the upload fails.
        new UploadTask(this, mSignPoiItemBean.getUrl(), (String) map.get("signLogId"),
                FileTypeObjectName.gd_sign_log, FileTypeLabel.DKZP).upload((bytesRead, contentLength, done) -> {
        }, new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String data, int page, String message) {
                // The string returned by the upload becomes signUrl on the same map before
                // submitting.
                map.put("signUrl", data);
                httpRequestCreateSignTask(map);
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onFail(int page, String message) {
                dismissProgressDialog();
                showToast(message);
            }
        });
    }

    /**
     * Submits the sign. On success the saved location result is dropped, so its note and photo go
     * out with only one sign, and the list reloads to show the new log.
     */
    public void httpRequestCreateSignTask(Map<String, Object> map) {
        showProgressDialog();
        new CreateSignTask(this, map).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int page, String message) {
                showToast(message);
                mSignPoiItemBean = null;
                mCommonRecyclerView.firstLoading();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int page, String message) {
                dismissProgressDialog();
                showToast(message);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void httpRequest(String signTime) {
        // zip waits for both queries and emits a single result; an error from either one ends the
        // zipped stream, and onFail shows the message.
        Observable.zip(httpRequestQuerySignLogTask(signTime), httpRequestQuerySignRuleListTask(), new BiFunction<BaseRepons<SignLogBean>, BaseRepons<SignRuleBean>, List<Object>>() {
            @Override
            public List<Object> apply(BaseRepons<SignLogBean> baseResponsSignLogBean, BaseRepons<SignRuleBean> baseResponsSignRuleBean) throws Exception {
                // Index 0 holds the log response and index 1 the rule response; onSuccess relies
                // on this order.
                List<Object> baseRepons = new ArrayList<>();
                baseRepons.add(baseResponsSignLogBean);
                baseRepons.add(baseResponsSignRuleBean);
                return baseRepons;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonCallBack<List<Object>>() {
                    @Override
                    protected void onFinish() {
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onSuccess(List<Object> data) {
                        // Rules are processed before logs because setAdapterDatas reads the rules
                        // that getSignInfo chooses.
                        BaseRepons baseRepons = (BaseRepons) data.get(1);
                        getSignInfo(baseRepons.getRows());
                        baseRepons = (BaseRepons) data.get(0);
                        setAdapterDatas(baseRepons.getRows(), signTime);
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Reduces the day's logs to at most one on-duty and one off-duty row, and creates a
     * placeholder row with a computed status when a log is missing. The on-duty log is the last
     * type-1 log timed at or before the on-duty rule's time, or else the last type-1 log. The
     * off-duty log is the last log of any other type. Example: with rule time 09:00 and logs at
     * 08:55 and 09:10, 08:55 is chosen; with only 09:10, that log is chosen through lastIndex.
     */
    private void setAdapterDatas(List<SignLogBean> datas, String signTime) {
        int sbSignTypeStatus = 0;
        int xbSignTypeStatus = 0;
        SignLogBean sbSignLogBean = null;
        SignLogBean xbSignLogBean = null;
        int lastIndex = -1;
        for (int i = 0; i < datas.size(); i++) {
            SignLogBean signLogBean = datas.get(i);
            int signType = signLogBean.getSignType();
            if (signType == 1) {
                // Without an on-duty rule, type-1 logs are skipped entirely, leaving sbSignLogBean
                // and lastIndex unset.
                if (mSbSignRuleBean != null) {
                    String strings = mSbSignRuleBean.getSignTime();
                    String xtLrsj = signLogBean.getXtLrsj();
                    // Keeps the text from the first space onward, the time part of the entry time,
                    // so only the time of day is compared.
                    String dateStr = xtLrsj.substring(xtLrsj.indexOf(" "));
                    long date = DateUtil.getDateLongSFM(dateStr);
                    long date2 = DateUtil.getDateLongSFM(strings);
                    if (date <= date2) {
                        sbSignLogBean = signLogBean;
                    }
                    lastIndex = i;
                }
            } else {
                xbSignLogBean = signLogBean;
            }
        }
        if (lastIndex != -1 && sbSignLogBean == null) {
            sbSignLogBean = datas.get(lastIndex);
        }

        // flag is true only when the queried date is the day captured in mCalendar.
        boolean flag = signTime.equals(DateUtil.convertDateNyr(mCalendar.getTimeInMillis()));
        if (xbSignLogBean == null) {
            xbSignLogBean = new SignLogBean();
            xbSignLogBean.setSignType(2);
            // Placeholder status: -3 on any other day. Today it is -4 with no off-duty rule, -2
            // while the rule's time is still ahead of now, and otherwise 0. Example: rule 18:00
            // gives -2 at 17:30 and 0 at 18:30.
            xbSignTypeStatus = flag ? 0 : -3;
            if (flag) {
                if (mXbSignRuleBean == null) {
                    xbSignTypeStatus = -4;
                } else {
                    String strings = mXbSignRuleBean.getSignTime();
                    long date = DateUtil.getDateLongSFM(DateUtil.convertDateSFM(System.currentTimeMillis()));
                    long date2 = DateUtil.getDateLongSFM(strings);
                    if (date2 > date) {
                        xbSignTypeStatus = -2;
                    }
                }
            }
            xbSignLogBean.setSignTypeStatus(xbSignTypeStatus);
        } else {
            // A real log shows its own sign state.
            xbSignLogBean.setSignTypeStatus(xbSignLogBean.getSignState());
        }
        xbSignLogBean.setSignRuleBean(mXbSignRuleBean);

        if (sbSignLogBean == null) {
            sbSignLogBean = new SignLogBean();
            sbSignLogBean.setSignType(1);
            // Placeholder status: -3 on any other day. Today, with an off-duty rule, it is -3 once
            // the off-duty time has passed, otherwise -4 if there is no on-duty rule, else 0.
            // Example: off-duty 18:00 at 19:00 gives -3. Today without an off-duty rule it stays
            // 0.
            sbSignTypeStatus = flag ? 0 : -3;
            if (flag && mXbSignRuleBean != null) {
                String strings = mXbSignRuleBean.getSignTime();
                long date = DateUtil.getDateLongSFM(DateUtil.convertDateSFM(System.currentTimeMillis()));
                long date2 = DateUtil.getDateLongSFM(strings);
                if (date2 < date) {
                    sbSignTypeStatus = -3;
                } else if (mSbSignRuleBean == null) {
                    sbSignTypeStatus = -4;
                }
            }
            sbSignLogBean.setSignTypeStatus(sbSignTypeStatus);
        } else {
            sbSignLogBean.setSignTypeStatus(sbSignLogBean.getSignState());
        }
        sbSignLogBean.setSignRuleBean(mSbSignRuleBean);

        List<SignLogBean> logBeans = new ArrayList<>();
        // A row is added only for a rule type that exists, so its SignRuleBean is never null when
        // onItemChildClick reads it.
        if (mSbSignRuleBean != null) {
            logBeans.add(sbSignLogBean);
        }
        if (mXbSignRuleBean != null) {
            logBeans.add(xbSignLogBean);
        }
        // Only the final row is flagged as the end; with no rules the list is set empty.
        if (logBeans.size() > 0)
            logBeans.get(logBeans.size() - 1).setEnd(true);
        mCommonRecyclerView.setDatas(logBeans);
    }

    /**
     * Builds the sign query for one page and returns its observable for the caller to subscribe
     * to.
     */
    public Observable<BaseRepons<Object>> httpQuerySignTask(int pageIndex, int pageSize) {
        QuerySignTask task = new QuerySignTask(this, pageIndex, pageSize);
        Observable<BaseRepons<Object>> observable = task.doPostMapObservable(null);
        return observable;
    }

    /**
     * The log half of the zip in httpRequest.
     */
    public Observable<BaseRepons<SignLogBean>> httpRequestQuerySignLogTask(String signTime) {
        QuerySignLogTask task = new QuerySignLogTask(this, signTime);
        Observable<BaseRepons<SignLogBean>> observable = task.doPostMapObservable(null);
        return observable;
    }

    /**
     * Reloads only the logs, reusing the rules chosen by the last getSignInfo run; the callback is
     * registered with mDisposables.
     */
    public void httpRefreshQuerySignLogTask(String signTime) {
        QuerySignLogTask task = new QuerySignLogTask(this, signTime);
        task.doPostMapObservable(new ArrayCallBack<SignLogBean>(mDisposables) {
            @Override
            protected void onSuccess(List<SignLogBean> datas, int totalPage, int currPage, String message) {
                setAdapterDatas(datas, signTime);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int page, String message) {
                showToast(message);
            }
        });
    }

    /**
     * The rule half of the zip in httpRequest.
     */
    public Observable<BaseRepons<SignRuleBean>> httpRequestQuerySignRuleListTask() {
        QuerySignRuleListTask task = new QuerySignRuleListTask(this);
        Observable<BaseRepons<SignRuleBean>> observable = task.doPostMapObservable(null);
        return observable;
    }

    /**
     * Splits the rules by type and, for each type, picks the rule closest to the current location.
     * It keeps indices into datas, so the chosen bean is the same object that was flagged. isRight
     * is set when the distance is strictly below the rule's distance: 199.9 against 200 counts,
     * 200 does not. A rule whose measurement throws is logged and left out of the lists.
     */
    private void getSignInfo(List<SignRuleBean> datas) {
        mSbSignRuleBeans.clear();
        mXbSignRuleBeans.clear();
        int index = -1;
        int index2 = -1;
        // -1 means no rule of this type has been seen yet, so the first rule of each type wins the
        // first comparison.
        float sbMinDistance = -1;
        float xbMinDistance = -1;
        // Every distance is measured from AppConfig.currentLocation as it is at the time of this
        // load.
        LatLng currLatLng = AppConfig.currentLocation.getLatLng();
        float slDistance = 0;
        for (int i = 0; i < datas.size(); i++) {
            SignRuleBean localSignRuleBean = datas.get(i);
            try {
                LatLng signLatLng = new LatLng(localSignRuleBean.getLatitude(), localSignRuleBean.getLongitude());
                slDistance = AMapUtils.calculateLineDistance(currLatLng, signLatLng);
                if (localSignRuleBean.getSignType() == 1) {
                    if (sbMinDistance < 0 || sbMinDistance > slDistance) {
                        index = i;
                        sbMinDistance = slDistance;
                    }
                    localSignRuleBean.setRight(slDistance < localSignRuleBean.getDistance());
                    mSbSignRuleBeans.add(localSignRuleBean);
                } else {
                    if (xbMinDistance < 0 || xbMinDistance > slDistance) {
                        index2 = i;
                        xbMinDistance = slDistance;
                    }
                    localSignRuleBean.setRight(slDistance < localSignRuleBean.getDistance());
                    mXbSignRuleBeans.add(localSignRuleBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (index != -1) {
            mSbSignRuleBean = datas.get(index);
        }
        if (index2 != -1) {
            mXbSignRuleBean = datas.get(index2);
        }
    }


    @OnClick({R.id.itv_rili, R.id.tv_time})
    public void onClick(View v) {
        int id = v.getId();
        // Both the date text and the calendar icon open the same dialog.
        if (id == R.id.itv_rili || id == R.id.tv_time) {
            showCalenderDialog();
        }
    }

    /**
     * Asks for confirmation and, on confirm, signs with the matching rule and the current
     * location. Year, month and day come from mCalendar, with one added to Calendar.MONTH because
     * it counts from 0. The sign therefore carries the screen's opening day, not the date picked
     * in the calendar.
     */
    public void showSignDialog(boolean flag) {
        final int year = mCalendar.get(Calendar.YEAR);
        final int month = mCalendar.get(Calendar.MONTH) + 1;
        final int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        HintDialog mHintDialog = new HintDialog(
                mActivity, "温馨提示",
                flag ? "上班打卡" : "下班打卡",
                (dialog) -> {
                },
                (confirmed) -> {
                    if (confirmed) {
                        if (flag) {
                            String signTime = mSbSignRuleBean.getSignTime();
                            long signTimeLong = DateUtil.getDateLongSFM(DateUtil.convertDateSFM(Calendar.getInstance().getTimeInMillis()));
                            long sbSignTime = DateUtil.getDateLongSFM(signTime);
                            // On-duty: 1 up to and including the rule time, -1 after it; with rule
                            // 09:00, a sign at 09:01 gives -1.
                            int singState = signTimeLong > sbSignTime ? -1 : 1;
                            sign(mSbSignRuleBean.getSignType(), year, month, day,
                                    AppConfig.currentLocation.getLatitude(),
                                    AppConfig.currentLocation.getLongitude(), singState);
                        } else {
                            String signTime = mXbSignRuleBean.getSignTime();
                            long signTimeLong = DateUtil.getDateLongSFM(DateUtil.convertDateSFM(Calendar.getInstance().getTimeInMillis()));
                            long sbSignTime = DateUtil.getDateLongSFM(signTime);
                            // Off-duty: 1 at or after the rule time, -1 before it; with rule
                            // 18:00, a sign at 17:59 gives -1.
                            int singState = signTimeLong >= sbSignTime ? 1 : -1;
                            sign(mXbSignRuleBean.getSignType(), year, month, day,
                                    AppConfig.currentLocation.getLatitude(),
                                    AppConfig.currentLocation.getLongitude(), singState);
                        }
                    }
                });
        mHintDialog.show();
    }

    private void showCalenderDialog() {
        // Built on first use and then reused for later opens.
        if (mCalendarDialog == null) {
            mCalendarDialog = new CalendarDialog(mActivity, dialog -> {
                },
                new SignCalendarView.SelectListener() {
                    @Override
                    public void select(int year, int month, int day, int per) {
                        // Zero-pads the parts, for example month 3 becomes "03", before parsing
                        // the string back into a date.
                        String selectedDate = String.format("%04d-%02d-%02d", year, month, day);
                        Date date = DateUtil.getDateLongNyr(selectedDate);
                        Date currDate = DateUtil.getDateLongNyr(DateUtil.convertDateNyr(mCalendar.getTimeInMillis()));
                        // A day after the screen's today is refused and the dialog stays open; the
                        // same day or an earlier one becomes mDate and reloads the list.
                        if (date.getTime() > currDate.getTime()) {
                            showToast("打卡日期还没到");
                            return;
                        }
                        mDate = selectedDate;
                        mTvTime.setText(mDate);
                        mCommonRecyclerView.firstLoading();
                        mCalendarDialog.dismiss();
                    }

                    @Override
                    public void change(int year, int month, boolean per) {

                    }
                });
        }
        mCalendarDialog.show();
    }

    /**
     * No header view above the rows.
     */
    @Override
    protected View getHeader() {
        return null;
    }

    /**
     * Returns null; rows use the holder registered in addItemTypeLayouts.
     */
    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int viewType,
            OnItemAdapterClickListener listener) {
        return null;
    }

}
