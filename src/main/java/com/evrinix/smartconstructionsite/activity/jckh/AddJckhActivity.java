/*
 * Collects an assessment's name, start and end times, place, description and responsible people,
 * then creates it on the server in two chained requests. Responsible people come back from a
 * separate picker screen through onActivityResult and appear in an inline list, where tapping a
 * row removes it. The start and end dates live in two calendars that are created the first time
 * their tab is tapped and are updated by a date dialog. The title bar's 完成 button validates the
 * form and sends the create request. On success it passes the returned id to a second request,
 * then opens the assessment list and closes this screen.
 */
package com.evrinix.smartconstructionsite.activity.jckh;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.FullyLinearLayoutManager;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.SelectUserHolder;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningUserBean;
import com.evrinix.smartconstructionsite.http.task.tranning.CreateJoinTraninningTask;
import com.evrinix.smartconstructionsite.http.task.tranning.InserUntrainedUsersTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 新增基础考核
 */
@Route(path = "/main/AddJckhActivity")
public class AddJckhActivity extends BaseActivity implements OnItemAdapterClickListener<CanTeenDiningUserBean> {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.ce_title)
    CommonEdit mCeTitle;
    @BindView(R.id.tv_desc_title)
    TextView mTvDescTitle;
    @BindView(R.id.cl_desc)
    ConstraintLayout mClDect;
    @BindView(R.id.cct_fzr)
    CommonClickTab mCctFzr;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_addr_title)
    TextView mTvAddrTitle;
    @BindView(R.id.cl_addr)
    ConstraintLayout mClAddr;
    @BindView(R.id.cct_kssj)
    CommonClickTab mCctKssj;
    @BindView(R.id.cct_jssj)
    CommonClickTab mCctJssj;
    @BindView(R.id.et_addr)
    EditText mEtAddr;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    /**
     * Holds the selected responsible people; its list is what validation checks and what is sent
     * as admins.
     */
    private BaseNormalRecyclerViewAdapter mAdapter;
    /**
     * Both calendars stay null until their tab is first tapped, and validation treats null as not
     * entered.
     */
    private Calendar mKssjCalendar;
    private Calendar mJssjCalendar;
    /**
     * Current picker selection: it is sent to the picker under selects and replaced wholesale by
     * the picker's result.
     */
    private ArrayList<CanTeenDiningUserBean> mUserBeans = new ArrayList<>();

    @Override
    protected void initExtras(Intent extras) {

    }

    /**
     * Runs the full-screen soft keyboard helper on every setContentView, after the base class has
     * applied the layout.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_add_jckh;
    }

    @Override
    protected void initView() {
        // The right-hand 完成 action is the only path that leads to save.
        mTitleBar.setTitle("新增考核").setLeft(v -> onBackPressed()).setRight("完成", v -> save());

        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mActivity));

        // Every row uses item_select_user with a SelectUserHolder whose click listener is this
        // activity, which ties row taps to onItemClick.
        mAdapter = new BaseNormalRecyclerViewAdapter<CanTeenDiningUserBean>(mActivity) {

            @Override
            public void convert(BaseViewHolder<CanTeenDiningUserBean> holder, int vType, CanTeenDiningUserBean bean) {
                holder.convert(vType, bean);
            }

            @Override
            public BaseViewHolder onCreateNormalHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_select_user, mRecyclerView, false);
                return new SelectUserHolder(mActivity, view, AddJckhActivity.this);
            }
        };
        mRecyclerView.setAdapter(mAdapter);

    }

    private void save() {
        //新增考核
        httpRequestCreateJoinTraninningTask();
    }

    /**
     * Checks the fields in a fixed order (name, start, end, place, description, people) and stops
     * with a toast at the first missing one. A calendar exists once its tab has been tapped,
     * because onClick creates it at the current time, so opening a date dialog counts as entered
     * even if no date was confirmed.
     */
    public void httpRequestCreateJoinTraninningTask() {
        if (StringUtil.isEmpty(mCeTitle.getEditText())) {
            showToast("请输入考核名称");
            return;
        }
        if (StringUtil.isEmpty(mKssjCalendar)) {
            showToast("请输入考核开始时间");
            return;
        }
        if (StringUtil.isEmpty(mJssjCalendar)) {
            showToast("请输入考核结束时间");
            return;
        }
        if (StringUtil.isEmpty(mEtAddr.getText().toString())) {
            showToast("请输入考核地点");
            return;
        }
        if (StringUtil.isEmpty(mEtDesc.getText().toString())) {
            showToast("请输入考核简介");
            return;
        }
        if (StringUtil.isEmpty(mAdapter.getList())) {
            showToast("请选择考核负责人");
            return;
        }
        showProgressDialog();
        // Times are formatted by DateUtil.convertDate from epoch millis, admins is the adapter
        // list converted by fastjson, and traLevel is fixed at 0.
        Map<String, Object> param = new HashMap<>();
        //考核标题
        param.put("traName", mCeTitle.getEditText());
        //考核地点
        param.put("traAddr", mEtAddr.getText().toString());
        //考核描述
        param.put("traDesc", mEtDesc.getText().toString());
        //开始时间
        param.put("traStartTime", DateUtil.convertDate(mKssjCalendar.getTimeInMillis()));
        //结束时间
        param.put("traEndTime", DateUtil.convertDate(mJssjCalendar.getTimeInMillis()));
        //负责人
        param.put("admins", JSON.toJSON(mAdapter.getList()));
        //考核级别
        param.put("traLevel", 0);
        new CreateJoinTraninningTask(this, param)
                .doPostMapObservable(new ObjectCallBack<String>() {
                    // The response data is the new assessment's id, which the follow-up request
                    // needs.
                    @Override
                    protected void onSuccess(String traId, int i, String msg) {
                        showToast(msg);
                        httpRequestInserUntrainedUsersTask(traId);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int error, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Second step of saving: it sends the id from the create call, and on success opens the
     * assessment list with request code 1 and closes this screen.
     */
    public void httpRequestInserUntrainedUsersTask(String traId) {
        showProgressDialog();
        new InserUntrainedUsersTask(this, traId)
                .doPostMapObservable(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o, int i, String msg) {
                        showToast(msg);
                        ARouter.getInstance().build("/main/JckhListActivity").navigation(mActivity, 1);
                        finish();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int error, String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onItemClick(View v, int position, CanTeenDiningUserBean bean) {
        // Tapping a selected person removes them from the adapter, so they are no longer sent as
        // admins.
        mAdapter.removeItem(bean);
    }

    @Override
    public void onItemChildClick(View v, int position, CanTeenDiningUserBean usersBean) {

    }

    /**
     * Three tabs share this handler. The person tab opens the picker with request code 1011, which
     * onActivityResult matches; the picker is given its row layout, the name of the query to run,
     * and the current selection.
     */
    @OnClick({R.id.cct_fzr, R.id.cct_jssj, R.id.cct_kssj})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cct_fzr:
                Map<String, Object> params = new HashMap<>();
                params.put("layoutResId", R.layout.item_select_user);
                ARouter.getInstance().build("/main/SelectItemActivity")
                        .withSerializable("title", "选择人员")
                        .withSerializable("right", "完成")
                        .withSerializable("param", (HashMap<String, Object>) params)
                        .withSerializable("action", "httpRequestQueryMemberListByInfoTask")
                        .withSerializable("selects", mUserBeans)
                        .navigation(mActivity, 1011);
                break;
            case R.id.cct_kssj:
                // Created at the current time on first tap, which also becomes the dialog's
                // starting value.
                if (mKssjCalendar == null) {
                    mKssjCalendar = Calendar.getInstance();
                }
                showSelectDateDialog(mKssjCalendar, v.getId());
                break;
            case R.id.cct_jssj:
                if (mJssjCalendar == null) {
                    mJssjCalendar = Calendar.getInstance();
                }
                showSelectDateDialog(mJssjCalendar, v.getId());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the date dialog at calendar. On confirm, id picks what to update: cct_kssj updates the
     * start, and any other id updates the end. The tab text becomes the formatted date and its
     * bias is set to 100.
     */
    public void showSelectDateDialog(Calendar calendar, int id) {
        new SelectDateDialog(mActivity, (date, v) -> {
            if (id == R.id.cct_kssj) {
                // mKssjCalendar is non-null here because onClick creates it before opening the
                // dialog.
                mKssjCalendar.setTime(date);
                mCctKssj.setTextTab(DateUtil.convertDate(date.getTime()));
                mCctKssj.setHorinzontalBiasTab(100f);
            } else {
                mJssjCalendar.setTime(date);
                mCctJssj.setTextTab(DateUtil.convertDate(date.getTime()));
                mCctJssj.setHorinzontalBiasTab(100f);
            }
        }, new boolean[]{true, true, true, true, true, true}).show(calendar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the picker's result (1011) with data is handled; the result code is not checked,
        // and a null data intent keeps the current selection.
        if (requestCode == 1011 && data != null) {
            mUserBeans = (ArrayList<CanTeenDiningUserBean>) data.getSerializableExtra("selects");
            // Each returned bean is stamped with the row layout as its item type before it
            // replaces the adapter's list.
            for (int i = 0; i < mUserBeans.size(); i++) {
                mUserBeans.get(i).setItemType(R.layout.item_select_user);
            }
            mAdapter.setList(mUserBeans);
        }
    }

}
