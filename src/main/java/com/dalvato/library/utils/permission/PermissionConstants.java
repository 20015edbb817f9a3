/*
 * Maps a permission group name to the dangerous permissions it holds, so a caller can request a
 * whole group at once. A name that matches no case comes back as a one-element array holding the
 * name itself, so a single permission string passes through unchanged. Each call returns a new
 * array.
 */
package com.dalvato.library.utils.permission;

import android.Manifest;

/**
 * 权限组与其包含的危险权限，供 AndPermission 按组申请
 */
public class PermissionConstants {

    /**
     * 权限组名（如 Manifest.permission_group.LOCATION，即 "android.permission-group.LOCATION"）
     * 对应的权限；未知的组返回只含该名字的数组
     */
    public static String[] getPermissions(String permissionGroup) {
        // A null group gives an empty array, never null.
        if (permissionGroup == null) {
            return new String[0];
        }
        // The string switch matches names exactly by equals, so a name that differs in case or
        // spelling falls through to default.
        switch (permissionGroup) {
            case "android.permission-group.CALENDAR":
                return new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
            case "android.permission-group.CAMERA":
                return new String[]{Manifest.permission.CAMERA};
            case "android.permission-group.CONTACTS":
                return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.GET_ACCOUNTS};
            case "android.permission-group.LOCATION":
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case "android.permission-group.MICROPHONE":
                return new String[]{Manifest.permission.RECORD_AUDIO};
            case "android.permission-group.PHONE":
                return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
            case "android.permission-group.SENSORS":
                return new String[]{Manifest.permission.BODY_SENSORS};
            case "android.permission-group.SMS":
                return new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                        Manifest.permission.READ_SMS};
            case "android.permission-group.STORAGE":
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                // For example, "android.permission.CAMERA" returns an array holding just
                // "android.permission.CAMERA".
                return new String[]{permissionGroup};
        }
    }
}
