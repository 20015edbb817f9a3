/*
 * Stand-in for the EZVIZ (Ys7) open SDK's player, which is not served. No video cloud or camera is
 * here: the player decodes nothing, and reports the outcome of each start to its handler the way
 * the SDK does: success for a camera of the stand-in's device list, failure otherwise.
 */
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import java.util.Calendar;

public class EZPlayer {

    private final boolean mKnownCamera;
    private Handler mHandler;
    private SurfaceHolder mSurfaceHolder;

    EZPlayer(boolean knownCamera) {
        mKnownCamera = knownCamera;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * The holder is kept but nothing is ever drawn on it, unlike the SDK's player.
     */
    public void setSurfaceHold(SurfaceHolder holder) {
        mSurfaceHolder = holder;
    }

    public boolean startRealPlay() {
        report(mKnownCamera ? EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS
                : EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL);
        return mKnownCamera;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public boolean startPlayback(Calendar startTime, Calendar stopTime) {
        boolean ok = mKnownCamera && startTime.before(stopTime);
        report(ok ? EZConstants.EZRealPlayConstants.MSG_REMOTEPLAYBACK_PLAY_SUCCESS
                : EZConstants.EZRealPlayConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL);
        return ok;
    }

    public boolean stopPlayback() {
        return true;
    }

    public void release() {
        mHandler = null;
        mSurfaceHolder = null;
    }

    private void report(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }
}
