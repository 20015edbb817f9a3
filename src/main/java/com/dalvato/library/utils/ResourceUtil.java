/*
 * Resolves drawable or mipmap ids from a resource name at runtime.
 */
package com.dalvato.library.utils;

import android.content.Context;

/**
 * 按名字查找资源 id
 */
public class ResourceUtil {

    /**
     * 按名字找 drawable（找不到再找 mipmap），都没有时返回 0
     */
    public static int getDrawableId(Context context, String name) {
        // Empty names return 0, the same value as not found.
        if (StringUtil.isEmpty(name)) {
            return 0;
        }
        // getIdentifier yields 0 on no match, which triggers the mipmap lookup.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }
}
