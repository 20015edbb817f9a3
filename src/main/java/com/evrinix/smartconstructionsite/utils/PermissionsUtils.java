package com.evrinix.smartconstructionsite.utils;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.permission.PermissionConstants;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class PermissionsUtils {

    // 权限检查
    public static void checkPermissions(BaseActivity baseActivity, OnCheckPermissionsCheckListener listener, String... permissions) {
        // If every requested permission and every location permission is already held, no prompt
        // is shown, and the listener gets isRequest false with hasPermissions true.
        if (AndPermission.hasPermissions(baseActivity, permissions, PermissionConstants.getPermissions("android.permission-group.LOCATION"))) {
            if (listener!=null) listener.checkPermissions(false,true);
        } else {
            // Otherwise the system prompt runs, and the listener later gets isRequest true, with
            // hasPermissions true on grant or false on denial; with a null listener the result is
            // dropped.
            AndPermission.with(baseActivity)
                    .runtime()
                    .permission(permissions, PermissionConstants.getPermissions("android.permission-group.LOCATION"))
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            if (listener!=null) listener.checkPermissions(true,true);
                        }
                    }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    if (listener!=null) listener.checkPermissions(true,false);
                }
            }).start();
        }
    }
    /**
     * isRequest tells whether a prompt was shown, and hasPermissions whether the permissions ended
     * up granted.
     */
    public interface OnCheckPermissionsCheckListener{
        void checkPermissions(boolean isRequest, boolean hasPermissions);
    }
}
