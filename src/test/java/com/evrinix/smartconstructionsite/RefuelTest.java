/*
 * Drives refuelling as a logged-in driver, using CarDeviceRegisterTest's loggedIn, open, step and
 * toast helpers. refuelScreen fixes the host GPS at the station, opens the driver's car or device
 * list and enters the refuel screen of its first vehicle. The tests fill in unit price (ce_jydj)
 * and amount (ce_jye), save with itv_right, and then read the vehicle's 加油记录 table through
 * HostTableIn. The car test also checks refusals in order: a missing price, then a zero price,
 * then a valid save that returns to the list.
 */
package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.DRIVER;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.loggedIn;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.open;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.step;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrinix.smartconstructionsite.activity.car.CarFuelSignActivity;
import com.evrinix.smartconstructionsite.activity.car.CarListActivity;
import com.evrinix.smartconstructionsite.activity.equipment.EquipmentManagerActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.host.HostTableIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Refuelling (J32): a driver refuels his car or device from his own list (加油); the
 * refuel is saved with the located station and shows in the vehicle's 加油记录.
 */
@RunWith(RobolectricTestRunner.class)
public class RefuelTest {

    /**
     * One address serves as the GPS fix's label, the location shown on the refuel screen and the
     * station column of the record table, tying the three checks together.
     */
    private static final String STATION = "江苏省南京市栖霞区仙林大道100号中石化加油站";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Test
    public void aDriverRecordsARefuelOfHisCar() {
        HostDriver host = refuelScreen("我的车辆");
        assertTrue(host.screen().contains("itv_title: 车辆加油 CL-501"));
        step(host, "click itv_right");
        // Saving with both fields empty is refused with the toast asking for the unit price.
        assertEquals("请输入加油单价", toast());
        // a price of 0 is refused by the backend and nothing is saved
        step(host, "fill ce_jydj 0");
        step(host, "fill ce_jye 300");
        step(host, "click itv_right");
        step(host, "wait 2000");
        assertEquals("请输入正确的加油单价和加油额", toast());
        // After the refusal the form stays open, so the price can be corrected with the amount 300
        // still filled in.
        assertTrue(host.current() instanceof CarFuelSignActivity);
        step(host, "fill ce_jydj 7.50");
        step(host, "click itv_right");
        step(host, "wait 2000");
        assertEquals("加油记录保存成功", toast());
        // A successful save closes the form and returns to CarListActivity.
        assertTrue(host.current() instanceof CarListActivity);

        // Row 1 of the list opens EquipmentManagerActivity for the vehicle, where the refuel table
        // common_smart_table_jyjl is shown.
        step(host, "row common_recycler_view 1");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof EquipmentManagerActivity);
        String fuels = HostTableIn.command(host, "common_smart_table_jyjl");
        // Row fields are driver, price, litres, amount and station: 300 / 7.50 gives 40.00 litres
        // with two decimals, while price and amount keep the text as typed.
        assertTrue(fuels, fuels.contains("李强 | 7.50 | 40.00 | 300 | " + STATION));
    }

    @Test
    public void aDriverRecordsARefuelOfHisDevice() {
        HostDriver host = refuelScreen("我的设备");
        assertTrue(host.screen().contains("itv_title: 设备加油 SB-501"));
        step(host, "fill ce_jydj 8");
        step(host, "fill ce_jye 200");
        step(host, "click itv_right");
        step(host, "wait 2000");
        assertEquals("加油记录保存成功", toast());

        step(host, "row common_recycler_view 1");
        step(host, "wait 2000");
        String fuels = HostTableIn.command(host, "common_smart_table_jyjl");
        // 200 / 8 gives 25.00 litres; the price stays "8" just as it was typed.
        assertTrue(fuels, fuels.contains("李强 | 8 | 25.00 | 200 | " + STATION));
    }

    /** The driver at the station, on the refuel screen of the first vehicle of his list. */
    private static HostDriver refuelScreen(String list) {
        HostDriver host = loggedIn(DRIVER);
        // The gps command sets a fix whose label is the station address, later expected in tv_tab
        // on the refuel screen.
        step(host, "gps 32.1050 118.9200 " + STATION);
        open(host, list);
        // itv_more opens a menu list; its row 0 leads to CarFuelSignActivity, as asserted below.
        step(host, "click itv_more");
        step(host, "wait 500");
        step(host, "row recycler_view 0");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof CarFuelSignActivity);
        assertTrue(host.screen().contains("tv_tab: " + STATION));
        return host;
    }
}
