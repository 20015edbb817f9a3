/*
 * Lets the logged-in user choose, upload and then move past a TJBG photo for a training step. On
 * open, the page queries the user's TJBG files; if one exists, it shows that file and sets
 * mIsUploadPic, which turns tv_upload into a next-step button. Otherwise, tapping the image opens
 * a picker dialog, and onActivityResult, keyed by request code 188, stores the local path in mPic
 * and previews it. Tapping tv_upload then uploads mPic, and success sets the same flag. Once the
 * flag is set, the button opens /main/JckhQrActivity with step jktj and the join-training bean.
 */
package com.evrinix.smartconstructionsite.activity.jckh.jktj;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.PictureSelectorUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.glide.GlideUtil;
import com.dalvato.library.widget.IconTextView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.FileBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.JckhStep;
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.file.QueryFileListTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.CommonKaoheTop;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import java.util.List;

@Route(path = "/main/JckhJktjActivity")
public class JckhJktjActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.common_kaohe_top)
    CommonKaoheTop mCommonKaoheTop;
    @BindView(R.id.iv_jkjc)
    ImageView mIvJkjc;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.itv_hint)
    IconTextView mItvHint;
    /**
     * Read from the "joinTrainningBean" extra and handed on unchanged to the next page.
     */
    private JoinTrainningBean mJoinTrainningBean;
    /**
     * Becomes true once a server-side file is known, either found by the query or just uploaded;
     * nothing resets it to false.
     */
    private boolean mIsUploadPic;
    /**
     * Local path of the chosen picture; it stays null until a pick succeeds and is read only by
     * the upload branch.
     */
    private String mPic;

    @Override
    protected void initExtras(Intent intent) {
        mJoinTrainningBean = (JoinTrainningBean) intent.getSerializableExtra("joinTrainningBean");
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(v -> onBackPressed());
        // Marks index 1 as the current step in the shared step header.
        mCommonKaoheTop.setSeleted(1);

        // Queries with the logged-in user's id, so a file uploaded earlier makes the page start in
        // next-step mode.
        httpRequestQueryFileListTask(BaseApp.getInstance().getUserBean().getId(), FileTypeLabel.TJBG);
    }

    @OnClick({R.id.iv_jkjc, R.id.tv_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_jkjc:
                // 188 is the request code checked in onActivityResult
                showSelectPicDialog(188);
                break;
            case R.id.tv_upload:
                if (mIsUploadPic) {
                    // Opens the next page for a result with request code 1, passing the step and
                    // the bean it received.
                    ARouter.getInstance()
                            .build("/main/JckhQrActivity")
                            .withSerializable("jckhStep", JckhStep.jktj)
                            .withSerializable("joinTrainningBean", mJoinTrainningBean)
                            .navigation(mActivity,1);
                } else {
                    // With no picture picked yet, the page shows a toast and stops without a
                    // request.
                    if (StringUtil.isEmpty(mPic)) {
                        showToast("请先选择体检报告");
                        return;
                    }
                    // Uploads under object name gd_member and label TJBG, the same label that
                    // initView queries.
                    httpRequestUpLoadTask(mPic, FileTypeObjectName.gd_member, FileTypeLabel.TJBG);
                }
                break;
        }
    }

    private void showSelectPicDialog(final int requestCode) {
        // The first callback is an empty dismiss handler; the second passes !isTakePhoto as
        // selectorSinglePhoto's first argument, together with the caller's request code.
        new SelectPicDialog(mActivity, dialog -> {
        }, (isTakePhoto, dialog) -> {
            if (isTakePhoto) {
                PictureSelectorUtil.getPictureSelectorWithActivity(mActivity)
                        .selectorSinglePhoto(false, requestCode);
            } else {
                PictureSelectorUtil.getPictureSelectorWithActivity(mActivity)
                        .selectorSinglePhoto(true, requestCode);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked, so an empty selection simply leaves mPic and the preview
        // unchanged.
        if (requestCode == 188) {
            if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (!StringUtil.isEmpty(list)) {
                    LocalMedia media = list.get(0);
                    // A GIF keeps its original path, while any other picture uses its compressed
                    // path.
                    if (PictureMimeType.isGif(media.getPictureType())) {
                        mPic = list.get(0).getPath();
                    } else {
                        mPic = list.get(0).getCompressPath();
                    }
                    GlideUtil.load(mIvJkjc, mPic);
                    // The hint is hidden once a local picture is being previewed.
                    mItvHint.setVisibility(View.GONE);

                    LoggerUtil.e("pic = "+mPic);
                }
            }
        }
    }

    public void httpRequestUpLoadTask(String localPath, FileTypeObjectName objectName, FileTypeLabel typeLabel) {
        showProgressDialog();
        // The progress callback is empty, and the file is attributed to the logged-in user's id.
        new UploadTask(mActivity, localPath, BaseApp.getInstance().getUserBean().getId(),
                objectName, typeLabel).upload((current, total, done) -> {
        }, new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String object, int totalPage, String message) {
                // The returned string is loaded as a private URL, so the preview now shows the
                // server copy, and the next tap navigates instead of uploading.
                GlideAppUtil.loadPrivateUrl(mIvJkjc, object);
                mTvUpload.setText("下一步");
                mIsUploadPic = true;
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String error) {
                // On failure mIsUploadPic stays false, so the next tap retries the upload with the
                // same mPic.
                showToast(error);
            }
        });
    }

    public void httpRequestQueryFileListTask(String userId, FileTypeLabel fileTypeLabel) {
        showProgressDialog();
        new QueryFileListTask(this, userId, fileTypeLabel)
                .doPostMapObservable(new ArrayCallBack<FileBean>() {
                    @Override
                    protected void onSuccess(List<FileBean> datas, int totalPage, int currentPage, String message) {
                        // When a file already exists, the page shows the first one and switches to
                        // next-step mode; when the list is empty, the button is labelled for
                        // uploading.
                        if (!StringUtil.isEmpty(datas)) {
                            GlideAppUtil.loadPrivateUrl(mIvJkjc, datas.get(0).getFileDxccUrl());
                            mTvUpload.setText("下一步");
                            mIsUploadPic = true;
                            mItvHint.setVisibility(View.GONE);
                        }else{
                            mTvUpload.setText("上传体检照片");
                        }
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String error) {
                        // A failed query leaves mIsUploadPic false, so the page behaves as if no
                        // file exists.
                        showToast(error);
                    }
                });
    }


    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            // event code 26 closes this page
            case 26:
                finish();
                break;
        }
    }

    @Override
    protected int setActivityLayout() {
        // Layout resource inflated by BaseActivity for this page.
        return R.layout.activity_jckh_jkjc;
    }
}
