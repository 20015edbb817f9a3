/*
 * Runs a timed exam one question at a time. It fetches a question from the server, shows it in a
 * fragment, starts a countdown, and waits for the user to pick and confirm an answer. Bus event 21
 * delivers the picked index. The first press of the confirm button asks for confirmation and
 * records whether the answer was right. The next press sends that result and the elapsed time and
 * gets the next question back. When a response reports the exam finished, the score is stored in
 * the training bean and the result screen opens. mSelectItemIndex, mIsCheck and mIsKs carry state
 * between these steps.
 */
package com.evrinix.smartconstructionsite.activity.jckh.ksks;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseStackActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.EventBusUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.JckhStep;
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.bean.QuestionBeanResult;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.fragment.jckh.JckhKsksFragment;
import com.evrinix.smartconstructionsite.http.task.examination.GetQuestionsTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

/**
 * 考试开始
 */
@Route(path = "/main/JckhKsksActivity")
public class JckhKsksActivity extends BaseStackActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.framLayoutId)
    FrameLayout mFramLayoutId;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Read from the intent. Its training id goes with every question request, and the score is
     * written into it before the result screen opens.
     */
    private JoinTrainningBean mJoinTrainningBean;
    private UserBean mUserBean;
    /**
     * Latest server response. It stays null until the first request succeeds, which is why onClick
     * checks it before showing the dialog.
     */
    private QuestionBeanResult mQuestionBeanResult;
    /**
     * True once the current answer has been confirmed. It turns the next confirm press into a
     * request for the next question, and each new question resets it to false.
     */
    private boolean mIsCheck;
    /**
     * Set on any confirm press. It only decides whether the finish toast appears, so an exam
     * already finished on opening goes to the result screen without it.
     */
    private boolean mIsKs;//是否已点击过确认
    /**
     * False until the first question is shown. The first question is loaded as the root fragment
     * and later ones replace it.
     */
    private boolean isLoadFragment;
    /**
     * -1 means nothing is picked yet. Otherwise it holds the index delivered by bus event 21,
     * which the dialog reads as 0 to 3.
     */
    private int mSelectItemIndex = -1; //选中的答案
    /**
     * Set when an answer is confirmed and sent with the request for the next question.
     */
    private boolean mIsRight; //是否正确
    /**
     * Current countdown subscription. It is disposed before a new one starts, so only one
     * countdown updates mTvTime at a time.
     */
    private Disposable mSubscribe;
    private String mTag;


    @Override
    protected int setActivityLayout() {
        return R.layout.activity_jckh_ksks;
    }

    @Override
    protected void initExtras(Intent intent) {
        mJoinTrainningBean = (JoinTrainningBean) intent.getSerializableExtra("joinTrainningBean");
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(v -> onBackPressed());
        mUserBean = BaseApp.getInstance().getUserBean();
        // Nulls are passed because no question has been answered yet. The response either shows a
        // question or goes straight to the result screen.
        httpRequestGetQuestionsTask(null, null, null);
        setFragmentAnimator(new DefaultHorizontalAnimator());
    }

    int tagIndex = 0;

    /**
     * Each call appends the counter to mTag and keeps the longer string, so the suffix grows: the
     * first call adds "0" and the second adds "1" after it.
     */
    public String getTag() {
        mTag += tagIndex;
        tagIndex++;
        return mTag;
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            mIsKs = true;
            if (mIsCheck) {
                // If the last response already marked the exam finished, open the result screen.
                // Pass is a score strictly above 60, so 60 fails and 61 passes.
                if (mQuestionBeanResult.isKsjs()) {
                    mJoinTrainningBean.setScrool(mQuestionBeanResult.getCurrentScore());
                    ARouter.getInstance()
                            .build("/main/JckhResultActivity")
                            .withSerializable("joinTrainningBean", mJoinTrainningBean)
                            .withSerializable("userBean", mUserBean)
                            .withSerializable("jckhStep", JckhStep.zxks)
                            .withSerializable("isSuccess", mQuestionBeanResult.getCurrentScore() > 60)
                            .navigation(mActivity, 1);
                } else {
                    // Sends the answered question's id, the elapsed ticks and the correctness
                    // flag. The success callback then shows the next question or finishes.
                    httpRequestGetQuestionsTask(mQuestionBeanResult.getExamination().getExmId(), mUseTime, mIsRight);
                }
            } else {
                // A response must exist and an answer must be picked before the confirmation
                // dialog can open.
                if (mQuestionBeanResult == null || mSelectItemIndex == -1) {
                    showToast("请先选择答案");
                    return;
                }
                showHintDialog();
            }
        }
    }

    private void showHintDialog() {
        String hint = "";
        // When exmType is 0, indices 0 to 3 are shown as A to D. For any other type, only 0 and 1
        // have text, read as "correct" and "wrong". Indices 2 and 3 then leave the hint empty.
        boolean isJudge = mQuestionBeanResult.getExamination().getExmType() == 0;
        switch (mSelectItemIndex) {
            case 0:
                hint = isJudge ? "你的选择是A;\n是否确定" : "你判断该题是正确的\n是否确定";
                break;
            case 1:
                hint = isJudge ? "你的选择是B;\n是否确定" : "你判断该题是错误的\n是否确定";
                break;
            case 2:
                hint = "你的选择是C;\n是否确定";
                break;
            case 3:
                hint = "你的选择是D;\n是否确定";
                break;
        }
        boolean finalIsJudge = isJudge;
        new HintDialog(mActivity, "温馨提示", hint,
                dialog -> {
                }, b -> {
            // Only a positive choice records the answer. Dismissing leaves mIsCheck false, so the
            // user can pick again and press confirm once more.
            if (b) {
                if (finalIsJudge) {
                    // When exmType is 0, the answer is right when the stored answer equals the
                    // picked index.
                    mIsRight = mQuestionBeanResult.getExamination().getExmAnswer() == mSelectItemIndex;
                    EventBusUtil.sendEvent(new BusEvent(23, mIsRight));
                } else {
                    // For the other type, the answer counts as right when the stored answer
                    // differs from the picked index. For example, stored 1 with pick 0 sets
                    // mIsRight true.
                    mIsRight = mQuestionBeanResult.getExamination().getExmAnswer() != mSelectItemIndex;
                    EventBusUtil.sendEvent(new BusEvent(23, mIsRight));
                }
                // From now on, the confirm button requests the next question instead of opening
                // the dialog.
                mIsCheck = true;
                mTvConfirm.setText("下一题");
            }
        }
        ).show();
    }

    /**
     * 取出考试题目
     */
    public void httpRequestGetQuestionsTask(String examId, Long useTime, Boolean isRight) {
        // Dismissed in onFinish.
        showProgressDialog();
        new GetQuestionsTask(this, examId, useTime, isRight, mJoinTrainningBean.getTraId()).doPostMapObservable(new ObjectCallBack<QuestionBeanResult>() {
            @Override
            protected void onSuccess(QuestionBeanResult result, int code, String msg) {
                mQuestionBeanResult = result;
                // Not finished yet: clear the previous selection and confirmation, show the new
                // question, and restart the countdown for it.
                if (!result.isKsjs()) {
                    mSelectItemIndex = -1;
                    mIsCheck = false;
                    nextQuestTions(result);
                    timer();
                } else {
                    // This path uses the server's pass flag isSftg rather than the score threshold
                    // used in onClick.
                    if (mIsKs) {
                        showToast("完成考试");
                    }
                    mJoinTrainningBean.setScrool(mQuestionBeanResult.getCurrentScore());
                    ARouter.getInstance()
                            .build("/main/JckhResultActivity")
                            .withSerializable("joinTrainningBean", mJoinTrainningBean)
                            .withSerializable("userBean", mUserBean)
                            .withSerializable("jckhStep", JckhStep.zxks)
                            .withSerializable("isSuccess", mQuestionBeanResult.isSftg())
                            .navigation(mActivity, 1);

                    // The exam screen closes, so going back from the result screen does not return
                    // to it.
                    finish();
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

    private void nextQuestTions(QuestionBeanResult result) {
        // Used only for the first load. Later questions always get a fresh instance.
        JckhKsksFragment fragment = findFragment(JckhKsksFragment.class);
        if (fragment == null) {
            if (mQuestionBeanResult != null)
                fragment = JckhKsksFragment.newInstance(mQuestionBeanResult);
            else
                fragment = JckhKsksFragment.newInstance(mQuestionBeanResult);
        }
        //首次加载根Fragment，之后替换为新题目
        if (!isLoadFragment) {
            isLoadFragment = true;
            // The response id is used as the fragment tag. startWithPop pops the current question
            // as it pushes the new one, so only one question fragment stays on the stack.
            extraTransaction().setTag(result.getId()).loadRootFragment(R.id.framLayoutId, fragment);
        } else {
            extraTransaction().setTag(result.getId()).startWithPop(JckhKsksFragment.newInstance(mQuestionBeanResult));
        }
    }

    private long mUseTime;

    @SuppressLint("CheckResult")
    public void timer() {
        // Number of countdown ticks taken from the response, used both as the tick count and as
        // the start value.
        int currentKssj = mQuestionBeanResult.getCurrentKssj();
        if (mSubscribe != null)
            mSubscribe.dispose();
        //开始做倒计时
        mSubscribe = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                .take(currentKssj)//需要的时间
                .map(aLong -> (currentKssj - 1 - aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                            mTvTime.setText("倒计时：" + DateUtil.formatHours(time));
                            mUseTime = currentKssj - time;
                        }
                );
        // Also kept in the base class's mDisposables collection, besides mSubscribe.
        mDisposables.add(mSubscribe);
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            case 21:
                // Event 21 carries the picked index and is ignored unless its data is an Integer.
                // Event 28 closes the screen.
                if (event.getData() != null && event.getData() instanceof Integer)
                    mSelectItemIndex = (int) event.getData();
                break;
            case 28:
                finish();
                break;
        }
    }

}
