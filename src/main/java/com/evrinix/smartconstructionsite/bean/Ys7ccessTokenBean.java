package com.evrinix.smartconstructionsite.bean;

/**
 * Ys7 (EZVIZ) access token handed out for a project: the app key it belongs to, the token and
 * its expiry time in milliseconds.
 */
public class Ys7ccessTokenBean extends BaseBean {

    private static final long serialVersionUID = -5318794400120275662L;

    private String appKey;
    private String accessToken;
    /**
     * Milliseconds, so compare it with System.currentTimeMillis(), not with a time in seconds.
     */
    private long expireTime;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        // The full token is printed whenever the bean is logged.
        return "Ys7ccessTokenBean{" +
                "appKey='" + appKey + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", expireTime=" + expireTime +
                '}';
    }
}
