/*
 * Lets a worker's basic information be viewed and partly edited, then posts the changes back to
 * the server. The UserBean taken from the launching intent supplies the worker id for loading and
 * saving. QueryWorkerInfoTask fills the rows and seeds three calendars. Tapping a row either opens
 * a dictionary picker, a text editor or a team selector through ARouter, or opens a date dialog.
 * Results come back through onActivityResult or a bus event and are held in fields until the title
 * bar's right action builds the update map and sends it with WorkerUpdateTask.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.PlaceBean;
import com.evrinix.smartconstructionsite.bean.TeamBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkerBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.worker.QueryWorkerInfoTask;
import com.evrinix.smartconstructionsite.http.task.worker.WorkerUpdateTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ARouter path under which other screens open this activity; changing it breaks every caller that
 * builds this path.
 */
@Route(path = "/main/WorkerBasicInfoEditActivity")
public class WorkerBasicInfoEditActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_mz_title)
    TextView mTvMzTitle;
    @BindView(R.id.tv_mz)
    TextView mTvMz;
    @BindView(R.id.itv_mz_right)
    IconTextView mItvMzRight;
    @BindView(R.id.cl_mz)
    ConstraintLayout mClMz;
    @BindView(R.id.tv_csrq_title)
    TextView mTvCsrqTitle;
    @BindView(R.id.tv_csrq)
    TextView mTvCsrq;
    @BindView(R.id.itv_csrq_right)
    IconTextView mItvCsrqRight;
    @BindView(R.id.cl_csrq)
    ConstraintLayout mClCsrq;
    @BindView(R.id.tv_xl_title)
    TextView mTvXlTitle;
    @BindView(R.id.tv_xl)
    TextView mTvXl;
    @BindView(R.id.itv_xl_right)
    IconTextView mItvXlRight;
    @BindView(R.id.cl_xl)
    ConstraintLayout mClXl;
    @BindView(R.id.tv_gz_title)
    TextView mTvGzTitle;
    @BindView(R.id.tv_gz)
    TextView mTvGz;
    @BindView(R.id.itv_gz_right)
    IconTextView mItvGzRight;
    @BindView(R.id.cl_gz)
    ConstraintLayout mClGz;
    @BindView(R.id.tv_zw_title)
    TextView mTvZwTitle;
    @BindView(R.id.tv_zw)
    TextView mTvZw;
    @BindView(R.id.itv_zw_right)
    IconTextView mItvZwRight;
    @BindView(R.id.cl_zw)
    ConstraintLayout mClZw;
    @BindView(R.id.tv_tsgz_title)
    TextView mTvTsgzTitle;
    @BindView(R.id.tv_tsgz)
    TextView mTvTsgz;
    @BindView(R.id.itv_tsgz_right)
    IconTextView mItvTsgzRight;
    @BindView(R.id.cl_tsgz)
    ConstraintLayout mClTsgz;
    @BindView(R.id.tv_cyksrq_title)
    TextView mTvCyksrqTitle;
    @BindView(R.id.tv_cyksrq_name)
    TextView mTvCyksrqName;
    @BindView(R.id.itv_cyksrq_name_right)
    IconTextView mItvCyksrqNameRight;
    @BindView(R.id.cl_cyksrq)
    ConstraintLayout mClCyksrq;
    @BindView(R.id.tv_jtdh_title)
    TextView mTvJtdhTitle;
    @BindView(R.id.tv_jtdh_name)
    TextView mTvJtdhName;
    @BindView(R.id.itv_jtdh_name_right)
    IconTextView mItvJtdhNameRight;
    @BindView(R.id.cl_jtdh)
    ConstraintLayout mClJtdh;
    @BindView(R.id.tv_team_title)
    TextView mTvTeamTitle;
    @BindView(R.id.tv_team)
    TextView mTvTeam;
    @BindView(R.id.itv_team_right)
    IconTextView mItvTeamRight;
    @BindView(R.id.cl_team)
    ConstraintLayout mClTeam;
    @BindView(R.id.tv_team_rz_title)
    TextView mTvTeamRzTitle;
    @BindView(R.id.tv_team_rz)
    TextView mTvTeamRz;
    @BindView(R.id.itv_team_rz_right)
    IconTextView mItvTeamRzRight;
    @BindView(R.id.cl_team_rz)
    ConstraintLayout mClTeamRz;
    @BindView(R.id.tv_idcard_title)
    TextView mTvIdcardTitle;
    @BindView(R.id.tv_idcard)
    TextView mTvIdcard;
    @BindView(R.id.itv_idcard_right)
    IconTextView mItvIdcardRight;
    @BindView(R.id.cl_idcard)
    ConstraintLayout mClIdcard;
    @BindView(R.id.et_jtzz)
    EditText mEtJtzz;
    @BindView(R.id.tv_jcrq_title)
    TextView mTvJcrqTitle;
    @BindView(R.id.tv_jcrq_name)
    TextView mTvJcrqName;
    @BindView(R.id.itv_jcrq_name_right)
    IconTextView mItvJcrqNameRight;
    @BindView(R.id.cl_jcrq)
    ConstraintLayout mClJcrq;
    @BindView(R.id.tv_tcrq_title)
    TextView mTvTcrqTitle;
    @BindView(R.id.tv_tcrq_name)
    TextView mTvTcrqName;
    @BindView(R.id.itv_tcrq_name_right)
    IconTextView mItvTcrqNameRight;
    @BindView(R.id.cl_tcrq)
    ConstraintLayout mClTcrq;
    /**
     * Root container, passed to SelectDateDialog.show as the view the date picker is shown
     * against.
     */
    @BindView(R.id.cl_layout)
    ConstraintLayout mClLayout;
    /*数据*/
    private  UserBean mUserBean;
    /**
     * Dictionary choices made in this session; each stays null until DictSelectActivity returns
     * one, and saveInfo leaves out the matching key while it is null.
     */
    private  DictBean mXlDictBean;
    private  DictBean mGzDictBean;
    private  DictBean mZwDictBean;
    private  DictBean mTsgzDictBean;
    /**
     * Set only by a "place" dictionary result, which also overwrites the team-leader row text.
     */
    private  PlaceBean mPlaceBean;
    /**
     * Back the three date pickers so each dialog opens on the current value; created in initView
     * and reset from server data in setData.
     */
    private Calendar mCyksrqCalendar;
    private Calendar mJcsjCalendar;
    private Calendar mTcsjCalendar;
    /**
     * Current team selection, seeded by setTeamNames, replaced in receiveEvent and handed to
     * SelectTeamActivity as "departments".
     */
    private ArrayList<DepartMent> mDepartMents=new ArrayList<>();


    @Override
    protected int setActivityLayout() {
        return R.layout.activity_worker_basic_info_edit;
    }

    @Override
    protected void initExtras(Intent intent) {
        // mUserBean must be present, because both the load request and saveInfo call getId on it.
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("基本信息")
                .setLeft(v -> onBackPressed())
                .setRight(v -> saveInfo());
        // The calendars are created before the query is sent so that setData can call setTime on
        // them when the response arrives.
        mCyksrqCalendar = Calendar.getInstance();
        mJcsjCalendar = Calendar.getInstance();
        mTcsjCalendar = Calendar.getInstance();
        httpRequestQueryUserInfoTask();
        mTvName.requestFocus();
        mTvName.requestFocusFromTouch();
    }

    /**
     * Builds the update request from what is currently on screen. Dictionary fields are sent as
     * item values only when a new choice was made here. Dates, phone, address and workerId are
     * always sent, with the dates as the displayed text, so an untouched date goes back in the
     * same format setData showed.
     */
    private  void saveInfo(){
        Map<String,Object> map=new HashMap<>();

        if (mXlDictBean!=null) {
            map.put("xl", mXlDictBean.getItemValue());
        }
        if (mGzDictBean!=null) {
            map.put("gz", mGzDictBean.getItemValue());
        }
        if (mZwDictBean!=null) {
            map.put("zw", mZwDictBean.getItemValue());
        }
        if (mTsgzDictBean!=null) {
            map.put("tsgz", mTsgzDictBean.getItemValue());
        }
        // The value comes from the visible label rather than mCyksrqCalendar; the two agree
        // because every date pick updates both.
        map.put("cykssj", mTvCyksrqName.getText().toString());
        map.put("jtdh", mTvJtdhName.getText().toString());
        map.put("jtzz", mEtJtzz.getText().toString());
        map.put("workerId", mUserBean.getId());
        map.put("jcsj", mTvJcrqName.getText().toString());
        map.put("tcsj", mTvTcrqName.getText().toString());
        httpRequestWorkerUpdateTask(map);
    }


    public void httpRequestQueryUserInfoTask(){
        showProgressDialog();
        // Shows the progress dialog first and dismisses it in onFinish, so the dialog is cleared
        // after either success or failure, and a failure also shows the server message as a toast.
        new QueryWorkerInfoTask(this,mUserBean.getId()).doPostMapObservable(new ObjectCallBack<WorkerBean>() {
            @Override
            protected void onSuccess(WorkerBean bean, int code, String msg) {
                setData(bean);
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


    public void httpRequestWorkerUpdateTask(Map<String,Object> params){

        new WorkerUpdateTask(this,params).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object result, int code, String msg) {
                // On success, returns result code 10001 to the caller and closes the screen, so
                // the caller can react to the update.
                showToast(msg);
                setResult(10001);
                onBackPressed();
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
     * Copies the loaded worker into the rows. Display text uses the already formatted getters such
     * as getCykssjN and getJcsjNyr, while the calendars are set from the raw values through
     * DateUtil.getDateLongNyr so the date dialogs open on the stored date.
     */
    private  void  setData(WorkerBean bean){
        mTvName.setText(bean.getName());
        mTvAge.setText(bean.getAge());
        mTvMz.setText(bean.getIdcardEthnicGroup());
        mTvCsrq.setText(bean.getCsrqNry());
        mTvXl.setText(bean.getXl_dict());
        mTvGz.setText(bean.getGz_dict());
        mTvZw.setText(bean.getZwString());
        // Boolean flag shown as text, for example isTsgz true gives "是" and false gives "否".
        mTvTsgz.setText(bean.isTsgz()?"是":"否");

        mTvCyksrqName.setText(bean.getCykssjN());
        mCyksrqCalendar.setTime(DateUtil.getDateLongNyr(bean.getCykssj()));
        mTvJtdhName.setText(bean.getJtdh());
        setTeamNames(bean.getTeamNames());
        mTvIdcard.setText(bean.getIdcard());
        mEtJtzz.setText(bean.getJtzz());

        mTvJcrqName.setText(bean.getJcsjNyr());
        mJcsjCalendar.setTime(DateUtil.getDateLongNyr(bean.getJcsj()));

        mTvTcrqName.setText(bean.getTcsjNyr());
        mTcsjCalendar.setTime(DateUtil.getDateLongNyr(bean.getTcsj()));

    }
    /**
     * Parses a team list from a string with Constants.parseArray and builds two comma-separated
     * lines. For teams named A and B, the team row becomes "A,B" and the leader row becomes
     * "A组长,B组长". An empty or null string blanks both rows.
     */
    public void setTeamNames(String teamNames){
        if (!StringUtil.isEmpty(teamNames)){
            List teamBeanList= Constants.parseArray(teamNames,TeamBean.class);
            StringBuilder teamNameSb=new StringBuilder();
            StringBuilder leaderNameSb=new StringBuilder();
            for (int i = 0; teamBeanList!=null&&i < teamBeanList.size(); i++) {
                teamNameSb.append(((TeamBean) teamBeanList.get(i)).getName());
                leaderNameSb.append(((TeamBean) teamBeanList.get(i)).getName()+"组长");
                // The separator is added after every item except the last, so no trailing comma
                // appears.
                if (i!=teamBeanList.size()-1){
                    teamNameSb.append(",");
                    leaderNameSb.append(",");
                }
            }
            // The parsed teams are also kept in mDepartMents so the team selector later opens with
            // them preselected.
            mDepartMents.addAll(teamBeanList);
            mTvTeam.setText(teamNameSb.toString());
            mTvTeamRz.setText(leaderNameSb.toString());
        }else{
            mTvTeam.setText("");
            mTvTeamRz.setText("");
        }
    }


    /**
     * Only the education, trade and special-trade rows are bound here. The chosen DictLabel tells
     * DictSelectActivity which list to show, and comes back with the result under request code
     * 10002 so onActivityResult knows which field to fill.
     */
    @OnClick({R.id.cl_xl, R.id.cl_gz, R.id.cl_tsgz})
    public void onDictClicked(View view) {
        DictLabel dictLabel = null;
        switch (view.getId()) {
            case R.id.cl_xl:
                dictLabel = DictLabel.xl;
                break;
            case R.id.cl_gz:
                dictLabel = DictLabel.worker_gz;
                break;
            case R.id.cl_zw:
                dictLabel = DictLabel.worker_zw;
                break;
            case R.id.cl_tsgz:
                dictLabel = DictLabel.tsgz;
                break;
            case R.id.cl_team_rz:
                dictLabel = DictLabel.place;
                break;
        }
        ARouter.getInstance().build("/main/DictSelectActivity")
                .withSerializable("userBean", mUserBean)
                .withSerializable("dictLabel", dictLabel)
                .navigation(mActivity, 10002);

    }


    /**
     * Opens the generic text editor with a title and the current value. The same title string is
     * returned and matched in onActivityResult under request code 10001.
     */
    @OnClick(R.id.cl_jtdh)
    public void onEditClick(View view) {
        String title = "";
        String content = "";
        if (view.getId() == R.id.cl_jtdh) {
            title = "家庭电话";
            content = mTvJtdhName.getText().toString();
        }
        ARouter.getInstance().build("/main/EditItemActivity")
                .withSerializable("title", title)
                .withSerializable("content", content)
                .navigation(mActivity, 10001);
    }

    /**
     * Date rows open a dialog on their own calendar. The team row opens SelectTeamActivity with
     * the current selection and a CompanyBean that carries only the worker's company id.
     */
    @OnClick({R.id.cl_cyksrq, R.id.cl_team, R.id.cl_team_rz, R.id.cl_jcrq, R.id.cl_tcrq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_cyksrq:
                showDateDialog(mCyksrqCalendar);
                break;
            case R.id.cl_jcrq:
                showDateDialog(mJcsjCalendar);
                break;
            case R.id.cl_tcrq:
                showDateDialog(mTcsjCalendar);
                break;
            case R.id.cl_team:
                CompanyBean companyBean = new CompanyBean();
                companyBean.setCompId(mUserBean.getCompId());
                // Request code 1 has no case in onActivityResult; the team list on this screen is
                // updated in receiveEvent instead.
                ARouter.getInstance().build("/main/SelectTeamActivity")
                        .withSerializable("departments", mDepartMents)
                        .withSerializable("companyBean", companyBean)
                        .withSerializable("userBean", mUserBean).navigation(mActivity, 1);
                break;
        }
    }

    /**
     * One listener shape serves all three dates. After storing the picked date in the passed
     * calendar, it finds the row to update by reference equality with the three calendar fields,
     * so a calendar that is not one of those fields would update no label.
     */
    private void showDateDialog(Calendar calendar) {
        new SelectDateDialog(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                calendar.setTime(date);
                if (mCyksrqCalendar == calendar) {
                    mTvCyksrqName.setText(DateUtil.convertDateNyr(date.getTime()));
                }
                if (mJcsjCalendar == calendar) {
                    mTvJcrqName.setText(DateUtil.convertDateNyr(date.getTime()));
                }
                if (mTcsjCalendar == calendar) {
                    mTvTcrqName.setText(DateUtil.convertDateNyr(date.getTime()));
                }
            }
        }).show(calendar, mClLayout);
    }

    /**
     * Routes results by request code. 10001 carries a title/content pair from the text editor.
     * 10002 carries a DictLabel and a DictBean from the dictionary picker. Other codes, including
     * 1, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 10001:
                if (data != null) {
                    String title = data.getStringExtra("title");
                    String content = data.getStringExtra("content");
                    // The title decides which row receives the content. Besides "家庭电话", a "民族"
                    // title is also accepted and fills the ethnicity row.
                    if (!StringUtil.isEmpty(title)) {
                        if ("民族".equals(title)) {
                            mTvMz.setText(content);
                        }
                        if ("家庭电话".equals(title)) {
                            mTvJtdhName.setText(content);
                        }
                    }
                }
                break;

            case 10002:
                if (data != null) {
                    DictLabel dictLabel = (DictLabel) data.getSerializableExtra("dictLabel");
                    DictBean dictBean = (DictBean) data.getSerializableExtra("dictBean");
                    // Both extras are required; a partial result leaves every field unchanged.
                    if (dictLabel == null || dictBean == null) {
                        return;
                    }
                    switch (dictLabel) {
                        case xl:
                            mXlDictBean = dictBean;
                            mTvXl.setText(dictBean.getItemName());
                            break;
                        case worker_zw:
                            mZwDictBean = dictBean;
                            mTvZw.setText(dictBean.getItemName());
                            break;
                        case worker_gz:
                            mGzDictBean = dictBean;
                            mTvGz.setText(dictBean.getItemName());
                            break;
                        case tsgz:
                            mTsgzDictBean = dictBean;
                            mTvTsgz.setText(dictBean.getItemName());
                            break;
                        case place:
                            // For the place label, the returned bean must be a PlaceBean,
                            // otherwise the cast throws ClassCastException.
                            mPlaceBean = (PlaceBean) dictBean;
                            mTvTeamRz.setText(mPlaceBean.getItemName());
                            break;
                    }

                }
                break;
        }
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // 11: team selection result
        if (event.getCode() == 11 && event.getData() != null && event.getData() instanceof ArrayList) {
            // The cast is unchecked; only the instanceof ArrayList test above guards it, so the
            // element type is taken on trust.
            ArrayList<DepartMent> departments = (ArrayList<DepartMent>) event.getData();
            // The list is cleared before the new items are added, so a new selection replaces the
            // old one instead of adding to it, and later opens of SelectTeamActivity see exactly
            // this selection.
            mDepartMents.clear();
            mDepartMents.addAll(departments);
            mTvTeam.setText(Constants.getNames(mDepartMents));
        }
    }
}
