/*
 * Hosts a web approval page in AgentWeb and connects it to native features. initView picks the
 * page URL, copies the client key into a cookie, loads the page, exposes a JSObject to scripts as
 * androidBridge and shows a progress dialog. receiveEvent handles three bus events: code 31
 * reconfigures the title bar from a JSON payload, 32 marks the page as loaded, and 34 uploads
 * images and reports the outcome through cjUploadCallBack. Picked images come back through
 * onActivityResult and reach the page via cjSelectPicCallBack. Once the page has loaded, the back
 * key is forwarded to it as cjGoBack.
 */
package com.evrinix.smartconstructionsite.activity.approval;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.constant.Constant;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.JsonUtils;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.SelectImageBean;
import com.evrinix.smartconstructionsite.http.js.JSObject;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页审批页面
 * <p>
 * 网页回传标题栏设置：
 * data = {
 * action:'aaaaa',
 * title:'new title',
 * right:'new right',
 * close:false   //radio true or false
 * }
 *
 *
 * 点击右侧按钮调用 cjAction：
 * data = {
 * action:'actionName',
 * }
 *
 * 上传结果调用 cjUploadCallBack：
 * object = {
 * uploadSuccess: true
 * }
 */
@Route(path = "/main/ApprovalActivity")
public class ApprovalActivity extends BaseActivity {

    String mDoneText = "完成";

    private String mUrl;

    private String mAction;
    private String mTitle;

    private AgentWeb mAgentWeb;

    /****页面是否加载完成***/
    private boolean mLoadSuccess;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.line_content)
    LinearLayout mLineContent;

    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    @Override
    protected void initExtras(Intent intent) {
        mAction = intent.getStringExtra("action");
        mTitle = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_approval;
    }

    @Override
    protected void initView() {
        // With action abc, the page is BASE_URL followed by flow/index.html#/abc. A non-empty url
        // extra replaces this address.
        String url = Constant.BASE_URL + "flow/index.html#/" + mAction;
        if (!StringUtil.isEmpty(mUrl)) {
            url = mUrl;
        }
        mTitleBar.setTitle(mTitle).setLeft(view -> onBackPressed());
        // Set before the page loads, so the first request to the base URL already carries
        // clientKey.
        AgentWebConfig.syncCookie(Constant.BASE_URL, "clientKey=" + BaseApp.getInstance().getClientKey());
        // -1 is MATCH_PARENT, so the web view fills line_content.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(mLineContent, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
        mJsObject = new JSObject(mActivity, mAgentWeb);
        // Scripts reach mJsObject under the name androidBridge.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("androidBridge", mJsObject);
        // The dialog stays open until a code-32 event carrying this activity's hash code arrives.
        showProgressDialog();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView, so the helper sees the inflated content.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    @Override
    protected void onPause() {
        // Lifecycle calls are forwarded to the web view. They depend on mAgentWeb having been
        // created in initView.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();

    }

    private JSObject mJsObject;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1014 is the image picker's request code; a null or empty selection is ignored.
        if (requestCode == 1014 && !StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
            //图片选择结果回调
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            List<SelectImageBean> selectImageBeanList = new ArrayList<>();
            for (int i = 0; !StringUtil.isEmpty(localMedias) && i < localMedias.size(); i++) {
                SelectImageBean bean = new SelectImageBean();
                LocalMedia localMedia = localMedias.get(i);
                String path;
                // GIFs send their original file and other images send their compressed copy, while
                // selectPath always keeps the original path.
                if (PictureMimeType.isGif(localMedia.getPictureType())) {
                    path = localMedia.getPath();
                } else {
                    path = localMedia.getCompressPath();
                }
                bean.setImgPath(path);
                bean.setSelectPath(localMedia.getPath());
                selectImageBeanList.add(bean);
                LoggerUtil.e(path);
            }
            JSObject.getSelectImageListJsonString(selectImageBeanList);
            String selectImageBeanListString = JSON.toJSONString(selectImageBeanList);
            LoggerUtil.e(selectImageBeanListString);
            String[] paths = new String[selectImageBeanList.size()];
            for (int i = 0; i < selectImageBeanList.size(); i++) {
                paths[i] = selectImageBeanList.get(i).getImgPath();
            }
            // The page receives the whole selection as a JSON array of SelectImageBean objects.
            mAgentWeb.getJsAccessEntrace().quickCallJs(JSObject.JsAction.cjSelectPicCallBack.getAction(), selectImageBeanListString);
        }
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            case 31:
                if (event.getData() != null) {
                    // The payload fields are title, right (button text), action (sent back on
                    // click) and close.
                    JSONObject jsonObject = JsonUtils.parseObject((String) event.getData());
                    String title = jsonObject.getString("title");
                    mTitleBar.setTitle(title);
                    String right = jsonObject.getString("right");
                    String action = jsonObject.getString("action");
                    if (StringUtil.isEmpty(right)) {
                        mTitleBar.setRightVisible(false);
                    } else {
                        // The click handler captures this event's action and calls cjAction with
                        // {"action": action}. An empty right hides the button instead.
                        mTitleBar.setRight(right, v -> {
                            JsonObject jsonObject1 = new JsonObject();
                            jsonObject1.addProperty("action", action);
                            mAgentWeb.getJsAccessEntrace().quickCallJs(JSObject.JsAction.cjAction.getAction(), jsonObject1.toString());
                        });
                    }
                    // getBoolean gives null when close is absent, so only an explicit true
                    // finishes the screen.
                    Boolean close = jsonObject.getBoolean("close");
                    if (close != null && close) {
                        finish();
                    }
                }
                break;
            case 32:
                if (event.getData() != null) {
                    String code = (String) event.getData();
                    // The payload must equal this instance's hashCode as text, so a load event
                    // from another open web screen does not dismiss this dialog.
                    if (String.valueOf(hashCode()).equals(code)) {
                        dismissProgressDialog();
                        mLoadSuccess = true;
                    }
                }
                break;
            case 34:
                if (event.getData() != null) {
                    // Paths are comma-separated, so "a.jpg,b.jpg" gives two uploads. Any exception
                    // here, including one from a missing paths field, is reported to the page as a
                    // failed upload.
                    try {
                        JSONObject jsonObject = JsonUtils.parseObject((String) event.getData());
                        String objectId = jsonObject.getString("objectId");
                        String objectName = jsonObject.getString("objectName");
                        String fileTypeLabel = jsonObject.getString("fileTypeLabel");
                        String paths = jsonObject.getString("paths");
                        uploadPics(objectId, objectName, fileTypeLabel, paths.split(","));
                    } catch (Exception e) {
                        cjUploadSuccessCallBack(false);
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Sends {"uploadSuccess": true} or {"uploadSuccess": false} to the page's cjUploadCallBack.
     */
    private void cjUploadSuccessCallBack(boolean success) {
        JsonObject json = new JsonObject();
        json.addProperty("uploadSuccess", success);
        mAgentWeb.getJsAccessEntrace().quickCallJs(JSObject.JsAction.cjUploadCallBack.getAction(), json.toString());
    }

    /**
     * 为每个图片路径创建上传请求，全部完成后回调网页
     */
    private void uploadPics(String objectId, String objectName, String fileTypeLabel, String[] paths) {
        // Builds one upload observable per path, in path order.
        List<Observable<BaseRepons<String>>> uploadPicObservableList = new ArrayList<>();
        for (int i = 0; paths != null && i < paths.length; i++) {
            uploadPicObservableList.add(httpRequestUploadUploadTask(paths[i], objectId, objectName, fileTypeLabel));
        }
        showProgressDialog();
        // zip waits until every upload has emitted, then combines the responses in path order; a
        // single failed upload fails the whole batch. An empty path array gives no sources, and
        // zip then completes without emitting a list.
        Observable.zip(uploadPicObservableList, new Function<Object[], List<String>>() {
            @Override
            public List<String> apply(Object[] objects) throws Exception {
                List<String> list = new ArrayList<>();
                for (int i = 0; objects != null && i < objects.length; i++) {
                    // Each element is the BaseRepons from the matching upload; only its data
                    // string is kept.
                    list.add((String) ((BaseRepons) objects[i]).getData());
                }
                return list;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<String>>(mDisposables) {
                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(List<String> list) {
                        for (int i = 0; !StringUtil.isEmpty(list) && i < list.size(); i++) {
                            LoggerUtil.e(list.toString());
                        }
                        // Reported once, after every upload in the batch has succeeded.
                        cjUploadSuccessCallBack(true);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Shows the server message and tells the page the batch failed.
                        showToast(msg);
                        cjUploadSuccessCallBack(false);
                    }
                });
    }

    public Observable<BaseRepons<String>> httpRequestUploadUploadTask(String path, String objectId, String objectName, String fileTypeLabel) {
        // Upload progress is only logged; the second argument to upload is null.
        return new UploadTask(this, path, objectId, objectName, fileTypeLabel)
                .upload((bytesRead, contentLength, done) -> LoggerUtil.e("bytesRead = " + bytesRead + " contentLength = " + contentLength + " done = " + done), null);
    }

    /**
     * Leaves URL handling to the default client and only logs page starts. The end of loading is
     * signalled by event 32 instead.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LoggerUtil.e("BaseWebActivity onPageStarted");
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    @Override
    public void onBackPressed() {
        // Before loading completes, the screen closes normally, so the user can still leave a page
        // that never finishes loading.
        if (mLoadSuccess) {//页面加载完成后由网页处理返回
            mAgentWeb.getJsAccessEntrace().quickCallJs(JSObject.JsAction.cjGoBack.getAction());
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // The typed text is loaded as a URL exactly as entered; only an empty field is rejected.
        String text = mEtText.getText().toString();
        if (StringUtil.isEmpty(text)) {
            showToast("不能为空");
            return;
        }
        mAgentWeb.getUrlLoader().loadUrl(text);
    }
}
