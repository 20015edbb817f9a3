/*
 * Checks the four login outcomes against seeded users. Project staff reach MainActivity with the
 * client key, user id, user type and login name stored. A wrong password keeps LoginActivity and
 * shows the server's message with no key. A relaunch while logged in skips the login screen, until
 * the key is replaced and the app falls back to login. Another seeded user lands on
 * TouristActivity. loginScreen must come first, since login types into the fields of whatever
 * screen is current.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.login.LoginActivity;
import com.evrinix.smartconstructionsite.activity.login.TouristActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in against the backend stand-in (seed users of stubs/server/.../seed.json).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    private HostDriver loginScreen() {
        // Stored before launch; after the 3500 ms wait the login screen must be current, or the
        // test stops here.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        assertTrue(host.run("wait 3500"));
        assertTrue(host.current() instanceof LoginActivity);
        return host;
    }

    private void login(HostDriver host, String idCard, String password) {
        assertTrue(host.run("type et_name " + idCard));
        assertTrue(host.run("type et_psw " + password));
        assertTrue(host.run("click tv_login"));
        // Asserts only that the commands ran, not where they led, so each test checks its own
        // outcome afterwards.
        assertTrue(host.run("wait 3000"));
    }

    @Test
    public void projectStaffReachTheMainScreenWithTheSessionStored() {
        HostDriver host = loginScreen();
        login(host, "320102198803154214", "123456");
        assertTrue(host.current() instanceof MainActivity);
        BaseApp app = BaseApp.getInstance();
        // A non-empty client key is the sign of a stored session; the wrong-password and expired
        // cases require it to be empty.
        assertFalse(app.getClientKey().isEmpty());
        assertEquals("user001", app.getLoginBean().getUserId());
        assertEquals(1, app.getUserBean().getUserType());
        assertEquals("320102198803154214", SharePreferenceUtil.getString("loginName"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        HostDriver host = loginScreen();
        login(host, "320102198803154214", "654321");
        assertTrue(host.current() instanceof LoginActivity);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApp.getInstance().getClientKey().isEmpty());
    }

    @Test
    public void aRelaunchWhileLoggedInGoesToTheMainScreenAndAnExpiredSessionReturnsToLogin() {
        HostDriver host = loginScreen();
        login(host, "320102198803154214", "123456");
        // A second launch with the stored session must land on MainActivity without typing the
        // credentials again.
        host.launch();
        assertTrue(host.run("wait 3500"));
        assertTrue(host.current() instanceof MainActivity);

        // Replaces the key with one the server does not know. Opening tab 4 must then bring back
        // LoginActivity with the key emptied.
        BaseApp.getInstance().setClientKey("expired");
        assertTrue(host.run("item bottom_bar 4"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof LoginActivity);
        assertTrue(BaseApp.getInstance().getClientKey().isEmpty());
    }

    @Test
    public void aSupervisorReachesTheTouristScreen() {
        HostDriver host = loginScreen();
        login(host, "110105198506123219", "123456");
        assertTrue(host.current() instanceof TouristActivity);
        assertNotNull(BaseApp.getInstance().getUserBean());
    }
}
