/*
 * Stand-in for Alibaba Cloud real-person verification SDK's com.alibaba.security.rp.RPSDK, which is not
 * served. There is no face-capture flow here and the stand-in decides no result: start() hands the
 * token back to the listener as "submitted, in audit" (AUDIT_IN_AUDIT), and the callers then ask
 * their own backend for the verification status.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class RPSDK {

    private static final String TAG = "RPSDK";
    private static Context sContext;

    /**
     * Verification states reported to RPCompletedListener.
     */
    public enum AUDIT {
        /** not verified / cancelled by the user */
        AUDIT_NOT,
        /** submitted, result pending */
        AUDIT_IN_AUDIT,
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        /**
         * Called on the main thread.
         *
         * @param audit the state
         * @param msg   a text describing it
         * @param code  the state's code (its name)
         */
        void onAuditResult(AUDIT audit, String msg, String code);
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Reports, on the main thread, AUDIT_IN_AUDIT for a token, or AUDIT_EXCEPTION when the token is
     * empty (nothing to submit).
     */
    public static void start(final String token, Context context, final RPCompletedListener listener) {
        if (sContext == null && context != null) {
            initialize(context);
        }
        Log.d(TAG, "start, token = " + token);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    listener.onAuditResult(AUDIT.AUDIT_EXCEPTION, "认证token为空", AUDIT.AUDIT_EXCEPTION.name());
                } else {
                    listener.onAuditResult(AUDIT.AUDIT_IN_AUDIT, "认证资料已提交，等待审核结果", AUDIT.AUDIT_IN_AUDIT.name());
                }
            }
        });
    }
}
