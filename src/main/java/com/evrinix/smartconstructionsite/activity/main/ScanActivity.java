/*
 * Runs a barcode scan screen on top of the zxing library's CaptureActivity, putting in this app's
 * own layout. onCreate fills in the view fields, and getViewfinderView hands the base class the
 * viewfinder from this layout. The title bar's right button is shown only when the device reports
 * camera LED flash support.
 */
package com.evrinix.smartconstructionsite.activity.main;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.view.ViewfinderView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.widget.TitleBar;

@Route(path = "/main/ScanActivity")
public class ScanActivity extends CaptureActivity {
    private TitleBar mTitleBar;
    private SurfaceView mPreviewView;
    private ViewfinderView mViewfinderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this layout replaces the window content; the view lookups
        // below depend on it.
        setContentView(R.layout.activity_scan);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mPreviewView = (SurfaceView) findViewById(R.id.preview_view);
        mViewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        PackageManager packageManager = getPackageManager();
        // isSupportCameraLedFlash is inherited from the base class; its boolean sets the right
        // button's visibility directly.
        mTitleBar.setRightNextVisible(isSupportCameraLedFlash(packageManager));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public ViewfinderView getViewfinderView() {
        // Returns the viewfinder from this layout, which stays null until onCreate has run.
        return mViewfinderView;
    }

    @Override
    public void switchFlashImg(int flashState) {

    }

    @Override public void onClick(View v) {

    }
}
