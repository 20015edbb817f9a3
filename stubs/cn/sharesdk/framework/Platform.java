/*
 * Stand-in for MobTech ShareSDK's cn.sharesdk.framework.Platform, which is not served. There is no
 * share service here: share() hands the content to the platform's app (played by the host's `share`
 * command) and waits for its answer, which comes back the way the app listens for it: the share
 * result broadcast (Constant.SHARE + Constant.action, "what" 1 done, 2 cancelled, 3 failed) that
 * the app's WXEntryActivity sends for WeChat; the listener then gets onComplete, onCancel or onError
 * on the main thread. Only the members this project calls, and sharing() for the host.
 */
package cn.sharesdk.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.dalvato.library.base.BasicApp;
import com.dalvato.library.constant.Constant;

import java.util.HashMap;

public class Platform {

    /** Share type: a web page (title, text, url, image). */
    public static final int SHARE_WEBPAGE = 4;
    /** Action code passed to the listener for a share. */
    public static final int ACTION_SHARE = 9;

    /** The platform whose share waits for its app's answer (one at a time, as on a phone). */
    private static Platform sSharing;

    private final String mName;
    private PlatformActionListener mListener;
    private ShareParams mParams;
    private BroadcastReceiver mReceiver;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** The platform whose share is open in its app, or null. */
    public static synchronized Platform sharing() {
        return sSharing;
    }

    /** What the open share carries. */
    public ShareParams getShareParams() {
        return mParams;
    }

    /**
     * Opens the share in the platform's app and listens for the result broadcast; a share still open
     * on another platform is left as failed.
     */
    public void share(ShareParams params) {
        synchronized (Platform.class) {
            if (sSharing != null && sSharing != this) {
                sSharing.finish(3);
            }
            sSharing = this;
        }
        mParams = params;
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    finish(intent.getIntExtra("what", 3));
                }
            };
            context().registerReceiver(mReceiver, new IntentFilter(Constant.SHARE + Constant.action));
        }
        // Unlike ShareSDK, nothing is sent to a platform's app: the share is only printed, and the
        // host answers with the result broadcast.
        System.out.println("share: " + mName + " opened with \"" + params.title + "\" " + params.urlOrTitleUrl());
    }

    /** The app's answer: 1 shared, 2 cancelled, anything else failed. */
    private void finish(int what) {
        synchronized (Platform.class) {
            if (sSharing == this) {
                sSharing = null;
            }
        }
        if (mReceiver != null) {
            context().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        if (what == 1) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        } else if (what == 2) {
            listener.onCancel(this, ACTION_SHARE);
        } else {
            // The error passed on is an IllegalStateException made here, not one reported by a
            // platform.
            listener.onError(this, ACTION_SHARE, new IllegalStateException(mName + " 分享失败"));
        }
    }

    private static Context context() {
        return BasicApp.getInstance();
    }

    /**
     * What to share.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String titleUrl;
        private String url;
        private int shareType;
        private String imagePath;
        private Bitmap imageData;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        /** The link shared: QQ reads the title URL, WeChat the URL. */
        public String urlOrTitleUrl() {
            return url != null ? url : titleUrl;
        }
    }
}
