/*
 * Stand-in for MobTech ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity, which is not served:
 * the base of the app's WXEntryActivity, which handles WeChat's callbacks itself through the served
 * WeChat SDK.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
