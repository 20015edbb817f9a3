/*
 * Builds an MD5 request signature from a parameter map and a salt. Entries are copied into a
 * TreeMap to order the keys, joined as key=value pairs with &, suffixed with the salt, hashed and
 * hex encoded.
 */
package com.dalvato.library.utils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名
 */
public class SignUtil {

    /**
     * 签名：参数按键名升序拼成 key1=value1&key2=value2...，末尾接上 salt，取 UTF-8 字节的 MD5，
     * 32 位小写十六进制。空键名和 null 值不参与签名。
     */
    public static String getSignature(Map<String, ?> params, String salt) throws IOException {
        // TreeMap orders keys by String natural order, which is case-sensitive: "B" sorts before
        // "a".
        TreeMap<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder base = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (base.length() > 0) {
                base.append('&');
            }
            base.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // Appended with no separator: params {b=2, a=1} and salt "k" give the base "a=1&b=2k"; a
        // null salt appends "null".
        base.append(salt);
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(base.toString().getBytes("UTF-8"));
        } catch (GeneralSecurityException e) {
            // A missing MD5 provider surfaces as the declared IOException.
            throw new IOException(e);
        }
        StringBuilder sign = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sign.append(Character.forDigit((b >> 4) & 0xf, 16));
            sign.append(Character.forDigit(b & 0xf, 16));
        }
        return sign.toString();
    }
}
