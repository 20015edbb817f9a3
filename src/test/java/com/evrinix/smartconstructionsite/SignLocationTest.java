/*
 * Tests the location screen reached from the sign list while the phone sits outside every rule's
 * radius. A helper adds a remark and a photo there, and each test then checks the sign that the
 * list posts afterwards. Each test starts with an empty sign log table and ends with the position
 * cleared. The stored logs are read back by a direct HTTP call using the app's session key,
 * because the screens do not show every stored field.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrinix.smartconstructionsite.activity.sign.SignLocationActivity;
import com.evrinix.smartconstructionsite.activity.sign.SignRecordListActivity;
import com.evrinix.smartconstructionsite.base.BaseApp;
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

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The location screen (考勤地点) opened from 签到记录 when the phone is outside the rule's radius: its
 * sign goes back to the list, with the remark and photo added there.
 */
@RunWith(RobolectricTestRunner.class)
public class SignLocationTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void aDayWithoutSigns() throws Exception {
        SignTest.freshDay();
    }

    @After
    public void noPosition() {
        HostGps.clear();
        // The static last fix is cleared too, so the next test's screens do not start from this
        // test's position.
        AppConfig.currentLocation = null;
    }

    /** From outside the radius: 签到记录's button opens 考勤地点, where a remark and a photo are added. */
    private static HostDriver locationWithRemarkAndPhoto(String remark) {
        // About 2.8 km north and 2.7 km east of the seeded rule's point, roughly 3.9 km away, far
        // outside its 300 m radius.
        HostGps.set(32.1300, 118.9600, "江苏省南京市栖霞区文苑路1号");
        HostDriver host = SignTest.login("user001", "320102198803154214");
        run(host, "item recycler_view_button 0", "wait 2000", "click view_sign_button", "wait 1000");
        assertTrue(host.current() instanceof SignLocationActivity);
        // The remark is typed into the dialog that tv_bz opens and then confirmed. The photo file
        // is handed over with pick before line_pic and tv_pic are pressed, and the last wait is
        // the longest.
        run(host, "click tv_bz", "wait 300", "type et_name " + remark, "click tv_confirm", "wait 300",
                "pick examples/archive-photo.png", "click line_pic", "wait 500", "click tv_pic", "wait 1500");
        return host;
    }

    /**
     * Each command doubles as its assertion message, so a failure names the step that did not run.
     */
    private static void run(HostDriver host, String... commands) {
        for (String command : commands) {
            assertTrue(command, host.run(command));
        }
    }

    /** The signed-in person's sign logs of today, as the stand-in answers them. */
    private static String todaysLogs() throws Exception {
        // The base URL is joined straight to the path, so it must end with a slash.
        String base = System.getProperty(HostDriver.BASE_URL_PROPERTY);
        HttpURLConnection http = (HttpURLConnection) new URL(base + "automatic/signLog/querySignLog").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Sends the app's own client key as a cookie so the server answers for the logged-in
        // session.
        http.setRequestProperty("Cookie", "clientKey=" + BaseApp.getInstance().getClientKey());
        try (OutputStream out = http.getOutputStream()) {
            // Locale.US keeps the date digits ASCII whatever the JVM's default locale is, and the
            // date limits the answer to today's logs.
            out.write(("signTime=" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()))
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void backInRangeTheListShowsItAndSignsWithTheRemarkAndPhoto() throws Exception {
        HostDriver host = locationWithRemarkAndPhoto("门口排队进场");
        // Moves the phone to the rule's point. Locating again must keep the typed remark on
        // screen.
        HostGps.set(32.1047, 118.9305, SignTest.SITE);
        run(host, "click iv_location", "wait 1000");
        String location = SignTest.texts(host);
        assertTrue(location, location.contains("tv_bz: 门口排队进场"));
        run(host, "click tv_sign", "wait 2000");
        assertTrue(host.current() instanceof SignRecordListActivity);
        String list = SignTest.texts(host);
        assertTrue(list, list.contains("已经入考核范围" + SignTest.SITE));

        // Signing from the list must carry the remark and the photo added on the location screen
        // into the stored log.
        run(host, "click view_sign_button", "wait 300", "click tv_confirm", "wait 3000");
        String logs = todaysLogs();
        assertTrue(logs, logs.contains("\"bz\":\"门口排队进场\""));
        // A signUrl pointing at a file id shows the picked photo reached the server.
        assertTrue(logs, logs.contains("\"signUrl\":\"file/queryFileInfo?fileId="));
    }

    @Test
    public void outsideTheRadiusTheAbnormalSignIsPostedFromTheList() throws Exception {
        HostDriver host = locationWithRemarkAndPhoto("材料场验收钢筋");
        // Still out of range, so the location screen offers the abnormal sign. tv_sign returns to
        // the list, where tv_confirm posts it without pressing the list's button again.
        assertTrue(SignTest.texts(host).contains("异常打卡"));
        run(host, "click tv_sign", "wait 1000");
        assertTrue(host.current() instanceof SignRecordListActivity);
        run(host, "click tv_confirm", "wait 3000");
        assertEquals(SignTest.clockInOpen() ? "上班打卡成功" : "下班打卡成功", ShadowToast.getTextOfLatestToast());
        String logs = todaysLogs();
        // The stored address is the outside one, where the phone really was when it signed.
        assertTrue(logs, logs.contains("\"signAddr\":\"江苏省南京市栖霞区文苑路1号\""));
        assertTrue(logs, logs.contains("\"bz\":\"材料场验收钢筋\""));
    }
}
