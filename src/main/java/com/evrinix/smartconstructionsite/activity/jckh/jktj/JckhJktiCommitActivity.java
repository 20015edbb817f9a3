/*
 * Shows one person's details for review and lets the logged-in user confirm a pass for that
 * person's training step. The person arrives as a serialized UserBean in the "userBean" extra, and
 * initView reads it without a null check, so initExtras must have stored a non-null bean first.
 * The page fills a read-only name field, then loads that person's TJBG file list and shows the
 * first file's image. Tapping the right button opens a confirmation dialog; on confirm it posts a
 * state change, and on success it leaves the page.
 */
package com.evrinix.smartconstructionsite.activity.jckh.jktj;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.FileBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.JckhStep;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.file.QueryFileListTask;
import com.evrinix.smartconstructionsite.http.task.tranning.ChangeJoinTrainningStateTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import java.util.List;

/**
 * Registers this page under an ARouter path so other pages can open it by that string.
 */
@Route(path = "/main/JckhJktiCommitActivity")
public class JckhJktiCommitActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_sflr)
    TextView mTvSflr;
    @BindView(R.id.ce_name)
    CommonEdit mCeName;
    @BindView(R.id.iv_zm)
    ImageView mIvZm;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.cl_content)
    ConstraintLayout mClContent;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    /**
     * The person under review; set only in initExtras and dereferenced by initView and onClick
     * without null checks.
     */
    private UserBean mUserBean;

    @Override
    protected void initExtras(Intent intent) {
        // The cast throws ClassCastException if the extra holds another Serializable type.
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(v -> onBackPressed());

        setData(mUserBean);

        // The name is display-only on this page.
        mCeName.setEditEnabled(false);

        // Queries with the reviewed person's id rather than the logged-in user's, so the image
        // shown is that person's uploaded file.
        httpRequestQueryFileListTask(mUserBean.getId(), FileTypeLabel.TJBG);

    }

    private void setData(UserBean bean) {
        mCeName.setTextName(mUserBean.getName());
    }

    public void httpRequestQueryFileListTask(String userId, FileTypeLabel fileTypeLabel) {
        // The progress dialog stays up until onFinish dismisses it.
        showProgressDialog();
        new QueryFileListTask(this, userId, fileTypeLabel)
                .doPostMapObservable(new ArrayCallBack<FileBean>() {
                    @Override
                    protected void onSuccess(List<FileBean> datas, int totalPage, int currentPage, String message) {
                        // Only the first file is shown; an empty result leaves the image view as
                        // the layout defines it.
                        if (!StringUtil.isEmpty(datas)) {
                            GlideAppUtil.loadPrivateUrl(mIvZm, datas.get(0).getFileDxccUrl());
                        }

                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String error) {
                        // A failed query only shows a toast, and the image stays unset.
                        showToast(error);
                    }
                });
    }


    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                break;
            case R.id.tv_right:
                // isPass is passed as true, so the dialog text is the pass variant; the reviewer
                // id comes from the app-wide logged-in UserBean, and the score comes from
                // getScrool.
                showHintDialog(mUserBean.getJoinTrainningId(), mUserBean.getJckhStep(), true, BaseApp.getInstance().getUserBean().getId(), mUserBean.getScrool());
                break;
        }
    }

    /**
     * Chooses the confirmation text from isPass, then shows a HintDialog whose first callback does
     * nothing. The request is sent only when the user confirms and isPass is true.
     */
    private void showHintDialog(String joinTrainningId, JckhStep jckhStep, boolean isPass, String userId, String score) {
        String content = "";
        if (!isPass) {
            content = "是否审核不通过";
        } else {
            content = "是否审核通过";
        }
        new HintDialog(mActivity, "温馨提示", content, dialog -> {
        }, isPositive -> {
            if (isPositive) {
                if (isPass) {
                    httpRequestChangeJoinTrainningStateTask(joinTrainningId, jckhStep, isPass, userId, score);
                }
            }
        }).show();
    }

    /**
     * Posts the join-training state change; on success it toasts and calls onBackPressed to close
     * the page, and on failure it toasts the error and stays open.
     */
    public void httpRequestChangeJoinTrainningStateTask(String joinTrainningId, JckhStep jckhStep, boolean isPass, String userId, String scrool) {
        showProgressDialog();
        new ChangeJoinTrainningStateTask(this, joinTrainningId, jckhStep, isPass, userId, scrool)
                .doPostMapObservable(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object object, int totalPage, String message) {
                        showToast("认证通过");
                        onBackPressed();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String error) {
                        showToast(error);
                    }
                });
    }

    @Override
    protected int setActivityLayout() {
        // Layout resource inflated by BaseActivity for this page.
        return R.layout.activity_jckh_jkjc_commit;
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // Any event code other than 26 is ignored.
        switch (event.getCode()) {
            // event code 26 closes this page
            case 26:
                finish();
                break;
        }
    }
}
