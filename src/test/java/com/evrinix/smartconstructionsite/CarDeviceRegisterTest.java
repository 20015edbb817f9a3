/*
 * Exercises the car and device lists and their edit form, and supplies the helpers
 * CarDeviceDetailTest imports: loggedIn launches and logs in by id number, open finds a named
 * button on the 更多 page and opens it, step runs one HostDriver command as an assertion, and toast
 * reads the latest toast. The manager registers a car through every picker on CarEditActivity and
 * finds it as the list's last row; the manager's and a driver's lists differ in their rows, in the
 * 添加 action and in the row menu; the device form refuses to save before its photo is picked.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshEmptyRecyclerView;
import com.evrinix.smartconstructionsite.activity.car.CarEditActivity;
import com.evrinix.smartconstructionsite.activity.car.CarListActivity;
import com.evrinix.smartconstructionsite.activity.login.LoginActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Vehicles and equipment: the register (J29) through the real screens against the
 * backend stand-in (seed: manager 张伟 with the clgl/sbgl permissions, dictionaries yp and
 * engine_status; cars CL-501/CL-502 and devices SB-501/SB-502, the first of each driven by 李强), and
 * the lists' branches: the manager's list of all versus a driver's own (driverId).
 */
@RunWith(RobolectricTestRunner.class)
public class CarDeviceRegisterTest {

    /**
     * Login id of the manager account; package-visible so other tests in the package log in with
     * it.
     */
    static final String MANAGER = "320102198803154214";
    /** 李强, a worker who drives car CL-501 and device SB-501 (seed). */
    static final String DRIVER = "510104199207186511";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Test
    public void aManagerRegistersACarAndFindsItInTheList() {
        HostDriver host = loggedIn(MANAGER);
        open(host, "车辆管理");
        String list = host.screen();
        assertTrue(list, list.contains("itv_title: 车辆管理"));
        assertTrue(list, list.contains("itv_right: 添加"));

        step(host, "click itv_right");
        assertTrue(host.current() instanceof CarEditActivity);
        // The photo file is given first; iv_header and then tv_pic choose it as the car's picture.
        step(host, "pick examples/archive-photo.png");
        step(host, "click iv_header");
        step(host, "wait 500");
        step(host, "click tv_pic");
        step(host, "wait 1500");
        step(host, "fill ce_car_id CL-009");
        step(host, "fill ce_car_pp 解放");
        step(host, "fill ce_car_no 苏A99999");
        step(host, "fill ce_fzr 张伟");
        step(host, "fill ce_jclc 800");
        // cct_dqsj, cct_ssgs, cct_ljyp and cct_dqzt each take their picker's first row through
        // pick.
        pick(host, "cct_dqsj");
        step(host, "click itv_right");
        step(host, "wait 500");
        pick(host, "cct_ssgs");
        // a new car is refused until its fuel is picked
        step(host, "click itv_right");
        assertEquals("请选择车辆油品", toast());
        pick(host, "cct_ljyp");
        pick(host, "cct_dqzt");
        // The date picker's tv_confirm keeps the date it opens with.
        step(host, "click cct_jcsj");
        step(host, "wait 500");
        step(host, "click tv_confirm");
        step(host, "wait 500");
        step(host, "click itv_right");
        step(host, "wait 3000");

        // The save is confirmed both by its toast and by the list being in front again.
        assertEquals("保存成功", toast());
        assertTrue(host.current() instanceof CarListActivity);
        // the new car is the list's last row
        RecyclerView cars = ((PullToRefreshEmptyRecyclerView) host.find("pull_to_refresh_empty_recycler_view")).getRefreshableView();
        // Scrolling to the last position brings the new row onto the screen before it is read.
        cars.scrollToPosition(cars.getAdapter().getItemCount() - 1);
        step(host, "wait 300");
        String after = host.screen();
        assertTrue(after, after.contains("tv_bh: 编号:CL-009"));
        assertTrue(after, after.contains("tv_pp: 品牌:解放"));
        assertTrue(after, after.contains("tv_car_no: 车牌号:苏A99999"));
        // the driver picked on the form is written onto the car (driver/createDriver)
        String row = after.substring(after.indexOf("tv_bh: 编号:CL-009"));
        int next = row.indexOf("tv_bh: ", 1);
        assertTrue(after, (next < 0 ? row : row.substring(0, next)).contains("tv_driver: 司机："));
    }

    @Test
    public void theManagerListsAllCarsAndEditsThem() {
        HostDriver manager = loggedIn(MANAGER);
        open(manager, "车辆管理");
        String all = manager.screen();
        assertTrue(all, all.contains("itv_title: 车辆管理"));
        assertTrue(all, all.contains("tv_bh: 编号:CL-501"));
        assertTrue(all, all.contains("tv_bh: 编号:CL-502"));
        // the manager's row menu edits; refuel and sign-in belong to a driver's own list
        step(manager, "click itv_more");
        step(manager, "wait 500");
        String menu = manager.screen();
        assertTrue(menu, menu.contains("tv_name: 编辑"));
        assertTrue(menu, !menu.contains("tv_name: 加油"));
    }

    @Test
    public void theDriverListsOnlyTheCarsHeDrives() {
        HostDriver driver = loggedIn(DRIVER);
        open(driver, "我的车辆");
        String own = driver.screen();
        assertTrue(own, own.contains("itv_title: 我的车辆"));
        assertTrue(own, own.contains("tv_bh: 编号:CL-501"));
        assertTrue(own, !own.contains("CL-502"));
        assertTrue(own, !own.contains("itv_right: 添加"));
        step(driver, "click itv_more");
        step(driver, "wait 500");
        String driverMenu = driver.screen();
        assertTrue(driverMenu, driverMenu.contains("tv_name: 加油"));
        assertTrue(driverMenu, driverMenu.contains("tv_name: 打卡"));
        assertTrue(driverMenu, !driverMenu.contains("tv_name: 编辑"));
    }

    @Test
    public void theDriverListsOnlyHisOwnDevices() {
        HostDriver driver = loggedIn(DRIVER);
        open(driver, "我的设备");
        String own = driver.screen();
        assertTrue(own, own.contains("itv_title: 我的设备"));
        assertTrue(own, own.contains("tv_bh: 编号:SB-501"));
        assertTrue(own, !own.contains("SB-502"));
    }

    @Test
    public void theDeviceFormAsksForItsPhotoFirst() {
        HostDriver host = loggedIn(MANAGER);
        open(host, "设备管理");
        String list = host.screen();
        assertTrue(list, list.contains("itv_title: 设备管理"));
        step(host, "click itv_right");
        String form = host.screen();
        assertTrue(form, form.contains("itv_title: 新建设备"));
        assertTrue(form, form.contains("tv_title: 设备名称"));
        step(host, "click itv_right");
        assertEquals("请选择设备头像", toast());
        assertTrue(host.current() instanceof CarEditActivity);
    }

    /** Opens the button of 更多 with that name (its row in the 其他功能 part, below the used ones). */
    static void open(HostDriver host, String name) {
        step(host, "item recycler_view_button 7");
        step(host, "wait 1000");
        // scrolled to the end of 其他功能, as a finger would, where the button shows
        RecyclerView list = ((CommonRecyclerView) host.find("common_recycler_view")).getRecyclerView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        step(host, "wait 300");
        int row = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            // isShown skips rows whose tv_name is hidden; if several shown rows carry the name,
            // the last one found wins.
            if (text != null && text.isShown() && name.equals(text.getText().toString())) {
                row = list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        assertTrue(name, row >= 0);
        // The adapter position found above, not the child index, is what is passed to the row
        // command.
        step(host, "row common_recycler_view " + row);
        step(host, "wait 2000");
        // Every entry opened this way, cars and devices alike, lands on CarListActivity.
        assertTrue(host.current() instanceof CarListActivity);
    }

    /** Opens a picker tab and takes its first row. */
    private static void pick(HostDriver host, String tab) {
        // Each picker's first row is taken, so the saved car holds whatever each list offers
        // first.
        step(host, "click " + tab);
        step(host, "wait 2000");
        step(host, "row common_recycler_view 0");
        step(host, "wait 500");
    }

    static HostDriver loggedIn(String idCard) {
        // The flag is stored before each launch so every login starts from the same saved value.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        step(host, "wait 3500");
        // The two instanceof checks place a failure either at reaching the login screen or at
        // getting past it.
        assertTrue(host.current() instanceof LoginActivity);
        step(host, "type et_name " + idCard);
        step(host, "type et_psw 123456");
        step(host, "click tv_login");
        step(host, "wait 3000");
        assertTrue(host.current() instanceof MainActivity);
        // A dialog with a 取消 button may be in front after login; it is dismissed only when shown,
        // so every account leaves here on the main screen.
        if (host.screen().contains("tv_cancel: 取消")) {
            step(host, "click tv_cancel");
        }
        return host;
    }

    static void step(HostDriver host, String command) {
        // The command text is the assertion message, so a failure names the step that broke.
        assertTrue(command, host.run(command));
    }

    static String toast() {
        // Returns the text of the most recent toast Robolectric recorded, so it is read right
        // after the step expected to show one; if none was shown since, an older toast's text
        // comes back.
        return ShadowToast.getTextOfLatestToast();
    }
}
