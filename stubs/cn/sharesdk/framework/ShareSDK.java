/*
 * Stand-in for MobTech ShareSDK's cn.sharesdk.framework.ShareSDK, which is not served; only the member
 * this project calls.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    /**
     * The platform of that name ("QQ", "Wechat", "WechatMoments", ...); the same instance each time,
     * so it keeps its listener.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
