/*
 * Checks the destination search reached after starting a trip, using TripTest's checkInScreen,
 * startTrip and step helpers. Before each test the carRecord table is emptied and the host GPS is
 * fixed at TripTest.SITE. After each test the host fix and AppConfig.currentLocation are both
 * cleared, so no position carries into another test. The test types queries into et_search and
 * reads the rebuilt result list from the screen dump after each wait.
 */
package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.TripTest.checkInScreen;
import static com.evrinix.smartconstructionsite.TripTest.startTrip;
import static com.evrinix.smartconstructionsite.TripTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrinix.smartconstructionsite.activity.amap.SearchMapActivity;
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

/**
 * The place search (J31): after the start's check-in, 选择目的地 lists the places (AMap input
 * tips, answered from the host's place list) whose name or address holds what is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void atTheSite() throws Exception {
        // Empties the carRecord table so each test starts with no stored trip records.
        TripTest.table("carRecord").clear();
        // Places the host GPS at these coordinates with TripTest.SITE as the label.
        HostGps.set(32.1047, 118.9305, TripTest.SITE);
    }

    @After
    public void noPosition() {
        HostGps.clear();
        // The app keeps the last position in a static field, which outlives the test; nulling it
        // stops it from leaking into later tests in the same JVM.
        AppConfig.currentLocation = null;
    }

    @Test
    public void aSearchListsTheMatchingPlacesAndSaysSoWhenNoneMatches() {
        HostDriver host = checkInScreen(true);
        startTrip(host);
        // After the start's check-in, tv_confirm leads to SearchMapActivity, as asserted next.
        step(host, "click tv_confirm");
        step(host, "wait 1000");
        assertTrue(host.current() instanceof SearchMapActivity);
        String screen = host.screen();
        assertTrue(screen, screen.contains("itv_title: 选择目的地"));

        // The query matches on name or address, so both places holding 站 are listed while the
        // park, whose name lacks it, must not be.
        step(host, "type et_search 站");
        step(host, "wait 1000");
        screen = host.screen();
        assertTrue(screen, screen.contains("tv_name: 仙林中心加油站"));
        assertTrue(screen, screen.contains("tv_name: 南京站"));
        assertTrue(screen, screen.contains("tv_addr: 江苏省南京市雨花台区玉兰路98号"));
        assertFalse(screen, screen.contains("仙林湖公园"));

        // A new query rebuilds the list: the station found by the previous search must be gone.
        step(host, "type et_search 仙林湖");
        step(host, "wait 1000");
        screen = host.screen();
        assertTrue(screen, screen.contains("tv_name: 仙林湖公园"));
        assertFalse(screen, screen.contains("南京站"));

        // With no match the app shows a toast instead of a list; it is read through Robolectric's
        // ShadowToast.
        step(host, "type et_search 火星基地");
        step(host, "wait 1000");
        assertEquals("抱歉，没有搜索到结果，请换个关键词试试", ShadowToast.getTextOfLatestToast());
    }
}
