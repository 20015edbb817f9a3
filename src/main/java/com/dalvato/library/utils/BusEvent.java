/*
 * Event for EventBus that is never changed after construction: code tells receivers what happened,
 * and up to three untyped payloads come with it. Receivers must cast data, data2 and data3 to
 * whatever type the sender used; slots the chosen constructor did not fill stay null.
 */
package com.dalvato.library.utils;

/**
 * EventBus 事件：code 区分事件，data、data2、data3 为可选的附带数据
 */
public class BusEvent {
    private int code;
    private Object data;
    private Object data2;
    private Object data3;

    public BusEvent(int code) {
        this.code = code;
    }

    public BusEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public BusEvent(int code, Object data, Object data2) {
        this.code = code;
        this.data = data;
        this.data2 = data2;
    }

    public BusEvent(int code, Object data, Object data2, Object data3) {
        this.code = code;
        this.data = data;
        this.data2 = data2;
        this.data3 = data3;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public Object getData2() {
        return data2;
    }

    public Object getData3() {
        return data3;
    }
}
