/*
 * Receives WeChat SDK callbacks. On creation and on each new intent, it hands the intent to the
 * IWXAPI, which calls back onReq or onResp on this activity. For a send-message response, it maps
 * the error code to a result number and broadcasts it under the shared action, then closes itself
 * whatever the response type. The two message-request handlers either reopen the app or toast the
 * extra info of an app-extend message.
 */
package com.evrinix.smartconstructionsite.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalvato.library.constant.Constant;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.ToastUtil;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler{

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return this one rather than the
		// launching intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
		// Uses the app's own launcher intent, bringing the app forward when WeChat hands it a
		// message.
		Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
		startActivity(iLaunchMyself);
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// Only WXAppExtendObject payloads are shown; absent or other media types are ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			ToastUtil.showToast(this, obj.extInfo);
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
		LoggerUtil.e("Wechat onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		LoggerUtil.e("Wechat WXEntryActivity onPayFinish, errCode = " + resp.errCode);
		LoggerUtil.e("Wechat WXEntryActivity onPayFinish, type = " + resp.getType());

		switch (resp.getType()) {
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {//微信发送消息后返回

				LoggerUtil.e("Wechat onResp");
				Intent intent = new Intent(Constant.SHARE + Constant.action);
				int what;
				// Maps the result to a number: success gives 1, user cancel gives 2, and any other
				// error code gives 3.
				switch (resp.errCode) {
					case BaseResp.ErrCode.ERR_OK:
						what = 1;
						break;
					case BaseResp.ErrCode.ERR_USER_CANCEL:
						what = 2;
						break;
					default:
						what = 3;
						break;
				}
				intent.putExtra("what", what);
				intent.putExtra("type", 1);
				sendBroadcast(intent);

				break;
			}
		}

		// Runs for every response type, so the activity closes after any response callback.
		finish();
	}
}
