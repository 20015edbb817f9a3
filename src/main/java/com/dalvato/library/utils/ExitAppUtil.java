/*
 * Keeps one process-wide list of open activities, filled by addActivity and trimmed by
 * removeActivity, so that exit() can finish them all. Every method locks the same instance.
 */
package com.dalvato.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，退出应用时统一关闭
 */
public class ExitAppUtil {
    private static final ExitAppUtil INSTANCE = new ExitAppUtil();

    private final List<Activity> mActivities = new ArrayList<>();

    private ExitAppUtil() {
    }

    public static ExitAppUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and repeated activities are skipped, so each activity is recorded once.
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭所有记录的 Activity（后打开的先关闭），并清空记录
     */
    public synchronized void exit() {
        // The loop works on a copy and the list is cleared first, so any removeActivity call made
        // while activities finish only touches the emptied list.
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
