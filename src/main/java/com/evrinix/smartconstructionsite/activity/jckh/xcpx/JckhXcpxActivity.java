/*
 * Runs a camera QR scanner on the preview surface and uses it to confirm that the current user
 * passed on-site training. The decoded text is parsed into a user, and after the user confirms,
 * that user's id is sent to ProofOfTrainningAdminTask. If the server returns a record with an id,
 * ChangeJoinTrainningStateTask marks the join record, and a success dialog then re-queries the
 * record. Each onResume reopens the camera and queries the join record, leaving for the result
 * screen once the record already holds an outcome. hasSurface, cameraManager and handler are
 * shared camera state: the handler exists only while the camera is open and is cleared in onPause.
 * Every rejected or failed step restarts preview so the next code can be scanned.
 */
package com.evrinix.smartconstructionsite.activity.jckh.xcpx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.zxing.Result;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.yzq.zxinglibrary.android.BaseCapture;
import com.yzq.zxinglibrary.android.BeepManager;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;
import com.yzq.zxinglibrary.android.FinishListener;
import com.yzq.zxinglibrary.android.InactivityTimer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.decode.DecodeImgCallback;
import com.yzq.zxinglibrary.decode.DecodeImgThread;
import com.yzq.zxinglibrary.view.ViewfinderView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.JckhStep;
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.tranning.ChangeJoinTrainningStateTask;
import com.evrinix.smartconstructionsite.http.task.tranning.ProofOfTrainningAdminTask;
import com.evrinix.smartconstructionsite.http.task.tranning.QueryJoinTrainningByUserIdTask;
import com.evrinix.smartconstructionsite.widget.CommonKaoheTop;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import java.io.IOException;

/**
 现场培训: 扫描负责人二维码确认通过培训
 */
@Route(path = "/main/JckhXcpxActivity")
public class JckhXcpxActivity extends BaseActivity implements SurfaceHolder.Callback, BaseCapture {
    /**
     * The generated binding class fills these views and fails when an id is absent from the layout
     * or has a different view type.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.common_kaohe_top)
    CommonKaoheTop mCommonKaoheTop;
    @BindView(R.id.preview_view)
    SurfaceView mPreviewView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView mViewfinderView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private CameraManager cameraManager;
    /**
     * Null while the camera is closed; initCamera sets it and onPause clears it, so the
     * restartPreviewAndDecode calls in the callbacks expect the camera to still be running.
     */
    private CaptureActivityHandler handler;
    /**
     * True between surfaceCreated and surfaceDestroyed; resumeCamera uses it to choose between
     * opening the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    private SurfaceHolder surfaceHolder;
    /**
     * Built in onCreate with full-screen scanning off, shared with the viewfinder and returned
     * through getConfig.
     */
    public ZxingConfig config;
    private boolean mIsXcpx;
    private JoinTrainningBean mJoinTrainningBean;
    private UserBean mUserBean;
    /**
     * Never reassigned here, so the switch in the query callback only ever takes its xcpx branch.
     */
    private JckhStep mJckhStep = JckhStep.xcpx;

    static {
        // Runs once when the class loads, so AppCompat can inflate vector drawables from resources
        // on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_jckh_xcpx;
    }

    @Override
    protected void initExtras(Intent intent) {
        // Both extras are required: the query task reads mUserBean.getUserId() and
        // mJoinTrainningBean.getTraId() without null checks.
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mJoinTrainningBean = (JoinTrainningBean) intent.getSerializableExtra("joinTrainningBean");
    }

    @Override
    protected void initView() {
        mTitleBar.setLeft(view -> onBackPressed());
        // The flash toggle appears only when the system reports the camera-flash feature.
        if (isSupportCameraLedFlash(getPackageManager())) {
            // The lambda reads cameraManager and handler when it is clicked, so it acts on the
            // ones built by the latest resumeCamera.
            mTitleBar.setRight("闪光灯", view -> cameraManager.switchFlashLight(handler));
        }
        mCommonKaoheTop.setSeleted(2);
        setData();
        initScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is reopened before the query is sent, so scanning is live even if the query
        // leads to the result screen.
        resumeCamera();
        // 查询参与培训记录，已有结果时跳转结果页
        httpRequestQueryJoinTrainningByUserIdTask();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    //------------------------------ 任务 请求 --------------------------------------------
    private void httpRequestQueryJoinTrainningByUserIdTask() {
        // Called from onResume and from the success dialog, so a passed record is noticed both on
        // return to this screen and right after it is marked.
        QueryJoinTrainningByUserIdTask task = new QueryJoinTrainningByUserIdTask(this, mUserBean.getUserId(),mJoinTrainningBean.getTraId());
        task.doPostMapObservable(new ObjectCallBack<JoinTrainningBean>() {
            @Override
            protected void onSuccess(JoinTrainningBean data, int code, String msg) {
                    // The postcard always carries the fresh record and the user; only the result
                    // flag and the step extra differ by branch.
                    Postcard postcard = ARouter.getInstance().build("/main/JckhResultActivity")
                        .withSerializable("joinTrainningBean", data)
                        .withSerializable("userBean", mUserBean);
                // jcqkhbz 1 sends isSuccess true and 2 sends false; either value means an outcome
                // exists, so the screen leaves at once, e.g. a record with jcqkhbz 2 opens the
                // result page as a failure.
                if (data.getJcqkhbz() == 1||data.getJcqkhbz() ==2) {
                    if (data.getJcqkhbz() ==1){
                        postcard.withSerializable("isSuccess", true);
                    }else  if (data.getJcqkhbz() ==2){
                        postcard.withSerializable("isSuccess", false);
                    }
                    // The result code is set before finish so the caller receives 1009; the result
                    // page is opened with request code 1.
                    setResult(1009);
                    postcard.withSerializable("jckhStep", JckhStep.xcpx).navigation(mActivity, 1);
                    finish();
                    return;
                } else {
                    postcard.withSerializable("isSuccess", true)
                            .withSerializable("jckhStep", mJckhStep);

                }
                // This only runs when jcqkhbz was neither 1 nor 2. If isXcpx is true, the result
                // page is started here.
                switch (mJckhStep){
                    case xcpx:
                        // A record that is not yet flagged as trained on site leaves the user here
                        // to scan a QR code.
                        if (data.isXcpx()) {
                            setResult(1009);
                            postcard.navigation(mActivity, 1);
                            finish();
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            protected void onFinish() {
                // Runs after both success and failure, so the dialog shown by showHint's confirm
                // button is always closed here.
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 组织现场安全培训 接口 扫码后 根据fzrId  查询该负责人名下是否有组织现场安全培训
     *
     * @param fzrId 负责人id
     */
    public void httpRequestProofOfTrainningAdminTask(String fzrId) {
        showProgressDialog();
        ProofOfTrainningAdminTask task = new ProofOfTrainningAdminTask(this, mJoinTrainningBean.getTraId(), fzrId);
        task.doPostMapObservable(new ObjectCallBack<TranningListBean>() {

            @Override
            protected void onSuccess(TranningListBean data, int code, String msg) {
                // A non-empty response with an id counts as proof that the scanned person runs
                // this training; the same id is then passed on as glId.
                if (!StringUtil.isEmpty(data) && !StringUtil.isEmpty(data.getId())) {
                    httpRequestChangeJoinTrainningStateTask(fzrId);
                } else {
                    showToast("你扫描的不是负责人的二维码，请联系本次培训的负责人");
                    dismissProgressDialog();
                    // The progress dialog is closed here by hand because this callback's onFinish
                    // is empty.
                    handler.restartPreviewAndDecode(500);
                }
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
                dismissProgressDialog();
                handler.restartPreviewAndDecode(500);
            }

            // Left empty so the dialog stays up through the chained state-change request, whose
            // onFinish closes it.
            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * 改变参与培训记录状态
     */
    public void httpRequestChangeJoinTrainningStateTask(String glId ) {
        // Marks the step as xcpx with the flag true and the scanned person's id against this join
        // record.
        ChangeJoinTrainningStateTask task = new ChangeJoinTrainningStateTask(this, mJoinTrainningBean.getId(), JckhStep.xcpx, true, glId,null);
        task.doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String msg) {
                // The dialog's confirm button triggers the re-query that moves the user to the
                // result screen.
                showHint();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
                // Scanning is restarted so the user can try another code; the dialog is closed in
                // onFinish.
                handler.restartPreviewAndDecode(500);
            }
        });
    }

    //------------------------------ End 任务 请求 ------------------------------------------

    private void showHint() {
        // Confirming shows progress and re-queries; that query's onFinish closes the dialog again.
        new HintDialog(mActivity, "温馨提示", "你已通过培训", dialog -> {
            showProgressDialog();
            httpRequestQueryJoinTrainningByUserIdTask();
        }, isConfirm -> {
        }).showSingle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // On request code 1009, a returned record replaces the current one and the view is
        // refreshed; if no record comes back, the screen closes.
        if (requestCode == 1009) {
            if (data != null
                    && data.getSerializableExtra("joinTrainningBean") != null) {
                mJoinTrainningBean = (JoinTrainningBean) data.getSerializableExtra("joinTrainningBean");
                setData();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            // Bus event code 27 closes this screen; other codes are ignored.
            case 27:
                finish();
                break;
        }
    }

    /**
     * The QR text is parsed as JSON into a UserBean. Its userId is used as the person-in-charge
     * id, and an unparsable code shows an error and restarts the scanner.
     */
    public void showHint(String qrCode) {
        UserBean userBean = null;
        try {
            // Parse errors are caught and leave userBean null, so text that is not JSON, such as a
            // plain URL, gets the data-error toast.
            userBean = JSON.parseObject(qrCode, UserBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userBean == null) {
            showToast("二维码数据异常");
            handler.restartPreviewAndDecode(500);
            return;
        }
        String fzrId = userBean.getUserId();
        // Only the second callback acts: confirming starts the proof request with the scanned id,
        // and declining resumes scanning.
        new HintDialog(mActivity, "温馨提示", "确认通过现场培训", dialog -> {
        }, isConfirm -> {
            if (isConfirm) {
                showProgressDialog();
                httpRequestProofOfTrainningAdminTask(fzrId);
            } else {
                handler.restartPreviewAndDecode(500);
            }
        }).show();
    }


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(@Nullable Bundle icicle) {

        // Keeps the screen on while scanning and, on API 21 and later, paints the status bar
        // black.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.BLACK);
        }
        // The scanner config, inactivity timer and beeper are built before super.onCreate runs,
        // and beep and vibration follow the config defaults.
        hasSurface = false;
        config = new ZxingConfig();
        config.setFullScreenScan(false);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setVibrate(config.isShake());
        super.onCreate(icicle);
    }

    @Override
    protected void onPause() {
        // The decode handler is shut down before the camera driver closes, and it is nulled so the
        // next resume builds a new one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // When no surface arrived, the callback that resumeCamera added is removed so a late
        // surfaceCreated does not open the camera after pause.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer is shut down only on destroy; pause and resume only suspend and restart it.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    public void initScan() {
        mViewfinderView.setZxingConfig(config);
    }

    private void resumeCamera() {
        // A new CameraManager is created on every resume, and the viewfinder is pointed at it so
        // both use the same camera.
        cameraManager = new CameraManager(getApplication(), config);
        mViewfinderView.setCameraManager(cameraManager);
        handler = null;
        surfaceHolder = mPreviewView.getHolder();
        // If the surface survived the pause, the camera is opened now; otherwise surfaceCreated
        // opens it once the surface exists.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        beepManager.updatePrefs();
        inactivityTimer.onResume();
    }

    /**
     * Returns false for a null manager and true only if one of the system's listed features is the
     * camera flash.
     */
    public boolean isSupportCameraLedFlash(PackageManager pm) {
        if (pm == null) {
            return false;
        }

        FeatureInfo[] features = pm.getSystemAvailableFeatures();
        if (features != null) {
            for (FeatureInfo f : features) {
                if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An already open camera is left as it is, so a second call neither reopens it nor
        // replaces the handler.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The decode handler is created only after the driver has opened without error.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException ioe) {
            LoggerUtil.e(ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            LoggerUtil.e("Unexpected error initializing camera");
            LoggerUtil.e(e);
            displayFrameworkBugMessageAndExit();
        }

    }

    private void displayFrameworkBugMessageAndExit() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("扫一扫");
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        // Pressing OK or cancelling the dialog both finish the activity through FinishListener.
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next resume wait for a new surface instead of opening the
        // camera at once.
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return mViewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void handleDecode(Result rawResult) {
        // Each decode resets the inactivity timer and gives sound or vibration feedback before the
        // text is handled.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        showHint(rawResult.getText());
    }

    @Override
    public void drawViewfinder() {
        mViewfinderView.drawViewfinder();

    }

    @Override
    public ZxingConfig getConfig() {
        return this.config;
    }

    @Override
    public void switchFlashImg(int flashState) {

    }

    /**
     * run() is called directly, so decoding happens on the calling thread; a success goes through
     * handleDecode just like a camera scan.
     */
    public void decodeImg(String path) {
        new DecodeImgThread(path, new DecodeImgCallback() {
            @Override
            public void onImageDecodeSuccess(Result result) {
                handleDecode(result);
            }

            @Override
            public void onImageDecodeFailed() {
                showToast("抱歉，解析失败,换个图片试试.");
            }
        }).run();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private void setData() {
    }
}
