/*
 * Checks under Robolectric that the web screens load the expected page with the session cookie and
 * a JSObject registered as androidBridge, and that calls on that bridge take effect. Each test
 * logs in through HomeTest.login and drives the UI with HostDriver command strings, asserting each
 * boolean result. It then hands the front WebView to page(), which asserts the shared conditions
 * and returns it for bridge calls. The server is started once for the class before any test runs.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dalvato.library.constant.Constant;
import com.evrinix.smartconstructionsite.activity.approval.ApprovalActivity;
import com.evrinix.smartconstructionsite.activity.login.LoginActivity;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.http.js.JSObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The web pages: the news tab and the approval flows load the stand-in's pages with the session
 * cookie and the page bridge; the bridge's methods do their work when the page calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @BeforeClass
    public static void server() {
        // Runs once per class, so every test's login and page loads reach a server that is already
        // up.
        HostDriver.startServer();
    }

    /**
     * Depth-first search that returns the first visible WebView in child order. A view that is not
     * shown returns null at once, so the search skips its whole subtree.
     */
    private static WebView shownWebView(View v) {
        if (!v.isShown()) return null;
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = shownWebView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private WebView page(HostDriver host, String url) {
        // Searching from the current activity's decor view limits the search to the screen in
        // front.
        WebView web = shownWebView(host.current().getWindow().getDecorView());
        assertNotNull(web);
        // The URL must match exactly, hash route included, so "news/#/" and "news/" count as
        // different pages.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("androidBridge") instanceof JSObject);
        // The cookie for BASE_URL must carry clientKey with the current key.
        // CookieManager.getCookie returns null when no cookie is set, so that case ends in an
        // exception here rather than a failed assertion.
        assertTrue(CookieManager.getInstance().getCookie(Constant.BASE_URL)
                .contains("clientKey=" + BaseApp.getInstance().getClientKey()));
        return web;
    }

    @Test
    public void theNewsTabAndAnApprovalListLoadTheirPagesWithTheSessionAndTheBridge() {
        HostDriver host = HomeTest.login("320102198803154214");
        assertTrue(host.run("item bottom_bar 1"));
        assertTrue(host.run("wait 500"));
        page(host, Constant.BASE_URL + "news/#/");

        assertTrue(host.run("item bottom_bar 2"));
        // The longer wait lets the approval list fill before its second row (index 1) is tapped.
        assertTrue(host.run("wait 1500"));
        assertTrue(host.run("item recycler_view 1"));
        assertTrue(host.run("wait 500"));
        assertTrue(host.current() instanceof ApprovalActivity);
        page(host, Constant.BASE_URL + "flow/index.html#/wdsq");
    }

    @Test
    public void theBridgeShowsAToastHandsTheClientKeyToThePageAndLogsOut() {
        HostDriver host = HomeTest.login("320102198803154214");
        assertTrue(host.run("item bottom_bar 1"));
        assertTrue(host.run("wait 500"));
        WebView web = page(host, Constant.BASE_URL + "news/#/");
        JSObject bridge = (JSObject) shadowOf(web).getJavascriptInterface("androidBridge");

        // The bridge methods are called straight from Java, as the page would call them. Each
        // short wait lets work posted to the main looper run before the check.
        bridge.caShowToast("提交成功");
        assertTrue(host.run("wait 100"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        bridge.caGetClientKey();
        assertTrue(host.run("wait 100"));
        // The key reaches the page as evaluated JavaScript, so the last script the WebView ran
        // must contain it.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(BaseApp.getInstance().getClientKey()));

        bridge.caLogout();
        assertTrue(host.run("wait 1000"));
        assertTrue(host.current() instanceof LoginActivity);
    }

    @Test
    public void aPicturePickedForThePageIsHandedBackToIt() {
        HostDriver host = HomeTest.login("320102198803154214");
        assertTrue(host.run("item bottom_bar 2"));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.run("item recycler_view 1"));
        assertTrue(host.run("wait 500"));
        WebView web = page(host, Constant.BASE_URL + "flow/index.html#/wdsq");
        JSObject bridge = (JSObject) shadowOf(web).getJavascriptInterface("androidBridge");

        // The picture is given to the host before the bridge asks for one, so it is ready when the
        // pick request comes.
        assertTrue(host.run("pick examples/archive-photo.png"));
        // The JSON the page passes: selectTpye 1, at most one picture (maxPic), and empty paths.
        bridge.caSelectPic("{\"selectTpye\":1,\"maxPic\":1,\"paths\":\"\"}");
        assertTrue(host.run("wait 3000"));
        assertTrue(host.current() instanceof ApprovalActivity);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The script is the assertion message, so a failure shows what the page was handed back.
        assertTrue(js, js.startsWith("cjSelectPicCallBack(") && js.contains("imgPath") && js.contains("imgBase64"));
    }
}
