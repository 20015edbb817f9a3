/*
 * Shows one exam question with up to four answer rows and reports the chosen row over the event
 * bus. initView styles the rows, hides the verdict line, makes the rows clickable and fills them
 * from the question passed to newInstance. Each tap marks its row as chosen, stores its index and
 * sends event 21 with that index. When event 23 arrives with a Boolean, the fragment shows the
 * verdict; on a wrong answer it also shows the correct answer and restyles the chosen row, then
 * locks every row. The stored index links the tap handler to the event handler.
 */
package com.evrinix.smartconstructionsite.fragment.jckh;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvato.library.base.BaseStackFragment;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.QuestionBeanResult;

public class JckhKsksFragment extends BaseStackFragment {
    /**
     * Read from the arguments in initExtras; setData and receiveEvent both read its examination.
     */
    private QuestionBeanResult mQuestionBeanResult;
    private long mUseTime;
    /**
     * Starts at 0, so until a row is tapped it points at row A.
     */
    private int mSelectItemIndex;// 答案选择项

    @BindView(R.id.tv_a)
    TextView mTvA;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.tv_b)
    TextView mTvB;
    @BindView(R.id.tv_c)
    TextView mTvC;
    @BindView(R.id.tv_d)
    TextView mTvD;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;

    @BindView(R.id.itv_a)
    IconTextView mItvA;
    @BindView(R.id.line_a)
    ConstraintLayout mLineA;
    @BindView(R.id.itv_b)
    IconTextView mItvB;
    @BindView(R.id.line_b)
    ConstraintLayout mLineB;
    @BindView(R.id.itv_c)
    IconTextView mItvC;
    @BindView(R.id.line_c)
    ConstraintLayout mLineC;
    @BindView(R.id.itv_d)
    IconTextView mItvD;
    @BindView(R.id.line_d)
    ConstraintLayout mLineD;

    /**
     * The question is stored as a Serializable under the key that initExtras reads.
     */
    public static JckhKsksFragment newInstance(QuestionBeanResult questionBeanResult) {
        Bundle args = new Bundle();
        JckhKsksFragment fragment = new JckhKsksFragment();
        args.putSerializable("questionBeanResult", questionBeanResult);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtras(Bundle bundle) {
        mQuestionBeanResult = (QuestionBeanResult) bundle.getSerializable("questionBeanResult");
    }

    @Override
    protected void initView() {
        // All four rows start with the same background and padding; receiveEvent may later swap
        // the background of one of them.
        setBackgroundResource(mLineA, R.drawable.ripple_btn_shadow_e1f2ff_white);
        setBackgroundResource(mLineB, R.drawable.ripple_btn_shadow_e1f2ff_white);
        setBackgroundResource(mLineC, R.drawable.ripple_btn_shadow_e1f2ff_white);
        setBackgroundResource(mLineD, R.drawable.ripple_btn_shadow_e1f2ff_white);
        // The verdict line stays hidden until an answer result arrives.
        mTvAnswer.setVisibility(View.GONE);

        // 设置可以选择
        setClickable(mLineA, true);
        setClickable(mLineB, true);
        setClickable(mLineC, true);
        setClickable(mLineD, true);

        setData(mQuestionBeanResult);
    }

    @OnClick({R.id.line_a, R.id.line_b, R.id.line_c, R.id.line_d})
    public void onTabClick(View view) {
        // Each row is set from whether it is the tapped one. The tapped row is selected, with size
        // 21 and the chosen icon; the other three get size 17 and the unchosen icon, so only one
        // row looks picked. Tapping C, for example, leaves A, B and D unselected.
        mLineA.setSelected(view.getId() == mLineA.getId());
        mItvA.setTextSize((view.getId() == mLineA.getId()) ? 21 : 17);
        mItvA.setText((view.getId() == mLineA.getId()) ? getResources().getText(R.string.ic_xuanze) : getResources().getText(R.string.ic_weixuanze));

        mLineB.setSelected(view.getId() == mLineB.getId());
        mItvB.setTextSize((view.getId() == mLineB.getId()) ? 21 : 17);
        mItvB.setText((view.getId() == mLineB.getId()) ? getResources().getText(R.string.ic_xuanze) : getResources().getText(R.string.ic_weixuanze));

        mLineC.setSelected(view.getId() == mLineC.getId());
        mItvC.setTextSize((view.getId() == mLineC.getId()) ? 21 : 17);
        mItvC.setText((view.getId() == mLineC.getId()) ? getResources().getText(R.string.ic_xuanze) : getResources().getText(R.string.ic_weixuanze));

        mLineD.setSelected(view.getId() == mLineD.getId());
        mItvD.setTextSize((view.getId() == mLineD.getId()) ? 21 : 17);
        mItvD.setText((view.getId() == mLineD.getId()) ? getResources().getText(R.string.ic_xuanze) : getResources().getText(R.string.ic_weixuanze));

        // Maps the tapped row to 0 to 3, in the same order receiveEvent uses when it restyles a
        // row.
        switch (view.getId()) {
            case R.id.line_a:
                mSelectItemIndex = 0;
                break;
            case R.id.line_b:
                mSelectItemIndex = 1;
                break;
            case R.id.line_c:
                mSelectItemIndex = 2;
                break;
            case R.id.line_d:
                mSelectItemIndex = 3;
                break;
        }

        // 回传选择的答案项
        EventBusUtil.sendEvent(new BusEvent(21, mSelectItemIndex));
    }

    /**
     * Setting a background drawable can replace the view's padding with the drawable's own, so
     * 12dp of horizontal and 10dp of vertical padding is applied again each time.
     */
    public void setBackgroundResource(View view, int id) {
        view.setBackgroundResource(id);
        view.setPadding(DimenUtil.dip2px(mActivity, 12), DimenUtil.dip2px(mActivity, 10),
                DimenUtil.dip2px(mActivity, 12), DimenUtil.dip2px(mActivity, 10));
    }

    public void setClickable(View view, boolean isClickable) {
        view.setClickable(isClickable);
    }


    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed for receiveEvent to get the answer result.
        return true;
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            case 23:
                // Only a Boolean payload is handled; any other payload leaves the rows clickable
                // and the verdict hidden.
                if (event.getData() != null && event.getData() instanceof Boolean) {
                    boolean isRight = (boolean) event.getData();
                    mTvAnswer.setSelected(isRight);
                    mTvAnswer.setVisibility(View.VISIBLE);
                    if (isRight) {
                        mTvAnswer.setText("正确");
                    } else {
                        // When exmType is 0, answers 0 and 1 are shown as the letters A and B; for
                        // any other type they are shown as the statement being wrong or right. For
                        // example, exmType 2 with answer 1 says the statement is correct.
                        boolean isJudgmentQuestions = mQuestionBeanResult.getExamination().getExmType() == 0;
                        String answer = "";
                        // An answer outside 0 to 3 leaves the verdict text empty.
                        switch (mQuestionBeanResult.getExamination().getExmAnswer()) {
                            case 0:
                                answer = isJudgmentQuestions ? "正确答案是 A" : "该题说法是错误的";
                                break;
                            case 1:
                                answer = isJudgmentQuestions ? "正确答案是 B" : "该题说法是正确的";
                                break;
                            case 2:
                                answer = "正确答案是 C";
                                break;
                            case 3:
                                answer = "正确答案是 D";
                                break;
                        }
                        mTvAnswer.setText(answer);

                        // Only the row the user picked gets the wrong-answer background; if no row
                        // was tapped, the index is still 0 and row A is restyled.
                        switch (mSelectItemIndex) {
                            case 0:
                                setBackgroundResource(mLineA, R.drawable.shadow_ffe2e0_3);
                                break;
                            case 1:
                                setBackgroundResource(mLineB, R.drawable.shadow_ffe2e0_3);
                                break;
                            case 2:
                                setBackgroundResource(mLineC, R.drawable.shadow_ffe2e0_3);
                                break;
                            case 3:
                                setBackgroundResource(mLineD, R.drawable.shadow_ffe2e0_3);
                                break;
                        }
                    }

                    // 不可选择
                    setClickable(mLineA, false);
                    setClickable(mLineB, false);
                    setClickable(mLineC, false);
                    setClickable(mLineD, false);
                }
                break;
        }
    }

    @Override
    protected void onVisibleToUser(boolean isVisibleToUser, boolean isHintVisible) {
    }

    @Override
    protected void onFirstVisibleToUserToSetData() {

    }

    private void setData(QuestionBeanResult questionBeanResult) {
        // The subject line joins the question number and the question text with the enumeration
        // comma.
        mTvSubject.setText(questionBeanResult.getCurrentTh() + "、" + questionBeanResult.getExamination().getExmSubject());
        // exmType 1 turns the first two rows into right and wrong labels and hides rows C and D
        // with their text. Other types fill all four rows with lettered choices and reset each
        // icon to unchosen.
        if (questionBeanResult.getExamination().getExmType() == 1) {
            mTvA.setText("正确");
            mTvB.setText("错误");
            mTvC.setVisibility(View.GONE);
            mTvD.setVisibility(View.GONE);
            mLineC.setVisibility(View.GONE);
            mLineD.setVisibility(View.GONE);
        } else {
            mTvA.setText("A." + questionBeanResult.getExamination().getExmChoiceOne());
            mItvA.setText(mActivity.getResources().getText(R.string.ic_weixuanze));
            mTvB.setText("B." + questionBeanResult.getExamination().getExmChoiceTwo());
            mItvB.setText(mActivity.getResources().getText(R.string.ic_weixuanze));
            mTvC.setText("C." + questionBeanResult.getExamination().getExmChoiceThree());
            mItvC.setText(mActivity.getResources().getText(R.string.ic_weixuanze));
            mTvD.setText("D." + questionBeanResult.getExamination().getExmChoiceFore());
            mItvD.setText(mActivity.getResources().getText(R.string.ic_weixuanze));
        }
    }

    @Override
    public int setFragmentLayout() {
        return R.layout.fragment_jckh_ksks;
    }

    @Override
    public View createView(View rootView) {
        return null;
    }
}
