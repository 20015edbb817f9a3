/*
 * Drives the staff and the worker basic-info editors end to end through a HostDriver. Each test
 * logs in through the login screen, walks to a profile, opens its editor from the profile's
 * itv_right menu, changes fields with pickers, dialogs and typed text, saves with itv_right, and
 * then checks what the profile or a reopened editor shows. The server is started once for the
 * class, and every HostDriver command goes through run, which fails the test on the first command
 * that reports false.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.user.UserBasicInfoEditActivity;
import com.evrinix.smartconstructionsite.activity.user.UserDetailActivity;
import com.evrinix.smartconstructionsite.activity.user.WorkerBasicInfoEditActivity;
import com.evrinix.smartconstructionsite.activity.user.WorkerDetailActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Basic info: a staff member's (UserBasicInfoEditActivity, users/update) and a worker's
 * (WorkerBasicInfoEditActivity, worker/update), through the real screens and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicInfoTest {

    /**
     * Started once before any test, since every test here logs in and works against it.
     */
    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    /**
     * Runs the commands in order and stops at the first one whose run returns false; that
     * command's text becomes the assertion message, so a failure report names the step that broke.
     */
    private static void run(HostDriver host, String... commands) {
        for (String command : commands) {
            assertTrue(command, host.run(command));
        }
    }

    /** Logs in as 张伟 (project staff). */
    private HostDriver login() {
        // The flag is stored before each launch, so every test starts the app from the same saved
        // value whatever an earlier test left.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        // Logs in with the staff account's id number and password; the waits separate the launch,
        // the filled form and the login reply.
        run(host, "wait 3500", "type et_name 320102198803154214", "type et_psw 123456", "click tv_login", "wait 3000");
        return host;
    }

    /** From his profile: 编辑 → 基本信息. */
    private void openOwnBasicInfo(HostDriver host) {
        // Both visits in the staff test use this path, so the instanceof check guards each of
        // them.
        run(host, "click itv_right", "wait 1000", "click rela_basic_info", "wait 2000");
        assertTrue(host.current() instanceof UserBasicInfoEditActivity);
    }

    @Test
    public void aStaffMembersBasicInfoIsSavedAndShownInHisProfile() {
        HostDriver host = login();
        // bottom_bar item 4 and then the name on that page lead to the logged-in user's own detail
        // screen.
        run(host, "item bottom_bar 4", "wait 1000", "click tv_name", "wait 2000");
        assertTrue(host.current() instanceof UserDetailActivity);
        openOwnBasicInfo(host);
        String form = host.screen();
        // The seeded values are checked first, so the later assertions show a change rather than a
        // value that was already there.
        assertTrue(form, form.contains("tv_phone_name: 13905180001"));
        assertTrue(form, form.contains("tv_department_name: 工程部"));

        // Two picker rows, a date confirmed as offered, two single-field dialogs each closed with
        // itv_right, and the address typed in place; the last itv_right saves the whole form.
        run(host, "click cl_zc", "wait 2000", "row common_recycler_view 2", "wait 1000",
                "click cl_zzmm", "wait 2000", "row common_recycler_view 2", "wait 1000",
                "click cl_rzrq", "wait 300", "click tv_confirm", "wait 300",
                "click cl_phone", "wait 1000", "type et_edit 13905189999", "click itv_right", "wait 1000",
                "click cl_byyx", "wait 1000", "type et_edit 东南大学", "click itv_right", "wait 1000",
                "type et_jtzz 南京市玄武区北京东路41号", "click itv_right", "wait 2000");
        // the edit index hands the change on: the profile reloads
        run(host, "back", "wait 2000");
        assertTrue(host.current() instanceof UserDetailActivity);
        // Each edited field is read back from the profile, not from the form, so this proves the
        // saved values reached the screen that shows them.
        String profile = host.screen();
        assertTrue(profile, profile.contains("tv_table_zc: 高级工程师"));
        assertTrue(profile, profile.contains("tv_table_zzmm: 中共党员"));
        assertTrue(profile, profile.contains("tv_table_phone: 13905189999"));
        assertTrue(profile, profile.contains("tv_table_byyx: 东南大学"));
        assertTrue(profile, profile.contains("tv_table_address: 南京市玄武区北京东路41号"));

        // saved again without picking: the titles are not sent, the stored ones stay
        openOwnBasicInfo(host);
        // The editor opens with the title saved before, so saving without touching its picker must
        // keep it.
        assertTrue(host.screen(), host.screen().contains("tv_zc: 高级工程师"));
        run(host, "type et_jtzz 南京市玄武区中山路1号", "click itv_right", "wait 2000", "back", "wait 2000");
        profile = host.screen();
        assertTrue(profile, profile.contains("tv_table_zc: 高级工程师"));
        assertTrue(profile, profile.contains("tv_table_address: 南京市玄武区中山路1号"));
        // The earlier address must be gone, so the second save replaced the field instead of
        // keeping the first value.
        assertFalse(profile, profile.contains("北京东路"));
    }

    @Test
    public void aWorkersBasicInfoIsSavedAndShownInHisProfile() {
        HostDriver host = login();
        // 通讯录 → 劳务公司 → 华建建设集团有限公司 → 钢筋班组 → 李强
        run(host, "item bottom_bar 3", "wait 1500", "item recycler_view_department 2", "wait 2000",
                "row common_recycler_view 0", "wait 2000", "row common_recycler_view 0", "wait 2000",
                "row common_recycler_view 0", "wait 2000");
        assertTrue(host.current() instanceof WorkerDetailActivity);
        run(host, "click itv_right", "wait 1000", "click rela_basic_info", "wait 2000");
        assertTrue(host.current() instanceof WorkerBasicInfoEditActivity);
        // The seeded entry date is read before editing; it is checked again at the end, where it
        // must be unchanged although cl_cyksrq was set.
        String form = host.screen();
        assertTrue(form, form.contains("tv_name: 李强"));
        assertTrue(form, form.contains("tv_team: 钢筋班组"));
        assertTrue(form, form.contains("tv_jcrq_name: 2024-03-01"));

        // A trade picker row, a phone dialog, a date confirmed as offered and the typed address,
        // saved with itv_right before going back.
        run(host, "click cl_gz", "wait 2000", "row common_recycler_view 1", "wait 1000",
                "click cl_jtdh", "wait 1000", "type et_edit 02884561234", "click itv_right", "wait 1000",
                "click cl_cyksrq", "wait 300", "click tv_confirm", "wait 300",
                "type et_jtzz 四川省成都市武侯区人民南路四段12号", "click itv_right", "wait 2000", "back", "wait 2000");
        assertTrue(host.current() instanceof WorkerDetailActivity);

        // opened again, the editor shows what was saved
        run(host, "click itv_right", "wait 1000", "click rela_basic_info", "wait 2000");
        // Reopening the editor checks what it loads from the saved record rather than what was
        // just typed into it.
        form = host.screen();
        assertTrue(form, form.contains("tv_gz: 木工"));
        assertTrue(form, form.contains("tv_jtdh_name: 02884561234"));
        assertTrue(form, form.contains("et_jtzz: 四川省成都市武侯区人民南路四段12号"));
        assertTrue(form, form.contains("tv_jcrq_name: 2024-03-01"));
    }
}
