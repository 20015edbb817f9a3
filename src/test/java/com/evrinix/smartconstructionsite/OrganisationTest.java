/*
 * Drives the app end to end through HostDriver text commands, covering three organisation edits
 * reached from the contacts tab. Each test logs in afresh through contacts() and walks the screens
 * by view id with "item", "row", "click", "fill" and "type" commands separated by fixed waits. It
 * then asserts on the text dump returned by host.screen(). Saved values are checked after leaving
 * and reopening a screen, so each check sees the value loaded again rather than what the form
 * still holds. The row indices used rely on the server's seeded organisation data and the order of
 * its rows.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertTrue;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.department.DepartMentSettingActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Organisation settings against the backend stand-in: a department head is saved and shown again,
 * a team is renamed with a state from the team-state dictionary and its description kept, a
 * person's post is ticked in the post picker and changed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganisationTest {

    /**
     * Starts the host server once before any test of the class; every test of the class talks to
     * that same server.
     */
    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    private static void step(HostDriver host, String command) {
        // A false answer fails the test with the command itself as message, so a broken step names
        // itself instead of surfacing later as a failed screen assertion.
        assertTrue(command, host.run(command));
    }

    /** Logs in as the project manager and opens the 通讯录 tab. */
    private HostDriver contacts() {
        // Stored before launch() so the value is already in preferences when the app starts.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        step(host, "wait 3500");
        step(host, "type et_name 320102198803154214");
        step(host, "type et_psw 123456");
        step(host, "click tv_login");
        step(host, "wait 5000");
        // Login counts as done only once the host shows MainActivity; otherwise every later step
        // would run against the login screen.
        assertTrue(host.current() instanceof MainActivity);
        // Index 3 of bottom_bar is the tab whose department list the tests open next.
        step(host, "item bottom_bar 3");
        step(host, "wait 1500");
        return host;
    }

    @Test
    public void aDepartmentHeadIsSavedAndShownWhenTheSettingsReopen() {
        HostDriver host = contacts();
        step(host, "item recycler_view_department 1");
        step(host, "wait 2000");
        step(host, "click itv_right");
        step(host, "wait 2000");
        // 工程部 → 部门管理 → 部门主管 → 张伟, saved
        step(host, "row common_recycler_view 0");
        step(host, "wait 2000");
        step(host, "click tv_department_manage");
        step(host, "wait 2000");
        // Precondition: the head must not be shown yet, or the final assertion could pass without
        // the save having done anything.
        assertTrue(host.screen(), !host.screen().contains("tv_director: 张伟"));
        step(host, "click cl_director");
        step(host, "wait 2000");
        // Ticks the first candidate of the picker; itv_right confirms it and the save is answered
        // by the toast text checked below.
        step(host, "row common_recycler_view 0");
        step(host, "click itv_right");
        step(host, "wait 2000");
        assertTrue(host.screen(), host.screen().contains("保存成功"));
        // Leaving and reopening department management loads the settings again, so the last
        // assertion sees the stored head.
        step(host, "back");
        step(host, "wait 1000");
        step(host, "click tv_department_manage");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof DepartMentSettingActivity);
        assertTrue(host.screen(), host.screen().contains("tv_director: 张伟"));
    }

    @Test
    public void aTeamIsRenamedWithItsState() {
        HostDriver host = contacts();
        // 劳务公司 → 江苏恒通劳务有限公司 → 木工班组 → 管理 → 设置
        step(host, "item recycler_view_department 2");
        step(host, "wait 2000");
        step(host, "row common_recycler_view 1");
        step(host, "wait 2000");
        step(host, "row common_recycler_view 0");
        step(host, "wait 2000");
        step(host, "click itv_right");
        step(host, "wait 2000");
        step(host, "click line_setting");
        step(host, "wait 2000");
        // Dumped once before any edit to confirm the team's current state and head.
        String settings = host.screen();
        assertTrue(settings, settings.contains("tv_tab: 在场"));
        assertTrue(settings, settings.contains("tv_director: 王大力"));
        step(host, "fill et_name 木工一班");
        step(host, "type et_desc 负责三号楼模板");
        // cct_zt opens the state picker; its row 1 is the state that the reopened settings are
        // expected to show as 退场.
        step(host, "click cct_zt");
        step(host, "wait 1500");
        step(host, "row common_recycler_view 1");
        step(host, "wait 500");
        step(host, "click itv_right");
        step(host, "wait 2000");
        // The empty-state validation message must not appear, showing that the picked state
        // reached the save.
        assertTrue(host.screen(), !host.screen().contains("班组状态不能为空"));
        // back on the managed team list: its settings again
        step(host, "click line_setting");
        step(host, "wait 2000");
        // The reopened settings must carry all three edits: the new name, the new state and the
        // typed description.
        String saved = host.screen();
        assertTrue(saved, saved.contains("et_name: 木工一班"));
        assertTrue(saved, saved.contains("tv_tab: 退场"));
        assertTrue(saved, saved.contains("et_desc: 负责三号楼模板"));
    }

    @Test
    public void aPersonsPostIsTickedInThePickerAndChanged() {
        HostDriver host = contacts();
        // Reuses ContactsTest's helper to reach the edit form of a safety-department person whose
        // current post is 安全员.
        ContactsTest.editTheSafetyDepartmentsPerson(host);
        step(host, "click cl_zw");
        step(host, "wait 2000");
        // In the dump a row's select marker is followed on the next, indented line by its name; ●
        // marks a ticked row, so the current post arrives preselected.
        assertTrue(host.screen(), host.screen().contains("itv_select: ●\n  tv_name: 安全员"));
        // Row 1 untoggles the ticked post and leaves nothing ticked, so saving is refused with the
        // at-least-one message.
        step(host, "row common_recycler_view 1");
        step(host, "click itv_right");
        step(host, "wait 500");
        assertTrue(host.screen(), host.screen().contains("请至少要选择一个任职"));
        step(host, "row common_recycler_view 2");
        step(host, "click itv_right");
        step(host, "wait 2000");
        assertTrue(host.screen(), host.screen().contains("tv_zw_name: 质检员"));
        // Back, then tv_edit, reopens the person's form so the post shown comes from the reloaded
        // record.
        step(host, "back");
        step(host, "wait 1000");
        step(host, "click tv_edit");
        step(host, "wait 2000");
        assertTrue(host.screen(), host.screen().contains("tv_zw_name: 质检员"));
        step(host, "click cl_zw");
        step(host, "wait 2000");
        String picker = host.screen();
        // The reopened picker must tick the new post and show the old one as unticked (○).
        assertTrue(picker, picker.contains("itv_select: ●\n  tv_name: 质检员"));
        assertTrue(picker, picker.contains("itv_select: ○\n  tv_name: 安全员"));
    }
}
