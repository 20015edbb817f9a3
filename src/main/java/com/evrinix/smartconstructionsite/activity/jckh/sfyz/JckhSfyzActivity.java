/*
 * Shows the identity check step of the exam flow: the user's name, ID card number and whether they
 * are already verified. Tapping mCctRlsb fetches a verify token from the server and starts the
 * RPSDK flow with it. When that flow reports back, the screen asks the server for the ticket's
 * status and shows it as a toast. The next button opens the following step, and mTvSdsfyz opens a
 * commit screen only for unverified users. Bus event 25 closes the screen.
 */
package com.evrinix.smartconstructionsite.activity.jckh.sfyz;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.security.rp.RPSDK;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.LoggerUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.JckhStep;
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.bean.RpBasicRquestBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.RpBasicGetStatusTask;
import com.evrinix.smartconstructionsite.http.task.RpBasicGetVerifyTokenTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonKaoheTop;
import com.evrinix.smartconstructionsite.widget.TitleBar;

/**
 * 身份验证
 */
@Route(path = "/main/JckhSfyzActivity")
public class JckhSfyzActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_sdsfyz)
    TextView mTvSdsfyz;
    @BindView(R.id.common_kaohe_top)
    CommonKaoheTop mCommonKaoheTop;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_idcard)
    TextView mTvIdcard;
    @BindView(R.id.cct_rlsb)
    CommonClickTab mCctRlsb;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Read from the intent and passed on unchanged when moving to the next step.
     */
    private JoinTrainningBean mJoinTrainningBean;
    private UserBean mUserBean;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_jckh_sfyz;
    }

    @Override
    protected void initExtras(Intent intent) {
        mJoinTrainningBean = (JoinTrainningBean) intent.getSerializableExtra("joinTrainningBean");
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(v -> onBackPressed());
        // initView reads name, idcard and isSfrz from this bean straight away, so it must be
        // present when the screen opens.
        mUserBean = BaseApp.getInstance().getUserBean();
        mTvName.setText(mUserBean.getName());
        mTvIdcard.setText(mUserBean.getIdcard());
        mTitleBar.setLeft(v -> onBackPressed());
        // A verified user gets fixed text on a non-clickable tab and no mTvSdsfyz entry. Otherwise
        // the tab shows hint text and the entry stays visible.
        if (mUserBean.isSfrz()) {
            mCctRlsb.setTextTab("已认证");
            mCctRlsb.setClickable(false);
            mTvSdsfyz.setVisibility(View.GONE);
        } else {
            mCctRlsb.setTextTabHint("未认证");
            mTvSdsfyz.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.cct_rlsb, R.id.tv_next, R.id.tv_sdsfyz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cct_rlsb:  //身份认证
                // Starts the two-stage check: token request, then the SDK flow.
                httpRequestRpBasicGetVerifyTokenTask();
                break;
            case R.id.tv_next:  //下一步
                // Opens the next screen with request code 1, tagged with the sfyz step.
                ARouter.getInstance()
                        .build("/main/JckhQrActivity")
                        .withSerializable("jckhStep", JckhStep.sfyz)
                        .withSerializable("joinTrainningBean", mJoinTrainningBean)
                        .navigation(mActivity, 1);
                break;
            case R.id.tv_sdsfyz:
                // Checked again here as well as hiding the view in initView, so the commit screen
                // opens only while isSfrz is false.
                if (!mUserBean.isSfrz()) {  //没认证的时候才允许上传
                    ARouter.getInstance()
                            .build("/main/JckhSfyzCommitActivity")
                            .withSerializable("isEdit", true)
                            .withSerializable("userBean", mUserBean)
                            .navigation(mActivity, 1);
                }
                break;
        }
    }

    /**
     * 获取verify_token
     */
    public void httpRequestRpBasicGetVerifyTokenTask() {
        showProgressDialog("请稍后");
        new RpBasicGetVerifyTokenTask(this).doPostMapObservable(new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String result, int code, String msg) {
                // The result arrives as a JSON string. It is parsed into a bean holding the token
                // for the SDK and the ticket id for the later status query.
                RpBasicRquestBean bean = JSON.parseObject(result, RpBasicRquestBean.class);
                rpsk(bean);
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
     * 获取认证结果
     */
    public void httpRequestRpBasicGetStatusTask(String ticketId) {
        showProgressDialog("请稍后");
        new RpBasicGetStatusTask(this, ticketId).doPostMapObservable(new ObjectCallBack<Integer>() {
            @Override
            protected void onSuccess(Integer statusCode, int code, String msg) {
                LoggerUtil.d(statusCode);
                // Status 1, 2, 0, -1 and -2 each get a toast. Any other value only reaches the
                // log.
                if (statusCode == 1) {
                    showToast("认证通过");

                } else if (statusCode == 2) {
                    showToast("认证不通过，请重试");

                } else if (statusCode == 0) {
                    showToast("用户系统处理中，稍后查看认证结果");

                } else if (statusCode == -1) {
                    showToast("用户取消认证");

                } else if (statusCode == -2) {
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

    private void rpsk(RpBasicRquestBean bean) {
        // Starts the SDK flow with the server's token. The listener is called with the audit
        // outcome when the flow ends.
        RPSDK.start(bean.getToken(), mActivity, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String code_msg, String code) {
                // Pass and in-audit show nothing here. Fail, not-done and exception show a local
                // toast.
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    showToast("认证不通过");
                } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    showToast("用户取消认证");
                } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                    showToast("系统异常");
                }
                // The server status is queried for every outcome. A local toast can therefore be
                // followed by a second one from the status response.
                httpRequestRpBasicGetStatusTask(bean.getTicketId());
            }
        });
    }


    @Override
    protected void receiveEvent(BusEvent event) {
        // Any other event code is ignored.
        if (event.getCode() == 25) {
            finish();
        }
    }

}
