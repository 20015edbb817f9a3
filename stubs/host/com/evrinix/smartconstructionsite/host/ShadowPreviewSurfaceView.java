// The host's part for running the app under Robolectric: a shadow of android.view.SurfaceView.
// On the phone the window system gives a SurfaceView its surface once the view is attached to a shown
// window and tells the holder's callbacks (surfaceCreated, surfaceChanged); camera previews (the QR
// scanner) wait for that before opening the camera. Robolectric's own shadow never does; this one does,
// right after the view is attached. Registered in src/test/resources/robolectric.properties (shadows=...).
package com.evrinix.smartconstructionsite.host;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowPreviewSurfaceView extends ShadowSurfaceView {

    private boolean mCreated;

    @Override
    @Implementation
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new Handler(Looper.getMainLooper()).post(this::createSurface);
    }

    /** The surface is there: each callback of the holder hears of it, once. */
    private void createSurface() {
        if (mCreated || realView.getWindowToken() == null) return;
        // This is never reset. Detaching sends no surfaceDestroyed, unlike Android, and attaching
        // again sends no second surfaceCreated.
        mCreated = true;
        FakeSurfaceHolder holder = getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.OPAQUE, realView.getWidth(), realView.getHeight());
    }
}
