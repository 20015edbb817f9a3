/*
 * Password-recovery screen: the user enters an ID number, requests a verification code, then
 * submits the ID and code together, and on success a single-button hint dialog closes the screen.
 * The send-code request starts a countdown on the code button when it succeeds, and the button
 * stays disabled until the count reaches zero. The countdown's Disposable is kept in mSubscribe so
 * that a new countdown first disposes the old one, and it is also added to mDisposables from
 * BaseActivity.
 */
package com.evrinix.smartconstructionsite.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.http.task.ConfirmVerifyCodeTask;
import com.evrinix.smartconstructionsite.http.task.VerifyCodeTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@Route(path = "/main/ForgetActivity")
public class ForgetActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_idcard_title)
    TextView mTvIdcardTitle;
    @BindView(R.id.et_idcard)
    EditText mEtIdcard;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_confim)
    TextView mTvConfim;
    /**
     * Countdown length in seconds; time() emits this many ticks, labelled from time - 1 down to 0.
     */
    private long time = 120;
    private Disposable mSubscribe;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initExtras(Intent extras) {

    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("找回密码").setLeft(v -> onBackPressed());
        // Selected plus enabled is the button's "can request" state; time() flips both to false
        // and the zero tick flips them back.
        mTvCode.setSelected(true);
        mTvCode.setEnabled(true);
    }

    @OnClick({R.id.tv_code, R.id.tv_confim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // Requesting a code only needs the ID; confirming also needs the code, checked
                // below.
                if (StringUtil.isEmpty(mEtIdcard.getText().toString())) {
                    showToast("请输入身份证号码");
                    return;
                }
                httpRequestVerifyCodeTask();
                break;

            case R.id.tv_confim:
                if (StringUtil.isEmpty(mEtIdcard.getText().toString())) {
                    showToast("请输入身份证号码");
                    return;
                }
                if (StringUtil.isEmpty(mEtCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                httpRequestConfirmVerifyCodeTask();
                break;
        }
    }

    public void showHintDialog() {
        // Only the positive action does anything: it calls finish() so the user returns to the
        // previous screen; the second callback is a no-op.
        HintDialog dialog = new HintDialog(mActivity, "温馨提示", "密码重置成功，密码为123456，请登录后及时修改密码", plus -> finish(), s -> {
        });
        dialog.showSingle();
    }

    public void httpRequestConfirmVerifyCodeTask() {
        showProgressDialog();
        // The ID is trimmed before sending but the code is sent as typed.
        new ConfirmVerifyCodeTask(this, mEtIdcard.getText().toString().trim(), mEtCode.getText().toString()).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object o, int code, String msg) {
                // The progress dialog shown at the start is dismissed in onFinish, not here.
                showHintDialog();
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

    public void httpRequestVerifyCodeTask() {
        showProgressDialog();
        new VerifyCodeTask(this, mEtIdcard.getText().toString().trim()).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object o, int code, String msg) {
                showToast("验证码已发送");
                time();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                // A failure message containing the word checked here is replaced by a "wrong code"
                // toast; any other non-empty or empty message is shown as is.
                if (!StringUtil.isEmpty(msg) && msg.contains("记录")) {
                    showToast("验证码错误");
                    return;
                }
                showToast(msg);
            }
        });
    }

    /**
     * Starts or restarts the resend countdown, called only after a code was sent successfully.
     */
    public void time() {
        // Disposing an earlier countdown keeps two timers from writing to the same label.
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }
        mTvCode.setSelected(false);
        mTvCode.setEnabled(false);
        // interval emits 0,1,2,... each second starting now, take(120) keeps 120 of them, and map
        // turns tick n into 119 - n, so the label goes 119, 118, ... 1 and the last tick is 0;
        // observeOn moves the view updates to the main thread.
        mSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS).take(time).map(aLong -> time - 1 - aLong).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (aLong == 0) {
                // take would end the stream after this tick anyway; disposing here ends the
                // subscription at once, before the button is reset.
                mSubscribe.dispose();
                mTvCode.setText("获取验证码");
                mTvCode.setSelected(true);
                mTvCode.setEnabled(true);
            } else {
                mTvCode.setText(aLong + "秒后重试");
            }
        });
        // Tracked with the activity's other subscriptions as well as in mSubscribe.
        mDisposables.add(mSubscribe);
    }
}
