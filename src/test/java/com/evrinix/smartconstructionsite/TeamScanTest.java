package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.department.team.TeamListActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Assigning by scan: in a team (TeamListActivity) 扫一扫 reads a worker's QR code with the
 * home screen's scanner (native graphics, so the camera's picture has its pixels) and, confirmed, the
 * decoded person is put into the team (worker/updateForPost).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamScanTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @After
    public void nothingInFront() {
        // The camera's picture outlives this driver; one left in place would be decoded by the
        // next test's scanner.
        new HostDriver().run("camera off");
    }

    private static void run(HostDriver host, String... commands) {
        for (String command : commands) {
            // The command itself is the message, so a failure names the step that returned false.
            assertTrue(command, host.run(command));
        }
    }

    @Test
    public void aWorkerScannedInATeamJoinsIt() {
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        // 通讯录 → 劳务公司 → 江苏恒通劳务有限公司 → 木工班组
        run(host, "wait 3500", "type et_name 320102198803154214", "type et_psw 123456", "click tv_login", "wait 5000",
                "item bottom_bar 3", "wait 1500", "item recycler_view_department 2", "wait 2000",
                "row common_recycler_view 1", "wait 2000", "row common_recycler_view 0", "wait 2000");
        assertTrue(host.current() instanceof TeamListActivity);
        // He must not already be in the team, or the final listing would prove nothing.
        assertFalse(host.screen(), host.screen().contains("tv_name: 李强"));

        run(host, "click line_scan", "wait 500", "camera examples/scan-worker-qr.png");
        // the scanner decodes on a thread of its own and closes once it has read the code
        run(host, "until 是否将李强分配到木工班组", "camera off");
        assertTrue(host.screen(), host.screen().contains("是否将李强分配到木工班组"));
        run(host, "click tv_confirm", "wait 2000");
        assertTrue(host.screen(), host.screen().contains("toast: 添加成功"));

        // the team opened again lists him
        run(host, "back", "wait 2000", "row common_recycler_view 0", "wait 2000");
        String team = host.screen();
        assertTrue(team, team.contains("tv_name: 李强"));
        // The team's existing member is still listed, so adding someone does not replace the team.
        assertTrue(team, team.contains("tv_name: 王大力"));
    }
}
