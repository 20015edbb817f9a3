/*
 * Checks the detail screens reached from the 设备管理 and 车辆管理 lists: both open
 * EquipmentManagerActivity, the device titled 设备详情 and the car 车辆详情, and their record tables are
 * read as text rows through HostTableIn.command. The device test then goes from the detail to its
 * bound rules, on to the rule picker, creates a rule on DeviceSignSettingActivity and binds it.
 * The car test checks its use and refuel tables and that it shows no rules at all. Login, list
 * opening, steps and toast reading come from CarDeviceRegisterTest.
 */
package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.MANAGER;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.loggedIn;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.open;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.step;
import static com.evrinix.smartconstructionsite.CarDeviceRegisterTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrinix.smartconstructionsite.activity.SelectItemActivity;
import com.evrinix.smartconstructionsite.activity.car.DeviceSignListActivity;
import com.evrinix.smartconstructionsite.activity.car.DeviceSignSettingActivity;
import com.evrinix.smartconstructionsite.activity.equipment.EquipmentManagerActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.host.HostTableIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Detail and history (J30): a device's and a car's detail with their use and refuel
 * records, and a device's sign rules (a new rule made on DeviceSignSettingActivity and bound).
 */
@RunWith(RobolectricTestRunner.class)
public class CarDeviceDetailTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Test
    public void aDeviceShowsItsRecordsAndGetsANewSignRule() {
        HostDriver host = loggedIn(MANAGER);
        step(host, "gps 32.1106 118.9122 江苏省南京市栖霞区仙林大道18号");
        open(host, "设备管理");
        step(host, "row common_recycler_view 1");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof EquipmentManagerActivity);
        String detail = host.screen();
        assertTrue(detail, detail.contains("itv_title: 设备详情"));
        assertTrue(detail, detail.contains("tv_title_pp: 行驶证编号"));
        assertTrue(detail, detail.contains("tv_table_dqsj: 李强"));
        assertTrue(detail, detail.contains("tv_table_dqzt: 使用中"));
        // The table reads back as lines with cells joined by " | ", so one contains check matches
        // the person and the place of a record together.
        String records = HostTableIn.command(host, "common_smart_table_ycjl");
        assertTrue(records, records.contains("李强 | 城东安置房二期工地"));

        // itv_right on the device detail leads to the device's bound rules, already holding the
        // seeded 塔吊作业区; itv_right there opens the rule picker, and itv_right_next on the picker
        // opens a new-rule form.
        step(host, "click itv_right");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof DeviceSignListActivity);
        assertTrue(host.screen().contains("tv_tab: 塔吊作业区"));
        step(host, "click itv_right");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof SelectItemActivity);
        step(host, "click itv_right_next");
        step(host, "wait 1000");
        assertTrue(host.current() instanceof DeviceSignSettingActivity);
        // Saving an empty form is refused with a toast asking for the rule name.
        step(host, "click tv_save");
        assertEquals("请输入规则名称", toast());

        // Row 0 opens a name dialog closed with tv_confirm; row 1 opens a list whose row 0 is
        // taken; row 3 takes the value 150 through the same et_name dialog.
        step(host, "row common_recycler_view 0");
        step(host, "type et_name 钢筋加工区");
        step(host, "click tv_confirm");
        step(host, "row common_recycler_view 1");
        step(host, "wait 2000");
        step(host, "row common_recycler_view 0");
        step(host, "wait 500");
        step(host, "row common_recycler_view 3");
        step(host, "type et_name 150");
        step(host, "click tv_confirm");
        step(host, "click tv_save");
        step(host, "wait 2000");
        // Once added, the form returns to the picker, which reloads with the new rule among its
        // rows.
        assertEquals("新增成功", toast());
        assertTrue(host.current() instanceof SelectItemActivity);

        // the list reloaded with the new rule last: tick it
        step(host, "row common_recycler_view 3");
        step(host, "wait 500");
        step(host, "click itv_right");
        step(host, "wait 2000");
        // Binding adds to what was bound before: the list afterwards shows both the seeded rule
        // and the new one.
        assertEquals("规则设置成功", toast());
        assertTrue(host.current() instanceof DeviceSignListActivity);
        String bound = host.screen();
        assertTrue(bound, bound.contains("tv_tab: 塔吊作业区"));
        assertTrue(bound, bound.contains("tv_tab: 钢筋加工区"));
    }

    @Test
    public void aCarShowsItsTripsAndRefuelsWithoutRules() {
        HostDriver host = loggedIn(MANAGER);
        open(host, "车辆管理");
        step(host, "row common_recycler_view 1");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof EquipmentManagerActivity);
        String detail = host.screen();
        assertTrue(detail, detail.contains("itv_title: 车辆详情"));
        assertTrue(detail, detail.contains("tv_table_cph: 苏A50501"));
        assertTrue(detail, detail.contains("tv_table_yp: 0号柴油"));
        // The car detail must not show 规则 anywhere, unlike the device detail with its sign rules.
        assertTrue(detail, !detail.contains("规则"));
        String trips = HostTableIn.command(host, "common_smart_table_ycjl");
        // Each row is matched as one joined string, so the order of the table's columns is checked
        // along with the values.
        assertTrue(trips, trips.contains("李强 | 城东安置房二期工地 | 仙林建材市场 | 城东安置房二期工地"));
        String fuels = HostTableIn.command(host, "common_smart_table_jyjl");
        assertTrue(fuels, fuels.contains("李强 | 7.50 | 40.00 | 300 | 中石化仙林加油站"));
    }
}
