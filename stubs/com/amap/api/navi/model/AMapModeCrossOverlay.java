// Stand-in for AMap's navigation SDK (com.amap.api.navi, not served): turns a model cross's picture data
// into a bitmap (decoded as an image here; the SDK renders a 3D model).
package com.amap.api.navi.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;

public class AMapModeCrossOverlay {

    public interface OnCreateBitmapFinish {
        void onGenerateComplete(Bitmap bitmap, int code);
    }

    public AMapModeCrossOverlay(Context context, AMap aMap) {
    }

    public void createModelCrossBitMap(byte[] picBuf, OnCreateBitmapFinish listener) {
        Bitmap bitmap = picBuf == null ? null : BitmapFactory.decodeByteArray(picBuf, 0, picBuf.length);
        if (listener != null) {
            listener.onGenerateComplete(bitmap, bitmap != null ? 0 : -1);
        }
    }
}
