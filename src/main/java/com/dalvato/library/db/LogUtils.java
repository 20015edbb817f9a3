/*
 * Logs error messages, turning null into empty text, under a tag built from the first stack frame
 * that is not in this class, in Thread or in dalvik. The tag is the caller's simple class name,
 * method and line, or plain LogUtils if every frame is skipped.
 */
package com.dalvato.library.db;

import android.util.Log;

/**
 * 简单日志工具，tag 为调用处的 "类名.方法(L:行号)"
 */
public class LogUtils {

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(generateTag(), msg == null ? "" : msg);
    }

    private static String generateTag() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Frames: getStackTrace, generateTag, e, then the caller.
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            if (!className.equals(LogUtils.class.getName()) && !className.startsWith("java.lang.Thread")
                    && !className.startsWith("dalvik.")) {
                String simpleName = className.substring(className.lastIndexOf('.') + 1);
                return simpleName + "." + element.getMethodName() + "(L:" + element.getLineNumber() + ")";
            }
        }
        return "LogUtils";
    }
}
