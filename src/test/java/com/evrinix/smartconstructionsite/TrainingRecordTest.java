/*
 * Logs in, walks through the profile screens to add a 培训经历 record, reopens it in QypxEditActivity
 * to change the et_dd text, then queries the server's record list over HTTP to check what was
 * stored. The server is started once for the class, and every UI step goes through run, which
 * fails the test at the first command the driver does not carry out. The final HTTP request reuses
 * the app's own client key as a cookie, so it reads the same data the logged-in app wrote.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.user.qypx.QypxEditActivity;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.host.HostDriver;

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

/** A staff member's 培训经历 record: added, then changed through QypxEditActivity. */
@RunWith(RobolectricTestRunner.class)
public class TrainingRecordTest {

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    /**
     * Runs the commands in order, using each command as its failure message, so a failed step is
     * named in the report.
     */
    private static void run(HostDriver host, String... commands) {
        for (String command : commands) {
            assertTrue(command, host.run(command));
        }
    }

    @Test
    public void aChangedPlaceIsSentAsThePlaceAndNotAsItsId() throws Exception {
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        // Each date picker is confirmed as soon as it opens, without a date being chosen, so the
        // record takes whatever dates the pickers show.
        run(host, "wait 3500", "type et_name 320102198803154214", "type et_psw 123456", "click tv_login", "wait 3000",
                "item bottom_bar 4", "wait 1000", "click tv_name", "wait 2000", "click itv_right", "wait 1000",
                "click rela_pxjl", "wait 2000", "row common_recycler_view 0", "wait 1000",
                "click cl_ksrq", "wait 300", "click tv_confirm", "wait 300", "click cl_jsrq", "wait 300", "click tv_confirm",
                "wait 300", "type et_pxnr_name 消防演练", "type et_dd 项目部会议室", "type et_pxxg 合格",
                "click itv_right", "wait 2000");
        // The toast is read straight from Robolectric's shadow, so this confirms the add succeeded
        // before the list is used again.
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        run(host, "row common_recycler_view 1", "wait 1000");
        // Row 1 must open the record editor; otherwise the edit below would go to another screen.
        assertTrue(host.current() instanceof QypxEditActivity);
        run(host, "type et_dd 项目部二楼", "click itv_right", "wait 2000");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The base URL comes from the property the driver publishes, so the query reaches the same
        // server the app talked to.
        String base = System.getProperty(HostDriver.BASE_URL_PROPERTY);
        HttpURLConnection http = (HttpURLConnection) new URL(base + "automatic/record/queryRecordList").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The cookie carries the client key the app holds after login; the server answers as if
        // the app itself asked.
        http.setRequestProperty("Cookie", "clientKey=" + BaseApp.getInstance().getClientKey());
        try (OutputStream out = http.getOutputStream()) {
            // The form body selects the records of user001 in table usersQypx.
            out.write("objectId=user001&tableName=usersQypx".getBytes(StandardCharsets.UTF_8));
        }
        String answer;
        try (InputStream in = http.getInputStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The answer is checked as raw text, so the new et_dd value must appear somewhere in the
        // stored record list.
        assertTrue(answer, answer.contains("项目部二楼"));
        // the old place name would only be left as the place's id
        assertFalse(answer, answer.contains("项目部会议室"));
    }
}
