/*
 * Plans and drives a navigation from the trip check-in screen, reusing TripTest's helpers for the
 * screen, the trip start, each step and the single stored record. Before each test the carRecord
 * table is emptied and the position set at the site; afterwards the position and the static
 * location are cleared. The test searches for a gas station, confirms it as the destination, and
 * checks the guidance before and after a 20-second wait. It then checks in at arrival and verifies
 * the stored destination and coordinates.
 */
package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.TripTest.checkInScreen;
import static com.evrinix.smartconstructionsite.TripTest.onlyRow;
import static com.evrinix.smartconstructionsite.TripTest.startTrip;
import static com.evrinix.smartconstructionsite.TripTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrinix.smartconstructionsite.activity.amap.NaviAmapActivity;
import com.evrinix.smartconstructionsite.activity.car.CarLocationRecordActivity;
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

import java.util.Map;

/**
 * Navigation (J31): a place picked in the search is navigated to from the start (the
 * navigator's stand-in plans the way and, as Constant.DEBUG asks, drives it in emulation); the guidance
 * counts down, arrival offers the destination's check-in, which is posted at the arrival point.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void atTheSite() throws Exception {
        // Emptying carRecord first is what lets onlyRow expect exactly one record after the
        // check-in.
        TripTest.table("carRecord").clear();
        HostGps.set(32.1047, 118.9305, TripTest.SITE);
    }

    @After
    public void noPosition() {
        HostGps.clear();
        // Clears the static location so later test classes do not inherit the site city.
        AppConfig.currentLocation = null;
    }

    @Test
    public void navigationReachesTheDestinationAndItsCheckInIsPosted() throws Exception {
        HostDriver host = checkInScreen(true);
        startTrip(host);
        step(host, "click tv_confirm");
        step(host, "wait 1000");
        step(host, "type et_search 加油站");
        step(host, "wait 1000");
        step(host, "row common_recycler_view 0");
        step(host, "wait 1000");
        String dialog = host.screen();
        // host.screen lists views as "id: text", which these checks match by substring.
        assertTrue(dialog, dialog.contains("tv_name: 是否选择仙林中心加油站为目的地进行导航"));
        step(host, "click tv_confirm");
        step(host, "wait 3000");
        assertTrue(host.current() instanceof NaviAmapActivity);
        String guidance = host.screen();
        assertTrue(guidance, guidance.contains("tvBigRemainDistance: 剩余约"));
        assertTrue(guidance, guidance.contains("tvBigRoadName: 目的地"));
        // Before arrival, tv_sign must be missing from the screen text altogether.
        assertFalse("no check-in before arrival", guidance.contains("tv_sign:"));

        // The 20000 ms wait lets the emulated drive finish. After it, the remaining distance reads
        // 0 and the check-in prompt appears.
        step(host, "wait 20000");
        guidance = host.screen();
        assertTrue(guidance, guidance.contains("tvBigRemainDistance: 剩余约0米"));
        assertTrue(guidance, guidance.contains("tv_sign: 你已到达目的地，请打卡"));

        step(host, "click tv_sign");
        step(host, "type et_name 到达");
        step(host, "click tv_confirm");
        step(host, "wait 2000");
        assertEquals("目的地打卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof CarLocationRecordActivity);
        Map<String, Object> record = onlyRow("carRecord");
        assertEquals(TripTest.GAS_STATION, record.get("mdd"));
        // Compared as strings, so the stored values must print exactly as 32.112 and 118.924
        // whatever their numeric type.
        assertEquals("32.112", String.valueOf(record.get("mddLatitude")));
        assertEquals("118.924", String.valueOf(record.get("mddLongitude")));
        String list = host.screen();
        // Back on the record list, the new entry is labelled as the final check-in.
        assertTrue(list, list.contains("tv_sign_name: 终点打卡"));
    }
}
