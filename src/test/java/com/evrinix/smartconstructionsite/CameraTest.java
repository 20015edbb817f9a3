/*
 * Checks the camera list opened from the home button. After logging in, the test calls
 * AppConfig.indexClick with a bean built from IndexButton.button_syt, which fetches the camera
 * cloud token, lists the cameras and lets a row open live view or the playback list. The second
 * test logs in as a user whose second project has no camera account and expects the error toast,
 * an empty list and no token.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshEmptyRecyclerView;
import com.evrinix.smartconstructionsite.activity.video.EZCameraListActivity;
import com.evrinix.smartconstructionsite.activity.video.EZRealPlayActivity;
import com.evrinix.smartconstructionsite.activity.video.PlayBackListActivity;
import com.evrinix.smartconstructionsite.bean.IndexButton;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The site cameras: the home button 摄像头 gets the camera cloud's token from the backend, lists
 * the cameras and opens live view and playback.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Test
    public void theCamerasAreListedAfterTheTokenAndOpenLiveViewAndPlayback() {
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        assertTrue(host.run("wait 3500"));
        assertTrue(host.run("type et_name 320102198803154214"));
        assertTrue(host.run("type et_psw 123456"));
        assertTrue(host.run("click tv_login"));
        assertTrue(host.run("wait 3000"));

        // The home button is triggered by handing indexClick the same name, icon, path and action
        // the button carries, so no position in the home grid is needed.
        IndexButton camera = IndexButton.button_syt;
        AppConfig.indexClick((BaseActivity) host.current(),
                new IndexButtonBean(camera.getButtonName(), camera.getIcon(), camera.getPath(), camera.getAction()));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof EZCameraListActivity);
        RecyclerView list = ((PullToRefreshEmptyRecyclerView) host.find("pull_to_refresh_empty_recycler_view")).getRefreshableView();
        // Three seeded cameras; the token is checked only for its at. prefix.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppConfig.EZ_AccessToken.startsWith("at."));

        // The play button opens live view, whose tv_state must read 直播中.
        host.find("item_play_btn").performClick();
        assertTrue(host.run("wait 500"));
        assertTrue(host.current() instanceof EZRealPlayActivity);
        assertEquals("直播中", ((TextView) host.find("tv_state")).getText().toString());

        // Back returns to the camera list, whose playback tab then opens PlayBackListActivity with
        // tv_state reading 回放中.
        assertTrue(host.run("back"));
        assertTrue(host.run("wait 500"));
        host.find("tab_remoteplayback_btn").performClick();
        assertTrue(host.run("wait 500"));
        assertTrue(host.current() instanceof PlayBackListActivity);
        assertEquals("回放中", ((TextView) host.find("tv_state")).getText().toString());
    }

    @Test
    public void aProjectWithoutACameraAccountShowsTheTokenError() {
        // The token is a static field, so a value left by the other test would otherwise survive
        // into this one; clearing it first means the final check sees only what this project's
        // request left.
        AppConfig.EZ_AccessToken = null;
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        assertTrue(host.run("wait 3500"));
        assertTrue(host.run("type et_name 320104198911235627"));
        assertTrue(host.run("type et_psw 123456"));
        assertTrue(host.run("click tv_login"));
        assertTrue(host.run("wait 3000"));
        // her second project has no camera account at the backend
        assertTrue(host.run("click tv_project"));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.run("click ll_project"));
        assertTrue(host.run("wait 3000"));

        IndexButton camera = IndexButton.button_syt;
        AppConfig.indexClick((BaseActivity) host.current(),
                new IndexButtonBean(camera.getButtonName(), camera.getIcon(), camera.getPath(), camera.getAction()));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof EZCameraListActivity);
        // The missing account shows up as this toast; the list screen still opens but holds no
        // rows.
        assertEquals("该项目未开通视频监控", ShadowToast.getTextOfLatestToast());
        RecyclerView list = ((PullToRefreshEmptyRecyclerView) host.find("pull_to_refresh_empty_recycler_view")).getRefreshableView();
        assertEquals(0, list.getAdapter().getItemCount());
        // Either null or empty passes, so the check does not depend on how a failed token request
        // leaves the field.
        assertTrue(AppConfig.EZ_AccessToken == null || AppConfig.EZ_AccessToken.isEmpty());
    }
}
