/*
 * Splash screen that requests storage, camera, audio and location permissions, then routes onward
 * once about three seconds have passed since creation. onCreate records the start time and posts
 * checkPermissions to the handler. Whether permissions are already held, granted or denied,
 * postDelay follows and schedules goMain for the remaining time. goToMain opens the guide pages
 * when the isFirstIn preference is false or unset, and their return in onActivityResult leads to
 * goToMainActivity. That method checks login and picks a tourist or main screen by user type.
 */
package com.evrinix.smartconstructionsite.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.db.LogUtils;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.utils.permission.PermissionConstants;
import com.yanzhenjie.permission.AndPermission;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    private long mStart;
    /**
     * Minimum splash duration in milliseconds, measured from mStart.
     */
    private long time = 3000;
    private MsgBean mMsgBean;
    private String right = "哈哈";

    private DbUtils mDbUtils;
    private DepartMent mDepartMent;

    private String rightNext = "呵呵";
    private String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.e("activity app oncreate 1" + getClass().getSimpleName() + " hashCode = " + hashCode());
        super.onCreate(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        // Optional extra; when present it is forwarded to the main screen in goToMainActivity,
        // otherwise it stays null and nothing is forwarded.
        mMsgBean = (MsgBean) getIntent().getSerializableExtra("msgBean");

        mStart = System.currentTimeMillis();
        // Queues the permission check on the handler instead of running it inside onCreate.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                checkPermissions();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView() {
    }

    public void goMain() {
        goToMain();
    }

    public void goToMain() {
        // A missing preference counts as false, so a first run goes through the guide; request
        // code 1019 is matched in onActivityResult.
        if (!SharePreferenceUtil.getBoolean("isFirstIn", false)) {
            startActivityForResult(new Intent(mActivity, GuideActivity.class), 1019);
        } else {
            goToMainActivity();
        }
    }

    private void goToMainActivity() {
        // When checkLogin returns false this method starts no screen.
        if (checkLogin()) {
            // User type 0 goes to the tourist screen and every other type to the main screen, both
            // started with request code 1.
            if (BaseApp.getInstance().getUserBean().getUserType() == 0) {
                ARouter.getInstance().build("/main/TouristActivity").navigation(mActivity, 1);
            } else {
                Postcard postcard = ARouter.getInstance()
                        .build("/main/MainActivity");
                if (mMsgBean != null) {
                    postcard.withSerializable("msgBean", mMsgBean);
                }
                postcard.navigation(mActivity, 1);
            }
        }
    }

    public void postDelay() {
        long current = System.currentTimeMillis();
        // Time already spent on the splash; e.g. a permission dialog answered 1200 ms after
        // onCreate leaves a wait of 3000 - 1200 = 1800 ms.
        long delay = current - mStart;
        if (delay < 0) {
            goMain();
        } else {
            // If more than 3000 ms have already passed, time - delay is negative and the handler
            // runs goMain without further wait.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goMain();
                }
            }, time - delay);
        }
    }

    public void checkPermissions() {
        // The fixed PERMISSIONS and the location group's permissions are checked together; all
        // must be held to skip the runtime request.
        if (AndPermission.hasPermissions(mActivity, PERMISSIONS, PermissionConstants.getPermissions(Manifest.permission_group.LOCATION))) {
            postDelay();
        } else {
            AndPermission.with(mActivity)
                    .runtime()
                    .permission(PERMISSIONS, PermissionConstants.getPermissions(Manifest.permission_group.LOCATION))
                    .onGranted(permission -> postDelay())
                    .onDenied(permission -> postDelay())
                    .start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any return from the guide, whatever its result code or data, continues to the main
            // routing.
            case 1019:
                goToMainActivity();
                break;
            default:
        }
    }
}
