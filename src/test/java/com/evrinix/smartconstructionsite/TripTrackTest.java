/*
 * Runs two trips of one device from a single open check-in screen and checks that each record
 * keeps its own uploaded track. Login, the device's check-in screen, the server tables and the
 * unzipping of tracks all come from TripTest's helpers. The host position is set before the first
 * trip and moved during each one, then cleared after the test together with
 * AppConfig.currentLocation, so no later test starts with a fix. The second trip starts where the
 * first ended because the position is not reset between them.
 */
package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.TripTest.checkInScreen;
import static com.evrinix.smartconstructionsite.TripTest.step;
import static com.evrinix.smartconstructionsite.TripTest.table;
import static com.evrinix.smartconstructionsite.TripTest.uploadedTrack;
import static org.junit.Assert.assertEquals;

import com.amap.api.maps.model.LatLng;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.host.HostGps;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Two trips of one device, the check-in screen left open between them: each record keeps the track
 * uploaded for it, the second trip's start filing nothing under the first trip's id.
 */
@RunWith(RobolectricTestRunner.class)
public class TripTrackTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @After
    public void noPosition() {
        HostGps.clear();
        AppConfig.currentLocation = null;
    }

    @Test
    public void aSecondTripKeepsTheFirstTripsTrack() throws Exception {
        // Clearing the table makes rows 0 and 1 this test's first and second trips.
        table("deviceRecord").clear();
        // A position must exist before login, since checkInScreen asserts the home screen got a
        // location fix.
        HostGps.set(32.1047, 118.9305, TripTest.SITE);
        HostDriver host = checkInScreen(false);
        trip(host, 32.1052, 118.9355);
        String first = String.valueOf(table("deviceRecord").get(0).get("recordId"));
        List<LatLng> firstTrack = uploadedTrack(first);
        // The first track ends at the point the position was moved to during the trip.
        assertEquals(new LatLng(32.1052, 118.9355), firstTrack.get(firstTrack.size() - 1));

        trip(host, 32.1120, 118.9345);
        String second = String.valueOf(table("deviceRecord").get(1).get("recordId"));
        // The first record's track is unchanged, so the second trip's start uploaded nothing under
        // the first trip's id.
        assertEquals(firstTrack, uploadedTrack(first));
        List<LatLng> secondTrack = uploadedTrack(second);
        // The second trip starts at (32.1052, 118.9355), where the first ended, and ends at its
        // own point.
        assertEquals(new LatLng(32.1052, 118.9355), secondTrack.get(0));
        assertEquals(new LatLng(32.1120, 118.9345), secondTrack.get(secondTrack.size() - 1));
    }

    /** Starts a trip where the device is, moves it to the point and ends the trip there. */
    private static void trip(HostDriver host, double lat, double lng) {
        step(host, "click cl_button");
        step(host, "wait 500");
        step(host, "type et_name 开工");
        step(host, "click tv_confirm");
        step(host, "wait 2000");
        // Moves the host position mid-trip; the wait that follows gives the app time to record it
        // before the trip ends.
        HostGps.set(lat, lng, "江苏省南京市栖霞区");
        step(host, "wait 6000");
        // Back dismisses the destination prompt the start check-in leaves open, as TripTest's
        // startTrip shows.
        step(host, "back");
        step(host, "wait 1000");
        step(host, "click cl_button");
        step(host, "wait 500");
        step(host, "type et_name 收工");
        step(host, "click tv_confirm");
        step(host, "wait 3000");
    }
}
