/*
 * Declares what a barcode-scanning screen supplies to the capture code: its config, viewfinder,
 * handler, camera manager and host activity. It also takes callbacks for a decoded Result,
 * viewfinder redraws and flash-state changes.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Handler;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.view.ViewfinderView;

public interface BaseCapture {

     ZxingConfig getConfig();

     ViewfinderView getViewfinderView();

     Handler getHandler();

     CameraManager getCameraManager();

     Activity getActivity();

     void handleDecode(Result result);

     void drawViewfinder();

     void switchFlashImg(int flashState);
}
