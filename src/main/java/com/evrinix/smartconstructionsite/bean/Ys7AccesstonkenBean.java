/*
 * Wraps the token answer as a code, a message and a Ys7ccessTokenBean payload, and does no
 * checking. data may be null when the answer carries none, so check code or null before using it.
 */
package com.evrinix.smartconstructionsite.bean;

import java.io.Serializable;

/**
 * Answer of the Ys7 (EZVIZ) token request: code, msg and data {accessToken, expireTime}.
 */
public class Ys7AccesstonkenBean implements Serializable {

    private static final long serialVersionUID = -1522380190407728745L;

    /**
     * code is a String, so compare it as text and not as a number.
     */
    private String code;
    private String msg;
    private Ys7ccessTokenBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Ys7ccessTokenBean getData() {
        return data;
    }

    public void setData(Ys7ccessTokenBean data) {
        this.data = data;
    }
}
