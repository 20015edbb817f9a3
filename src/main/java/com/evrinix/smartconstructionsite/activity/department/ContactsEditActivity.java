/*
 * Lets someone edit a single contact, either a worker or a plain user, and save or delete it on
 * the server. The contact and its department arrive as intent extras. initView fills the name and
 * phone from them, then loads full details with a worker or user query, and the reply fills the
 * position, date, area and department or team rows. Tapping a row opens a picker screen or a local
 * date picker, and each pick is written back into the list fields and the row text. Saving or
 * deleting posts to the worker or user task, chosen by user type 2, and closes the screen on
 * success.
 */
package com.evrinix.smartconstructionsite.activity.department;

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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.PlaceBean;
import com.evrinix.smartconstructionsite.bean.TeamBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkAreaBean;
import com.evrinix.smartconstructionsite.bean.WorkerBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.user.QueryUserInfoTask;
import com.evrinix.smartconstructionsite.http.task.user.UserDeleteTask;
import com.evrinix.smartconstructionsite.http.task.user.UserUpdateTask;
import com.evrinix.smartconstructionsite.http.task.worker.QueryWorkerInfoTask;
import com.evrinix.smartconstructionsite.http.task.worker.WorkerDeleteTask;
import com.evrinix.smartconstructionsite.http.task.worker.WorkerUpdateTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：人员编辑
 */

@Route(path = "/main/ContactsEditActivity")
public class ContactsEditActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * 部门名称
     */
    @BindView(R.id.tv_department_name)
    TextView mTvDepartmentName;
    /**
     * 选择部门
     */
    @BindView(R.id.itv_department_name_right)
    IconTextView mItvDepartmentNameRight;
    @BindView(R.id.cl_department)
    ConstraintLayout mClDepartment;
    /**
     * 工号
     */
    @BindView(R.id.et_gonghao)
    EditText mEtGonghao;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.tv_gongqu_title)
    TextView mTvGongquTitle;
    @BindView(R.id.tv_gongqu_name)
    TextView mTvGongquName;
    @BindView(R.id.itv_gongqu_name_right)
    IconTextView mItvGongquNameRight;
    @BindView(R.id.cl_gongqu)
    ConstraintLayout mClGongqu;
    @BindView(R.id.tv_zw_title)
    TextView mTvZwTitle;
    @BindView(R.id.tv_zw_name)
    TextView mTvZwName;
    @BindView(R.id.itv_zw_name_right)
    IconTextView mItvZwNameRight;
    @BindView(R.id.cl_zw)
    ConstraintLayout mClZw;
    @BindView(R.id.tv_time_title)
    TextView mTvTimeTitle;
    @BindView(R.id.tv_time_name)
    TextView mTvTimeName;
    @BindView(R.id.itv_time_name_right)
    IconTextView mItvTimeNameRight;
    @BindView(R.id.cl_time)
    ConstraintLayout mClTime;
    @BindView(R.id.tv_department_title)
    TextView mTvDepartmentTitle;
    /**
     * 删除
     */
    @BindView(R.id.tv_delete)
    TextView mTvDelete;


    /**
     * Contact being edited, read from the userBean extra; its id keys the query, update and delete
     * requests, and the object is handed to every picker screen opened from onClick.
     */
    private UserBean mUserBean;
    /**
     * Taken from the app instance in initView; only its project id is used, as the second key of
     * both query tasks.
     */
    private LoginBean mLoginBean;
    /**
     * Department the contact was opened from; type 1 turns the department row into a team row,
     * both in its title and in which selection screen it opens.
     */
    private DepartMent mDepartMent;
    /**
     * Current department or team selection, replaced as a whole by setDeptNames and sent back to
     * the selection screen when the row is tapped.
     */
    private ArrayList<DepartMent> mDepartMents = new ArrayList<>();
    /**
     * Current area selection, replaced as a whole by setAreaName and sent to the area screen as
     * areaSelects.
     */
    private ArrayList<DepartMent> mAreaBeans = new ArrayList<>();
    private TimePickerView mTimePickerView;
    /**
     * Date shown in the time row; it starts as now in initTimePicker and is moved by each pick so
     * the picker reopens on the last choice.
     */
    private Calendar mSelectedDate;
    private DbUtils mDbUtils;
    private DictBean mZwDictBean;
    /**
     * Position entries behind the zw row; their joined names are its text and they go to the
     * dictionary screen as the existing selection.
     */
    private ArrayList<PlaceBean> mPlaceBeans = new ArrayList<>();

    /**
     * Both extras must be supplied, because initView reads mDepartMent and mUserBean without null
     * checks.
     */
    @Override
    protected void initExtras(Intent intent) {
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mDepartMent = (DepartMent) intent.getSerializableExtra("departMent");
    }

    /**
     * Sets up the title bar, prefilled fields and date picker before starting the detail query, so
     * the query reply can overwrite the prefilled text.
     */
    @Override
    protected void initView() {
        mTitleBar.setTitle("修改信息");
        mTitleBar.setLeft(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                })
                .setRight(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveContacts();
                    }
                });
        // Any type other than 1 keeps the layout's own title for this row.
        if(mDepartMent.getType() ==1){
            mTvDepartmentTitle.setText("班组");
        }
        mLoginBean = BaseApp.getInstance().getLoginBean();
        mDbUtils = BaseApp.getInstance().getDbUtils();
        mEtName.setText(mUserBean.getName());
        // The name cannot be edited here, but saveContacts still reads and sends it.
        mEtName.setEnabled(false);
        mEtPhone.setText(mUserBean.getMobile());
        // Puts the cursor after the last character of the prefilled phone.
        mEtPhone.setSelection(mEtPhone.getText().length());
        initTimePicker();

        // The query is chosen by the runtime class, while saveContacts and httpRequestDelete
        // choose their task by getUserType() == 2.
        if(mUserBean instanceof WorkerBean){
            httpRequestQueryWorkerInfoTask();
        }else{
            httpRequestQueryUserInfoTask();
        }

    }

    /**
     * Checks the trimmed name, then the trimmed phone, and stops at the first empty one with a
     * toast. The phone is written into mUserBean before any request, so it stays changed even if
     * the save fails.
     */
    private void saveContacts() {
        String name = mEtName.getText().toString().trim();
        if(StringUtil.isEmpty(name)){
            showToast("请输入名字");
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if(StringUtil.isEmpty(phone)){
            showToast("请输入电话");
            return;
        }
        mUserBean.setMobile(phone);
        if(mUserBean.getUserType() ==2){
            // The zw and date values are whatever the rows display: joined position names and a
            // yyyy-MM-dd string, or empty if nothing was set.
            httpRequestWorkerUpdateTask( mUserBean.getId(), name,phone, mTvZwName.getText().toString()
                    ,mTvTimeName.getText().toString());
        }else{
            httpRequestUserUpdateTask( mUserBean.getId(), name,phone, mTvZwName.getText().toString()
                    ,mTvTimeName.getText().toString());
        }

    }

    /**
     * Builds the update form; zw, mobile and rzsj are left out when empty, so blank rows are not
     * sent at all. On success it toasts and closes, on failure it shows the server message, and
     * onFinish dismisses the dialog in either case.
     */
    private void httpRequestUserUpdateTask(String id, String name, String phone, String zw, String rzsj) {
        showProgressDialog("请稍后");
        Map<String ,Object> map =new HashMap<String ,Object>();
        map.put("userId", id);
        map.put("userName", name);
        if(!StringUtil.isEmpty(zw)){
            map.put("zw",zw);
        }
        if(!StringUtil.isEmpty(phone)){
            map.put("mobile", phone);
        }
        if(!StringUtil.isEmpty(rzsj)){
            map.put("rzsj",rzsj);
        }
        new UserUpdateTask(this,map).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String message) {
                showToast("保存成功");
                onBackPressed();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }
        });
    }
    /**
     * Same flow as the user update, but the id goes under workerId and the phone under jtdh
     * instead of mobile.
     */
    private void httpRequestWorkerUpdateTask(String id, String name, String phone, String zw, String rzsj) {
        showProgressDialog("请稍后");
        Map<String ,Object> map =new HashMap<String ,Object>();
        map.put("workerId", id);
        map.put("userName", name);
        if(!StringUtil.isEmpty(zw)){
            map.put("zw",zw);
        }
        if(!StringUtil.isEmpty(phone)){
            map.put("jtdh", phone);
        }
        if(!StringUtil.isEmpty(rzsj)){
            map.put("rzsj",rzsj);
        }
        new WorkerUpdateTask(this,map).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String message) {
                showToast("保存成功");
                onBackPressed();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }
        });
    }
    /**
     * 初始化时间
     */
    public void initTimePicker() {
        // A fresh instance keeps the picker's selection apart from the range bounds built below.
        mSelectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DATE);
        // The range spans 100 years either side of today on the same month and day; in year Y it
        // runs from Y-100 to Y+100.
        startDate.set(year - 100, month, day);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 100, month, day);
        // On confirm the date is formatted as yyyy-MM-dd into the time row, and its millis are
        // copied into mSelectedDate for the next opening.
        mTimePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr;
                String dateFormat = "yyyy-MM-dd";
                dateStr = DateUtil.convertDate(dateFormat, date.getTime());
                mTvTimeName.setText(dateStr);
                mSelectedDate.setTimeInMillis(date.getTime());
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(18)
                .setTitleSize(20)
                .setTitleText("")
                .setOutSideCancelable(false)
                .setDate(mSelectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
    }
    /**
     * Row taps open a selection screen with request code 1 or 10002, show the date picker, or
     * start the delete.
     */
    @OnClick({R.id.cl_department, R.id.cl_gongqu, R.id.cl_zw, R.id.cl_time, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_department:
                // The team and department screens take the current list under differently spelled
                // keys, departments and departMents, so each route has its own key.
                if(mDepartMent.getType()==1){
                    ARouter.getInstance().build("/main/SelectTeamActivity")
                            .withSerializable("departMent",mDepartMent)
                            .withSerializable("departments",mDepartMents)
                            .withSerializable("userBean",mUserBean)
                            .navigation(mActivity,1);
                }else {
                    ARouter.getInstance().build("/main/SelectDepartMentActivity")
                            .withSerializable("userBean",mUserBean)
                            .withSerializable("departMent",mDepartMent)
                            .withSerializable("departMents",mDepartMents)
                            .navigation(mActivity, 1);
                }
                break;
            case R.id.cl_gongqu:
                // The current area list is passed so the area screen starts from the existing
                // choice.
                ARouter.getInstance().build("/main/SelectAreaActivity")
                        .withSerializable("userBean", mUserBean)
                        .withSerializable("areaSelects",mAreaBeans)
                        .navigation(mActivity, 1);
                break;
            case R.id.cl_zw:
                // DictLabel.place names the dictionary to pick from; the answer comes back with
                // request code 10002 and is handled in onActivityResult.
                DictLabel place = DictLabel.place;
                ARouter.getInstance().build("/main/DictSelectActivity")
                        .withSerializable("userBean", mUserBean)
                        .withSerializable("dictLabel", place)
                        .withSerializable("select", mPlaceBeans)
                        .navigation(mActivity, 10002);
                break;
            case R.id.cl_time:
                // Resetting the date first makes the picker open on the last confirmed date rather
                // than on where it was scrolled before a cancel.
                mTimePickerView.setDate(mSelectedDate);
                mTimePickerView.show();
                break;
            case R.id.tv_delete:
                // The delete request is sent straight away, with no confirmation step.
                httpRequestDelete();
                break;

        }
    }
    /**
     * Loads full worker details for the contact in the current project; a reply fills the form
     * through setWorkerData, and a failure leaves the prefilled values.
     */
    public void httpRequestQueryWorkerInfoTask() { // 查询工人信息
        showProgressDialog("请稍后");
        new QueryWorkerInfoTask(this, mUserBean.getId(), mLoginBean.getProjId())
                .doPostMapObservable(new ObjectCallBack<WorkerBean>() {
                    @Override
                    protected void onSuccess(WorkerBean data, int code, String message) {
                        setWorkerData(data);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }
                });
    }
    /**
     * Same as the worker query but for plain users, with the reply handed to setUserData.
     */
    public void httpRequestQueryUserInfoTask() { // 查询用户信息
        showProgressDialog("请稍后");
        new QueryUserInfoTask(this, mUserBean.getId(), mLoginBean.getProjId())
                .doPostMapObservable(new ObjectCallBack<UserBean>() {
            @Override
            protected void onSuccess(UserBean data, int code, String message) {
                setUserData(data);
            }
            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }
            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }
        });
    }
    /**
     * One callback serves both delete tasks. On success it posts BusEvent code 15 carrying the
     * contact, then closes the screen.
     */
    public void httpRequestDelete() {
        showProgressDialog();
        ObjectCallBack<Object>objectCallBack =  new ObjectCallBack<Object>() {
            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }

            @Override
            protected void onSuccess(Object data, int code, String message) {
                showToast("删除成功");
                EventBusUtil.sendEvent(new BusEvent(15, mUserBean));
                onBackPressed();
            }
        };
       if(mUserBean.getUserType()==2){
           new WorkerDeleteTask(this, mUserBean.getId())
                   .doPostMapObservable(objectCallBack);
       }else{
           new UserDeleteTask(this, mUserBean.getId())
                   .doPostMapObservable(objectCallBack);
       }
    }
    /**
     * 选择区域
     */
    private void setAreaName(List<? extends DepartMent> areaBeanList) {
        // Clears and refills the list instead of appending, so a new selection replaces the old
        // one; the displayed text is built by Constants.getNames.
        String namesStr = Constants.getNames((List) areaBeanList);
        mTvGongquName.setText(namesStr);
        mAreaBeans.clear();
        mAreaBeans.addAll(areaBeanList);
    }
    /**
     * 选择部门
     */
    private void setDeptNames(List<? extends DepartMent> selectedDepartMentList) {
        // Used for both departments and teams; a call clears the list first, so the last call
        // wins.
        String namesStr = Constants.getNames((List) selectedDepartMentList);
        mTvDepartmentName.setText(namesStr);
        mDepartMents.clear();
        mDepartMents.addAll(selectedDepartMentList);
    }
    /**
     * Fills the form from the worker reply. zw_dict is parsed from JSON as PlaceBean entries,
     * which are appended to mPlaceBeans. Area and team names are parsed the same way and go
     * through setAreaName and setDeptNames.
     */
    public void setWorkerData(WorkerBean workerBean) {
        mEtName.setText(workerBean.getName());
        mEtPhone.setText(workerBean.getMobile());
        String zw_dict = workerBean.getZw_dict();
        if (!StringUtil.isEmpty(zw_dict)) {
            List<PlaceBean> placeBeans = Constants.parseArray(zw_dict, PlaceBean.class);
            mPlaceBeans.addAll(placeBeans);
            mTvZwName.setText(Constants.getNames((mPlaceBeans)));
        }else{
            mTvZwName.setText(zw_dict);
        }

        String rzsjNyr = workerBean.getRzsjNyr();
        mTvTimeName.setText(rzsjNyr);
        if (!StringUtil.isEmpty(workerBean.getAreaNames())) {
            List<WorkAreaBean> objectList = Constants.parseArray(workerBean.getAreaNames(), WorkAreaBean.class);
            setAreaName(objectList);
        }
        if (!StringUtil.isEmpty(workerBean.getTeamNames())) {
            List<TeamBean> objectList = Constants.parseArray(workerBean.getTeamNames(), TeamBean.class);
            setDeptNames(objectList);
        }
    }
    /**
     * Fills the form from the user reply in the same way as setWorkerData, but reads both
     * department and team names.
     */
    public void setUserData(UserBean userBean) {
        mEtName.setText(userBean.getName());

        mEtPhone.setText(userBean.getMobile());
        String zw_dict = userBean.getZw_dict();
        if (!StringUtil.isEmpty(zw_dict)) {
            List<PlaceBean> placeBeans = Constants.parseArray(zw_dict, PlaceBean.class);
            mPlaceBeans.addAll(placeBeans);
            mTvZwName.setText(Constants.getNames(mPlaceBeans));
        }else{
            mTvZwName.setText(zw_dict);
        }
        mTvTimeName.setText(userBean.getRzsjNyr());

        if (!StringUtil.isEmpty(userBean.getDeptNames())) {
            List<DeptBean> jsonArray = Constants.parseArray(userBean.getDeptNames(), DeptBean.class);
            setDeptNames(jsonArray);
        }
        // Because setDeptNames replaces the list, a reply with both deptNames and teamNames ends
        // up showing only the teams.
        if (!StringUtil.isEmpty(userBean.getTeamNames())) {
            List<TeamBean> jsonArray = Constants.parseArray(userBean.getTeamNames(), TeamBean.class);
            setDeptNames(jsonArray);
        }
        if (!StringUtil.isEmpty(userBean.getAreaNames())) {
            List<WorkAreaBean> objectList = Constants.parseArray(userBean.getAreaNames(), WorkAreaBean.class);
            setAreaName(objectList);
        }

    }
    /**
     * Only request code 10002 with a data intent is handled and the result code is not checked;
     * the label extra picks which field the returned selection fills.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if( requestCode == 10002 &&  data != null ) {
            DictLabel dictLabel = (DictLabel) data.getSerializableExtra("dictLabel");
            switch (dictLabel) {
                case place:
                    ArrayList<PlaceBean> dictBeans = (ArrayList<PlaceBean>) data.getSerializableExtra("select");
                    {
                        // The returned list replaces the old positions, unlike setWorkerData and
                        // setUserData, which append.
                        mPlaceBeans.clear();
                        mPlaceBeans.addAll(dictBeans);
                        mTvZwName.setText(Constants.getNames(mPlaceBeans));
                        break;
                    }
                default:
                    break;
            }
        }

    }
    /**
     * Selections from other screens arrive as event codes: 12 for areas, 11 for departments or
     * teams, and 5 through the shared static Constants.departMents list.
     */
    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            case 12:
                // Codes 12 and 11 are ignored unless the payload is a non-null ArrayList, which
                // keeps the casts below from failing.
                if (event.getData() == null || !(event.getData() instanceof ArrayList)) {
                    return;
                }
                setAreaName((ArrayList<DepartMent>) event.getData());
                break;
            case 11:
                if (event.getData() == null || !(event.getData() instanceof ArrayList)) {
                    return;
                }
                ArrayList<DepartMent> selectedDepartMentList = (ArrayList<DepartMent>) event.getData();
                setDeptNames(selectedDepartMentList);
                break;
            case 5:
                // setDeptNames copies the elements into mDepartMents first, so clearing the shared
                // static list afterwards does not empty this screen's copy.
                setDeptNames(Constants.departMents);
                Constants.departMents.clear();
                break;
            default:
                break;
        }

    }

    /**
     * Returning true registers the activity for bus events, which receiveEvent needs in order to
     * get selections from other screens.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_contacts_edit;
    }
}
