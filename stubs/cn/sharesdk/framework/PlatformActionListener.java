/*
 * Stand-in for MobTech ShareSDK's cn.sharesdk.framework.PlatformActionListener, which is not served.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Outcome of a platform action (share); called on the main thread.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
