/*
 * Bridges a WebView page to the native app by exposing the @JavascriptInterface methods, whose
 * names start with "ca", to page scripts. Every one of these methods hands its work to the main
 * thread through mHandler. From there it does one of three things: it touches the host activity's
 * UI directly, it broadcasts a BusEvent through EventBusUtil, or it calls a page function named by
 * JsAction through AgentWeb's JS entry. Incoming JSON strings are parsed with fastjson, and
 * outgoing payloads are built with Gson's JsonObject. getSelectImageListJsonString is a static
 * helper that turns picked image files into Base64 strings.
 */
package com.evrinix.smartconstructionsite.http.js;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.just.agentweb.AgentWeb;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.ConvertUtil;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.PictureSelectorUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.permission.PermissionConstants;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.HintDialogBean;
import com.evrinix.smartconstructionsite.bean.SelectImageBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.utils.PermissionsUtils;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;
import com.evrinix.smartconstructionsite.widget.dialog.OnDialogClickListener;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 描述: js 交互类
 */
public class JSObject {

    /**
     * The host activity owns the toasts, progress dialogs and HintDialog shown here, and it is the
     * context for permission checks and the picture selector.
     */
    private BaseActivity mActivity;
    private AgentWeb mAgentWeb;
    /**
     * Android calls JavascriptInterface methods on a WebView background thread, so any UI or
     * event-bus work is posted through this main-looper Handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public JSObject(BaseActivity activity, AgentWeb agentWeb) {
        mActivity = activity;
        mAgentWeb = agentWeb;
    }

    /**
     * 显示 Toast
     */
    @JavascriptInterface
    public void caShowToast(String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mActivity.showToast(msg);
            }
        });
    }

    /**
     * 显示 Dialog
     */
    @JavascriptInterface
    public void caShowDialog(String msg) {
        // The dialog is built and shown 350 ms after the page asks for it, not at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The same msg is parsed twice: the bean supplies the title, button labels,
                // actions and single flag, while "content" is read from the raw JSONObject.
                HintDialogBean hintDialogBean = Constants.parseObject(msg, HintDialogBean.class);
                JSONObject object = JSON.parseObject(msg);
                String title = hintDialogBean.getTitle();
                String cancel = hintDialogBean.getCancel();
                String confirm = hintDialogBean.getConfirm();
                String content = object.getString("content");

                // Empty or null labels fall back to fixed defaults, so the page may send only
                // content and actions.
                title = StringUtil.isEmpty(title) ? "温馨提示" : title;
                cancel = StringUtil.isEmpty(cancel) ? "取消" : cancel;
                confirm = StringUtil.isEmpty(confirm) ? "确定" : confirm;

                // Only one of these two listeners is set, depending on the single flag; HintDialog
                // receives both, with the other left null.
                OnDismissListener onDismissListener = null;
                OnDialogClickListener onDialogClickListener = null;
                // In single-button mode, the confirm action is reported on any dismissal of the
                // dialog, not just on a button tap.
                if (hintDialogBean.isIsSingle()) {
                    //单按钮
                    onDismissListener = new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            JsonObject object = new JsonObject();
                            object.addProperty("action", hintDialogBean.getConfirmAction());
                            // This calls the page's cjAction function with a string such as
                            // {"action":"X"}, where X is the bean's confirmAction.
                            mAgentWeb.getJsAccessEntrace().quickCallJs(JsAction.cjAction.getAction(), object.toString());
                        }
                    };
                } else {
                    //双按钮
                    onDialogClickListener = new OnDialogClickListener() {
                        @Override
                        public void onClick(boolean isConfirm) {
                            JsonObject object = new JsonObject();
                            if (isConfirm) {
                                //确认
                                object.addProperty("action", hintDialogBean.getConfirmAction());
                            } else {
                                //取消
                                object.addProperty("action", hintDialogBean.getCancelAction());
                            }
                            // The page gets either confirmAction or cancelAction through the same
                            // cjAction function, depending on which button was pressed.
                            mAgentWeb.getJsAccessEntrace().quickCallJs(JsAction.cjAction.getAction(), object.toString());
                        }
                    };
                }
                HintDialog hintDialog = new HintDialog(mActivity, title, content, confirm, cancel, onDismissListener, onDialogClickListener);
                if (hintDialogBean.isIsSingle()) {
                    hintDialog.showSingle();
                } else {
                    hintDialog.show();
                }
            }
        }, 350);
    }

    /**
     * 获取 clientKey 并回调给 js
     */
    @JavascriptInterface
    public void caGetClientKey() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The page function cjGetClientKeyCallBack is called with the app's client key as
                // its argument; whatever the function returns is only logged.
                mAgentWeb.getJsAccessEntrace().quickCallJs(JsAction.cjGetClientKeyCallBack.getAction(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LoggerUtil.e(value);
                    }
                }, BaseApp.getInstance().getClientKey());
            }
        });
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void caLogout() {
        // Sends event code -202 with no payload, unlike the events sent through doAction.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //退出登录
                EventBusUtil.sendEvent(new BusEvent(-202));
            }
        });
    }

    /**
     * 下一步
     */
    @JavascriptInterface
    public void caGoNext(String json) {
        // caGoBack sends the same code 31, so receivers can tell next from back only by the JSON
        // payload.
        doAction(31, json);
    }

    /**
     * 选择图片
     */
    @JavascriptInterface
    public void caSelectPic(String json) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The permission callback calls showSelectDialog without reading isGranted.
                PermissionsUtils.checkPermissions(mActivity, (isGranted, permissions) -> showSelectDialog(json),
                        PermissionConstants.getPermissions("android.permission-group.CAMERA"));
            }
        });
    }

    /**
     * Expects JSON with the keys selectTpye, paths (comma-separated) and maxPic. selectTpye and
     * maxPic must be present, because their Integer values are unboxed into int.
     */
    public void showSelectDialog(String json) {
        JSONObject object = JSON.parseObject(json);
        int selectTpye = object.getInteger("selectTpye");
        String paths = object.getString("paths");
        int maxPic = object.getInteger("maxPic");
        List<LocalMedia> localMedias = new ArrayList<>();
        // For example, paths "a.jpg,b.jpg" becomes two LocalMedia items with those paths, which
        // are handed to the selector as already chosen; empty paths gives an empty list.
        if (!StringUtil.isEmpty(paths)) {
            String[] split = paths.split(",");
            for (int i = 0; !StringUtil.isEmpty(split) && i < split.length; i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(split[i]);
                localMedias.add(localMedia);
            }
        }

        // selectTpye 1 calls selectorPhoto with false and 2 calls it with true; any other value
        // lets the user choose in a dialog. Every branch uses request code 1014.
        if (selectTpye == 1) {
            PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorPhoto(false, maxPic, localMedias, 1014);
        } else if (selectTpye == 2) {
            PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorPhoto(true, maxPic, localMedias, 1014);
        } else {
            // The dismiss callback is empty, so closing the dialog without a choice does nothing.
            SelectPicDialog selectPicDialog = new SelectPicDialog(mActivity, dialog -> {
            }, (isSelector, value) -> {
                if (isSelector) {
                    // Both choices call selectorPhoto with the negation of isSelector.
                    PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorPhoto(!isSelector, maxPic, localMedias, 1014);
                } else {
                    PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorPhoto(!isSelector, maxPic, localMedias, 1014);
                }
            });
            selectPicDialog.show();
        }
    }

    /**
     * 页面加载完成
     */
    @JavascriptInterface
    public void caLoadSuccess() {
        // Code 32 carries the host activity's hashCode as a decimal string, not JSON from the
        // page.
        doAction(32, "" + mActivity.hashCode());
    }

    @JavascriptInterface
    public void caGoBack(String json) {
        doAction(31, json);
    }

    @JavascriptInterface
    public void caShowLoading() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mActivity.showProgressDialog();
            }
        });
    }

    @JavascriptInterface
    public void caShowLoading(String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mActivity.showProgressDialog(msg);
            }
        });
    }

    @JavascriptInterface
    public void caDismissLoading() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mActivity.dismissProgressDialog();
            }
        });
    }

    @JavascriptInterface
    public void caGoDetail() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBusUtil.sendEvent(new BusEvent(47));
            }
        });
    }

    @JavascriptInterface
    public void caGoMain() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBusUtil.sendEvent(new BusEvent(48));
            }
        });
    }

    @JavascriptInterface
    public void caUpload(String jsonData) {
        doAction(34, jsonData);
    }

    /**
     * Sends the event with an empty-string payload rather than null.
     */
    public void doAction(int busEventCode) {
        doAction(busEventCode, "");
    }

    /**
     * @param busEventCode  事件码
     * @param jsReceiveJson js 传递过来类型
     */
    public void doAction(final int busEventCode, String jsReceiveJson) {
        // Posting here keeps the log entry and the EventBus send on the main thread, whichever
        // thread the bridge method ran on.
        mHandler.post(() -> {
            LoggerUtil.e(" busEventCode = " + busEventCode + " json = " + jsReceiveJson);

            EventBusUtil.sendEvent(new BusEvent(busEventCode, jsReceiveJson));
        });
    }

    /**
     * Modifies each bean in place by setting its type and Base64 data, and returns a new list
     * holding the same bean objects. When StringUtil.isEmpty reports the input empty, it returns
     * an empty list.
     */
    public static List<SelectImageBean> getSelectImageListJsonString(List<SelectImageBean> selectImageBeanList) {
        List<SelectImageBean> randomSelectImageList = new ArrayList<>();
        if (!StringUtil.isEmpty(selectImageBeanList)) {
            for (SelectImageBean selectImageBean : selectImageBeanList) {
                byte[] bytes = null;
                // The type is the text after the last dot. "x/photo.PNG" gives "PNG", which
                // matches png ignoring case; with no dot, lastIndexOf gives -1, so the whole path
                // is compared and the file is treated as JPEG.
                String type = selectImageBean.getImgPath().substring(selectImageBean.getImgPath().lastIndexOf(".") + 1, selectImageBean
                        .getImgPath().length());
                if ("png".equalsIgnoreCase(type)) {
                    bytes = ConvertUtil.file2Bytes(selectImageBean.getImgPath(), 75, Bitmap.CompressFormat.PNG);
                    selectImageBean.setType("png");
                } else {
                    bytes = ConvertUtil.file2Bytes(selectImageBean.getImgPath(), 75, Bitmap.CompressFormat.JPEG);
                    selectImageBean.setType("jpg");
                }
                // Base64 is set only when compression returned bytes; otherwise imgBase64 keeps
                // its prior value, but the bean is still added to the result.
                if (!StringUtil.isEmpty(bytes)) {
                    // NO_WRAP leaves out line breaks, so the string can be embedded in JSON or a
                    // JS call as a single line.
                    String jsOptionupdateData = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    selectImageBean.setImgBase64(jsOptionupdateData);
                }
                randomSelectImageList.add(selectImageBean);
            }
        }
        return randomSelectImageList;
    }

    //App JS ，JS对外开放的方法
    public enum JsAction {
        /**
         * Each constant holds the name of a page-side JavaScript function that the native code
         * calls through quickCallJs.
         */
        cjGetClientKeyCallBack("cjGetClientKeyCallBack"),
        cjGoBack("cjGoBack"),
        cjAction("cjAction"),
        cjSelectPicCallBack("cjSelectPicCallBack"),
        cjUploadCallBack("cjUploadCallBack");

        private String action;

        JsAction(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }

        /**
         * Changing the action here changes the shared enum constant for every caller in the
         * process.
         */
        public void setAction(String action) {
            this.action = action;
        }
    }
}
