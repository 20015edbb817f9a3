package com.dalvato.library.http;

import java.io.IOException;

/**
 * A failed request: the server's or the client's error code, the message to show, and the raw
 * body of the answer when there was one. An IOException, so interceptors may throw it.
 */
public class RequestErrorException extends IOException {

    private int code;
    /**
     * Kept apart from the superclass message so that setMessage changes what getMessage returns.
     */
    private String message;
    private String response;

    /**
     * The raw response body stays null until setResponse is called.
     */
    public RequestErrorException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
