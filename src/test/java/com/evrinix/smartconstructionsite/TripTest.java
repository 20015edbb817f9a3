package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.dalvato.library.amap.Location;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.car.CarListActivity;
import com.evrinix.smartconstructionsite.activity.car.CarLocationRecordActivity;
import com.evrinix.smartconstructionsite.activity.map.SmoothMoveActivity;
import com.evrinix.smartconstructionsite.bean.IndexButton;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.host.HostGps;
import com.evrinix.smartconstructionsite.host.HostMap;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A car's trip (J31): check-in at the start where the phone is (host position), navigation to
 * a destination found by the place search, check-in there, navigation to the end and check-in; the
 * track collected on the way is zipped with AppConfig.ZIP_PSD, uploaded as XSGJ, and the trip's row
 * plays it back on the track map (SmoothMoveActivity) with the same points.
 * Seed: 张伟 (user001) drives car CL-901; the host's place list (HostPlaces) has the places.
 */
@RunWith(RobolectricTestRunner.class)
public class TripTest {

    static final String SITE = "江苏省南京市栖霞区仙林大道18号";
    static final String GAS_STATION = "江苏省南京市栖霞区学海路1号";
    static final String MARKET = "江苏省南京市栖霞区文苑路9号";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void noTripsYet() throws Exception {
        table("carRecord").clear();
        table("deviceRecord").clear();
        HostGps.set(32.1047, 118.9305, SITE);
    }

    @After
    public void noPosition() {
        HostGps.clear();
        AppConfig.currentLocation = null;
    }

    @Test
    public void aTripStartedMovedAndEndedPlaysBackTheUploadedTrack() throws Exception {
        HostDriver host = checkInScreen(true);
        String screen = host.screen();
        assertTrue(screen, screen.contains("tv_sign_name: 上车打卡"));

        startTrip(host);
        Map<String, Object> record = onlyRow("carRecord");
        assertEquals(SITE, record.get("qd"));
        assertEquals("user001", record.get("driverId"));

        // to the destination: 加油站 → 仙林中心加油站, driven by the navigator, signed on arrival
        driveTo(host, "加油站", 20000);
        step(host, "click tv_sign");
        step(host, "type et_name 到达加油站");
        step(host, "click tv_confirm");
        step(host, "wait 2000");
        assertEquals("目的地打卡成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof CarLocationRecordActivity);
        assertEquals(GAS_STATION, onlyRow("carRecord").get("mdd"));

        // to the end: 导航 → 建材 → 仙林建材市场, signed with the mileage
        step(host, "click tv_record");
        step(host, "wait 500");
        step(host, "click tv_confirm");
        step(host, "wait 1000");
        step(host, "type et_search 建材");
        step(host, "wait 1000");
        step(host, "row common_recycler_view 0");
        step(host, "wait 1000");
        step(host, "click tv_confirm");
        step(host, "wait 40000");
        screen = host.screen();
        assertTrue(screen, screen.contains("tv_sign: 你已到达终点，请打卡"));
        step(host, "click tv_sign");
        step(host, "type et_name 收车");
        step(host, "type et_dqlc 12660");
        step(host, "click tv_confirm");
        step(host, "wait 3000");
        assertEquals("本次用车结束", ShadowToast.getTextOfLatestToast());
        record = onlyRow("carRecord");
        assertEquals(MARKET, record.get("zd"));
        assertEquals("12660", record.get("dqlc"));

        // the uploaded track: a zip of the Location rows that only AppConfig.ZIP_PSD opens
        List<LatLng> uploaded = uploadedTrack(String.valueOf(record.get("recordId")));
        assertTrue("points: " + uploaded.size(), uploaded.size() > 10);
        assertEquals(32.1047, uploaded.get(0).latitude, 1e-6);
        assertEquals(32.118, uploaded.get(uploaded.size() - 1).latitude, 1e-6);
        assertEquals(118.942, uploaded.get(uploaded.size() - 1).longitude, 1e-6);

        // the ended trip's row plays it back (the screen opened again: its list was asked for while the
        // track was still uploading)
        reopen(host, true);
        screen = host.screen();
        assertTrue(screen, screen.contains("tv_tab_title: 历史记录"));
        step(host, "row common_recycler_view 1");
        step(host, "wait 3000");
        assertTrue(host.current() instanceof SmoothMoveActivity);
        screen = host.screen();
        assertTrue(screen, screen.contains("tv_qd: 起点") && screen.contains("tv_mdd: 目的地") && screen.contains("tv_zd: 终点"));
        assertEquals(uploaded, HostMap.lastLine(host));
    }

    @Test
    public void theTrackZipOpensOnlyWithTheAppsPassword() throws Exception {
        HostDriver host = checkInScreen(true);
        startTrip(host);
        // the start's check-in uploads the track so far: the start point
        File zip = trackZip(anyTrack());
        List<LatLng> points = unzip(zip, AppConfig.ZIP_PSD);
        assertEquals(1, points.size());
        assertEquals(new LatLng(32.1047, 118.9305), points.get(0));
        try {
            unzip(zip, "ZIP_PASSWORD");
            fail("a track zip opened with another password");
        } catch (ZipException expected) {
            // the playback's old password no longer differs from the upload's
        }
    }

    // ------------------------------------------------------------------ steps shared by the tests

    /** Logs in as 张伟 and opens his car's (or device's) check-in screen: 我的车辆|我的设备 → 更多 → 打卡. */
    static HostDriver checkInScreen(boolean car) {
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        step(host, "wait 3500");
        step(host, "type et_name 320102198803154214");
        step(host, "type et_psw 123456");
        step(host, "click tv_login");
        step(host, "wait 3000");
        assertNotNull("the home screen's location fix", AppConfig.currentLocation);
        // the home screen's 我的车辆 / 我的设备 button (under 更多)
        AppConfig.indexClick((BaseActivity) host.current(),
                IndexButtonBean.getIndexButtonBean(car ? IndexButton.button_car_my : IndexButton.button_device_my));
        step(host, "wait 2000");
        assertTrue(host.current() instanceof CarListActivity);
        moreOf(host, car ? "编号:CL-901" : "编号:SB-901").performClick();
        step(host, "wait 500");
        step(host, "item recycler_view 2");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof CarLocationRecordActivity);
        return host;
    }

    /** Back to the car (device) list and into the check-in screen again. */
    static void reopen(HostDriver host, boolean car) {
        step(host, "back");
        step(host, "wait 1000");
        assertTrue(host.current() instanceof CarListActivity);
        moreOf(host, car ? "编号:CL-901" : "编号:SB-901").performClick();
        step(host, "wait 500");
        step(host, "item recycler_view 2");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof CarLocationRecordActivity);
    }

    /** The 更多 button of the list row showing the text (waiting a little for the list to load). */
    private static View moreOf(HostDriver host, String bh) {
        for (int tries = 0; tries < 10; tries++) {
            View more = moreOrNull(host, bh);
            if (more != null) {
                return more;
            }
            step(host, "wait 500");
        }
        throw new AssertionError("no row " + bh + "\n" + host.screen());
    }

    private static View moreOrNull(HostDriver host, String bh) {
        RecyclerView list = null;
        for (View root : host.windows()) {
            list = findList(root);
            if (list != null) {
                break;
            }
        }
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View tvBh = row.findViewById(host.idOf("tv_bh"));
            if (tvBh instanceof TextView && bh.contentEquals(((TextView) tvBh).getText())) {
                return row.findViewById(host.idOf("itv_more"));
            }
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The start's check-in at the host's position; its prompt for a destination is left open. */
    static void startTrip(HostDriver host) {
        step(host, "click cl_button");
        step(host, "wait 500");
        String dialog = host.screen();
        assertTrue(dialog, dialog.contains("tv_title: 是否开始本次起点打卡"));
        assertTrue(dialog, dialog.contains("打卡地点" + SITE));
        step(host, "type et_name 出车");
        step(host, "click tv_confirm");
        step(host, "wait 2000");
        dialog = host.screen();
        assertTrue(dialog, dialog.contains("tv_name: 是否输入目的地，进行导航"));
    }

    /** From the open navigation prompt: search the keyword, take the first place, drive there. */
    static void driveTo(HostDriver host, String keyword, long drive) {
        step(host, "click tv_confirm");
        step(host, "wait 1000");
        step(host, "type et_search " + keyword);
        step(host, "wait 1000");
        step(host, "row common_recycler_view 0");
        step(host, "wait 1000");
        step(host, "click tv_confirm");
        step(host, "wait " + drive);
    }

    static void step(HostDriver host, String command) {
        assertTrue(command, host.run(command));
    }

    // ------------------------------------------------------------------ the stand-in's data

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> table(String name) throws Exception {
        HostDriver.startServer();
        Field field = HostDriver.class.getDeclaredField("sServer");
        field.setAccessible(true);
        Object server = field.get(null);
        Method storeOf = server.getClass().getDeclaredMethod("store");
        storeOf.setAccessible(true);
        Object store = storeOf.invoke(server);
        return (List<Map<String, Object>>) store.getClass().getMethod("table", String.class).invoke(store, name);
    }

    static Map<String, Object> onlyRow(String table) throws Exception {
        List<Map<String, Object>> rows = table(table);
        assertEquals(rows.toString(), 1, rows.size());
        return rows.get(0);
    }

    /** The id of the last track uploaded. */
    private static String anyTrack() throws Exception {
        String objectId = null;
        for (Map<String, Object> file : table("file")) {
            if ("XSGJ".equals(file.get("fileTypeLabel"))) {
                objectId = String.valueOf(file.get("objectId"));
            }
        }
        assertNotNull("no track uploaded", objectId);
        return objectId;
    }

    /** The last track uploaded for a record, as a zip file. */
    static File trackZip(String recordId) throws Exception {
        String fileId = null;
        for (Map<String, Object> file : table("file")) {
            if (recordId.equals(file.get("objectId")) && "XSGJ".equals(file.get("fileTypeLabel"))) {
                fileId = String.valueOf(file.get("fileId"));
            }
        }
        assertNotNull("no track uploaded for " + recordId, fileId);
        HostDriver.startServer();
        Field field = HostDriver.class.getDeclaredField("sServer");
        field.setAccessible(true);
        Object server = field.get(null);
        Method storeOf = server.getClass().getDeclaredMethod("store");
        storeOf.setAccessible(true);
        Object store = storeOf.invoke(server);
        byte[] content = (byte[]) store.getClass().getMethod("fileContent", String.class).invoke(store, fileId);
        File zip = File.createTempFile("track", ".zip");
        Files.write(zip.toPath(), content);
        return zip;
    }

    /** The points of the last track uploaded for a record (unzipped with the app's password). */
    static List<LatLng> uploadedTrack(String recordId) throws Exception {
        return unzip(trackZip(recordId), AppConfig.ZIP_PSD);
    }

    private static List<LatLng> unzip(File zip, String password) throws Exception {
        ZipFile zipFile = new ZipFile(zip);
        if (zipFile.isEncrypted()) {
            zipFile.setPassword(password);
        }
        File dir = Files.createTempDirectory("track").toFile();
        zipFile.extractAll(dir.getAbsolutePath());
        List<LatLng> points = new ArrayList<>();
        File[] files = dir.listFiles();
        assertNotNull(files);
        assertFalse(files.length == 0);
        for (File file : files) {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            for (Location location : JSON.parseArray(json, Location.class)) {
                points.add(location.getLatLng());
            }
        }
        return points;
    }
}
