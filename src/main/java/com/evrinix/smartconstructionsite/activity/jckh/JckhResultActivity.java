/*
 * Works out, from the step, its pass flag and the assessment bean, what to tell the user and where
 * the button leads. initExtras reads all the inputs. initView fills the header position, the
 * result line, the score and the hint. In the success branch it stores the next route through
 * setNext, and the button's label and click handler both depend on that stored path. On click it
 * first posts the close event for the finished step, then opens the stored route for a result if
 * there is one, and finishes.
 */
package com.evrinix.smartconstructionsite.activity.jckh;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.JckhStep;
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.widget.CommonKaoheTop;
import com.evrinix.smartconstructionsite.widget.TitleBar;

/**
 * 进场考核步骤结果: the step just ended (jckhStep), whether it passed (isSuccess), the exam score and,
 * once the assessment is over (jcqkhbz 1 passed / 2 failed, or the exam ended), the overall result.
 * Its button closes the step's screen (events 25-28) and opens the next unfinished step, if any.
 */
@Route(path = "/main/JckhResultActivity")
public class JckhResultActivity extends BaseActivity {

    private JoinTrainningBean mJoinTrainningBean;
    private UserBean mUserBean;
    private JckhStep mJckhStep;
    private boolean mIsSuccess;
    private String mNextPath;
    private int mNextRequestCode;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_jckh_result;
    }

    @Override
    protected void initExtras(Intent intent) {
        mJoinTrainningBean = (JoinTrainningBean) intent.getSerializableExtra("joinTrainningBean");
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mJckhStep = (JckhStep) intent.getSerializableExtra("jckhStep");
        Object isSuccess = intent.getSerializableExtra("isSuccess");
        // A missing or non-Boolean extra counts as failed instead of failing on the cast.
        mIsSuccess = isSuccess instanceof Boolean && (Boolean) isSuccess;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("考核结果").setLeft(v -> onBackPressed());
        CommonKaoheTop kaoheTop = findViewById(R.id.common_kaohe_top);
        TextView tvResult = findViewById(R.id.tv_result);
        TextView tvScore = findViewById(R.id.tv_score);
        TextView tvHint = findViewById(R.id.tv_hint);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        // Header positions are 0 for identity, 1 for health, 3 for the exam, and 2 for any other
        // step, including the sign-ins and null.
        kaoheTop.setSeleted(position(mJckhStep));
        tvResult.setText(stepName(mJckhStep) + (mIsSuccess ? "通过" : "未通过"));
        // The score needs both the exam step and a bean; in every other case the row is hidden.
        if (mJckhStep == JckhStep.zxks && mJoinTrainningBean != null) {
            tvScore.setText("考试成绩：" + mJoinTrainningBean.getScrool() + "分");
        } else {
            tvScore.setVisibility(View.GONE);
        }
        // -1 stands for no bean, so without a bean only the exam step can enter the first branch
        // below.
        int jcqkhbz = mJoinTrainningBean == null ? -1 : mJoinTrainningBean.getJcqkhbz();
        if (jcqkhbz == 1 || jcqkhbz == 2 || mJckhStep == JckhStep.zxks) {
            // The stored flag outranks this step's outcome: 1 always passes and 2 always fails.
            // With any other value, as after the exam, mIsSuccess decides.
            boolean passed = jcqkhbz == 1 || (jcqkhbz != 2 && mIsSuccess);
            tvHint.setText(passed ? "进场前考核已通过" : "进场前考核未通过");
        } else if (mIsSuccess && mJoinTrainningBean != null) {
            // the first step not yet done, in the order the home screen opens them
            if (!mJoinTrainningBean.isSfyz()) {
                // The flags are checked in the order identity, health, training, exam, and the
                // first unfinished one wins. For example, identity done and health not done gives
                // JckhJktjActivity with request 1008.
                setNext("/main/JckhSfyzActivity", 1007);
            } else if (!mJoinTrainningBean.isJktj()) {
                setNext("/main/JckhJktjActivity", 1008);
            } else if (!mJoinTrainningBean.isXcpx()) {
                setNext("/main/JckhXcpxActivity", 1009);
            } else if (!mJoinTrainningBean.isZxks()) {
                setNext("/main/JckhKsksActivity", 1010);
            }
            // When every flag is already set, no route is stored, so the hint is empty and the
            // button reads 完成.
            tvHint.setText(mNextPath == null ? "" : "请继续下一项考核");
        } else {
            // Reached on failure, or on success without a bean; neither case stores a next route.
            tvHint.setText("请重新完成该项考核");
        }
        tvConfirm.setText(mNextPath == null ? "完成" : "下一步");
        tvConfirm.setOnClickListener(v -> {
            // Posted before navigation and finish. A null step maps to 27, the same code as
            // training.
            EventBusUtil.sendEvent(new BusEvent(closeCode(mJckhStep)));
            if (mNextPath != null) {
                // The request code is the one setNext stored (1007 to 1010), and both beans are
                // passed on as they were received.
                ARouter.getInstance().build(mNextPath)
                        .withSerializable("userBean", mUserBean)
                        .withSerializable("joinTrainningBean", mJoinTrainningBean)
                        .navigation(mActivity, mNextRequestCode);
            }
            // Runs whether or not a next screen opens, so the result screen never stays behind it.
            finish();
        });
    }

    private void setNext(String path, int requestCode) {
        mNextPath = path;
        mNextRequestCode = requestCode;
    }

    private static String stepName(JckhStep step) {
        if (step == null) {
            return "";
        }
        switch (step) {
            case sfyz:
                return "身份验证";
            case jktj:
                return "健康体检";
            case xcpx:
                return "现场培训";
            case zxks:
                return "在线考试";
            case pxqqd:
                return "培训前签到";
            default:
                // Every constant not listed above gets the post-training sign-in name; null was
                // already handled.
                return "培训后签到";
        }
    }

    private static int position(JckhStep step) {
        if (step == JckhStep.sfyz) {
            return 0;
        }
        if (step == JckhStep.jktj) {
            return 1;
        }
        // xcpx, pxqqd and any other step share position 2.
        return step == JckhStep.zxks ? 3 : 2;
    }

    /** The event each step's screen finishes on: 25 identity, 26 health, 27 training, 28 exam. */
    private static int closeCode(JckhStep step) {
        if (step == JckhStep.sfyz) {
            return 25;
        }
        if (step == JckhStep.jktj) {
            return 26;
        }
        return step == JckhStep.zxks ? 28 : 27;
    }
}
