/*
 * Home-screen fragment that puts one inflated header into a list whose adapter binds no rows, then
 * fills that header from many independent network tasks. Each time the fragment resumes while not
 * hidden, httpRequest fires every request at once, and each callback updates only its own widget,
 * so the replies may arrive in any order. The permission reply decides which summary panels become
 * visible and which shortcut buttons stay in the grid. Scan results, date pickers and event-bus
 * codes drive the rest. The picked dates live in fields that the pickers, the title setters and
 * the requests all share.
 */
package com.evrinix.smartconstructionsite.fragment.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dalvato.library.base.BaseStackFragment;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.GridItemDecoration;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.activity.amap.WeatherLiveHelper;
import com.evrinix.smartconstructionsite.adapter.IndexButtonAdapter;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.DwglBean;
import com.evrinix.smartconstructionsite.bean.GuanliBean;
import com.evrinix.smartconstructionsite.bean.IndexButton;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;
import com.evrinix.smartconstructionsite.bean.JckhStep;
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.bean.SbglBean;
import com.evrinix.smartconstructionsite.bean.SignUserTableBean;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkerJckhBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.company.QueryMemberMonthRecordTask;
import com.evrinix.smartconstructionsite.http.task.device.CountCarStateTask;
import com.evrinix.smartconstructionsite.http.task.device.CountSbglTask;
import com.evrinix.smartconstructionsite.http.task.msg.CountRdtzBySelfIdTask;
import com.evrinix.smartconstructionsite.http.task.msg.QueryAllMsgRecordTask;
import com.evrinix.smartconstructionsite.http.task.team.CountZcqkTask;
import com.evrinix.smartconstructionsite.http.task.tranning.ChangeJoinTrainningStateTask;
import com.evrinix.smartconstructionsite.http.task.tranning.CreateTraninningBatchMemberTask;
import com.evrinix.smartconstructionsite.http.task.tranning.ProofOfTrainningAdminTask;
import com.evrinix.smartconstructionsite.http.task.tranning.QueryJoinTrainningByUserTask;
import com.evrinix.smartconstructionsite.http.task.user.CountWorkerJcqkhTask;
import com.evrinix.smartconstructionsite.http.task.user.QuerySignReportTask;
import com.evrinix.smartconstructionsite.http.task.user.UserUpdateTask;
import com.evrinix.smartconstructionsite.utils.NotificationUtil;
import com.evrinix.smartconstructionsite.widget.CommonGuanli;
import com.evrinix.smartconstructionsite.widget.CommonKaoqin;
import com.evrinix.smartconstructionsite.widget.CommonPxgl;
import com.evrinix.smartconstructionsite.widget.NoticeViewSwitcher;
import com.evrinix.smartconstructionsite.widget.SignCalendarView;
import com.evrinix.smartconstructionsite.widget.ViewSwitcherAnimation;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.CalendarDialog;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so that one switch in onClick handles every header control that
 * setClick registers.
 */
public class IndexFragment extends BaseStackFragment implements View.OnClickListener {
    /**
     * Bound by ButterKnife. It hosts only the header view, because the adapter set in initView has
     * empty convert and onBindViewHolder.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Shortcut grid of four columns. It is filled first from AppConfig in setIndexButtons and
     * later cut down to the permitted buttons in setResButtons.
     */
    private RecyclerView mRecyclerViewButton;
    private TextView mTvProject;
    private IconTextView mItvWeather;
    private TextView mTvWeather;

    private View mViewSearch;
    private TextView mTvSearch;
    private IconTextView mItvSearch;

    private IconTextView mItvScan;
    private IconTextView mItvMsg;

    private IconTextView mItvNotice;
    private IconTextView mItvProject;
    //通知
    private NoticeViewSwitcher mNoticeViewSwitcher;

    /**
     * Adapter of the shortcut grid. After setIndexButtons or setResButtons its list always ends
     * with mMoreButton.
     */
    private IndexButtonAdapter mIndexButtonAdapter;
    /**
     * Built once in initView, and the same instance is appended every time. setResButtons depends
     * on this, because list.remove(mMoreButton) must find that exact object to drop it before
     * filtering.
     */
    private IndexButtonBean mMoreButton;

    private CommonGuanli mCommonJxgl;
    private CommonGuanli mCommonDwgl;
    private CommonGuanli mCommonSbgl;

    /**
     * Company-wide attendance panel for a single day, driven by mYear, mMonth and mDay.
     */
    private CommonKaoqin mCommonKaoqin;
    /**
     * Personal attendance panel for a whole month, driven by mUserYear and mUserMonth.
     */
    private CommonKaoqin mCommonKaoqinUser;

    private CommonPxgl mCommonPxgl;

    /**
     * Unread badges. Which of the two is updated depends on the argument given to
     * httpRequestCountRdtzBySelfIdTask.
     */
    private TextView mTvRdtzCount;
    private TextView mTvMsgCount;

    /**
     * Colour and drawable palettes, built lazily on first use and then reused. Items pick from
     * them with their position modulo 4.
     */
    private List<Integer> mJxglColors;
    private List<Integer> mColors;
    private List<Integer> mLeftResIds;
    private List<Integer> mLeftBackResIds;

    /**
     * Created on the first non-empty rdtz reply. Later replies reuse it by replacing its texts and
     * restarting it.
     */
    private ViewSwitcherAnimation mViewSwitcherAnimation;
    private ConstraintLayout mClRdtz;

    //日历对话框
    private CalendarDialog mCalendarDialog;
    /**
     * Shared between initView and showDateDialog. A picked date is written into it, and it is also
     * passed to the picker as the starting selection, so the picker reopens on the last month
     * chosen.
     */
    private Calendar mCalendar;
    //考勤统计日期
    private int mYear, mMonth, mDay;
    //用户选时间
    private int mUserYear, mUserMonth, mUserDay;
    //正在加入培训
    private boolean mIsJoinTrainning;

    //当前时间
    private int mCurrentYear, mCurrentMonth, mCurrentDay;

    /**
     * The arguments bundle is empty, so initExtras has nothing to read.
     */
    public static IndexFragment newInstance() {
        Bundle args = new Bundle();
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtras(Bundle bundle) {
    }

    /**
     * Returning true is what routes bus events to receiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onVisibleToUser(boolean isVisible, boolean isFirst) {
    }

    @Override
    protected void onFirstVisibleToUserToSetData() {
    }

    @Override
    public int setFragmentLayout() {
        return R.layout.fragment_index;
    }


    /**
     * The order matters here: mMoreButton must exist before setHeader, because setHeader calls
     * setData, which appends it to the grid.
     */
    @Override
    protected void initView() {
        mMoreButton = IndexButtonBean.getIndexButtonBean(IndexButton.more);

        // The inner adapter's bind methods do nothing, so all visible content comes from the
        // header that setHeader attaches.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        BaseNormalRecyclerViewAdapter normalRecyclerViewAdapter = new BaseNormalRecyclerViewAdapter(mActivity) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, int type, Object o) {

            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }

        };
        mRecyclerView.setAdapter(normalRecyclerViewAdapter);
        setHeader(normalRecyclerViewAdapter);
        // Logs the JPush registration ID of this device for diagnostics.
        LoggerUtil.e("registrationID = " + JPushInterface.getRegistrationID(mActivity));
        //通知权限未打开时提示
        if (!NotificationUtil.getInstance().checkNotifySetting(mActivity)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialogNotify();
                }
            }, 3000);
        }

        mCalendar = Calendar.getInstance();

        // All three date sets start at today. For example, on a day in March, Calendar.MONTH gives
        // 2, and adding 1 stores 3.
        mCurrentYear = mUserYear = mYear = mCalendar.get(Calendar.YEAR);
        mCurrentMonth = mUserMonth = mMonth = mCalendar.get(Calendar.MONTH) + 1;
        mCurrentDay = mUserDay = mDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        // A user with no mobile number is prompted right away. The prompt keeps coming back until
        // a valid number is saved.
        UserBean userBean = BaseApp.getInstance().getUserBean();
        if (StringUtil.isEmpty(userBean.getMobile())) {
            showPhoneEditDialog(userBean.getUserId());
        }
    }

    //********************************** 完善手机号码 **********************************/

    private void showPhoneEditDialog(String userId) {
        // The cancel callback does nothing, so dismissing the dialog ends the prompt for now.
        // initView asks again the next time it runs if the mobile number is still empty.
        AddDepartMentDialog departMentDialog = new AddDepartMentDialog(mActivity, "", cancelListener -> {

        }, (confirmed, text) -> {
            if (confirmed) {
                // A number that passes StringUtil.isPhoneNo is sent to the server. Any other input
                // shows a toast and reopens this dialog 500 ms later, after the current one has
                // closed.
                if (StringUtil.isPhoneNo(text)) {
                    httpRequestUserUpdateTask(userId, "mobile", text);
                } else {
                    showToast("请输入正确的手机号码");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPhoneEditDialog(userId);
                        }
                    }, 500);
                }
            }
        }, false);
        departMentDialog.setInputType(InputType.TYPE_CLASS_PHONE);
        departMentDialog.setContent("根据国家相关法律规定，请先输入手机号。");
        departMentDialog.setTextHint("修改手机", "请输入手机号", "请先输入手机号");
        departMentDialog.show();
    }

    /**
     * Inflates index_top with no parent, caches every header widget in fields, and sets the
     * starting visibility. It then registers the clicks, attaches the header to the adapter and
     * fills the shortcut grid.
     */
    private void setHeader(BaseNormalRecyclerViewAdapter adapter1) {
        View header = LayoutInflater.from(mActivity).inflate(R.layout.index_top, null);
        mItvProject = header.findViewById(R.id.itv_project);
        mTvProject = header.findViewById(R.id.tv_project);
        mItvWeather = header.findViewById(R.id.itv_weather);
        mTvWeather = header.findViewById(R.id.tv_weather);

        mViewSearch = header.findViewById(R.id.view_search);
        mTvSearch = header.findViewById(R.id.tv_search);
        mItvSearch = header.findViewById(R.id.itv_search);

        mItvMsg = header.findViewById(R.id.itv_scan);
        mItvScan = header.findViewById(R.id.itv_msg);
        mItvNotice = header.findViewById(R.id.itv_notice);


        mRecyclerViewButton = header.findViewById(R.id.recycler_view_button);
        mNoticeViewSwitcher = header.findViewById(R.id.notice_view_switcher);
        // Hidden until httpRequestQueryRdtzMsgRecordTask receives a non-empty list.
        mClRdtz = header.findViewById(R.id.cl_rdtz);
        mClRdtz.setVisibility(View.GONE);

        mCommonJxgl = header.findViewById(R.id.common_jxgl);
        mCommonDwgl = header.findViewById(R.id.common_dwgl);
        mCommonSbgl = header.findViewById(R.id.common_sbgl);

        mCommonKaoqin = header.findViewById(R.id.common_kaoqin);
        mCommonKaoqinUser = header.findViewById(R.id.common_kaoqin_user);
        mCommonKaoqinUser.setTitle("个人考勤记录");
        setCommenUserSignCenterTitle();
        setCommenSignCenterTitle();
        mCommonPxgl = header.findViewById(R.id.common_pxgl);


        mCommonJxgl.setAdapter(1);
        mCommonDwgl.setAdapter(1);
        mCommonSbgl.setAdapter(2);

        // Every panel except the personal attendance panel starts hidden.
        // httpRequestGetOwnerResTask makes them visible according to the modules the user is
        // permitted.
        mCommonJxgl.setVisibility(View.GONE);
        mCommonDwgl.setVisibility(View.GONE);
        mCommonKaoqin.setVisibility(View.GONE);
        mCommonPxgl.setVisibility(View.GONE);
        mCommonSbgl.setVisibility(View.GONE);

        mTvRdtzCount = header.findViewById(R.id.tv_rdtz_count);
        mTvMsgCount = header.findViewById(R.id.tv_msg_count);

        setClick();
        // Click listeners are wired before the header is attached, so every control responds as
        // soon as it is shown.
        adapter1.setHeaderLayout(header);
        setData();
    }

    /**
     * Every resume that is not hidden refreshes all the data, not only the first one.
     */
    @Override
    public void resume(Boolean firstTime, Boolean hidden) {
        super.resume(firstTime, hidden);
        if (!hidden) {
            httpRequest();
        }
    }

    /**
     * Starts every header request without waiting on any of them. Each callback updates only its
     * own widget, so a slow or failed request leaves only that widget unchanged.
     */
    private void httpRequest() {
        UserBean userBean = BaseApp.getInstance().getUserBean();
        httpRequestGetOwnerResTask();
        httpRequestQueryRdtzMsgRecordTask();
        httpRequestRequestWeatherTask();
        httpRequestCountWorkerJcqkhTask();
        // The company report uses the day the user picked, so a picked day survives later
        // refreshes. The Zcqk count always uses the date fixed in initView.
        httpRequestQuerySignReportTask(mYear + "", mMonth + "", mDay + "");
        httpRequestCountZcqkTask(mCurrentYear + "", mCurrentMonth + "", mCurrentDay + "");
        httpRequestCountSbglTask();
        httpRequestCountCarStateTask();
        // Sent twice, with 1 and 0, so that both unread badges are filled.
        httpRequestCountRdtzBySelfIdTask(1);
        httpRequestCountRdtzBySelfIdTask(0);

        httpRequestCountSignByCompIdTask(userBean.getCompId(), mUserYear, mUserMonth, mUserDay);
    }

    /**
     * If the user confirms, NotificationUtil opens the notification settings. Cancelling does
     * nothing.
     */
    private void showDialogNotify() {
        HintDialog hintDialog = new HintDialog(mActivity, "温馨提示", "您的消息通知权限未打开，为了避免重要消息丢失，请设置通知权限", cancelListener -> {

        }, confirmed -> {
            if (confirmed) {
                NotificationUtil.getInstance().startNotifycation(mActivity);
            }
        });
        hintDialog.show();
    }

    /**
     * 点击
     */
    private void setClick() {
        mViewSearch.setOnClickListener(this);
        mItvScan.setOnClickListener(this);
        mItvMsg.setOnClickListener(this);
        mItvNotice.setOnClickListener(this);
        mCommonPxgl.setOnClickListener(this);
        mCommonKaoqin.setOnClickListener(this);
        mTvProject.setOnClickListener(this);
        mItvProject.setOnClickListener(this);
        mNoticeViewSwitcher.setOnClickListener(this);
        // The time area of each attendance panel opens a picker, while the panel body navigates
        // through onClick.
        mCommonKaoqin.setTimeOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalenderDialog();
            }
        });
        mCommonKaoqinUser.setOnClickListener(this);
        mCommonKaoqinUser.setTimeOnclick(view -> {
            showDateDialog();
        });
    }

    /**
     * 选择年月
     */
    private void showDateDialog() {
        SelectDateDialog selectDateDialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mCalendar.setTime(date);
                mUserYear = mCalendar.get(Calendar.YEAR);
                mUserMonth = mCalendar.get(Calendar.MONTH) + 1;
                setCommenUserSignCenterTitle();
                httpRequestCountSignByCompIdTask(BaseApp.getInstance().getUserBean().getCompId(), mUserYear, mUserMonth, mUserDay);
            }
        }, new boolean[]{true, true, false, false, false, false});
        selectDateDialog.show(mCalendar);
    }

    /**
     * Pads the year to four digits and the month to two, so month 7 becomes 07. The centre text is
     * replaced by 本月 when the chosen year and month equal the current ones.
     */
    private void setCommenUserSignCenterTitle() {
        String time = String.format("%04d-%02d", mUserYear, mUserMonth);
        mCommonKaoqinUser.setTime(time);

        String centerText = String.format("%04d-%02d", mUserYear, mUserMonth);

        if (mCurrentYear == mUserYear && mCurrentMonth == mUserMonth) {
            centerText = "本月";
        }
        mCommonKaoqinUser.setCenterText(centerText);
    }

    /**
     * Writes the same zero-padded year-month-day string to both the time field and the centre text
     * of the company panel.
     */
    private void setCommenSignCenterTitle() {
        String time = String.format("%04d-%02d-%02d", mYear, mMonth, mDay);
        mCommonKaoqin.setTime(time);
        mCommonKaoqin.setCenterText(String.format("%04d-%02d-%02d", mYear, mMonth, mDay));
    }

    /**
     * 展示日期对话框
     */
    private void showCalenderDialog() {
        if (mCalendarDialog == null) {
            mCalendarDialog = new CalendarDialog(mActivity, cancelListener -> {

            }, new SignCalendarView.SelectListener() {
                @Override
                public void select(int year, int month, int day, int year_month_day) {
                    mYear = year;
                    mMonth = month;
                    mDay = day;
                    setCommenSignCenterTitle();
                    httpRequestQuerySignReportTask(mYear + "", mMonth + "", mDay + "");
                    mCalendarDialog.dismiss();
                }

                @Override
                public void change(int year, int month, boolean has) {

                }
            });
        }
        mCalendarDialog.show();
    }

    /**
     * The grid has four columns with 10 dp spacing, converted to pixels for the item decoration.
     */
    private void setData() {
        mRecyclerViewButton.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRecyclerViewButton.addItemDecoration(new GridItemDecoration(DimenUtil.dip2px(mActivity, 10), DimenUtil.dip2px(mActivity, 10)));
        mIndexButtonAdapter = new IndexButtonAdapter(mActivity);
        mRecyclerViewButton.setAdapter(mIndexButtonAdapter);
        setIndexButtons();
        mIndexButtonAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<IndexButtonBean>() {
            @Override
            public void onItemClick(View view, int position, IndexButtonBean bean) {
                // A button with a path is routed by AppConfig.indexClick. Without a path, its
                // action string is compared with a method name, and only the join-training query
                // is handled. Any other action does nothing.
                if (!StringUtil.isEmpty(bean.getPath())) {
                    AppConfig.indexClick(mActivity, bean);
                } else {
                    if (!StringUtil.isEmpty(bean.getAction())) {
                        if ("httpRequestQueryJoinTrainningByUserTask".equals(bean.getAction())) {
                            httpRequestQueryJoinTrainningByUserTask();
                        }
                    }
                }
            }
        });
        mTvProject.setText(BaseApp.getInstance().getLoginBean().getProjName());
    }

    /**
     * Keeps at most seven configured buttons and then appends mMoreButton, so the grid holds no
     * more than two rows of four. For example, ten configured buttons lose the last three, and
     * then More is added as the eighth.
     */
    private void setIndexButtons() {
        List<IndexButtonBean> buttons = AppConfig.getIndexButtons();
        if (buttons.size() > 7) {
            while (buttons.size() > 7) {
                buttons.remove(buttons.size() - 1);
            }
        }
        buttons.add(mMoreButton);
        mIndexButtonAdapter.setList(buttons);
    }

    /**
     * Code 30 rebuilds the grid from AppConfig, and code 44 refreshes the project name. All other
     * codes are ignored.
     */
    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            case 30:
                setIndexButtons();
                break;
            case 44:
                mTvProject.setText(BaseApp.getInstance().getLoginBean().getProjName());
                break;
        }
    }

    //********************************** 查询进场考核 **********************************/

    /**
     * 进场考核
     */
    public void httpRequestQueryJoinTrainningByUserTask() {
        if (mIsJoinTrainning) {
            return;
        }
        mIsJoinTrainning = true;
        UserBean userBean = BaseApp.getInstance().getUserBean();
        if (userBean == null) {
            mIsJoinTrainning = false;
            showToast("登录信息有误，请重新登录");
            return;
        }
        showProgressDialog();
        new QueryJoinTrainningByUserTask(this, userBean.getUserId()).doPostMapObservable(new ObjectCallBack<JoinTrainningBean>() {
            @Override
            protected void onSuccess(JoinTrainningBean joinTrainningBean, int code, String msg) {
                // Navigation happens only when the record has an id and getJcqkhbz() returns -1.
                // In every other case the toast 暂时没有考核 is shown.
                if (!StringUtil.isEmpty(joinTrainningBean.getId())) {
                    if (joinTrainningBean.getJcqkhbz() == -1) {
                        String path = "";
                        int requestCode = 0;
                        // Opens the first unfinished step, checked in the order isSfyz, isJktj,
                        // isXcpx, each with its own request code. If isZxks is already true, a
                        // different toast is shown and the method returns early. Otherwise the
                        // exam screen opens with request code 1010.
                        if (!joinTrainningBean.isSfyz()) {
                            path = "/main/JckhSfyzActivity";
                            requestCode = 1007;
                        } else if (!joinTrainningBean.isJktj()) {
                            path = "/main/JckhJktjActivity";
                            requestCode = 1008;
                        } else if (!joinTrainningBean.isXcpx()) {
                            path = "/main/JckhXcpxActivity";
                            requestCode = 1009;
                        } else if (joinTrainningBean.isZxks()) {
                            showToast("暂无入场考核");
                            return;
                        } else {
                            path = "/main/JckhKsksActivity";
                            requestCode = 1010;
                        }
                        ARouter.getInstance().build(path)
                                .withSerializable("userBean", BaseApp.getInstance().getUserBean())
                                .withSerializable("joinTrainningBean", joinTrainningBean)
                                .navigation(mActivity, requestCode);
                        return;
                    }
                }
                showToast("暂时没有考核");
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
                mIsJoinTrainning = false;
            }

            @Override
            protected void onFail(int code, String msg) {
            }
        });
    }

    //********************************** 天气 **********************************/
    @SuppressLint("CheckResult")
    public void httpRequestRequestWeatherTask() {
        WeatherLiveHelper weatherLiveHelper = WeatherLiveHelper.getInstance();
        weatherLiveHelper.searchWertherLive(mActivity, new WeatherLiveHelper.OnWeatherListen() {
            @Override
            public void getWeather(String weather, int weatherCode) {
                mTvWeather.setText(weather);
                // Weather codes 1, 2 and 3 each select their own icon string. Any other code keeps
                // ic_yutian.
                int itvWeather = R.string.ic_yutian;
                switch (weatherCode) {
                    case 1:
                        itvWeather = R.string.ic_qing;
                        break;
                    case 3:
                        itvWeather = R.string.ic_duoyun;
                        break;
                    case 2:
                        itvWeather = R.string.ic_yintian;
                        break;
                }
                // Shows the city from AppConfig.currentLocation followed by the icon glyph.
                mItvWeather.setText(AppConfig.currentLocation.getCity() + "  " + getResources().getText(itvWeather));
                EventBusUtil.sendEvent(new BusEvent(24, weather, itvWeather));
            }
        });
    }

    //********************************** 扫码加入交底培训 **********************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10004) {
            if (data != null) {
                String scan = data.getStringExtra("codedContent");
                LoggerUtil.e("扫描结果为" + scan);
                // If parsing throws, for example on plain text that is not JSON, or if neither
                // field is set, isShow stays true and the raw scan text is shown.
                boolean isShow = true;
                try {
                    UserBean userBean = JSON.parseObject(scan, UserBean.class);
                    if (!StringUtil.isEmpty(userBean.getBatchId())) {
                        isShow = false;
                        showHintDialog("是否加入交底培训\"" + userBean.getTraName() + "\"的" + userBean.getTraLevel_dict(), userBean);
                    } else if (!StringUtil.isEmpty(userBean.getJoinTrainningId())) {
                        isShow = false;
                        httpRequestProofOfTrainningAdminTask(userBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isShow) {
                    showHintDialog("扫描结果为" + scan);
                }
            }
        }
    }

    /**
     * Single-button notice used for raw scan results. Both callbacks do nothing.
     */
    public void showHintDialog(String msg) {
        HintDialog dialog = new HintDialog(mActivity, "温馨提示", msg, cancelListener -> {

        }, confirmed -> {

        });
        dialog.showSingle();
    }

    /**
     * 检测是否责任人
     */
    public void httpRequestProofOfTrainningAdminTask(UserBean userBean) {
        showProgressDialog();
        new ProofOfTrainningAdminTask(this, userBean.getTraId(), BaseApp.getInstance().getUserBean().getUserId()).doPostMapObservable(new ObjectCallBack<TranningListBean>() {
            @Override
            protected void onSuccess(TranningListBean tranningListBean, int code, String msg) {
                if (StringUtil.isEmpty(tranningListBean) || StringUtil.isEmpty(tranningListBean.getId())) {
                    showToast("你不是负责人，不能执行这项操作");
                } else {
                    if (!StringUtil.isEmpty(userBean.getJoinTrainningId())) {
                        String path = "";
                        // Steps sfyz and jktj open a commit screen carrying the scanned bean.
                        // Steps xcpx, zxks, pxqqd and pxhqd instead ask for confirmation and
                        // return before navigation. The confirming user is passed as getId() of
                        // the logged-in user, and the date comes from the scanned getScrool().
                        switch (userBean.getJckhStep()) {
                            case sfyz:
                                path = "/main/JckhSfyzCommitActivity";
                                break;
                            case jktj:
                                path = "/main/JckhJktiCommitActivity";
                                break;
                            case xcpx:
                                showHintDialog("确定培训通过", userBean.getJoinTrainningId(), userBean.getJckhStep(), true, BaseApp.getInstance().getUserBean().getId(), userBean.getScrool());
                                return;
                            case zxks:
                                showHintDialog("是否考试通过", userBean.getJoinTrainningId(), userBean.getJckhStep(), true, BaseApp.getInstance().getUserBean().getId(), userBean.getScrool());
                                return;
                            case pxqqd:
                                showHintDialog("确定签到", userBean.getJoinTrainningId(), userBean.getJckhStep(), true, BaseApp.getInstance().getUserBean().getId(), userBean.getScrool());
                                return;
                            case pxhqd:
                                showHintDialog("确定签到", userBean.getJoinTrainningId(), userBean.getJckhStep(), true, BaseApp.getInstance().getUserBean().getId(), userBean.getScrool());
                                return;
                            default:
                                break;
                        }
                        ARouter.getInstance().build(path)
                                .withSerializable("userBean", userBean)
                                .navigation(mActivity, 1);
                    }
                }
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Confirmation dialog for a scanned batch code. Only a confirmed answer sends the join
     * request.
     */
    private void showHintDialog(String content, UserBean userBean) {
        HintDialog hintDialog = new HintDialog(mActivity, "温馨提示", content, cancelListener -> {

        }, confirmed -> {
            if (confirmed) {
                // The training and batch come from the scanned code; the one who joins is the logged-in user.
                httpRequestCreateTraninningBatchMemberTask(userBean.getTraId(), userBean.getBatchId(), BaseApp.getInstance().getUserBean().getUserId());
            }
        });
        hintDialog.show();
    }

    /**
     * On success shows a fixed toast. On failure shows the server's message.
     */
    public void httpRequestCreateTraninningBatchMemberTask(String traId, String batchId, String userId) {
        showProgressDialog();
        new CreateTraninningBatchMemberTask(this, traId, batchId, userId).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object object, int code, String msg) {
                showToast("加入培训成功");
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    //********************************** 点击 **********************************/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_search: {
                ARouter.getInstance()
                        .build("/main/UserSearchActivity")
                        .navigation(mActivity, 1);
            }
            break;
            case R.id.itv_scan: {
                Constants.startScan(mActivity);
            }
            break;
            case R.id.itv_msg: {
                ARouter.getInstance()
                        .build("/main/MsgListActivity")
                        .withSerializable("msgType", "rdtz")
                        .navigation(mActivity, 1);
                break;
            }
            case R.id.itv_notice: {
                ARouter.getInstance()
                        .build("/main/MsgListActivity")
                        .navigation(mActivity, 1);
            }
            break;
            case R.id.common_pxgl: {
                ARouter.getInstance()
                        .build("/main/JckhListActivity")
                        .navigation(mActivity, 1);
            }
            break;
            case R.id.common_kaoqin: {
                ARouter.getInstance()
                        .build("/main/SignCompanyPieActivity")
                        .navigation(mActivity, 1);
            }
            break;
            // The project name and its icon share one case, so both open the project list.
            case R.id.tv_project:
            case R.id.itv_project: {
                ARouter.getInstance()
                        .build("/main/ProjectListActivity")
                        .navigation(mActivity, 1);
            }
            break;
            case R.id.notice_view_switcher: {
                ARouter.getInstance()
                        .build("/main/MsgListActivity")
                        .withSerializable("msgType", "rdtz")
                        .navigation(mActivity, 1);
            }
            break;
        }
    }

    //********************************** 加入交底培训 **********************************/

    private void showHintDialog(String title, String joinTrainningId, JckhStep jckhStep, boolean isAgree, String userId, String date) {
        HintDialog hintDialog = new HintDialog(mActivity, "温馨提示", title, cancelListener -> {

        }, confirmed -> {
            if (confirmed && isAgree) {
                httpRequestChangeJoinTrainningStateTask(joinTrainningId, jckhStep, isAgree, userId, date);
            }
        });
        hintDialog.show();
    }

    /**
     * 身份认证和进班考核 责任人确认
     */
    public void httpRequestChangeJoinTrainningStateTask(String joinTrainningId, JckhStep jckhStep, boolean isAgree, String userId, String date) {
        showProgressDialog();
        new ChangeJoinTrainningStateTask(this, joinTrainningId, jckhStep, isAgree, userId, date).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object object, int code, String msg) {
                showToast("认证通过");
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Loads page 1 of rdtz messages for the scrolling notice bar. A non-empty list shows the bar
     * and feeds the animation, and an empty list hides it. A failure leaves the bar as it was.
     */
    public void httpRequestQueryRdtzMsgRecordTask() {
        new QueryAllMsgRecordTask(this, "rdtz", 1).doPostMapObservable(new ArrayCallBack<MsgBean>() {
            @Override
            protected void onSuccess(List<MsgBean> data, int code, int total, String msg) {
                if (!StringUtil.isEmpty(data)) {
                    mClRdtz.setVisibility(View.VISIBLE);
                    if (mViewSwitcherAnimation == null) {
                        mViewSwitcherAnimation = new ViewSwitcherAnimation(mNoticeViewSwitcher, data).create();
                    } else {
                        mViewSwitcherAnimation.setTexts(data);
                        mViewSwitcherAnimation.start();
                    }
                } else {
                    mClRdtz.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFail(int code, String msg) {
            }

            @Override
            protected void onFinish() {

            }
        });
    }


    /**
     * Passes the whole WorkerJckhBean to the training panel, which renders it itself.
     */
    public void httpRequestCountWorkerJcqkhTask() {
        new CountWorkerJcqkhTask(this).doPostMapObservable(new ObjectCallBack<WorkerJckhBean>() {
            @Override
            protected void onSuccess(WorkerJckhBean jckhBean, int code, String msg) {
                mCommonPxgl.setData(jckhBean);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        });
    }

    /**
     * The company report is scoped by the user's compId and the login's projId for the given day.
     * On success the title is redrawn and counts are shown with the unit 人.
     */
    public void httpRequestQuerySignReportTask(String year, String month, String day) {
        UserBean userBean = BaseApp.getInstance().getUserBean();
        LoginBean loginBean = BaseApp.getInstance().getLoginBean();
        new QuerySignReportTask(this, year, month, day, userBean.getCompId(), loginBean.getProjId()).doPostMapObservable(new ObjectCallBack<SignUserTableBean>() {
            @Override
            protected void onSuccess(SignUserTableBean data, int code, String msg) {
                setCommenSignCenterTitle();
                mCommonKaoqin.setDatas(data, "人");
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Only year and month reach the task, along with projId, the given compId, null and the
     * logged-in userId. On success the title is redrawn and counts are shown with the unit 次.
     */
    private void httpRequestCountSignByCompIdTask(String compId, int year, int month, int day) {
        UserBean userBean = BaseApp.getInstance().getUserBean();
        LoginBean loginBean = BaseApp.getInstance().getLoginBean();
        new QueryMemberMonthRecordTask(this, year, month, loginBean.getProjId(), compId, null, userBean.getUserId()).doPostMapObservable(new ObjectCallBack<SignUserTableBean>() {
            @Override
            protected void onSuccess(SignUserTableBean data, int code, String msg) {
                setCommenUserSignCenterTitle();
                mCommonKaoqinUser.setDatas(data, "次");
            }

            @Override
            protected void onFail(int code, String msg) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * The list of SbglBean counts goes to setSbglDatas.
     */
    public void httpRequestCountSbglTask() {
        new CountSbglTask(this, null).doPostMapObservable(new ArrayCallBack<SbglBean>() {
            @Override
            protected void onSuccess(List<SbglBean> data, int code, int total, String msg) {
                setSbglDatas(data);
            }

            @Override
            protected void onFail(int code, String msg) {
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Called with the date fixed in initView, not with a picked date.
     */
    public void httpRequestCountZcqkTask(String year, String month, String day) {
        new CountZcqkTask(this, year, month, day).doPostMapObservable(new ObjectCallBack<DwglBean>() {
            @Override
            protected void onSuccess(DwglBean data, int code, String msg) {
                setDwglData(data);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {

            }
        });
    }

    /**
     * The car counts arrive as SbglBean too and are rendered by setJxgl.
     */
    public void httpRequestCountCarStateTask() {
        new CountCarStateTask(this, null).doPostMapObservable(new ArrayCallBack<SbglBean>() {
            @Override
            protected void onSuccess(List<SbglBean> data, int code, int total, String msg) {
                setJxgl(data);
            }

            @Override
            protected void onFail(int code, String msg) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    //********************************** 完善信息 **********************************/


    public void httpRequestUserUpdateTask(String userId, String key, String value) {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put(key, value);
        showProgressDialog();
        new UserUpdateTask(this, params).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String msg) {
                showToast(msg);
                if ("mobile".equals(key)) {
                    UserBean userBean = BaseApp.getInstance().getUserBean();
                    userBean.setMobile(value);
                    BaseApp.getInstance().setUserBean(userBean);
                }
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            // Any failure reopens the phone dialog after 500 ms, whatever key was sent.
            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPhoneEditDialog(userId);
                    }
                }, 500);
            }
        });
    }

    //********************************** 未读消息数量 **********************************/

    /**
     * rdtz 消息数量
     *
     * @param rdtz 0 是消息  1 认定通知
     */
    public void httpRequestCountRdtzBySelfIdTask(int rdtz) {
        new CountRdtzBySelfIdTask(this, rdtz).doPostMapObservable(new ObjectCallBack<MsgBean>() {
            @Override
            protected void onSuccess(MsgBean msgBean, int code, String msg) {
                TextView messageView;
                if (rdtz == 1) {
                    messageView = mTvRdtzCount;
                } else {
                    messageView = mTvMsgCount;
                }
                if (msgBean.getSumRdzt() > 0) {
                    messageView.setVisibility(View.VISIBLE);
                    String countText = String.valueOf(msgBean.getSumRdzt());
                    messageView.setText((msgBean.getSumRdzt() > 99) ? "99+" : countText);
                } else {
                    messageView.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFail(int code, String msg) {
            }

            @Override
            protected void onFinish() {

            }
        });
    }
    //********************************** 数据设置 **********************************/

    private void setJxgl(List<SbglBean> datas) {
        ArrayList<GuanliBean> guanliBeans = new ArrayList<>();
        if (mJxglColors == null) {
            mJxglColors = new ArrayList<>();
            mJxglColors.add(getResources().getColor(R.color.color_21af5a));
            mJxglColors.add(getResources().getColor(R.color.color_ec4437));
            mJxglColors.add(getResources().getColor(R.color.color_29a1f7));
            mJxglColors.add(getResources().getColor(R.color.color_ec4437));
        }
        for (int i = 0; i < datas.size(); i++) {
            int index = i % 4;
            SbglBean bean = datas.get(i);
            GuanliBean guanliBean = new GuanliBean();
            guanliBean.setTitle(bean.getDictName());
            guanliBean.setCount(bean.getCount());
            guanliBean.setKey(bean.getDictKey());
            guanliBean.setUnit("辆");
            guanliBean.setCountColor(mJxglColors.get(index));
            guanliBeans.add(guanliBean);
        }

        mCommonJxgl
                .setTitle("车辆管理")
                .setIcon(getResources().getText(R.string.ic_fangan))
                .setIconColor(getResources().getColor(R.color.color_1b82d2))
                .setTime("2019-02")
                .setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object o) {
                        ARouter.getInstance()
                                .build("/main/DevicePieActivity")
                                .withSerializable("list", guanliBeans)
                                .withSerializable("isCar", true)
                                .navigation(mActivity, 1);
                    }
                })
                .refreshDatas(guanliBeans);
    }

    /**
     * Builds six tiles in a fixed order: four headcounts, then reward and penalty totals, which
     * are cast to int to fit the count field.
     */
    private void setDwglData(DwglBean bean) {
        List<GuanliBean> guanliBeans = new ArrayList<>();
        GuanliBean guanliBean = new GuanliBean();
        guanliBean.setTitle("在场\n队伍");
        guanliBean.setCount(bean.getZcdw());
        guanliBean.setUnit("支");
        guanliBean.setCountColor(getResources().getColor(R.color.color_1b82d2));
        guanliBeans.add(guanliBean);

        guanliBean = new GuanliBean();
        guanliBean.setTitle("工作中\n队伍");
        guanliBean.setCount(bean.getGzzDw());
        guanliBean.setUnit("支");
        guanliBean.setCountColor(getResources().getColor(R.color.color_1b82d2));
        guanliBeans.add(guanliBean);

        guanliBean = new GuanliBean();
        guanliBean.setTitle("在场\n班组");
        guanliBean.setCount(bean.getZcbz());
        guanliBean.setUnit("个");
        guanliBean.setCountColor(getResources().getColor(R.color.color_1b82d2));
        guanliBeans.add(guanliBean);

        guanliBean = new GuanliBean();
        guanliBean.setTitle("工作中\n班组");
        guanliBean.setCount(bean.getGzzBz());
        guanliBean.setUnit("个");
        guanliBean.setCountColor(getResources().getColor(R.color.color_1b82d2));
        guanliBeans.add(guanliBean);

        guanliBean = new GuanliBean();
        guanliBean.setTitle("奖励");
        guanliBean.setCount((int) bean.getJlje());
        guanliBean.setUnit("元");
        guanliBean.setCountColor(getResources().getColor(R.color.color_ec4437));
        guanliBeans.add(guanliBean);

        guanliBean = new GuanliBean();
        guanliBean.setTitle("罚款");
        guanliBean.setCount((int) bean.getCfje());
        guanliBean.setUnit("元");
        guanliBean.setCountColor(getResources().getColor(R.color.color_21af5a));
        guanliBeans.add(guanliBean);

        mCommonDwgl
                .setTitle("队伍管理")
                .setIcon(getResources().getText(R.string.ic_jiaohuan))
                .setIconColor(getResources().getColor(R.color.color_fe9900))
                .setTime("2019-02")
                .setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object o) {
                        // With six tiles, positions 4 and 5 are the two money tiles, and they open
                        // the chart screen. The other four open the pie screen.
                        if (position == guanliBeans.size() - 1 || position == guanliBeans.size() - 2) {
                            ARouter.getInstance()
                                    .build("/main/CompanyJcqkChartActivity")
                                    .navigation(mActivity, 1);
                        } else {
                            ARouter.getInstance()
                                    .build("/main/CompanyWorkPieActivity")
                                    .navigation(mActivity, 1);
                        }
                    }
                })
                .refreshDatas(guanliBeans);
    }

    /**
     * All three palettes are created together, guarded only by mColors. Each tile takes its
     * colour, left drawable and left background by position modulo 4, with the unit 台套.
     */
    public void setSbglDatas(List<SbglBean> datas) {
        ArrayList<GuanliBean> guanliBeans = new ArrayList<>();
        if (mColors == null) {
            mColors = new ArrayList<>();
            mColors.add(getResources().getColor(R.color.color_1b82d2));
            mColors.add(getResources().getColor(R.color.color_ec4437));
            mColors.add(getResources().getColor(R.color.color_29a1f7));
            mColors.add(getResources().getColor(R.color.color_ec4437));

            mLeftResIds = new ArrayList<>();
            mLeftResIds.add(R.drawable.connor_29a1f7_3);
            mLeftResIds.add(R.drawable.connor_ec4437_3);
            mLeftResIds.add(R.drawable.connor_21af5a_3);
            mLeftResIds.add(R.drawable.connor_29a1f7_3);


            mLeftBackResIds = new ArrayList<>();
            mLeftBackResIds.add(R.drawable.connor_b029a1f7_3);
            mLeftBackResIds.add(R.drawable.connor_b0ec4437_3);
            mLeftBackResIds.add(R.drawable.connor_b021af5a_3);
            mLeftBackResIds.add(R.drawable.connor_b029a1f7_3);
        }
        for (int i = 0; i < datas.size(); i++) {
            int index = i % 4;
            SbglBean bean = datas.get(i);
            GuanliBean guanliBean = new GuanliBean();
            guanliBean.setTitle(bean.getDictName());
            guanliBean.setCount(bean.getCount());
            guanliBean.setKey(bean.getDictKey());
            guanliBean.setUnit("台套");
            guanliBean.setCountColor(mColors.get(index));
            guanliBean.setLeftResId(mLeftResIds.get(index));
            guanliBean.setLeftBackResId(mLeftBackResIds.get(index));
            guanliBeans.add(guanliBean);
        }

        mCommonSbgl
                .setTitle("设备管理")
                .setIcon(getResources().getText(R.string.ic_anquan))
                .setIconColor(getResources().getColor(R.color.color_fe9900))
                .setTime("2019-02")
                .setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object o) {
                        // Same chart screen as setJxgl, but with isCar false.
                        ARouter.getInstance()
                                .build("/main/DevicePieActivity")
                                .withSerializable("list", guanliBeans)
                                .withSerializable("isCar", false)
                                .navigation(mActivity, 1);
                    }
                })
                .refreshDatas(guanliBeans);
    }

    //********************************** 获取自己有权限的模块 **********************************/
    public void httpRequestGetOwnerResTask() {
        // Requests the user's permitted resources for the home page and its more-menu. The reply
        // rebuilds both the panel visibility and the shortcut grid.
        new GetOwnerResTask(this, ModelLable.android_sy, ModelLable.shouye_more).doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> data, int code, int total, String msg) {
                //我有权限的首页更多
                List<IndexButtonBean> ownerIndexButtons = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    OwnRes index = data.get(i);

                    // Entries of the 首页更多 module become shortcut buttons through
                    // AppConfig.getIndexButton(resLabel). An entry whose conversion throws is
                    // skipped, and the loop carries on.
                    if ("首页更多".equals(index.getModuleName())) {
                        try {
                            ownerIndexButtons.add(IndexButtonBean.getIndexButtonBean(AppConfig.getIndexButton(index.getResLabel())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("首页".equals(index.getModuleName())) {
                        // Entries of the 首页 module make the matching panel visible by resource
                        // name. Panels are hidden only in setHeader, so once shown a panel stays
                        // visible for the life of this view. An unmatched name changes nothing.
                        switch (index.getResName()) {
                            case "车辆管理":
                                mCommonJxgl.setVisibility(View.VISIBLE);
                                break;
                            case "设备管理":
                                mCommonSbgl.setVisibility(View.VISIBLE);
                                break;
                            case "考勤管理":
                                mCommonKaoqin.setVisibility(View.VISIBLE);
                                break;
                            case "队伍管理":
                                mCommonDwgl.setVisibility(View.VISIBLE);
                                break;
                            case "培训管理":
                                mCommonPxgl.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
                setResButtons(ownerIndexButtons);
            }


            @Override
            protected void onFail(int code, String msg) {
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Keeps the grid buttons that appear in the permitted pool and drops the rest. Each kept
     * button is removed from the pool, so the pool ends up holding only permitted buttons that are
     * not shown. For example, grid A,B,C plus More with permitted B,D,E leaves list B and pool
     * D,E.
     */
    private void setResButtons(List<IndexButtonBean> ownerIndexButtons) {
        List<IndexButtonBean> indexButtons = mIndexButtonAdapter.getList();
        List<IndexButtonBean> list = new ArrayList<>();
        list.addAll(indexButtons);
        list.remove(mMoreButton);
        Iterator<IndexButtonBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            IndexButtonBean bean = iterator.next();
            if (!ownerIndexButtons.contains(bean)) {
                iterator.remove();
            } else {
                ownerIndexButtons.remove(bean);
            }
        }
        // The grid is topped up to seven, as far as the remaining permitted buttons allow, when it
        // is empty or when AppConfig.isNoSaveButton is set. Pool order decides which ones are added.
        if (StringUtil.isEmpty(list) || (AppConfig.isNoSaveButton && list.size() < 7)) {
            // j counts the free slots up to seven and stops early when the pool runs out. In the
            // example, with the flag set, j starts at 6, D and E are added, and the list becomes
            // B,D,E.
            for (int j = 7 - list.size(); j > 0 && !ownerIndexButtons.isEmpty(); j--) {
                list.add(ownerIndexButtons.remove(0));
            }
        }

        // AppConfig.ownerIndexButtonBeans receives the shown buttons first and then the buttons
        // still left in the pool. mMoreButton is added only to the grid's list, after this copy is
        // made.
        AppConfig.ownerIndexButtonBeans.clear();
        AppConfig.ownerIndexButtonBeans.addAll(list);
        AppConfig.ownerIndexButtonBeans.addAll(ownerIndexButtons);
        list.add(mMoreButton);
        mIndexButtonAdapter.setList(list);
    }
}
