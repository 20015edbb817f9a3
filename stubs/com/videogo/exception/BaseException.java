/*
 * Stand-in for the EZVIZ (Ys7) open SDK's com.videogo.exception.BaseException, which is not served.
 */
package com.videogo.exception;

/**
 * Error of an EZOpenSDK call, with the SDK's error code.
 */
public class BaseException extends Exception {

    private final int mErrorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
