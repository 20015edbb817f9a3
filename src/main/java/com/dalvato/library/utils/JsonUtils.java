package com.dalvato.library.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON 工具类
 */
public class JsonUtils {

    /**
     * 解析 JSON 对象文本；空文本返回空对象，格式错误时抛出 fastjson 的 JSONException
     */
    public static JSONObject parseObject(String json) {
        // Whitespace-only text is not empty here and is passed to the parser.
        if (StringUtil.isEmpty(json)) {
            return new JSONObject();
        }
        return JSON.parseObject(json);
    }
}
