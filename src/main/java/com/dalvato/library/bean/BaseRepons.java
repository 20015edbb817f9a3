package com.dalvato.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer: code (200 is success), msg, the rows of a list with their total, and data.
 * Single objects come as the first of rows; HttpTask copies that into data.
 */
public class BaseRepons<T> implements Serializable {

    private int code;
    private String msg;
    /**
     * Lists come with total as the full count, which can be more than rows on a page.
     */
    private List<T> rows;
    private int total;
    private T data;

    public boolean isSuccess() {
        // Only code 200 counts as success; other codes carry the reason in msg.
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseRepons{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", rows=" + rows +
                ", total=" + total +
                ", data=" + data +
                '}';
    }
}
