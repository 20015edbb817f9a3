/*
 * Drives the construction log screens end to end under Robolectric against the server started
 * before the class. openLogs fixes a GPS position, saves a home grid holding only the work-log
 * button, logs in and opens the log list. The tests then write a log with a picture, copy a log to
 * a person, or save one without text. They check the toast, the list, the records screen and the
 * server's msgRecord rows, which are read by reflection. After each test the position is cleared
 * so it does not carry into the next.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.user.record.RecordListActivity;
import com.evrinix.smartconstructionsite.activity.user.worklog.GzrzListActivity;
import com.evrinix.smartconstructionsite.activity.user.worklog.WorkLogCreateActivity;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.IndexButton;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.host.HostGps;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The construction log (J47): home 施工日志 → 写日志, a log written with its picture at the
 * phone's place, then listed (queryGzrzListBySelf) and among the person's records.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkLogTest {

    /**
     * The address given with the fixed position. The list must show it for a new log, which ties
     * the log's place to the GPS fix.
     */
    private static final String SITE = "江苏省南京市栖霞区仙林大道18号";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @After
    public void noPosition() {
        // Both the host's fix and the app's cached AppConfig.currentLocation are reset, because
        // either one left set would give the next test a position.
        HostGps.clear();
        AppConfig.currentLocation = null;
    }

    /** Logs in as 张伟 (project staff) with 施工日志 on his home grid and opens it. */
    private static HostDriver openLogs() {
        // An answer that starts with "gps:" means the host took the fix: latitude 32.1049,
        // longitude 118.9307, with SITE as its address.
        assertTrue(HostGps.command("32.1049 118.9307 " + SITE).startsWith("gps:"));
        SharePreferenceUtil.save("isFirstIn", true);
        ArrayList<IndexButtonBean> buttons = new ArrayList<>();
        buttons.add(IndexButtonBean.getIndexButtonBean(IndexButton.button_work_log));
        // With the single saved button, item 0 of recycler_view_button is the work-log entry that
        // the login run below taps.
        SharePreferenceUtil.saveSerializable("user001_indexButtons", buttons);
        HostDriver host = new HostDriver();
        host.launch();
        run(host, "wait 3500", "type et_name 320102198803154214", "type et_psw 123456", "click tv_login",
                "wait 3000", "item recycler_view_button 0", "wait 2000");
        assertTrue(host.current() instanceof GzrzListActivity);
        return host;
    }

    private static void run(HostDriver host, String... commands) {
        for (String command : commands) {
            // The command is the assertion message, so a failure names the step that failed.
            assertTrue(command, host.run(command));
        }
    }

    private static String screen(HostDriver host) {
        String screen = host.screen();
        // Printing the dump puts the screen into the test output, where a failed assertion can be
        // read against it.
        System.out.println(screen);
        return screen;
    }

    @Test
    public void aLogWrittenWithItsPictureShowsInTheListAndInThePersonsRecords() {
        HostDriver host = openLogs();
        run(host, "click itv_right", "wait 1000");
        assertTrue(host.current() instanceof WorkLogCreateActivity);
        run(host, "pick examples/worklog-site.png", "item recycler_view_img 0", "wait 500", "click tv_pic", "wait 1500");
        // After picking, the test expects a × on the screen as the sign that the picture is
        // attached.
        assertTrue(screen(host).contains("×"));
        run(host, "type et_bz 三号楼二层顶板钢筋绑扎完成", "click itv_right", "wait 3000");
        assertTrue(host.current() instanceof GzrzListActivity);
        // A successful save returns to the list with the 新增成功 toast. The list must then show both
        // the text and SITE.
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        String list = screen(host);
        assertTrue(list, list.contains("三号楼二层顶板钢筋绑扎完成"));
        assertTrue(list, list.contains(SITE));

        // the log, opened from the list, shows its uploaded picture and text
        run(host, "row common_recycler_view 0", "wait 1000");
        assertTrue(host.current() instanceof WorkLogCreateActivity);
        String log = screen(host);
        assertTrue(log, log.contains("三号楼二层顶板钢筋绑扎完成"));
        run(host, "back", "wait 500");

        // the person's records of kind 施工日志
        ARouter.getInstance().build("/main/RecordListActivity")
                .withSerializable("userBean", BaseApp.getInstance().getUserBean())
                .withSerializable("sysLabel", SysLabel.gzrz)
                .navigation(host.current(), 1);
        // The route above opens the records screen directly, with the logged-in user's bean, the
        // gzrz label and request code 1, instead of going through the UI.
        run(host, "wait 2000");
        assertTrue(host.current() instanceof RecordListActivity);
        String records = screen(host);
        assertTrue(records, records.contains("三号楼二层顶板钢筋绑扎完成"));
    }

    @Test
    public void aLogCopiedToAPersonGivesHimAMessage() throws Exception {
        HostDriver host = openLogs();
        run(host, "click itv_right", "wait 1000", "click cct_cs", "wait 2000");
        screen(host);
        // Row 2 of the person list opened by cct_cs is chosen and confirmed. The form must then
        // show that person in tv_tab.
        run(host, "row common_recycler_view 2", "wait 300", "click itv_right", "wait 500");
        assertTrue(host.current() instanceof WorkLogCreateActivity);
        String log = screen(host);
        assertTrue(log, log.contains("tv_tab: 李强"));
        run(host, "type et_bz 五号楼脚手架验收", "click itv_right", "wait 3000");
        assertTrue(host.current() instanceof GzrzListActivity);
        assertTrue(screen(host).contains("五号楼脚手架验收"));

        // Counts msgRecord rows aimed at user002, of type gzrz and carrying the log text. Exactly
        // one is required, so both a missing message and a duplicate fail. The match uses each
        // row's String.valueOf form, so it depends on that form containing those quoted keys.
        int copies = 0;
        for (Object row : table("msgRecord")) {
            String text = String.valueOf(row);
            if (text.contains("\"targetId\":\"user002\"") && text.contains("\"msgType\":\"gzrz\"")
                    && text.contains("五号楼脚手架验收")) {
                copies++;
            }
        }
        assertEquals(1, copies);
    }

    /** The stand-in's rows of a table (the server is started by the host, outside the app). */
    private static List<?> table(String name) throws Exception {
        // Reaches the server through HostDriver's private static sServer, then its private
        // store(), then store's public table(name).
        Field field = HostDriver.class.getDeclaredField("sServer");
        field.setAccessible(true);
        Object server = field.get(null);
        Method storeOf = server.getClass().getDeclaredMethod("store");
        storeOf.setAccessible(true);
        Object store = storeOf.invoke(server);
        // The rows are copied under the store's monitor and the copy is returned, so the caller
        // loops over a snapshot after the lock is released.
        synchronized (store) {
            return new ArrayList<>((List<?>) store.getClass().getMethod("table", String.class).invoke(store, name));
        }
    }

    @Test
    public void aLogWithoutTextIsRefused() {
        HostDriver host = openLogs();
        // The second itv_right saves with et_bz still empty. The screen must stay on
        // WorkLogCreateActivity with the 请填写日志内容 toast.
        run(host, "click itv_right", "wait 1000", "click itv_right", "wait 500");
        assertTrue(host.current() instanceof WorkLogCreateActivity);
        assertEquals("请填写日志内容", ShadowToast.getTextOfLatestToast());
    }
}
