/*
 * Wraps the orhanobut Logger so that every public logging call does nothing unless Constant.DEBUG
 * is true. When it is true, the call is tagged with the caller's class, method and line. Each
 * wrapper gets the calling frame from getCallerStackTraceElement, turns it into a tag with
 * generateTag, sets that tag with Logger.t and then prints. The fixed stack depth used there only
 * matches when a wrapper calls it directly. llog separately builds location-prefixed text for any
 * object.
 */
package com.dalvato.library.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.dalvato.library.constant.Constant;

/**
 * 日志输出工具类
 */
public class LoggerUtil {

    /**
     * 输出详细信息
     *
     * @param msg
     */
    public static void v(String msg) {
        // The stack walk and tag building happen only inside this check, so with DEBUG off a call
        // costs just the flag test.
        if (Constant.DEBUG) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            // Logger.t sets the tag for the print that follows, so it comes right before Logger.v;
            // every wrapper below repeats the same pair.
            Logger.t(tag);
            Logger.v(log(msg));
        }
    }

    /**
     * 调试信息 用于调试
     *
     * @param msg
     */
    public static void d(String msg) {
        if (Constant.DEBUG) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Logger.t(tag);
            Logger.d(log(msg));
        }
    }

    /**
     * debug调试
     *
     * @param object messaget对象，Object类型
     */
    public static void d(Object object) {
        if (Constant.DEBUG) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Logger.t(tag);
            // The object goes to Logger.d as is, without the substitution that log applies to
            // strings.
            Logger.d(object);
        }
    }

    /**
     * 一般的log信息
     *
     * @param msg
     */
    public static void i(String msg) {
        if (Constant.DEBUG) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Logger.t(tag);
            Logger.i(log(msg));
        }
    }

    /**
     * 警告
     *
     * @param msg
     */
    public static void w(String msg) {
        if (Constant.DEBUG) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Logger.t(tag);
            Logger.w(log(msg));
        }
    }

    /**
     * 输出json结构
     *
     * @param msg
     */
    public static void json(String msg) {
        if (Constant.DEBUG) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Logger.t(tag);
            Logger.json(log(msg));
        }
    }

    /**
     * 输出xml结构
     *
     * @param msg
     */
    public static void xml(String msg) {
        if (Constant.DEBUG) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Logger.t(tag);
            Logger.xml(msg);
        }
    }

    /**
     * 输出错误日志
     *
     * @param ex
     * @param msg
     */
    public static void e(Throwable ex, String msg) {
        if (Constant.DEBUG) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Logger.t(tag);
            Logger.e(ex, log(msg));
        }
    }

    /**
     * 输出错误日志
     *
     * @param msg
     */
    public static void e(String msg) {
        if (Constant.DEBUG) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Logger.t(tag);
            Logger.e(log(msg));
        }

    }

    /**
     * 输出错误日志
     *
     * @param ex
     */
    public static void e(Throwable ex) {
        if (Constant.DEBUG) {
            StackTraceElement caller = getCallerStackTraceElement();
            String tag = generateTag(caller);
            Logger.t(tag);
            // Only the throwable's stack trace text is printed, as built by
            // Log.getStackTraceString.
            Logger.e(Log.getStackTraceString(ex));
        }
    }


    /**
     * 生成tag
     *
     * @param caller
     * @return
     */
    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(L:%d)";
        //生成包含类的TAG
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        return tag;
    }

    /**
     * 获取StackTraceElement元素
     *
     * @return
     */
    public static StackTraceElement getCallerStackTraceElement() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        Log.e("tag", "stackTrace");
        // Index 4 counts down from the top of the thread's stack, past the stack-capture frames,
        // this method and the calling LoggerUtil wrapper, to the code that called the wrapper.
        // Calling this method from any other depth returns a different frame.
        return stackTrace[4];
    }

    /**
     * 判断是否为null
     *
     * @param msg log 信息
     */
    public static String log(String msg) {
        // Any message that StringUtil.isEmpty reports as empty becomes an empty string; every
        // other message is returned unchanged.
        return StringUtil.isEmpty(msg) ? "" : msg;
    }

    /**
     * 生成带调用位置的日志内容
     *
     * @param object
     * @return
     */
    public static String llog(Object object) {
        // The depth-4 frame is read three times, for file name, method name and line.
        String lineMethodName = Thread.currentThread().getStackTrace()[4].getFileName();
        String methodName = Thread.currentThread().getStackTrace()[4].getMethodName();
        int lineNumber = Thread.currentThread().getStackTrace()[4].getLineNumber();
        methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
        StringBuilder log = new StringBuilder();
        log.append("[所在位置:(").append(lineMethodName).append(":").append(lineNumber).append(")] ").append(" \n");
        String resultObject;
        if (object == null) {
            resultObject = "Log with null Object";
        } else {
            resultObject = object.toString();
        }
        // A null object has already become the fixed text above; this check still guards against a
        // toString that returns null.
        if (resultObject != null) {
            log.append(resultObject);
        }
        return log.toString();
    }
}
