/*
 * Plays back one camera's recording for a single day. The camera and the day come in as intent
 * extras. initView shows the date and builds a window from the start of that day to its last
 * second, cut short at the current time. It then starts an EZPlayer on that window, drawing to the
 * SurfaceView. Playback status messages reach mPlayHandler on the main thread and set the status
 * text, and onDestroy stops and releases the player.
 */
package com.evrinix.smartconstructionsite.activity.video;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.DateUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * Playback of one camera's recording of the query day, from its start until now or the day's end.
 */
public class PlayBackListActivity extends BaseActivity {

    private EZCameraInfo mCameraInfo;
    private Date mQueryDate;
    private EZPlayer mPlayer;
    private TextView mTvState;

    /**
     * Acts only on the playback success and failure messages. Returning true consumes every
     * message.
     */
    private final Handler mPlayHandler = new Handler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case EZConstants.EZRealPlayConstants.MSG_REMOTEPLAYBACK_PLAY_SUCCESS:
                mTvState.setText("回放中");
                break;
            case EZConstants.EZRealPlayConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL:
                mTvState.setText("回放失败");
                showToast("回放失败");
                break;
            default:
                break;
        }
        return true;
    });

    @Override
    protected void initExtras(Intent intent) {
        mCameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        mQueryDate = (Date) intent.getSerializableExtra("queryDate");
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_play_back_list;
    }

    @Override
    protected void initView() {
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(mCameraInfo.getCameraName()).setLeft(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_date)).setText(DateUtil.convertDate("yyyy-MM-dd", mQueryDate.getTime()));
        mTvState = findViewById(R.id.tv_state);
        // The window starts at 00:00:00 on the query day's date.
        Calendar start = Calendar.getInstance();
        start.setTime(mQueryDate);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        Calendar end = Calendar.getInstance();
        end.setTime(mQueryDate);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        // Example: querying today at 14:30 gives a window from 00:00:00 to about 14:30. For a past
        // day the end stays at 23:59:59. Either way, the end is not later than now.
        if (end.after(Calendar.getInstance())) {
            end = Calendar.getInstance();
        }
        mPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
        mPlayer.setHandler(mPlayHandler);
        mPlayer.setSurfaceHold(((SurfaceView) findViewById(R.id.surface_view)).getHolder());
        mPlayer.startPlayback(start, end);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the player is released.
        mPlayer.stopPlayback();
        mPlayer.release();
        super.onDestroy();
    }
}
