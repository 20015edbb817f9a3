package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.TripTest.checkInScreen;
import static com.evrinix.smartconstructionsite.TripTest.onlyRow;
import static com.evrinix.smartconstructionsite.TripTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrinix.smartconstructionsite.activity.car.CarLocationRecordActivity;
import com.evrinix.smartconstructionsite.activity.car.DeviceMapActivity;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.host.HostGps;
import com.evrinix.smartconstructionsite.host.HostMap;

import com.amap.api.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * A device's check-in (J31): the start opens the device's map, the device's position is
 * followed (every host move is a fix), a fix outside its geofence (seed: rule 项目部周边, 500 m around
 * the site) posts the record with isError=1, and the end's check-in uploads the track its row plays back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTripTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void atTheSite() throws Exception {
        // Each test expects exactly one deviceRecord row through onlyRow, so rows left by an
        // earlier test are removed first.
        TripTest.table("deviceRecord").clear();
        // The start check-in takes this fix at the site, which is inside the 500 m geofence, so
        // the new record starts with isError 0.
        HostGps.set(32.1047, 118.9305, TripTest.SITE);
    }

    @After
    public void noPosition() {
        // The fix and AppConfig.currentLocation are static, so they are cleared to keep a later
        // test from starting at this test's last position.
        HostGps.clear();
        AppConfig.currentLocation = null;
    }

    @Test
    public void aDeviceLeavingItsGeofenceIsPostedWithIsError() throws Exception {
        HostDriver host = checkInScreen(false);
        String screen = host.screen();
        assertTrue(screen, screen.contains("itv_title: 设备打卡"));
        step(host, "click cl_button");
        step(host, "wait 500");
        step(host, "type et_name 开工");
        step(host, "click tv_confirm");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof DeviceMapActivity);
        Map<String, Object> record = onlyRow("deviceRecord");
        assertEquals("0", String.valueOf(record.get("isError")));

        // within 500 m of the rule's point: nothing is flagged
        HostGps.set(32.1060, 118.9320, TripTest.SITE);
        // The wait gives the followed position time to be checked against the geofence; the row
        // must still read 0.
        step(host, "wait 6000");
        assertEquals("0", String.valueOf(onlyRow("deviceRecord").get("isError")));

        // 1.2 km away: the record is posted with isError=1
        HostGps.set(32.1150, 118.9280, "江苏省南京市栖霞区学海路");
        step(host, "wait 6000");
        assertEquals("1", String.valueOf(onlyRow("deviceRecord").get("isError")));
        List<LatLng> live = HostMap.lastLine(host);
        // The live line on the map must end at the newest fix.
        assertEquals(new LatLng(32.1150, 118.9280), live.get(live.size() - 1));

        // the end's check-in where the device is now; the ended row plays the uploaded track back
        step(host, "back");
        step(host, "wait 1000");
        assertTrue(host.current() instanceof CarLocationRecordActivity);
        step(host, "click cl_button");
        step(host, "wait 500");
        screen = host.screen();
        assertTrue(screen, screen.contains("tv_title: 是否结束本次终点打卡"));
        step(host, "type et_name 收工");
        step(host, "click tv_confirm");
        step(host, "wait 3000");
        assertEquals("本次设备打卡结束", ShadowToast.getTextOfLatestToast());
        record = onlyRow("deviceRecord");
        // The end is recorded at the device's current position: 32.1150 reads back as "32.115".
        assertEquals("32.115", String.valueOf(record.get("zdLatitude")));
        List<LatLng> uploaded = TripTest.uploadedTrack(String.valueOf(record.get("recordId")));
        TripTest.reopen(host, false);
        step(host, "row common_recycler_view 1");
        step(host, "wait 3000");
        assertTrue(host.current() instanceof DeviceMapActivity);
        // Playback of the ended row must draw exactly the track that was uploaded, ending where
        // the end check-in was made.
        assertEquals(uploaded, HostMap.lastLine(host));
        assertEquals(new LatLng(32.1150, 118.9280), uploaded.get(uploaded.size() - 1));
    }
}
