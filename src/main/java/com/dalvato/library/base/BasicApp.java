/*
 * Keeps app-wide state for one process and shares it through the static instance that the subclass
 * assigns. Only in the main process does onCreate set up routing, logging and the started-activity
 * counter. Other processes skip that setup, so their counter stays at zero and isAppForeground
 * reports false there. The database helper is built on first use from the subclass's getDbName.
 * The network answer depends only on what setNetConnectionType last stored. The subclass supplies
 * session, location and database-name behaviour through the abstract methods.
 */
package com.dalvato.library.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.dalvato.library.bean.NetworkType;
import com.dalvato.library.constant.Constant;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.utils.ExitAppUtil;
import com.dalvato.library.utils.NetWorkUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Base application of the library: routes, logger, the app database, the network state and
 * whether the app is in the foreground. The subclass keeps the session (client key, login).
 */
public abstract class BasicApp extends Application {

    /**
     * Set by the subclass after its super.onCreate.
     */
    protected static BasicApp mInstance;

    private DbUtils mDbUtils;
    private NetworkType mNetworkType;
    /**
     * Counts activities between onStart and onStop; each start adds one and each stop removes one,
     * so the value is above zero while any activity is started.
     */
    private int mStartedActivities;

    public static BasicApp getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs in every process of the app, so this check limits the setup to
        // the main one.
        if (isProcessMain()) {
            if (Constant.DEBUG) {
                ARouter.openLog();
                ARouter.openDebug();
            }
            ARouter.init(this);
            Logger.addLogAdapter(new AndroidLogAdapter());
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    mStartedActivities++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    mStartedActivities--;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    /**
     * True in the process named after the package; extra processes of SDKs are named otherwise.
     */
    public boolean isProcessMain() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only the entry with this process's pid decides, and its name must equal the
                // package name exactly, so a process named like "<package>:remote" is not main.
                if (info.pid == Process.myPid()) {
                    return getPackageName().equals(info.processName);
                }
            }
        }
        // If the process list is unavailable or this pid is not in it, the process counts as main
        // and setup still runs.
        return true;
    }

    public boolean isAppForeground() {
        return mStartedActivities > 0;
    }

    /**
     * Finishes every open activity and ends the process.
     */
    public void exit() {
        ExitAppUtil.getInstance().exit();
        Process.killProcess(Process.myPid());
    }

    /**
     * Synchronized so that concurrent first calls build a single helper.
     */
    public synchronized DbUtils getDbUtils() {
        if (mDbUtils == null) {
            mDbUtils = DbUtils.create(this, getDbName());
        }
        return mDbUtils;
    }

    public void setNetConnectionType(NetworkType networkType) {
        mNetworkType = networkType;
    }

    public boolean isNetConnection() {
        if (mNetworkType == null) {
            NetWorkUtil.getNetWorkType(this);
        }
        // With no type stored the field is null, which differs from NETWORK_NO, so the result is
        // true; only a stored NETWORK_NO gives false.
        return mNetworkType != NetworkType.NETWORK_NO;
    }

    /**
     * Read only on the first getDbUtils call, because the helper is cached afterwards.
     */
    protected abstract String getDbName();

    public abstract void setClientKey(String clientKey);

    public abstract String getClientKey();

    public abstract boolean isLogin(BaseActivity activity);

    public abstract void saveLocation(AMapLocation aMapLocation);
}
