package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.MANAGER;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.loggedIn;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.step;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The home card 车辆管理 refreshed after a car is added: its item opens the state pie with the new counts,
 * not with those of the card's first load.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleStatePieTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Test
    public void thePieOpensWithTheCountsOfTheRefreshedCard() throws Exception {
        HostDriver host = loggedIn(MANAGER);
        step(host, "in common_jxgl item recycler_view_gl 0");
        step(host, "wait 2000");
        // Before a car is added, the pie counts one idle car.
        assertTrue(host.screen(), host.screen().contains("tv_tab: 空闲: 1辆"));

        JSONObject car = new JSONObject();
        car.put("carId", "car601");
        car.put("projId", "proj001");
        car.put("compId", "comp001");
        car.put("bh", "CL-601");
        car.put("carNo", "苏A60601");
        // dqzt "2" is the state this test expects to be counted under 空闲, so the count should go
        // from 1 to 2.
        car.put("dqzt", "2");
        // The row goes straight into the server's car table, not through the app, so only a reload
        // of the card shows it.
        List<Map<String, Object>> cars = TripTest.table("car");
        cars.add(car);
        // back on the home screen, its cards are loaded again
        step(host, "back");
        step(host, "wait 2000");
        step(host, "in common_jxgl item recycler_view_gl 0");
        step(host, "wait 2000");
        String pie = host.screen();
        // The card's first-load count of 1 would fail this assertion.
        assertTrue(pie, pie.contains("tv_tab: 空闲: 2辆"));
    }
}
