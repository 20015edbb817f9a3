/*
 * Walks the launch sequence twice in one test. The first launch shows the splash, then the guide,
 * whose last step saves isFirstIn and opens login. The second launch, with that flag set, must
 * reach a new login screen without any guide in the activity stack.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.GuideActivity;
import com.evrinix.smartconstructionsite.activity.LaunchActivity;
import com.evrinix.smartconstructionsite.activity.login.LoginActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start: splash, the guide on the first launch only, then the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Test
    public void firstLaunchShowsTheGuideThenLoginAndTheNextLaunchSkipsTheGuide() {
        HostDriver host = new HostDriver();
        host.launch();
        assertTrue(host.current() instanceof LaunchActivity);
        // The splash must have handed over to the guide after 3500 ms.
        assertTrue(host.run("wait 3500"));
        assertTrue(host.current() instanceof GuideActivity);

        // Moves the guide's pager to index 6, from which tv_experience is clicked.
        assertTrue(host.run("item vp 6"));
        assertTrue(host.run("click tv_experience"));
        assertTrue(host.run("wait 500"));
        // Leaving the guide saves the flag that makes the next launch skip it.
        assertTrue(SharePreferenceUtil.getBoolean("isFirstIn", false));
        Activity login = host.current();
        assertTrue(login instanceof LoginActivity);
        assertEquals("请输入身份证号码", ((EditText) login.findViewById(R.id.et_name)).getHint().toString());
        assertTrue(login.findViewById(R.id.et_psw) instanceof EditText);

        host.launch();
        assertTrue(host.run("wait 3500"));
        assertTrue(host.current() instanceof LoginActivity);
        // A new login activity, not the one from the first launch.
        assertFalse(host.current() == login);
        // No guide anywhere in the stack, not only in front.
        for (Activity activity : host.stack()) {
            assertFalse(activity instanceof GuideActivity);
        }
    }
}
