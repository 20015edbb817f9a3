/*
 * Stores strings, booleans and Serializable objects in one private preferences file. Each call
 * fetches the preferences through getSp and writes with commit, which returns only after the
 * change is written. Objects become bytes by Java serialization and then Base64 text, and
 * getSerializable reverses the same steps with the same flag.
 */
package com.dalvato.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dalvato.library.base.BasicApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地配置存储：一个 SharedPreferences 文件，context 取自 BasicApp。
 * 可序列化对象以 Java 序列化后 Base64 编码的字符串保存。
 */
public class SharePreferenceUtil {
    /**
     * Changing this name points every reader at a new, empty file.
     */
    private static final String FILE_NAME = "dalvato_share_data";

    private static SharedPreferences getSp() {
        return BasicApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串，null 即删除该键
     */
    public static void save(String key, String value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }

    public static void save(String key, boolean value) {
        getSp().edit().putBoolean(key, value).commit();
    }

    /**
     * 读取字符串，没有保存过时返回 ""
     */
    public static String getString(String key) {
        // A missing key and a stored empty string both read back as "".
        return getSp().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    /**
     * 保存可序列化对象，null 即删除该键
     */
    public static void saveSerializable(String key, Serializable value) {
        if (value == null) {
            getSp().edit().remove(key).commit();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // Closing the object stream flushes its buffer into bos; reading bos before this could
            // yield truncated bytes.
            oos.close();
            // NO_WRAP keeps the text on one line and must match the flag used when decoding.
            getSp().edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            LoggerUtil.e(e);
        }
    }

    /**
     * 读取保存的对象；没有保存过或无法还原（如类已改变）时返回 null
     */
    public static Object getSerializable(String key) {
        String encoded = getSp().getString(key, null);
        // Covers both a missing key, read as null, and an empty value.
        if (StringUtil.isEmpty(encoded)) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            // Any failure, such as a changed class or corrupt text, is passed to LoggerUtil.e and
            // becomes null, so callers cannot tell it from a missing key.
            LoggerUtil.e(e);
            return null;
        }
    }
}
