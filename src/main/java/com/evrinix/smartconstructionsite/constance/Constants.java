package com.evrinix.smartconstructionsite.constance;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.evrinix.smartconstructionsite.bean.BaseBean;
import com.evrinix.smartconstructionsite.bean.DepartMent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state and helpers of the app: the departments picked in the department selector, the
 * scanner, JSON parsing and joining the names or ids of picked beans.
 */
public class Constants {

    /**
     * Departments picked so far in the department selector; shared by its screens, fragments and
     * rows, and read back by the screen that opened it.
     */
    public static ArrayList<DepartMent> departMents = new ArrayList<>();

    /**
     * Opens the QR scanner; the scanned text comes back to the activity (and the fragments it
     * forwards results to) under request code RequestCode.SCAN, extra "codedContent".
     */
    public static void startScan(Activity activity) {
        ARouter.getInstance()
                .build("/main/ScanActivity")
                .navigation(activity, RequestCode.SCAN);
    }

    /**
     * JSON array text to a list of beans; null for empty text. Malformed text throws fastjson's
     * JSONException.
     */
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    /**
     * JSON object text to a bean; null for empty text. Malformed text throws fastjson's
     * JSONException.
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    /**
     * Names of the beans joined with commas, e.g. "A,B"; "" for a null or empty list.
     */
    public static String getNames(List<? extends BaseBean> beans) {
        StringBuilder sb = new StringBuilder();
        // The null check sits in the loop condition, so a null list yields "" without a separate
        // branch.
        for (int i = 0; beans != null && i < beans.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            // A null name is appended as the text "null", e.g. "A,null".
            sb.append(beans.get(i).getName());
        }
        return sb.toString();
    }

    /**
     * Ids of the beans joined with commas, e.g. "3,7,9", as the batch requests take them; "" for
     * a null or empty list.
     */
    public static String getIds(List<? extends BaseBean> beans) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; beans != null && i < beans.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            // A bean without an id gives "null" in the list, e.g. "3,null,9".
            sb.append(beans.get(i).getId());
        }
        return sb.toString();
    }
}
