/*
 * Checks, under Robolectric, what the manager account sees in two places: the pie screens opened
 * from the home cards, and the device state screen opened by its route. It drives the app through
 * HostDriver commands and reads the visible text as "viewId: text" entries. It also reads tables
 * through HostTable. Each test logs in on its own, so neither depends on where the other left the
 * app; both rely on the same seeded cars and devices.
 */
package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.MANAGER;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.loggedIn;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.step;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrinix.smartconstructionsite.activity.car.DeviceStateActivity;
import com.evrinix.smartconstructionsite.activity.chart.DevicePieActivity;
import com.evrinix.smartconstructionsite.activity.equipment.EquipmentManagerActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.host.HostTable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Device state (J33): the home cards' state pies of cars and devices with their tables, and
 * the state screen's tabs (特种设备 / 非特种设备 / 使用中 / 空闲) with their counts and lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CarDeviceStateTest {

    /**
     * The server starts once for the class, before any test logs in, and every HostDriver in this
     * class talks to it.
     */
    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Test
    public void theHomeCardsCountCarsAndDevicesByState() {
        HostDriver host = loggedIn(MANAGER);
        // The first item of the car-management card's list opens the car pie. The two-second wait
        // lets its counts and table load before the screen is read.
        step(host, "in common_jxgl item recycler_view_gl 0");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof DevicePieActivity);
        String cars = host.screen();
        assertTrue(cars, cars.contains("itv_title: 车辆状态分布图"));
        assertTrue(cars, cars.contains("tv_tab: 使用中: 2辆"));
        assertTrue(cars, cars.contains("tv_tab: 空闲: 1辆"));
        // HostTable.command renders the shown table as text rows, so the expected row is written
        // as its cells joined by " | ".
        String carTable = HostTable.command(host, "table");
        assertTrue(carTable, carTable.contains("苏A50501 | 东风 | 华建建设集团有限公司 | 使用中 | CL-501"));

        // Back returns to the home screen, so the device card can be opened in the same logged-in
        // session without a second login.
        step(host, "back");
        step(host, "wait 1000");
        step(host, "in common_sbgl item recycler_view_gl 0");
        step(host, "wait 2000");
        String devices = host.screen();
        assertTrue(devices, devices.contains("itv_title: 设备状态分布图"));
        assertTrue(devices, devices.contains("tv_tab: 特种设备: 2台套"));
        assertTrue(devices, devices.contains("tv_tab: 非特种设备: 1台套"));
        String deviceTable = HostTable.command(host, "table");
        assertTrue(deviceTable, deviceTable.contains("混凝土搅拌机 | JS500 | 华建建设集团有限公司 | 非特种设备 | 空闲 | SB-502"));
        // Tapping row 1 of the device table must open that device's equipment screen, whose number
        // field shows SB-502, the idle device listed above.
        step(host, "in table row 1");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof EquipmentManagerActivity);
        assertTrue(host.screen().contains("tv_table_bh: SB-502"));
    }

    @Test
    public void theStateScreenCountsAndListsDevicesPerTab() {
        HostDriver host = loggedIn(MANAGER);
        // The state screen is opened through its ARouter path, with the current activity as the
        // context and request code 1, instead of by a tap.
        ARouter.getInstance().build("/main/DeviceStateActivity").navigation(host.current(), 1);
        step(host, "wait 2000");
        assertTrue(host.current() instanceof DeviceStateActivity);
        String special = host.screen();
        assertTrue(special, special.contains("tv_tzsb: 特种设备(2)"));
        assertTrue(special, special.contains("tv_ftzsb: 非特种设备(1)"));
        assertTrue(special, special.contains("tv_syz: 使用中(2)"));
        assertTrue(special, special.contains("tv_ktc: 空闲(1)"));
        assertTrue(special, special.contains("tv_bh: 编号:SB-501"));
        // The first tab's list holds only SB-501, so SB-502 must not appear anywhere in its text.
        assertTrue(special, !special.contains("SB-502"));

        // Clicking line_ktc switches the list to the 空闲 entries. The assertions below expect the
        // two numbers to swap places.
        step(host, "click line_ktc");
        step(host, "wait 2000");
        String idle = host.screen();
        assertTrue(idle, idle.contains("tv_bh: 编号:SB-502"));
        assertTrue(idle, !idle.contains("SB-501"));
    }
}
