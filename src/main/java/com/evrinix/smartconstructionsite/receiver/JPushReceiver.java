/*
 * Receives JPush broadcasts and turns custom messages addressed to the signed-in user into system
 * notifications. onReceive logs every action with a flattened dump of its extras. For the
 * custom-message action it passes the bundle to processCustomMessage, which parses the EXTRA JSON
 * into a MsgBean with fastjson and keeps it only when its target id equals the current user's id.
 * showNotification wraps the bean in a broadcast PendingIntent aimed at NotifyClickReceiver, so
 * tapping the notification is handled there.
 */
package com.evrinix.smartconstructionsite.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.utils.NotificationUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    private HashMap<Integer, NotificationCompat.Builder> mNotificationHashMap = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is logged by the catch below instead of escaping onReceive, including one
        // from a broadcast that has no extras.
        try {
            Bundle bundle = intent.getExtras();
            LoggerUtil.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // Only the custom-message action is processed; every other action is just logged
            // above.
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                LoggerUtil.e("[MyReceiver] 接收到推送下来的自定义消息: " + message);
                processCustomMessage(context, bundle);
            }
        } catch (Exception e) {
            LoggerUtil.e(e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Each key is read with its expected type. An empty EXTRA is skipped, and unparseable
            // JSON is logged without stopping the loop over the remaining keys.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LoggerUtil.e("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each JSON key gets its own line: an EXTRA of {"a":"1","b":"2"} adds "value:
                    // [a - 1]" and "value: [b - 2]" lines.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LoggerUtil.e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    // 解析自定义消息，发给当前用户的消息显示为通知
    private void processCustomMessage(Context context, Bundle bundle) {
        String messageContent = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LoggerUtil.e("message = " + messageContent + " extras = " + extras);
        if (!StringUtil.isEmpty(extras)) {
            MsgBean msgBean = JSON.parseObject(extras, MsgBean.class);
            if (msgBean != null) {
                try {
                    // A null target id, or any failure while reading the current user, throws here
                    // and is caught below, so the message is dropped without a notification.
                    if (msgBean.getTargetId().equals(BaseApp.getInstance().getUserBean().getUserId())) {
                        LoggerUtil.e(msgBean.toString());
                        showNotification(msgBean, context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 显示通知
     */
    private void showNotification(MsgBean msgBean, Context context) {
        Intent intent = new Intent(context, NotifyClickReceiver.class);
        intent.putExtra("notifyType", "jpush");
        // NotifyClickReceiver reads this back with getSerializableExtra and casts it, so MsgBean
        // must stay Serializable.
        intent.putExtra("msgBean", msgBean);
        // The bean's hash code is the request code and is also passed to NotificationUtil.
        // FLAG_CANCEL_CURRENT replaces an earlier pending intent registered under the same code,
        // so the extra always holds this bean.
        PendingIntent intent1 = PendingIntent.getBroadcast(context, msgBean.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationUtil.getInstance().showNotification(msgBean.hashCode(), msgBean.getMsgTypeName(), msgBean.getMsgContent(), true, intent1);
    }
}
