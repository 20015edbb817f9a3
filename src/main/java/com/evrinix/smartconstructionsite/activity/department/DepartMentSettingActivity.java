/*
 * Shows and edits one department, or one team when a CompanyBean comes with the intent, and sends
 * edits or a delete to the server. The DepartMent from the intent fills the form at once. initView
 * then fetches the full record through the dept or team query task, and the reply replaces
 * mDepartMent, adds its parsed users to mUserBeans and refills the form. Director and parent picks
 * arrive as bus events and the team status pick through onActivityResult; each is held in a field
 * until save. After a successful save or delete, sendChangeEvent broadcasts the change and closes
 * the screen.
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
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.ProjectBean;
import com.evrinix.smartconstructionsite.bean.TeamBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.dept.DeptDeleteTask;
import com.evrinix.smartconstructionsite.http.task.dept.DeptUpdateTask;
import com.evrinix.smartconstructionsite.http.task.dept.QueryDeptInfoTask;
import com.evrinix.smartconstructionsite.http.task.team.QueryTeamInfoTask;
import com.evrinix.smartconstructionsite.http.task.team.TeamDeleteTask;
import com.evrinix.smartconstructionsite.http.task.team.TeamUpdateTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through ARouter by this path. initView reads mDepartMent at once, so callers must pass a
 * Serializable "departMent" extra; "companyBean" is optional and selects team mode.
 */
@Route(path = "/main/DepartMentSettingActivity")
public class DepartMentSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_director_title)
    TextView mTvDirectorTitle;
    @BindView(R.id.tv_director)
    TextView mTvDirector;
    @BindView(R.id.itv_director)
    IconTextView mItvDirector;
    @BindView(R.id.cl_director)
    ConstraintLayout mClDirector;
    @BindView(R.id.tv_super_department_title)
    TextView mTvSuperDepartmentTitle;
    @BindView(R.id.tv_super_department_name)
    TextView mTvSuperDepartmentName;
    @BindView(R.id.itv_super_department)
    IconTextView mItvSuperDepartment;
    @BindView(R.id.cl_super_department)
    ConstraintLayout mClSuperDepartment;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    /**
     * 部门
     */
    private DepartMent mDepartMent;
    /**
     * Parent chosen in the super department picker, set by bus event code 2. While null, a
     * department update keeps the current deptPid.
     */
    private DepartMent mDepartMentParent;
    private DbUtils mDbUtils;
    /**
     * Selected directors for a department, or team leaders for a team. parsePlance fills it from
     * the detail reply, bus event code 8 replaces it whole, and it is handed to the director
     * picker so that screen opens with the current picks.
     */
    private ArrayList<UserBean> mUserBeans = new ArrayList<>();
    /**
     * 是否是班组
     */
    private CompanyBean mCompanyBean;
    /**
     * Status picked on the dictionary screen (request 10002). While null, the team keeps the state
     * it already has.
     */
    private DictBean mTeamZtDictBean;
    //班组状态
    private CommonClickTab mCctZt;

    /**
     * The result is the team layout only if mCompanyBean has already been read from the intent
     * when this runs.
     */
    @Override
    protected int setActivityLayout() {
        if (mCompanyBean != null) {
            return R.layout.activity_department_team_setting;
        }
        return R.layout.activity_department_setting;
    }

    @Override
    protected void initExtras(Intent intent) {
        mDepartMent = (DepartMent) intent.getSerializableExtra("departMent");
        mCompanyBean = (CompanyBean) intent.getSerializableExtra("companyBean");

    }

    @Override
    protected void initView() {
        // Save runs from the title bar's right action. Back only closes the screen and saves
        // nothing.
        mTitleBar.setLeft(v -> onBackPressed())
                .setRight(view -> saveDepartMent());
        mDbUtils = BaseApp.getInstance().getDbUtils();
        // Shows the passed-in values at once so the form is not blank while the detail query runs.
        // setData overwrites them on success.
        mEtName.setText(mDepartMent.getName());
        mTvDirector.setText(mDepartMent.getDirector());
        mEtDesc.setText(mDepartMent.getDesc());


        // Only team mode wires the status tab to this activity's onClick, since the @OnClick
        // binding covers just the other three views.
        if (mCompanyBean != null) {
            mCctZt = findViewById(R.id.cct_zt);
            mCctZt.setOnClickListener(this);
            httpRequestQueryTeamInfoTask();
        }else{
            httpRequestQueryDeptInfoTask();
        }
    }

    /**
     * Appends users parsed by Constants.parseArray to mUserBeans: bmzgNames for a DeptBean,
     * bzzNames for a TeamBean. It adds to the list rather than replacing it, and an empty string
     * adds nothing.
     */
    public void parsePlance(DepartMent departMent){
        if(departMent instanceof DeptBean){
            DeptBean deptBean=(DeptBean)departMent;
            if (!StringUtil.isEmpty(deptBean.getBmzgNames())) {
                List<UserBean> userBeans = Constants.parseArray(deptBean.getBmzgNames(), UserBean.class);
                mUserBeans.addAll(userBeans);
            }
        }
        if(departMent instanceof TeamBean){
            TeamBean teamBean=(TeamBean)departMent;
            //班长
            if (!StringUtil.isEmpty(teamBean.getBzzNames())) {
                List<UserBean> userBeans = Constants.parseArray(teamBean.getBzzNames(), UserBean.class);
                mUserBeans.addAll(userBeans);
            }
        }

    }
    /**
     * Fetches the department's full record by id. Users are parsed before setData, so
     * setDirectorName already sees them. A failure does nothing and leaves the intent values on
     * screen.
     */
    public void httpRequestQueryDeptInfoTask() {
        new QueryDeptInfoTask(this, mDepartMent.getId())
                .doPostMapObservable(new ObjectCallBack<DeptBean>() {
                    @Override
                    protected void onSuccess(DeptBean deptBean, int errCode, String msg) {
                        parsePlance(deptBean);
                        setData(deptBean);
                    }

                    @Override
                    protected void onFail(int errCode, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Works like the department query but for a team. The reply is a TeamBean, which lets setData
     * fill the status tab.
     */
    public void httpRequestQueryTeamInfoTask() {
        new QueryTeamInfoTask(this, mDepartMent.getId())
                .doPostMapObservable(new ObjectCallBack<TeamBean>() {
                    @Override
                    protected void onSuccess(TeamBean deptBean, int errCode, String msg) {
                        parsePlance(deptBean);
                        setData(deptBean);
                    }

                    @Override
                    protected void onFail(int errCode, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Replaces mDepartMent with the fetched record, so later saves, deletes and pickers use the
     * server's copy. For the parent name, a DeptBean gives its deptPName and anything else gives
     * the company's name. If that is empty, the login's company name is shown instead.
     */
    private void setData(DepartMent departMent) {
        this.mDepartMent = departMent;
        mEtName.setText(departMent.getName());
        mEtDesc.setText(departMent.getDesc());
        String parentName = "";
        if (departMent instanceof DeptBean) {
            parentName = ((DeptBean) departMent).getDeptPName();
        }else{
            parentName=mCompanyBean.getName();
        }
        if(departMent instanceof TeamBean){
            // mCctZt is set here, because a TeamBean comes only from the team query, and that
            // query runs only in team mode.
            mCctZt.setTextTab(((TeamBean) departMent).getTeamState_dict());
        }
        setDirectorName();
        if (StringUtil.isEmpty(parentName)) {
            parentName = BaseApp.getInstance().getLoginBean().getCompName();
        }
        mTvSuperDepartmentName.setText(parentName);
    }

    /**
     * Joins the names with commas: users A, B and C give "A,B,C". An empty list clears the text.
     */
    private void setDirectorName() {
        StringBuilder directorName = new StringBuilder();
        if (StringUtil.isEmpty(mUserBeans)) {
            mTvDirector.setText("");
        } else {
            for (int i = 0; i < mUserBeans.size(); i++) {
                directorName.append(mUserBeans.get(i).getName());
                if (i != mUserBeans.size() - 1) {
                    directorName.append(",");
                }
                mTvDirector.setText(directorName.toString());
            }
        }
    }

    /**
     * 保存
     */
    private void saveDepartMent() {
        // The label only changes the wording of the empty-name toast.
        String name="部门";
        if (mCompanyBean != null){
            name="班组";
        }
        if (StringUtil.isEmpty(mEtName.getText().toString().trim())) {
            showToast(name+"名字不能为空");
            return;
        }
        // The dialog shows before the status check, so that early return has to dismiss it again.
        showProgressDialog("请稍后");
        if (mCompanyBean != null) {
            // Blocks only when no status was picked and the tab shows no text either. A tab
            // already filled by setData passes.
            if (mTeamZtDictBean == null && StringUtil.isEmpty(mCctZt.getTextTab())) {
                dismissProgressDialog();
                showToast("班组状态不能为空");
                return;
            }
            httpRequestTeamUpdateTask();
        } else {
            httpRequestDeptUpdateTask();
        }

    }

    private void httpRequestTeamUpdateTask() {
        // Starts from the state held on mDepartMent and switches to the picked dictionary value
        // only when one was chosen.
        String zt = ((TeamBean) mDepartMent).getTeamState();
        if (mTeamZtDictBean != null) {
            zt = mTeamZtDictBean.getItemValue();
        }
        new TeamUpdateTask(this, mDepartMent.getId(),
                mEtName.getText().toString().trim(),
                mEtDesc.getText().toString(), zt)
                .doPostMapObservable(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object integer, int errCode, String msg) {
                        boolean isDelete = false;
                        // In team mode sendChangeEvent builds the event from the code and the
                        // trimmed name alone.
                        sendChangeEvent(17, isDelete);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int errCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Team mode posts only the code and the trimmed name. Department mode first writes the new
     * name into mDepartMent. When a parent was picked whose id differs from deptPid, it also
     * writes that id and flags isParentChange, so listeners get the updated object. In both modes
     * the screen then closes.
     */
    private void sendChangeEvent(int changeType, boolean isDelete) {
        if (mCompanyBean != null) {
            BusEvent busEvent = new BusEvent(changeType,
                    mEtName.getText().toString().trim());
            EventBusUtil.sendEvent(busEvent);
        } else {
            ((DeptBean) mDepartMent).setDeptName(mEtName.getText().toString().trim());
            boolean isParentChange = false;
            // Compares against deptPid as it stands now. On the update path, onSuccess has already
            // stored the sent pid there.
            if (mDepartMentParent != null
                    && !mDepartMentParent.getId().equals(((DeptBean) mDepartMent).getDeptPid())) {
                isParentChange = true;
            }
            if (isParentChange) {
                ((DeptBean) mDepartMent).setDeptPid(mDepartMentParent.getId());
            }
            BusEvent busEvent = new BusEvent(changeType,
                    mDepartMent,
                    isParentChange,isDelete);
            EventBusUtil.sendEvent(busEvent);
        }
        // Runs after the event is posted, for both save and delete.
        onBackPressed();
    }

    private void httpRequestDeptUpdateTask() {
        // Sets the parent id sent to the server. A picked ProjectBean sends an empty pid, any
        // other pick sends its own id, and with no pick the current deptPid is kept.
        String pid = "";
        if (mDepartMentParent != null) {
            if (mDepartMentParent instanceof ProjectBean) {
                pid = "";
            } else {
                pid = mDepartMentParent.getId();
            }
        } else {
            pid = ((DeptBean) mDepartMent).getDeptPid();
        }

        // Copied to a final local so the callback can store it on success.
        String finalPId = pid;
        new DeptUpdateTask(this, mDepartMent.getId(),
                mEtName.getText().toString().trim(),
                pid,
                mEtDesc.getText().toString())
                .doPostMapObservable(new ObjectCallBack<Integer>() {
                    // The new pid is stored only after the server accepts the update; then code 4
                    // is broadcast.
                    @Override
                    protected void onSuccess(Integer integer, int errCode, String msg) {
                        ((DeptBean) mDepartMent).setDeptPid(finalPId);
                        boolean isDelete = false;
                        sendChangeEvent(4, isDelete);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int errCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    @OnClick({R.id.cl_director, R.id.cl_super_department, R.id.tv_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cct_zt:
                ARouter.getInstance()
                        .build("/main/DictSelectActivity")
                        .withSerializable("dictLabel", DictLabel.team_zt)
                        .navigation(mActivity, 10002);
                break;
            case R.id.cl_director:
                ARouter.getInstance()
                        .build("/main/SelectDepartMentDirectorActivity")
                        .withSerializable("userBeans", mUserBeans)
                        .withSerializable("departMent", mDepartMent)
                        .withSerializable("companyBean", mCompanyBean)
                        .navigation(mActivity, 1);
                break;
            case R.id.cl_super_department:
                if (mDepartMent.getType() == 1) {  //不允许选择
                    return;
                }
                ARouter.getInstance()
                        .build("/main/SelectSuperDepartMentActivity")
                        .withSerializable("departMent", mDepartMent)
                        .navigation(mActivity, 1);
                break;
            case R.id.tv_delete:
                // Sends the delete at once, with no confirmation step.
                httpRequestDelete();
                break;

        }
    }


    /**
     * One raw callback serves both delete tasks. On success, team mode broadcasts code 18 and
     * department mode code 4, both with isDelete true so listeners can tell a delete from an edit.
     */
    private void httpRequestDelete() {
        showProgressDialog();
        ObjectCallBack objectCallBack = new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object o, int errCode, String msg) {
                showToast("删除成功");
                if (mCompanyBean != null){
                    sendChangeEvent(18,true);
                }else{
                    sendChangeEvent(4,true);
                }
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int errCode, String msg) {
                showToast(msg);
            }
        };
        if (mCompanyBean != null) {
            new TeamDeleteTask(this, mDepartMent.getId())
                    .doPostMapObservable(objectCallBack);
        } else {
            new DeptDeleteTask(this, mDepartMent.getId())
                    .doPostMapObservable(objectCallBack);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the status dictionary result is handled. A missing intent or missing extras leave
        // the previous pick in place.
        if (requestCode == 10002) {
            if (data != null) {
                DictLabel dictLabel = (DictLabel) data.getSerializableExtra("dictLabel");
                DictBean dictBean = (DictBean) data.getSerializableExtra("dictBean");
                if (dictLabel != null && dictBean != null) {
                    switch (dictLabel) {
                        case team_zt:
                            // Kept for save, where its itemValue is sent; the tab shows its
                            // itemName.
                            mTeamZtDictBean = dictBean;
                            if (mCctZt != null) {
                                mCctZt.setTextTab(mTeamZtDictBean.getItemName());
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Code 2 accepts a picked parent only when the payload is a DepartMent, and shows its name.
     * Code 8 replaces the whole director list and refreshes the text. A payload that is not an
     * ArrayList throws inside the try and is only logged, so the old list stays.
     */
    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            case 2:
                if (event.getData() != null) {
                    if (event.getData() instanceof DepartMent) {
                        mDepartMentParent = (DepartMent) event.getData();
                        mTvSuperDepartmentName.setText(mDepartMentParent.getName());
                    }
                }
                break;
            case 8:
                if (event.getData() != null) {
                    try {
                        mUserBeans = (ArrayList<UserBean>)event.getData();
                        setDirectorName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Opts this screen into the event bus that receiveEvent relies on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
