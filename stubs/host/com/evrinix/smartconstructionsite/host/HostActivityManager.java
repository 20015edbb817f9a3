// The host's part for running the app under Robolectric: the phone's activity manager.
// It keeps the back stack of the app's activities, starts each activity the app asks for (from an
// Activity or from the Application context) with its intent, pauses/stops the one below, answers runtime
// permission requests as a user tapping "allow" would, and when an activity finishes it destroys it,
// resumes the one below and hands the result to the activity that started it for a result.
package com.evrinix.smartconstructionsite.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

public class HostActivityManager {

    private static final String ACTION_REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String EXTRA_PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String EXTRA_PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /** Activity.REQUEST_PERMISSIONS_WHO_PREFIX: results for this "who" go to onRequestPermissionsResult. */
    private static final String PERMISSIONS_WHO = "@android:requestPermissions:";

    enum State { CREATED, STARTED, RESUMED, PAUSED, STOPPED }

    /** One activity of the back stack. */
    static final class Record {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        /** The activity that started this one for a result, or null. */
        final Activity requester;
        final int requestCode;
        State state = State.CREATED;
        ShadowActivity.PermissionsRequest answered;

        Record(ActivityController<? extends Activity> controller, Activity requester, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.requester = requester;
            this.requestCode = requestCode;
        }
    }

    private final List<Record> mStack = new ArrayList<>();
    private final PrintStream mOut;

    public HostActivityManager(PrintStream out) {
        mOut = out;
    }

    public Activity top() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).activity;
    }

    /** The back stack, bottom first. */
    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (Record r : mStack) list.add(r.activity);
        return Collections.unmodifiableList(list);
    }

    /** Starts an activity as the launcher does: no requester, on top of whatever is there. */
    public Activity start(Intent intent) {
        launch(intent, -1, null);
        return top();
    }

    /**
     * Handles everything the app asked of the activity manager since the last call: activities to
     * start, permission requests, activities that finished. Repeats until nothing is left.
     * Returns true when anything happened.
     */
    public boolean dispatch() {
        boolean any = false;
        for (int round = 0; round < 100; round++) {
            boolean changed = false;
            List<ShadowActivity.IntentForResult> started = drainStarted();
            if (!started.isEmpty()) {
                Activity requester = top();
                for (ShadowActivity.IntentForResult s : started) {
                    launchStarted(s, requester);
                }
                changed = true;
            }
            changed |= answerPermissions();
            changed |= reapFinished();
            if (!changed) break;
            any = true;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return any;
    }

    /** Starts an intent the app started, then whatever the new activity started while being created. */
    private void launchStarted(ShadowActivity.IntentForResult s, Activity requester) {
        Record created = launch(s.intent, s.requestCode, requester);
        List<ShadowActivity.IntentForResult> more = drainStarted();
        for (ShadowActivity.IntentForResult m : more) {
            launchStarted(m, created != null ? created.activity : requester);
        }
    }

    /** Intents started since the last call, oldest first (Robolectric hands out the newest first). */
    private List<ShadowActivity.IntentForResult> drainStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<ShadowActivity.IntentForResult> list = new ArrayList<>();
        ShadowActivity.IntentForResult s;
        while ((s = app.getNextStartedActivityForResult()) != null) {
            list.add(s);
        }
        while (app.getNextStartedActivity() != null) {
            // the same starts without request codes: dropped so both lists stay empty
        }
        Collections.reverse(list);
        return list;
    }

    @SuppressWarnings("unchecked")
    private Record launch(Intent intent, int requestCode, Activity requester) {
        if (ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            answerPermissionDialog(intent, requestCode, requester);
            return null;
        }
        Application app = RuntimeEnvironment.getApplication();
        Class<? extends Activity> cls = resolve(app, intent);
        if (cls == null) {
            // another app's screen (camera, browser, installer...): not part of this run
            mOut.println("start: no activity of the app for " + intent + " (left to the phone)");
            if (requestCode >= 0 && requester != null) {
                deliver(requester, requestCode, Activity.RESULT_CANCELED, null);
            }
            return null;
        }
        Intent launchIntent = intent;
        if (intent.getComponent() == null) {
            launchIntent = new Intent(intent).setComponent(new ComponentName(app.getPackageName(), cls.getName()));
        }
        launchIntent = copied(launchIntent, cls.getClassLoader());
        Record below = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
        if (below != null) pause(below);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<Activity>) cls, launchIntent);
        Record r = new Record(controller, requestCode >= 0 ? requester : null, requestCode);
        mStack.add(r);
        mOut.println("start: " + cls.getName() + (requestCode >= 0 ? " (for result " + requestCode + ")" : ""));
        controller.create();
        if (!r.activity.isFinishing()) {
            controller.start();
            controller.postCreate(null);
            r.state = State.STARTED;
            controller.resume();
            controller.visible();
            controller.topActivityResumed(true);
            r.state = State.RESUMED;
        }
        if (below != null && mStack.contains(below)) stop(below);
        return r;
    }

    /** Explicit component of the app, else whatever the package manager resolves the intent to. */
    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Application app, Intent intent) {
        String name = null;
        ComponentName cn = intent.getComponent();
        if (cn != null) {
            name = cn.getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null && info.activityInfo != null
                    && app.getPackageName().equals(info.activityInfo.packageName)) {
                name = info.activityInfo.name;
            }
        }
        if (name == null) return null;
        try {
            Class<?> c = Class.forName(name, false, app.getClassLoader());
            return Activity.class.isAssignableFrom(c) ? (Class<? extends Activity>) c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Activity.requestPermissions starts the system's permission dialog for a result; the user taps
     * "allow" and the answer goes back the way the phone sends it (onRequestPermissionsResult).
     */
    private void answerPermissionDialog(Intent intent, int requestCode, Activity requester) {
        String[] names = intent.getStringArrayExtra(EXTRA_PERMISSION_NAMES);
        if (names == null) names = new String[0];
        // Every request is granted and no dialog is shown; on a phone the user may deny, which
        // never happens in this run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        mOut.println("permission: allowed " + Arrays.toString(names));
        Record r = requester == null ? null : find(requester);
        if (r == null) return;
        r.answered = shadowOf(requester).getLastRequestedPermission();
        Intent data = new Intent().putExtra(EXTRA_PERMISSION_NAMES, names).putExtra(EXTRA_PERMISSION_RESULTS, results);
        shadowOf(requester).internalCallDispatchActivityResult(PERMISSIONS_WHO, requestCode, Activity.RESULT_OK, data);
    }

    /** Fallback for a permission request that started no dialog intent: answered "allow" directly. */
    private boolean answerPermissions() {
        boolean changed = false;
        for (Record r : new ArrayList<>(mStack)) {
            ShadowActivity.PermissionsRequest req = shadowOf(r.activity).getLastRequestedPermission();
            if (req == null || req == r.answered) continue;
            r.answered = req;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
            int[] results = new int[req.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            mOut.println("permission: allowed " + Arrays.toString(req.requestedPermissions));
            r.activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
            changed = true;
        }
        return changed;
    }

    /** Destroys finished activities, top first, handing on their results. */
    private boolean reapFinished() {
        boolean changed = false;
        for (int i = mStack.size() - 1; i >= 0; i--) {
            if (i >= mStack.size()) continue;
            Record r = mStack.get(i);
            if (r.activity.isFinishing() || r.activity.isDestroyed()) {
                finish(r);
                changed = true;
            }
        }
        return changed;
    }

    private void finish(Record r) {
        boolean wasTop = mStack.get(mStack.size() - 1) == r;
        ShadowActivity shadow = shadowOf(r.activity);
        int resultCode = shadow.getResultCode();
        Intent data = shadow.getResultIntent();
        pause(r);
        mStack.remove(r);
        mOut.println("finish: " + r.activity.getClass().getName());
        Record next = wasTop && !mStack.isEmpty() ? mStack.get(mStack.size() - 1) : null;
        if (next != null && next.state == State.STOPPED && !next.activity.isFinishing()) {
            next.controller.restart();
            next.state = State.STARTED;
        }
        if (r.requester != null) {
            Record q = find(r.requester);
            if (q != null && !q.activity.isFinishing()) {
                deliver(q.activity, r.requestCode, resultCode, data);
            }
        }
        if (next != null && !next.activity.isFinishing()) bringUp(next);
        if (!r.activity.isDestroyed()) {
            if (r.state != State.STOPPED && r.state != State.CREATED) {
                r.controller.stop();
            }
            r.controller.destroy();
        }
        if (mStack.isEmpty()) mOut.println("app: no activity left");
    }

    private void deliver(Activity requester, int requestCode, int resultCode, Intent data) {
        data = copied(data, requester.getClassLoader());
        mOut.println("result: " + requester.getClass().getName() + " gets request " + requestCode
                + " result " + resultCode + (data != null ? " " + data : ""));
        shadowOf(requester).internalCallDispatchActivityResult(null, requestCode, resultCode, data);
    }

    /**
     * As the system does between two screens, the extras reach the other screen as copies (written
     * to a parcel and read back), never as the sender's own objects.
     */
    private Intent copied(Intent intent, ClassLoader loader) {
        if (intent == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(loader);
            // the extras are read here (not lazily in the screen), so one that cannot be read back
            // leaves the intent as it was
            Bundle extras = copy.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    extras.get(key);
                }
            }
            return copy;
        } catch (RuntimeException e) {
            // On a phone an extra that cannot be parcelled makes the start throw; here the screen
            // gets the sender's own objects instead.
            mOut.println("intent passed as it is (its extras cannot be parcelled: " + e + ")");
            return intent;
        } finally {
            parcel.recycle();
        }
    }

    private Record find(Activity a) {
        for (Record r : mStack) {
            if (r.activity == a) return r;
        }
        return null;
    }

    private void pause(Record r) {
        if (r.state == State.RESUMED) {
            r.controller.topActivityResumed(false);
            r.controller.pause();
            r.state = State.PAUSED;
        }
    }

    private void stop(Record r) {
        if (r.state == State.PAUSED || r.state == State.STARTED) {
            r.controller.stop();
            r.state = State.STOPPED;
        }
    }

    private void bringUp(Record r) {
        if (r.state == State.STOPPED) {
            r.controller.restart();
            r.state = State.STARTED;
        }
        if (r.state == State.STARTED || r.state == State.PAUSED) {
            r.controller.resume();
            r.controller.topActivityResumed(true);
            r.state = State.RESUMED;
        }
    }
}
