/*
 * Stand-in for the JPush (JiGuang push) SDK's cn.jpush.android.api.JPushInterface, which is not served:
 * there is no push service here. Only the members this project calls, plus the broadcast action and
 * extra names JPushReceiver reads (same values as the SDK), so a push can be simulated by sending
 * that broadcast.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    /** Broadcast action of a custom (pass-through) message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** String extra: the custom message's content. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** String extra: the message's extra fields as JSON. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** Int extra: id of a shown notification. */
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    /** Boolean extra: connection state change. */
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /**
     * Makes sure this install has its registration id.
     */
    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (sDebug) {
            Log.d(TAG, "init, registrationID = " + id);
        }
    }

    /**
     * The id of this install: generated on first use and kept in SharedPreferences, so it stays the
     * same until the app's data is cleared.
     */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null || id.isEmpty()) {
            // Unlike the SDK, which gets its id from JPush's servers and can return an empty one
            // before registering, this stub makes one locally.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
