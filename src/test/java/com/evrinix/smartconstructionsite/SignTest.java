/*
 * Exercises signing in and out by position. HostGps sets where the phone is, the home grid's
 * attendance buttons open the sign list and the rule list, and each test checks the screen text
 * after its steps. SignLocationTest and SignStatsTest share the helpers here. freshDay empties the
 * server's sign log table before every test, and login opens the home screen with the attendance
 * buttons placed. clockInOpen decides by the hour which toast or state a test must expect.
 * Positions are cleared after each test so none carries into the next.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.sign.SignLocationActivity;
import com.evrinix.smartconstructionsite.activity.sign.SignRecordListActivity;
import com.evrinix.smartconstructionsite.activity.sign.SignRuleListActivity;
import com.evrinix.smartconstructionsite.activity.sign.SignSettingActivity;
import com.evrinix.smartconstructionsite.bean.IndexButton;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.host.HostGps;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Attendance by location: signing in and out against the rules' radius, and the rules.
 * The phone's position comes from the host (HostGps); the seeded staff rules (seed.json, signRule)
 * are at 32.1047,118.9305 with a 300 m radius, clock-in 09:00:00 and clock-out 18:00:00.
 */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    /**
     * The address the host reports at the rule's point; the sign list shows it after its in-range
     * or out-of-range text.
     */
    static final String SITE = "江苏省南京市栖霞区仙林大道18号";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void aDayWithoutSigns() throws Exception {
        freshDay();
    }

    /**
     * The stand-in is shared by every test of the run: the day starts again with no sign logs (a test
     * that signed leaves its logs behind otherwise).
     */
    static void freshDay() throws Exception {
        // Started here as well because other classes call this method from their own @Before, and
        // sServer is read right after.
        HostDriver.startServer();
        // The server field and its store method are reached by reflection. Renaming either makes
        // getDeclaredField or getDeclaredMethod throw, and every test that calls freshDay then
        // fails before it starts.
        Field field = HostDriver.class.getDeclaredField("sServer");
        field.setAccessible(true);
        Object server = field.get(null);
        Method storeOf = server.getClass().getDeclaredMethod("store");
        storeOf.setAccessible(true);
        Object store = storeOf.invoke(server);
        // Clears the list that table returns for signLog while holding the store's monitor, so the
        // clear cannot overlap any code that synchronizes on the same store.
        synchronized (store) {
            ((List<?>) store.getClass().getMethod("table", String.class).invoke(store, "signLog")).clear();
        }
    }

    @After
    public void noPosition() {
        HostGps.clear();
        // The static fix is reset too, so the next login locates afresh.
        AppConfig.currentLocation = null;
    }

    /** Logs in as a seeded user who has put the attendance buttons on the home grid. */
    static HostDriver login(String userId, String idCard) {
        // With isFirstIn true, the guide is skipped after the splash.
        SharePreferenceUtil.save("isFirstIn", true);
        // Saves the sign-log button first and the sign-setting button second under
        // userId_indexButtons. The tests then open the sign list as item 0 of recycler_view_button
        // and the rule list as item 1.
        ArrayList<IndexButtonBean> buttons = new ArrayList<>();
        buttons.add(IndexButtonBean.getIndexButtonBean(IndexButton.button_sign_log));
        buttons.add(IndexButtonBean.getIndexButtonBean(IndexButton.button_sign_setting));
        SharePreferenceUtil.saveSerializable(userId + "_indexButtons", buttons);
        HostDriver host = new HostDriver();
        host.launch();
        // Waits out the splash before the login fields are typed into.
        assertTrue(host.run("wait 3500"));
        assertTrue(host.run("type et_name " + idCard));
        assertTrue(host.run("type et_psw 123456"));
        assertTrue(host.run("click tv_login"));
        assertTrue(host.run("wait 3000"));
        return host;
    }

    static String texts(HostDriver host) {
        String screen = host.screen();
        // Printed so a failing run's output holds the whole screen text.
        System.out.println(screen);
        return screen;
    }

    /** Before 18:00 the day's open row is the clock-in, after it the clock-out. */
    static boolean clockInOpen() {
        // At 17:59 this is true and the open row is the clock-in. From 18:00 on it is false.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 18;
    }

    @Test
    public void insideTheRadiusTheSignIsPostedAndListed() {
        // About 33 m north and 47 m east of the rule's point, some 58 m away and well inside 300
        // m. An answer starting with gps: shows the host took the position.
        assertTrue(HostGps.command("32.1050 118.9310 " + SITE).startsWith("gps:"));
        HostDriver host = login("user001", "320102198803154214");
        // The home screen locates on start, so a fix must be stored before the sign list reads it.
        assertNotNull("the home screen's location fix", AppConfig.currentLocation);
        assertTrue(host.run("item recycler_view_button 0"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof SignRecordListActivity);
        String list = texts(host);
        assertTrue(list, list.contains("已经入考核范围" + SITE));

        assertTrue(host.run("click view_sign_button"));
        assertTrue(host.run("wait 300"));
        assertTrue(host.run("click tv_confirm"));
        assertTrue(host.run("wait 2000"));
        list = texts(host);
        // The toast names the row that was open at the moment of signing.
        assertEquals(clockInOpen() ? "上班打卡成功" : "下班打卡成功", ShadowToast.getTextOfLatestToast());
        Calendar now = Calendar.getInstance();
        // Compares seconds since midnight with 32400 (09:00:00). 09:00:01 gives 32401 and counts
        // as late, while exactly 09:00:00 does not. After 18:00 the sign is a clock-out and is
        // never late.
        boolean late = clockInOpen() && now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60
                + now.get(Calendar.SECOND) > 9 * 3600;
        if (late) {
            // after 09:00:00 the clock-in is posted as late and listed so
            assertTrue(list, list.contains("tv_status: 迟到"));
        } else {
            // An on-time clock-in or a clock-out lists its time and the address.
            assertTrue(list, list.contains("打卡时间 "));
            assertTrue(list, list.contains("tv_addr: " + SITE));
        }
    }

    @Test
    public void outsideEveryRadiusTheButtonOpensTheLocationScreenUntilThePhoneMovesIn() {
        // Some 3.9 km from the rule's point, outside its 300 m radius.
        HostGps.set(32.1300, 118.9600, "江苏省南京市栖霞区文苑路1号");
        HostDriver host = login("user001", "320102198803154214");
        assertTrue(host.run("item recycler_view_button 0"));
        assertTrue(host.run("wait 2000"));
        String list = texts(host);
        assertTrue(list, list.contains("未进入考核范围" + SITE));

        // Out of range, the list's sign button opens the location screen instead of posting.
        assertTrue(host.run("click view_sign_button"));
        assertTrue(host.run("wait 1000"));
        assertTrue(host.current() instanceof SignLocationActivity);
        String location = texts(host);
        assertTrue(location, location.contains("不在考勤范围内"));
        assertTrue(location, location.contains("tv_status: 异常"));

        // the user walks to the site and locates again
        HostGps.set(32.1047, 118.9305, SITE);
        assertTrue(host.run("click iv_location"));
        assertTrue(host.run("wait 1000"));
        location = texts(host);
        assertTrue(location, location.contains("tv_status: 正常"));
        // Locating again also replaces the static current fix with the new address.
        assertEquals(SITE, AppConfig.currentLocation.getAddress());
        assertTrue(host.run("click tv_sign"));
        assertTrue(host.run("wait 500"));
        assertTrue(host.current() instanceof SignRecordListActivity);
    }

    @Test
    public void aNewRuleAtThePhonesPlaceGovernsTheNextSignIn() {
        // Hundreds of kilometres from the seeded rule, so only a new rule can bring the phone in
        // range.
        HostGps.set(31.2304, 121.4737, "上海市黄浦区人民大道200号");
        HostDriver host = login("user001", "320102198803154214");
        assertTrue(host.run("item recycler_view_button 1"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof SignRuleListActivity);
        String rules = texts(host);
        // The rule list already shows the seeded project's rule.
        assertTrue(rules, rules.contains("城东安置房二期项目部"));

        assertTrue(host.run("click itv_right"));
        assertTrue(host.run("wait 500"));
        assertTrue(host.current() instanceof SignSettingActivity);
        // 员工类型 → 员工, 打卡类型 → the open one, 打卡时间 → now, 办公地点 = where the phone is, 打卡范围 100
        assertTrue(host.run("row common_recycler_view 0"));
        assertTrue(host.run("click tv_confirm"));
        assertTrue(host.run("row common_recycler_view 1"));
        if (!clockInOpen()) {
            // the clock-out: the second entry of the picker's wheel
            ViewGroup row = (ViewGroup) ((ViewGroup) host.find("optionspicker")).getChildAt(0);
            ((NumberPicker) row.getChildAt(0)).setValue(1);
        }
        assertTrue(host.run("click tv_confirm"));
        // Confirms the time picker as it opened, without turning it.
        assertTrue(host.run("row common_recycler_view 2"));
        assertTrue(host.run("click tv_confirm"));
        // Row 3 opens the location screen, whose first row takes the phone's place and returns to
        // the setting screen.
        assertTrue(host.run("row common_recycler_view 3"));
        assertTrue(host.run("wait 1000"));
        assertTrue(host.current() instanceof SignLocationActivity);
        assertTrue(host.run("row common_recycler_view 0"));
        assertTrue(host.run("wait 500"));
        assertTrue(host.current() instanceof SignSettingActivity);
        // Row 5 asks for the radius, which is typed as 100 and then shown as 100米.
        assertTrue(host.run("row common_recycler_view 5"));
        assertTrue(host.run("type et_name 100"));
        assertTrue(host.run("click tv_confirm"));
        String setting = texts(host);
        assertTrue(setting, setting.contains("100米"));
        // Saving returns to the rule list, which must now hold the new rule's address.
        assertTrue(host.run("click tv_save"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof SignRuleListActivity);
        rules = texts(host);
        assertTrue(rules, rules.contains("上海市黄浦区人民大道200号"));

        // Back to the home grid, then the sign list. The phone sits at the new rule's point, so
        // the list reports it in range of that rule.
        assertTrue(host.run("back"));
        assertTrue(host.run("item recycler_view_button 0"));
        assertTrue(host.run("wait 2000"));
        String list = texts(host);
        assertTrue(list, list.contains("已经入考核范围上海市黄浦区人民大道200号"));
    }
}
