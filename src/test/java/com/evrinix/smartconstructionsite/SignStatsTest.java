/*
 * Checks the attendance statistics screens against a single sign made at the rule's point: the
 * person's monthly pie, the company's daily pie and its table. The expected wording depends on the
 * hour the test runs, so signedState derives it from the clock, with SignTest.clockInOpen deciding
 * which row was open. Every test starts from an empty sign log table and clears the phone's
 * position after it. The last test posts a sign log straight through the HTTP API instead of
 * through the screens.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrinix.smartconstructionsite.activity.chart.SignCompanyPieActivity;
import com.evrinix.smartconstructionsite.activity.chart.SignUserPieActivity;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.host.HostGps;
import com.evrinix.smartconstructionsite.host.HostTable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * Attendance figures: the person's month and the company's day, computed by the stand-in
 * from the stored sign logs. A day of the month before today with no log counts as 缺勤.
 */
@RunWith(RobolectricTestRunner.class)
public class SignStatsTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void aDayWithoutSigns() throws Exception {
        SignTest.freshDay();
    }

    @After
    public void noPosition() {
        HostGps.clear();
        AppConfig.currentLocation = null;
    }

    /** Signs the open row of today at the site (inside the seeded rule's radius). */
    private static HostDriver signedToday() {
        // The rule's own point, so the distance is zero and the sign falls inside the radius.
        HostGps.set(32.1047, 118.9305, SignTest.SITE);
        HostDriver host = SignTest.login("user001", "320102198803154214");
        assertTrue(host.run("item recycler_view_button 0"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.run("click view_sign_button"));
        assertTrue(host.run("wait 300"));
        assertTrue(host.run("click tv_confirm"));
        assertTrue(host.run("wait 2000"));
        return host;
    }

    /**
     * What the one sign of signedToday makes of the day: a clock-in before 09:00 出勤, a later one 迟到,
     * a clock-out alone (after 18:00) 上班未打卡.
     */
    private static String signedState() {
        if (!SignTest.clockInOpen()) {
            return "上班未打卡";
        }
        // Worked example: a sign at 08:59 gives 出勤, and one at 09:30 gives 迟到. From 18:00 the
        // method has already returned 上班未打卡.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 9 ? "出勤" : "迟到";
    }

    @Test
    public void theMonthCountsTodayAsAttendedAndTheDaysBeforeWithoutLogsAsAbsent() {
        HostDriver host = signedToday();
        // itv_right on the sign list opens the person's month pie.
        assertTrue(host.run("click itv_right"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof SignUserPieActivity);
        String month = SignTest.texts(host);
        assertTrue(month, month.contains(signedState() + "1次"));
        // After freshDay, no earlier day of this month has a log. On the 15th the pie must
        // therefore show 缺勤14次, and on the 1st 缺勤0次.
        int before = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        assertTrue(month, month.contains("缺勤" + before + "次"));
    }

    @Test
    public void theCompanysDayListsWhoSignedWhereAndWhen() {
        HostDriver host = signedToday();
        // Back to the home grid, whose common_kaoqin entry opens the company's pie for today.
        assertTrue(host.run("back"));
        assertTrue(host.run("wait 500"));
        assertTrue(host.run("click common_kaoqin"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof SignCompanyPieActivity);
        String day = SignTest.texts(host);
        // A lone clock-out counts nobody as attended, so after 18:00 the expected text is 出勤0人.
        // Otherwise the one sign counts once under its state.
        assertTrue(day, day.contains("上班未打卡".equals(signedState()) ? "出勤0人" : signedState() + "1人"));
        // The table's text is printed so a failing run shows what was found.
        String table = HostTable.command(host, "table");
        System.out.println(table);
        assertTrue(table, table.contains("张伟"));
        assertTrue(table, table.contains(SignTest.SITE));
    }

    @Test
    public void aClockOutAloneCountsOnceAsAMissingClockIn() throws Exception {
        HostDriver host = SignTest.login("user001", "320102198803154214");
        Calendar now = Calendar.getInstance();
        String base = System.getProperty(HostDriver.BASE_URL_PROPERTY);
        HttpURLConnection http = (HttpURLConnection) new URL(base + "automatic/signLog/createSign").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.setRequestProperty("Cookie", "clientKey=" + BaseApp.getInstance().getClientKey());
        try (OutputStream out = http.getOutputStream()) {
            // Calendar.MONTH counts from 0, hence the +1. The year, month and day place the log on
            // today.
            out.write(("signType=2&signState=1&year=" + now.get(Calendar.YEAR) + "&month=" + (now.get(Calendar.MONTH) + 1)
                    + "&day=" + now.get(Calendar.DAY_OF_MONTH)).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code waits for the server's answer, so the log is stored before the
        // pie screen asks for it.
        assertEquals(200, http.getResponseCode());
        assertTrue(host.run("click common_kaoqin"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof SignCompanyPieActivity);
        String day = SignTest.texts(host);
        assertTrue(day, day.contains("出勤0人"));
        assertTrue(day, day.contains("上班未打卡"));
    }
}
