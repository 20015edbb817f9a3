// The host's part for running the app under Robolectric: the push service (JPush) and the phone's
// notification shade. `push <json>` delivers a custom message the way JPush's service does: a broadcast
// of cn.jpush.android.intent.MESSAGE_RECEIVED to the app's package, with the message text in
// cn.jpush.android.MESSAGE and the message's fields (the JSON) in cn.jpush.android.EXTRA.
// `push list` prints the notifications the app shows; `push tap [n]` taps notification n (the newest when
// left out), sending its content intent as the shade does.
package com.evrinix.smartconstructionsite.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

public class HostPush {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    /** The `push` command: "<json>", "list" or "tap [n]"; answers the lines the host prints. */
    public static String command(String args) throws PendingIntent.CanceledException {
        String arg = args.trim();
        if (arg.equals("list")) {
            return list();
        }
        if (arg.equals("tap") || arg.startsWith("tap ")) {
            String n = arg.substring(3).trim();
            return tap(n.isEmpty() ? -1 : Integer.parseInt(n));
        }
        if (!arg.startsWith("{")) {
            throw new IllegalArgumentException("usage: push <json> | push list | push tap [n]");
        }
        return push(arg);
    }

    /** Broadcasts one custom message; the text is the JSON's msgContent. */
    public static String push(String json) {
        JSONObject message = JSON.parseObject(json);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message.getString("msgContent"));
        intent.putExtra(EXTRA_EXTRA, json);
        // The message id is the current time in milliseconds, whereas JPush's service assigns its
        // own ids.
        intent.putExtra(EXTRA_MSG_ID, String.valueOf(System.currentTimeMillis()));
        app.sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return "push: " + message.getString("msgTitle") + " → " + message.getString("targetId")
                + " (" + notifications().size() + " notification(s) shown)";
    }

    /** The notifications shown now, oldest first. */
    public static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    static String list() {
        List<Notification> all = notifications();
        StringBuilder sb = new StringBuilder("notifications: " + all.size());
        for (int i = 0; i < all.size(); i++) {
            Notification n = all.get(i);
            sb.append('\n').append("  ").append(i).append(": ")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return sb.toString();
    }

    /** Taps a notification: its content intent is sent, as the shade does. */
    static String tap(int n) throws PendingIntent.CanceledException {
        List<Notification> all = notifications();
        if (all.isEmpty()) {
            throw new IllegalStateException("push tap: no notification shown");
        }
        int index = n < 0 ? all.size() - 1 : n;
        Notification notification = all.get(index);
        if (notification.contentIntent == null) {
            throw new IllegalStateException("push tap: notification " + index + " has no content intent");
        }
        notification.contentIntent.send();
        return "push: tapped " + notification.extras.getCharSequence(Notification.EXTRA_TITLE);
    }
}
