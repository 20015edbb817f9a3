/*
 * Shows a QR code that encodes the signed-in user and the current step of a joined training
 * record. It then checks the server to see whether that step has been recorded and, if so, sets a
 * result, forwards to a result screen and closes. initExtras reads the step and the record from
 * the intent, and initView sets a per-step title and checks storage permission. setQr builds a
 * JSON payload and loads the user's avatar with Glide; whether that load succeeds or fails, it
 * draws the QR to a cache file on a computation thread before showing it. onResume and the refresh
 * button both call httpRequestQueryJoinTrainningByUserTask, whose reply decides the result code
 * and navigation.
 */
package com.evrinix.smartconstructionsite.activity.jckh;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.ConvertUtil;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.ZxingUtil;
import com.dalvato.library.utils.glide.GlideUtil;
import com.yanzhenjie.permission.AndPermission;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.JckhStep;
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.tranning.QueryJoinTrainningByUserIdTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 显示当前考核步骤的二维码，并查询考核结果
 */
@Route(path = "/main/JckhQrActivity")
public class JckhQrActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;

    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Storage is needed to write the QR image file; setQr runs only once both permissions are
     * held, and a denial leaves the progress bar showing with no code.
     */
    private String[] PERMISSIONS =
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
    /**
     * Selects the title, the payload's jckhStep value, and which result code and flag are checked
     * after each query; initView switches on it, so it must not be null.
     */
    private JckhStep mJckhStep;
    private UserBean mUserBean;
    /**
     * Record taken from the intent; its id, traId and scrool go into the payload and its traId is
     * used for every query, so it must be present.
     */
    private JoinTrainningBean mJoinTrainningBean;


    @Override
    protected void initExtras(Intent intent) {
        mJckhStep = (JckhStep) intent.getSerializableExtra("jckhStep");
        mJoinTrainningBean = ((JoinTrainningBean) intent.getSerializableExtra("joinTrainningBean"));
    }

    @Override
    protected void initView() {
        mPbLoading.setVisibility(View.VISIBLE);
        String titleStr = "";
        // A step without a case here leaves the title empty.
        switch (mJckhStep) {
            case sfyz:
                titleStr = "二维码验证-身份验证";
                break;
            case jktj:
                titleStr = "二维码验证-健康体检";
                break;
            case pxqqd:
                titleStr = "二维码验证-培训前签到";
                break;
            case pxhqd:
                titleStr = "二维码验证-培训后签到";
                break;
            case xcpx:
                titleStr = "二维码验证-培训签到";
                break;
            case zxks:
                titleStr = "二维码验证-开始考试";
                break;
        }
        mTitleBar.setTitle(titleStr)
                .setLeft(v -> onBackPressed());
        mUserBean = BaseApp.getInstance().getUserBean();
        // setQr reads mUserBean, so the user is loaded before the permission check can trigger it.
        checkPermissions();
    }

    @OnClick({R.id.tv_refresh})
    public void onClick(View v) {
        int childId = v.getId();
        if (childId == R.id.tv_refresh) {
            // Lets the user query again without leaving and re-entering the screen.
            showProgressDialog();
            httpRequestQueryJoinTrainningByUserTask();

        }

    }

    public void checkPermissions() {
        // With both permissions already held the QR is drawn at once; otherwise setQr runs from
        // the grant callback.
        if (AndPermission.hasPermissions(mActivity, PERMISSIONS)) {
            setQr();
        } else {
            AndPermission.with(mActivity)
                    .runtime()
                    .permission(PERMISSIONS)
                    .onGranted(permissions -> {
                        setQr();
                    })
                    .onDenied(permissions -> {

                    })
                    .start();
        }
    }

    @SuppressLint("CheckResult")
    public void setQr() {
        File baseFile = FileUtil.getBaseCacheFile();
        // The file name is an MD5 of user id, user type and the current millisecond time, so calls
        // made at different milliseconds write to different files.
        File qrFile = new File(baseFile, AppConfig.NAME_PIC + File.separatorChar + StringUtil.getMD5String(mUserBean.getUserId() + mUserBean.getUserType() + System.currentTimeMillis()));
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", mUserBean.getUserId());
        jsonObject.addProperty("userName", mUserBean.getName());
        jsonObject.addProperty("compId", mUserBean.getCompId());
        jsonObject.addProperty("userType", mUserBean.getUserType());
        jsonObject.addProperty("jckhStep", mJckhStep.toString());
        jsonObject.addProperty("joinTrainningId", mJoinTrainningBean.getId());
        jsonObject.addProperty("traId", mJoinTrainningBean.getTraId());
        jsonObject.addProperty("scrool", mJoinTrainningBean.getScrool());
        // The QR encodes this JSON string, so its keys and values fix exactly what a scan of the
        // code yields.
        String content = jsonObject.toString();
        // The view stays hidden while Glide loads the avatar into it, so only the finished QR
        // image becomes visible.
        mIvQr.setVisibility(View.GONE);
        GlideAppUtil.loadPrivateUrl(mIvQr, mUserBean.getTxUrl(), R.drawable.default_header, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                // When the avatar fails to load, the QR is generated with a null bitmap. Encoding
                // and file writing run on a computation thread, and the view is updated back on
                // the main thread.
                Disposable disposable = Observable.create((ObservableEmitter<Object> emitter) -> {
                    ZxingUtil.createSaveQRImage(mActivity, content, null, qrFile);
                    emitter.onNext(new Object());
                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o2 -> {
                            GlideUtil.load(mIvQr, qrFile.getAbsolutePath(), DiskCacheStrategy.NONE);
                            mIvQr.setVisibility(View.VISIBLE);
                            mPbLoading.setVisibility(View.GONE);
                        }, Throwable::printStackTrace);
                // Tracked in mDisposables alongside the activity's other subscriptions.
                mDisposables.add(disposable);
                // Returning false lets Glide carry on with its normal failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                Disposable disposable = Observable.create((ObservableEmitter<Object> emitter) -> {
                    // When the avatar loads, its drawable is converted to a bitmap and passed to
                    // the QR generator together with an extra true argument.
                    ZxingUtil.createSaveQRImage(mActivity, content, ConvertUtil.drawable2Bitmap(drawable), qrFile, true);
                    emitter.onNext(new Object());
                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o2 -> {
                            GlideUtil.load(mIvQr, qrFile.getAbsolutePath(), DiskCacheStrategy.NONE);
                            mIvQr.setVisibility(View.VISIBLE);
                            mPbLoading.setVisibility(View.GONE);
                        }, Throwable::printStackTrace);
                mDisposables.add(disposable);
                return false;
            }
        }, true);

    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_jckh_qr_sfyz;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume means that returning to this screen from any other screen
        // rechecks whether the step was recorded.
        httpRequestQueryJoinTrainningByUserTask();
    }


    public void httpRequestQueryJoinTrainningByUserTask() {
        UserBean userBean = BaseApp.getInstance().getUserBean();
        // With no signed-in user the query is skipped and no dialog is shown.
        if (userBean == null) {
            return;
        }
        showProgressDialog();
        new QueryJoinTrainningByUserIdTask(this, userBean.getUserId(), mJoinTrainningBean.getTraId()).doPostMapObservable(new ObjectCallBack<JoinTrainningBean>() {
            @Override
            protected void onSuccess(JoinTrainningBean joinTrainningBean, int i, String s) {

                Postcard postcard = ARouter.getInstance()
                        .build("/main/JckhResultActivity")
                        .withSerializable("joinTrainningBean", joinTrainningBean)
                        .withSerializable("userBean", mUserBean);
                // A jcqkhbz of 1 sets isSuccess to true and 2 sets it to false. In either case a
                // result code is chosen by step, the result screen opens with xcpx as its step,
                // and this screen closes. Any other value goes to the per-step flag checks below,
                // with isSuccess true and the current step.
                if (joinTrainningBean.getJcqkhbz() == 1 || joinTrainningBean.getJcqkhbz() == 2) {
                    if (joinTrainningBean.getJcqkhbz() == 1) {
                        postcard.withSerializable("isSuccess", true);
                    } else if (joinTrainningBean.getJcqkhbz() == 2) {
                        postcard.withSerializable("isSuccess", false);
                    }
                    switch (mJckhStep) {
                        case sfyz:
                            // Result codes by step: sfyz gives 1007, jktj 1008, pxqqd, pxhqd and
                            // xcpx 1009, and zxks 1010.
                            setResult(1007);
                            break;
                        case jktj:
                            setResult(1008);
                            break;
                        case pxqqd:
                            setResult(1009);
                            break;
                        case pxhqd:
                            setResult(1009);
                            break;
                        case xcpx:
                            setResult(1009);
                            break;
                        case zxks:
                            setResult(1010);
                            break;
                    }
                    postcard.withSerializable("jckhStep", JckhStep.xcpx)
                            .navigation(mActivity, 1);
                    finish();
                    // Returning here skips the per-step checks, so the screen navigates only once
                    // per reply.
                    return;
                } else {
                    postcard.withSerializable("isSuccess", true)
                            .withSerializable("jckhStep", mJckhStep);
                }

                // This switch runs only when the assessment has not finished; a matching step flag
                // navigates once.
                switch (mJckhStep) {
                    // When the current step's flag is still false, no result is set and the QR
                    // stays on screen until the next resume or refresh.
                    case sfyz:
                        if (joinTrainningBean.isSfyz()) {
                            setResult(1007);
                            postcard.navigation(mActivity, 1);
                            finish();
                        }
                        break;
                    case jktj:
                        if (joinTrainningBean.isJktj()) {
                            setResult(1008);
                            postcard.navigation(mActivity, 1);
                            finish();
                        }
                        break;
                    // For pxqqd and pxhqd the updated record goes back to the caller in the result
                    // intent instead of opening the result screen.
                    case pxqqd:
                        if (joinTrainningBean.isPxqqd()) {
                            Intent intent = new Intent();
                            intent.putExtra("joinTrainningBean", joinTrainningBean);
                            setResult(1009, intent);
                            finish();
                        }
                        break;
                    case pxhqd:
                        if (joinTrainningBean.isPxhqd()) {
                            Intent intent = new Intent();
                            intent.putExtra("joinTrainningBean", joinTrainningBean);
                            setResult(1009, intent);
                            finish();
                        }
                        break;
                    case xcpx:
                        if (joinTrainningBean.isXcpx()) {
                            setResult(1009);
                            postcard.navigation(mActivity, 1);
                            finish();
                        }
                        break;
                    case zxks:
                        if (joinTrainningBean.isZxks()) {
                            setResult(1010);
                            postcard.navigation(mActivity, 1);
                            finish();
                        }
                        break;
                }
            }

            @Override
            protected void onFinish() {
                // Hides the progress dialog that was shown before the request.
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int i, String s) {
                // A failure shows only the server message; the QR stays on screen and the user can
                // tap refresh.
                showToast(s);
            }
        });
    }

}
