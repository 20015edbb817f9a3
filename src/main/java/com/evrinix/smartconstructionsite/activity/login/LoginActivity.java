/*
 * Login screen that also starts self-registration through real-person identity verification. Login
 * checks the two fields, posts LoginTask, saves the login name and LoginBean, loads a profile
 * chosen by user type, stores it in BaseApp and opens the tourist or main screen before closing.
 * Registration gets a verify token, parses it from JSON, and runs RPSDK with it. After any SDK
 * result it asks the server for the ticket's status and shows a message for that status. The login
 * chain shows one progress dialog across two requests and dismisses it only on failure.
 */
package com.evrinix.smartconstructionsite.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.security.rp.RPSDK;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.RpBasicRquestBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkerBean;
import com.evrinix.smartconstructionsite.http.task.LoginTask;
import com.evrinix.smartconstructionsite.http.task.RpBasicGetStatusTask;
import com.evrinix.smartconstructionsite.http.task.RpBasicGetVerifyTokenTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryMemberInfoTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryUserInfoTask;
import com.evrinix.smartconstructionsite.http.task.worker.QueryWorkerInfoTask;

@Route(path = "/main/LoginActivity")
public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_title)
    View mViewTitle;
    @BindView(R.id.itv_name)
    IconTextView mItvName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.itv_name_delete)
    IconTextView mItvNameDelete;
    @BindView(R.id.cl_name)
    ConstraintLayout mClName;
    @BindView(R.id.itv_psw)
    IconTextView mItvPsw;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.itv_pwd_delete)
    IconTextView mItvPwdDelete;
    @BindView(R.id.cl_psw)
    ConstraintLayout mClPsw;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.tv_regist)
    TextView mTvRegist;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initExtras(Intent extras) {

    }

    @Override
    public void onBackPressed() {
        // Pressing back here exits the app through BaseApp before the normal back handling closes
        // this activity.
        BaseApp.getInstance().exit();
        super.onBackPressed();
    }

    @Override
    protected void initView() {
        // A name saved by an earlier successful login is filled in, and focus moves to the
        // password field so the user only has to type the password.
        String loginName = SharePreferenceUtil.getString("loginName");
        if (!StringUtil.isEmpty(loginName)) {
            mEtName.setText(loginName);
            mEtName.clearFocus();
            mEtPsw.requestFocus();
        }
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the field holds text.
                mItvNameDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        mEtPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mItvPwdDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.itv_name_delete, R.id.itv_pwd_delete, R.id.tv_login, R.id.tv_forget, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itv_name_delete:
                mEtName.setText("");
                break;
            case R.id.itv_pwd_delete:
                mEtPsw.setText("");
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget:
                // Opened with request code 1; the two delete icons on this screen only empty their
                // own field.
                ARouter.getInstance().build("/main/ForgetActivity").navigation(mActivity, 1);
                break;
            case R.id.tv_regist:
                // Registering does not open a form: it starts identity verification.
                httpRequestRpBasicGetVerifyTokenTask();
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        if (StringUtil.isEmpty(mEtName.getText().toString())) {
            showToast("请输入身份证号码");
            return;
        }
        if (StringUtil.isEmpty(mEtPsw.getText().toString())) {
            showToast("请输入密码");
            return;
        }

        // Both values are trimmed here, but the emptiness checks above use the untrimmed text.
        httpRequestLoginTask(mEtName.getText().toString().trim(), mEtPsw.getText().toString().trim());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Applied after the layout is set, since the helper works on the activity's content.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    @SuppressLint("CheckResult")
    private void httpRequestLoginTask(String userName, String psw) {
        showProgressDialog("请稍后");
        new LoginTask(this, this, userName, psw).doPostMapObservable(new ObjectCallBack<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean loginBean, int code, String msg) {
                // The name is saved only after login succeeds, so initView prefills only names
                // that have worked.
                SharePreferenceUtil.save("loginName", userName);
                BaseApp.getInstance().setLoginBean(loginBean);
                // The progress dialog stays open for the profile request, which is why onFinish is
                // empty in both callbacks.
                httpRequestGetUserInfo(loginBean);
            }

            @Override
            protected void onFail(int code, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Picks the profile request by user type: 0 uses QueryMemberInfoTask and 1 uses
     * QueryUserInfoTask, both sharing the raw UserBean callback. 2 uses QueryWorkerInfoTask with
     * its own callback, and any other value sends no request.
     */
    public void httpRequestGetUserInfo(LoginBean loginBean) {
        showProgressDialog("请稍后");
        ObjectCallBack callBack = new ObjectCallBack<UserBean>() {
            @Override
            protected void onSuccess(UserBean userBean, int code, String msg) {
                goToMainActivity(userBean);
            }

            @Override
            protected void onFail(int code, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }

            @Override
            protected void onFinish() {

            }
        };
        if (loginBean.getUserType() == 0) {
            new QueryMemberInfoTask(this, loginBean.getUserId()).doPostMapObservable(callBack);
        } else if (loginBean.getUserType() == 1) {
            new QueryUserInfoTask(this, loginBean.getUserId()).doPostMapObservable(callBack);
        } else if (loginBean.getUserType() == 2) {
            new QueryWorkerInfoTask(this, loginBean.getUserId()).doPostMapObservable(new ObjectCallBack<WorkerBean>() {
                @Override
                protected void onSuccess(WorkerBean bean, int code, String msg) {
                    // WorkerBean is passed where goToMainActivity expects a UserBean, so it has to
                    // be a UserBean subtype.
                    goToMainActivity(bean);
                }

                @Override
                protected void onFail(int code, String msg) {
                    dismissProgressDialog();
                    showToast(msg);
                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }

    /**
     * Stores the profile in BaseApp, routes user type 0 to TouristActivity and every other type to
     * MainActivity, then finishes so that back does not return to login.
     */
    private void goToMainActivity(UserBean userBean) {
        showToast("登录成功");
        BaseApp.getInstance().setUserBean(userBean);
        if (userBean.getUserType() == 0) {
            ARouter.getInstance().build("/main/TouristActivity").navigation(mActivity, 1);
        } else {
            ARouter.getInstance().build("/main/MainActivity").navigation(mActivity, 1);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both fields are emptied before the activity is destroyed.
        mEtPsw.setText("");
        mEtName.setText("");
        super.onDestroy();
    }

    public void httpRequestRpBasicGetVerifyTokenTask() {
        showProgressDialog("请稍后");
        new RpBasicGetVerifyTokenTask(this).doPostMapObservable(new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String jsonString, int code, String msg) {
                // The token endpoint returns a JSON string; fastjson maps it to the bean that
                // carries the SDK token and the ticket id.
                RpBasicRquestBean requestBean = JSON.parseObject(jsonString, RpBasicRquestBean.class);
                rpsk(requestBean);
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

    public void httpRequestRpBasicGetStatusTask(String ticketId) {
        showProgressDialog("请稍后");
        // The server's status code decides the message: 1 passed, 2 failed, 0 still processing, -1
        // cancelled by the user, -2 system error; any other value shows nothing.
        new RpBasicGetStatusTask(this, ticketId).doPostMapObservable(new ObjectCallBack<Integer>() {
            @Override
            protected void onSuccess(Integer integer, int code, String msg) {
                LoggerUtil.d(integer);
                if (integer == 1) {
                    showToast("认证通过，请使用身份证号码进行登录，初始密码为123456");
                } else if (integer == 2) {
                    showToast("认证不通过，请重试");
                } else if (integer == 0) {
                    showToast("用户系统处理中，稍后查看认证结果");
                } else if (integer == -1) {
                    showToast("用户取消认证");
                } else if (integer == -2) {
                    showToast("系统异常");
                }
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

    private void rpsk(RpBasicRquestBean requestBean) {
        // Starts the verification SDK with the server token; its callback shows a toast for fail,
        // cancel and exception but none for pass or in-audit. In every case it then queries the
        // server status with the ticket id, so a second message from that query can follow.
        RPSDK.start(requestBean.getToken(), mActivity, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s, String s1) {
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {

                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    showToast("认证不通过");
                } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {

                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    showToast("用户取消认证");
                } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                    showToast("系统异常");
                }
                httpRequestRpBasicGetStatusTask(requestBean.getTicketId());
            }
        });
    }
}
