/*
 * Plays the live stream of one camera, passed in the intent as a parcelable EZCameraInfo. initView
 * creates an EZPlayer for the camera's device serial and camera number, attaches it to the
 * layout's SurfaceView and starts live play. The player reports progress through mPlayHandler,
 * which updates the status text. onDestroy stops and releases the player before the activity goes
 * away.
 */
package com.evrinix.smartconstructionsite.activity.video;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;

/**
 * Live view of one camera through the camera cloud's player.
 */
public class EZRealPlayActivity extends BaseActivity {

    private EZCameraInfo mCameraInfo;
    private EZPlayer mPlayer;
    private TextView mTvState;

    /**
     * Runs on the main looper, so it can change the status text directly. Returning true marks
     * every message as handled, including the ones that fall to default.
     */
    private final Handler mPlayHandler = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS:
                mTvState.setText("直播中");
                break;
            case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL:
                mTvState.setText("播放失败");
                showToast("播放失败");
                break;
            default:
                break;
        }
        return true;
    });

    @Override
    protected void initExtras(Intent intent) {
        mCameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_ez_real_play;
    }

    @Override
    protected void initView() {
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(mCameraInfo.getCameraName()).setLeft(v -> onBackPressed());
        mTvState = findViewById(R.id.tv_state);
        mTvState.setText("正在连接...");
        mPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
        mPlayer.setHandler(mPlayHandler);
        mPlayer.setSurfaceHold(((SurfaceView) findViewById(R.id.surface_view)).getHolder());
        mPlayer.startRealPlay();
    }

    @Override
    protected void onDestroy() {
        // Play is stopped before release, so the player is freed only after its stream has ended.
        mPlayer.stopRealPlay();
        mPlayer.release();
        super.onDestroy();
    }
}
