/*
 * Shows a web page loaded from Constant.BASE_URL plus "news/#/" inside an AgentWeb view that sits
 * in the layout's content container, and links that page to the native title bar through bus
 * events. initView sets a cookie holding the app's client key for the base URL and then loads the
 * page. It then registers a JSObject as "androidBridge" so the page's script can call into Java.
 * Incoming events mark the page as loaded, show or hide the title bar's back button, or make the
 * page go back through a JavaScript call. onResume and onPause pass through to the web view's
 * lifecycle.
 */
package com.evrinix.smartconstructionsite.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.dalvato.library.base.BaseStackFragment;
import com.dalvato.library.constant.Constant;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.http.js.JSObject;
import com.evrinix.smartconstructionsite.widget.TitleBar;

public class ZixunFragment extends BaseStackFragment {

    @BindView(R.id.line_content)
    LinearLayout mLineContent;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Becomes true only when a code 32 event names this fragment's activity.
     */
    private boolean mLoadSuccess;
    /**
     * Null until initView runs, which is why the lifecycle methods check it first.
     */
    private AgentWeb mAgentWeb;
    private JSObject mJsObject;

    public static ZixunFragment newInstance() {
        Bundle args = new Bundle();
        ZixunFragment fragment = new ZixunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initExtras(Bundle bundle) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void initView() {
        mTitleBar.setLeftVisible(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        String url = Constant.BASE_URL + "news/#/";
        // The cookie is synced before go(url), so the first page request already carries the
        // client key.
        AgentWebConfig.syncCookie(Constant.BASE_URL, "clientKey=" + BaseApp.getInstance().getClientKey());
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLineContent, params)//传入AgentWeb的父控件
                .closeIndicator()
                .createAgentWeb()//创建AgentWeb
                .ready()//设置 WebSettings
                .go(url);
        // The bridge is built after the AgentWeb exists because it takes both the activity and the
        // AgentWeb instance.
        mJsObject = new JSObject(mActivity, mAgentWeb);
        mAgentWeb.getJsInterfaceHolder().addJavaObject("androidBridge", mJsObject);
    }

    @Override
    protected void onFirstVisibleToUserToSetData() {
    }

    @Override
    protected void onVisibleToUser(boolean isFirstVisible, boolean isVisibleToUser) {

    }

    @Override
    public int setFragmentLayout() {
        return R.layout.fragment_zixun;
    }

    @Override
    protected void receiveEvent(BusEvent busEvent) {
        // Codes other than 32, 46 and 47 are ignored.
        switch (busEvent.getCode()) {
            case 32:
                if (busEvent.getData() != null) {
                    String hash = (String) busEvent.getData();
                    // The event's data must equal this activity's hashCode as a decimal string (a
                    // hash of 12345 matches "12345"), so events meant for other activities are
                    // skipped. A match dismisses the progress dialog and posts a code 45 event.
                    if (String.valueOf(mActivity.hashCode()).equals(hash)) {
                        dismissProgressDialog();
                        mLoadSuccess = true;
                        EventBusUtil.sendEvent(new BusEvent(45));
                    }
                }
                break;
            case 46:
                // Code 46 hides the back button and runs the page's cjGoBack action.
                mTitleBar.setLeftVisible(false);
                mAgentWeb.getJsAccessEntrace().quickCallJs(JSObject.JsAction.cjGoBack.getAction());
                break;
            case 47:
                mTitleBar.setLeftVisible(true);
                // Code 47 shows the back button. Tapping it hides the button again and runs the
                // same cjGoBack call as code 46.
                mTitleBar.setLeft(v -> {
                    mTitleBar.setLeftVisible(false);
                    mAgentWeb.getJsAccessEntrace().quickCallJs(JSObject.JsAction.cjGoBack.getAction());
                });
                break;
        }
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();//恢复
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();//暂停
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
