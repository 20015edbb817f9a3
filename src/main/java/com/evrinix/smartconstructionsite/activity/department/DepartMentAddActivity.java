/*
 * Adds either a department or a team (班组) under a parent passed in as a DepartMent extra, with an
 * optional CompanyBean extra. initExtras must run before initView, which reads mDepartMent. It
 * builds mProject from the login data, relabels the form when the parent's type is 1, and hooks
 * the title bar's save action. Tapping the parent row opens a picker with request code 1, and the
 * chosen parent arrives through receiveEvent as a BusEvent with code 2, replacing mDepartMent.
 * Saving checks the name, then posts TeamInsertTask when a CompanyBean was given or DeptInsertTask
 * otherwise. On success it broadcasts event 13 or 9 and closes the screen.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.bean.ProjectBean;
import com.evrinix.smartconstructionsite.http.task.dept.DeptInsertTask;
import com.evrinix.smartconstructionsite.http.task.team.TeamInsertTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;

@Route(path = "/main/DepartMentAddActivity")
public class DepartMentAddActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_name_title)
    TextView mTvNameTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.cl_name)
    ConstraintLayout mClName;
    @BindView(R.id.tv_name_super_title)
    TextView mTvNameSuperTitle;
    @BindView(R.id.tv_name_super)
    TextView mTvNameSuper;
    @BindView(R.id.itv_super)
    IconTextView mItvSuper;
    @BindView(R.id.cl_super)
    ConstraintLayout mClSuper;

    /**
     * The current parent. Its type picks labels and click behaviour, and its runtime class decides
     * the parent id sent on save; receiveEvent can replace it.
     */
    private DepartMent mDepartMent;
    /**
     * A non-null value makes save post a team insert instead of a department insert, regardless of
     * the parent's type.
     */
    private CompanyBean mCompanyBean;
    /**
     * Carries the project id for department inserts and the name shown when the parent is an
     * OwnRes.
     */
    private ProjectBean mProject;

    @Override
    protected void initExtras(Intent bundle) {
        // initView and onClick dereference mDepartMent, so the "departMent" extra must be
        // supplied; "companyBean" may be absent.
        mDepartMent = (DepartMent) bundle.getSerializableExtra("departMent");
        mCompanyBean = (CompanyBean) bundle.getSerializableExtra("companyBean");
    }

    @Override
    protected void initView() {
        LoginBean loginBean = BaseApp.getInstance().getLoginBean();
        mProject = new ProjectBean();
        mProject.setProjId(loginBean.getProjId());
        // The project name is taken from the login's company name, and this is what the parent row
        // shows for an OwnRes parent.
        mProject.setProjName(loginBean.getCompName());

        // Type 1 turns the form into team entry: it changes the labels, hides the row's arrow and
        // gives the row a white background, and onClick then ignores taps on it.
        if (mDepartMent.getType() == 1) {
            // 说明是班组添加
            mTitleBar.setTitle("添加班组");
            mTvNameTitle.setText("班组名称");
            mTvNameSuperTitle.setText("劳务公司");
            mItvSuper.setVisibility(View.GONE);
            mClSuper.setBackgroundColor(getResources().getColor(R.color.white));
        }

        mTitleBar.setLeft(v -> onBackPressed())
                .setRight(v -> saveDepartMent());
        String name = mDepartMent.getName();
        // An OwnRes parent shows the project (company) name rather than its own name.
        if (mDepartMent instanceof OwnRes) {
            name = mProject.getProjName();
        }
        mTvNameSuper.setText(name);
    }

    @OnClick({R.id.cl_super})
    public void onClick(View view) {
        if (view.getId() == R.id.cl_super) {
            // For team entry the parent is fixed, so the picker is not opened.
            if (mDepartMent.getType() == 1) {
                return;
            }
            // 选择上级部门
            ARouter.getInstance().build("/main/SelectSuperDepartMentActivity")
                    .navigation(mActivity, 1);
        }
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_department_add;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Must stay true, since the picked parent comes back only through receiveEvent.
        return true;
    }

    private void saveDepartMent() {
        // Only the prompt's wording depends on the type; either way nothing is sent.
        if (StringUtil.isEmpty(mEtName.getText().toString())) {
            if (mDepartMent.getType() == 1) {
                showToast("请先输入班组名字");
            } else {
                showToast("请先输入部门名字");
            }
            return;
        }

        String name = mEtName.getText().toString().trim();
        // The team path shows its progress dialog inside httpRequestTeamInsertTask, while the
        // department path shows it here right after starting the request.
        if (mCompanyBean != null) {
            httpRequestTeamInsertTask(name);
        } else {
            // An OwnRes or ProjectBean parent leaves the parent id empty, so the department is
            // created at top level; any other DepartMent, for example one with id "d7", sends
            // "d7".
            String deptParentId = "";
            if (mDepartMent instanceof OwnRes) {
            } else if (mDepartMent instanceof ProjectBean) {
                //项目
            } else {
                deptParentId = mDepartMent.getId();
            }
            httpRequestDeptInsertTask(name, deptParentId);
            showProgressDialog("请稍后");
        }
    }

    /*** 班组添加**/
    public void httpRequestTeamInsertTask(String teamName) {
        showProgressDialog("请稍后");
        // Sends the company id from the extra together with the trimmed team name.
        new TeamInsertTask(this, mCompanyBean.getCompId(),
                teamName)
                .doPostMapObservable(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object object, int flag, String msg) {
                        showToast(msg);
                        // Posts event 13 so subscribers can react to the new team, then leaves the
                        // screen.
                        EventBusUtil.sendEvent(new BusEvent(13, true));
                        onBackPressed();
                    }

                    @Override
                    protected void onFinish() {
                        // Dismisses the dialog opened before the request.
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int flag, String msg) {
                        showToast(msg);
                    }
                });
    }

    /*** 部门添加**/
    public void httpRequestDeptInsertTask(String deptName, String deptParentId) {
        // Sends the login's project id, the trimmed name and the parent id computed in
        // saveDepartMent.
        new DeptInsertTask(this, mProject.getProjId(),
                deptName, deptParentId)
                .doPostMapObservable(new ObjectCallBack<String>() {
                    @Override
                    protected void onSuccess(String result, int flag, String msg) {
                        showToast(msg);
                        // Event 9 signals a new department, as opposed to 13 for a team.
                        EventBusUtil.sendEvent(new BusEvent(9, true));
                        onBackPressed();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int flag, String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // Code 2 carries the parent chosen in the picker; null data or data of another type leaves
        // the current parent unchanged. A replacement also changes the parent id computed on the
        // next save.
        if (event.getCode() == 2) {
            Object data = event.getData();
            if (null == data) {
                return;
            }
            if (data instanceof DepartMent) {
                mDepartMent = (DepartMent) data;
                mTvNameSuper.setText(mDepartMent.getName());
            }
        }
    }
}
