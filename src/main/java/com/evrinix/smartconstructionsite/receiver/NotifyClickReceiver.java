/*
 * Reacts to broadcasts that carry a notifyType extra. "INSTALL_APK" hands the file named by the
 * path extra to UpdateApp.installApk. "jpush" takes the MsgBean packed by JPushReceiver and opens
 * MainActivity when the app is in the foreground, or LaunchActivity otherwise, forwarding the bean
 * under the same key.
 */
package com.evrinix.smartconstructionsite.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvato.library.utils.LoggerUtil;
import com.evrinix.smartconstructionsite.activity.LaunchActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.update.UpdateApp;

import java.io.File;

public class NotifyClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LoggerUtil.e("NotifyClickReceiver onReceive");
        // A missing or unknown type matches neither check below, and nothing happens.
        if (intent != null) {
            String type = intent.getStringExtra("notifyType");
            if ("INSTALL_APK".equals(type)) {
                String path = intent.getStringExtra("path");
                UpdateApp.installApk(new File(path));
            }
            if ("jpush".equals(type)) {
                MsgBean msgBean = (MsgBean) intent.getSerializableExtra("msgBean");
                Intent intent1 = new Intent();
                if (BaseApp.getInstance().isAppForeground()) {
                    intent1.setClass(BaseApp.getInstance(), MainActivity.class);
                } else {
                    intent1.setClass(BaseApp.getInstance(), LaunchActivity.class);
                }
                intent1.putExtra("msgBean", msgBean);
                // The activity is started from the application context, outside any task, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApp.getInstance().startActivity(intent1);
            }
        }
    }
}
