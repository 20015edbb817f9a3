package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertTrue;

import com.evrinix.smartconstructionsite.activity.chart.SignCompanyPieActivity;
import com.evrinix.smartconstructionsite.activity.chart.SignUserPieActivity;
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

import java.util.Calendar;

/**
 * Attendance figures (issue 10): the person's month and the company's day, computed by the stand-in
 * from the stored sign logs. A day of the month before today with no log counts as 缺勤.
 */
@RunWith(RobolectricTestRunner.class)
public class Issue10StatsTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void aDayWithoutSigns() throws Exception {
        Issue10SignTest.freshDay();
    }

    @After
    public void noPosition() {
        HostGps.clear();
        AppConfig.currentLocation = null;
    }

    /** Signs the open row of today at the site (inside the seeded rule's radius). */
    private static HostDriver signedToday() {
        HostGps.set(32.1047, 118.9305, Issue10SignTest.SITE);
        HostDriver host = Issue10SignTest.login("user001", "320102198803154214");
        assertTrue(host.run("item recycler_view_button 0"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.run("click view_sign_button"));
        assertTrue(host.run("wait 300"));
        assertTrue(host.run("click tv_confirm"));
        assertTrue(host.run("wait 2000"));
        return host;
    }

    @Test
    public void theMonthCountsTodayAsAttendedAndTheDaysBeforeWithoutLogsAsAbsent() {
        HostDriver host = signedToday();
        assertTrue(host.run("click itv_right"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof SignUserPieActivity);
        String month = Issue10SignTest.texts(host);
        assertTrue(month, month.contains("出勤1次"));
        int before = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        assertTrue(month, month.contains("缺勤" + before + "次"));
    }

    @Test
    public void theCompanysDayListsWhoSignedWhereAndWhen() {
        HostDriver host = signedToday();
        assertTrue(host.run("back"));
        assertTrue(host.run("wait 500"));
        assertTrue(host.run("click common_kaoqin"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof SignCompanyPieActivity);
        String day = Issue10SignTest.texts(host);
        assertTrue(day, day.contains("出勤1人"));
        String table = HostTable.command(host, "table");
        System.out.println(table);
        assertTrue(table, table.contains("张伟"));
        assertTrue(table, table.contains(Issue10SignTest.SITE));
    }
}
