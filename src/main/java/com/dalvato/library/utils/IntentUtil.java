/*
 * Builds the dialer Intent, prefixing the number with the tel: scheme so ACTION_DIAL shows it
 * pre-filled.
 */
package com.dalvato.library.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * 常用 Intent
 */
public class IntentUtil {

    /**
     * 打开拨号界面并填好号码（不直接拨出，无需 CALL_PHONE 权限）
     */
    public static Intent getDialIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }
}
