package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.jckh.JckhResultActivity;
import com.evrinix.smartconstructionsite.activity.jckh.ksks.JckhKsksActivity;
import com.evrinix.smartconstructionsite.activity.jckh.sfyz.JckhSfyzCommitActivity;
import com.evrinix.smartconstructionsite.activity.jckh.jktj.JckhJktiCommitActivity;
import com.evrinix.smartconstructionsite.activity.jckh.jktj.JckhJktjActivity;
import com.evrinix.smartconstructionsite.activity.jckh.sfyz.JckhSfyzActivity;
import com.evrinix.smartconstructionsite.activity.jckh.xcpx.JckhXcpxActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The entry assessment (J37/J38): a worker goes through identity check, health report,
 * on-site training and the exam, each step confirmed by the responsible person scanning the worker's
 * code (the two log in one after the other); one who answers every question right is shown as passed,
 * one who answers them wrong as failed, and the exam is refused before the other steps are done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntryAssessTest {

    static final String WORKER = "510104199207186511";   // 李强, in the seeded assessment (join1401)
    static final String FAILER = "510104199603157719";   // 黄伟, in it too (join1402)
    static final String TRAINER = "320102198803154214";  // 张伟, its responsible person
    static final String PASSWORD_MD5 = "e14fcd72fc01736928c70c08a0328de5";   // 123456

    /**
     * The server's base URL; post appends paths directly, e.g. sUrl + "login".
     */
    private static String sUrl;

    @BeforeClass
    public static void server() {
        sUrl = HostDriver.startServer();
    }

    @After
    public void nothingInFront() {
        // Turns the host camera off after every test, so a picture left feeding after a failed
        // test does not reach the next test's scanner; the camera is the host's, so any driver can
        // switch it off.
        new HostDriver().run("camera off");
    }

    /** Runs each line as a host command; every one must succeed. */
    static void steps(HostDriver host, String lines) {
        // One host command per line; the failure message carries the screen at the moment the
        // command failed.
        for (String line : lines.split("\n")) {
            assertTrue(line + "\n" + host.screen(), host.run(line));
        }
    }

    static void login(HostDriver host, String idcard) {
        steps(host, "type et_name " + idcard + "\ntype et_psw 123456\nclick tv_login");
        // Waits for MainActivity itself rather than for a fixed time.
        steps(host, "until activity: " + MainActivity.class.getName());
        assertTrue(host.current() instanceof MainActivity);
        steps(host, "wait 3500");
        // The notification permission prompt is dismissed when shown, so later taps reach the home
        // screen.
        if (host.screen().contains("通知权限")) {
            steps(host, "click tv_cancel");
        }
    }

    static void logout(HostDriver host) {
        // Backs out to the main screen first, since tv_logout is reached from its bottom tab 4.
        while (!(host.current() instanceof MainActivity)) {
            steps(host, "back\nwait 500");
        }
        steps(host, "item bottom_bar 4\nwait 1000\nclick tv_logout\nwait 1000");
    }

    static HostDriver start(String idcard) {
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        steps(host, "wait 3500");
        login(host, idcard);
        return host;
    }

    /** The responsible person scans the worker's code (a picture of it) and approves the step. */
    static void confirmByScanning(HostDriver host, String qrFile, Class<?> commitScreen) {
        // The worker logs out and the responsible person logs in on the same device; the two are
        // never logged in together.
        logout(host);
        login(host, TRAINER);
        // The picture is fed to the camera until the commit screen opens; the camera is then
        // turned off so it cannot scan again.
        steps(host, "click itv_scan\nwait 500\ncamera " + qrFile + "\nuntil activity: " + commitScreen.getName() + "\ncamera off");
        assertTrue(host.screen(), commitScreen.isInstance(host.current()));
        steps(host, "click tv_right\nwait 300\nclick tv_confirm\nwait 2000");
        assertTrue(host.screen(), host.screen().contains("toast: 认证通过"));
        // Ends logged out, so the caller logs the worker in again for the next step.
        logout(host);
    }

    /** One exam question: choose an option, confirm it, then go on to the next question. */
    static void answer(HostDriver host, String option) {
        // Three confirms: the choice, the dialog, the next question. The dialog's tv_confirm is
        // found inside dialogplus_content_container because the screen has one of its own.
        steps(host, "click " + option + "\nclick tv_confirm\nwait 300\n"
                + "in dialogplus_content_container click tv_confirm\nwait 300\nclick tv_confirm\nwait 1500");
    }

    /** A form post to the stand-in; cookie[0] keeps the session's clientKey. Answers the envelope. */
    static JSONObject post(String path, String form, String[] cookie) throws IOException {
        // cookie is a one-element array so this call can hand a new clientKey back to the caller.
        HttpURLConnection c = (HttpURLConnection) new URL(sUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Empty on the login call; every later call sends the key it got.
        if (cookie[0] != null) {
            c.setRequestProperty("Cookie", "clientKey=" + cookie[0]);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String set = c.getHeaderField("Set-Cookie");
        if (set != null && set.startsWith("clientKey=")) {
            // Keeps the value up to the first ';', e.g. "clientKey=abc; Path=/" gives "abc".
            cookie[0] = set.substring("clientKey=".length(), set.indexOf(';'));
        }
        // getInputStream throws on an HTTP error status, so even a refused call (envelope code
        // 500) has to arrive with a success status for its envelope to be read.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return JSON.parseObject(body.toString("UTF-8"));
        }
    }

    static String[] session(String idcard) throws IOException {
        String[] cookie = new String[1];
        // Fails unless the login envelope says 200.
        assertEquals(200, post("login", "username=" + idcard + "&password=" + PASSWORD_MD5, cookie).getIntValue("code"));
        return cookie;
    }

    /** The worker's assessment record as the stand-in computes it. */
    static JSONObject record(String userId) throws IOException {
        // Read with a fresh session of the responsible person on every call; only the first row,
        // for tra1401, is used.
        JSONObject answer = post("automatic/joinTranning/queryJoinTrainningByUserId", "userId=" + userId + "&traId=tra1401", session(TRAINER));
        return answer.getJSONArray("rows").getJSONObject(0);
    }

    @Test
    public void aWorkerWhoPassesEveryStepIsShownAsPassed() throws IOException {
        HostDriver host = start(WORKER);
        // identity: the real-person check, then the code for the responsible person
        steps(host, "item recycler_view_button 6\nwait 1500");
        assertTrue(host.current() instanceof JckhSfyzActivity);
        steps(host, "idcard " + WORKER + " 李强\nclick cct_rlsb\nwait 2000");
        assertTrue(host.screen(), host.screen().contains("toast: 认证通过"));
        // The shown code is saved to a file, which the responsible person's camera then scans.
        steps(host, "click tv_next\nphoto iv_qr target/training-test-sfyz.png");
        confirmByScanning(host, "target/training-test-sfyz.png", JckhSfyzCommitActivity.class);
        // The step is recorded only after that scan.
        assertTrue(record("user002").getBooleanValue("sfyz"));

        // health: the report's picture uploaded, then the code again
        login(host, WORKER);
        steps(host, "item recycler_view_button 6\nwait 1500");
        assertTrue(host.current() instanceof JckhJktjActivity);
        steps(host, "pick examples/archive-photo.png\nclick iv_jkjc\nwait 500\nclick tv_pic\nwait 1500\n"
                + "click tv_upload\nwait 2000\nclick tv_upload\nphoto iv_qr target/training-test-jktj.png");
        confirmByScanning(host, "target/training-test-jktj.png", JckhJktiCommitActivity.class);
        assertTrue(record("user002").getBooleanValue("jktj"));

        // on-site training: the worker scans the responsible person's own code; the result screen follows
        login(host, WORKER);
        steps(host, "item recycler_view_button 6\nwait 1500");
        assertTrue(host.current() instanceof JckhXcpxActivity);
        // Reversed here: the worker scans the responsible person's code.
        steps(host, "camera examples/training-trainer-qr.png\nuntil 确认通过现场培训\ncamera off\n"
                + "click tv_confirm\nwait 1500\nclick tv_confirm\nwait 1500");
        assertTrue(host.current() instanceof JckhResultActivity);
        assertTrue(host.screen(), host.screen().contains("tv_result: 现场培训通过"));

        // the exam: every answer right
        steps(host, "click tv_confirm\nwait 1500");
        assertTrue(host.current() instanceof JckhKsksActivity);
        assertTrue(host.screen(), host.screen().contains("1、进入施工现场必须正确佩戴的是"));
        for (String option : new String[]{"line_b", "line_a", "line_c"}) {
            answer(host, option);
        }
        // the last two are true-or-false questions, with no C or D to pick
        for (String option : new String[]{"line_a", "line_b"}) {
            // shown gives null for a view not on screen.
            assertNull(host.shown("line_c"));
            assertNull(host.shown("line_d"));
            answer(host, option);
        }
        assertTrue(host.current() instanceof JckhResultActivity);
        String result = host.screen();
        assertTrue(result, result.contains("tv_result: 在线考试通过"));
        assertTrue(result, result.contains("tv_score: 考试成绩：100分"));
        assertTrue(result, result.contains("tv_hint: 进场前考核已通过"));
        JSONObject record = record("user002");
        // jcqkhbz is 1 when passed and 2 when failed (see the failing test); scrool holds the
        // score.
        assertEquals(1, record.getIntValue("jcqkhbz"));
        assertEquals(100, record.getIntValue("scrool"));

        // nothing left to do
        steps(host, "click tv_confirm\nwait 1000\nitem recycler_view_button 6\nwait 1500");
        // With every step done, button 6 finds no assessment.
        assertTrue(host.screen(), host.screen().contains("toast: 暂时没有考核"));
    }

    @Test
    public void aWorkerWhoFailsTheExamIsShownAsFailed() throws IOException {
        // before his other steps are recorded the exam is refused
        JSONObject refused = post("examination/getQuestions", "traId=tra1401", session(FAILER));
        assertEquals(500, refused.getIntValue("code"));
        assertEquals("请先完成身份验证、健康体检和现场培训", refused.getString("msg"));
        // his responsible person records them
        String[] trainer = session(TRAINER);
        // The three steps are recorded through the server, not the screens, so the worker goes
        // straight to the exam.
        for (String step : new String[]{"sfyz", "jktj", "xcpx"}) {
            JSONObject done = post("automatic/joinTranning/changeJoinTrainningState",
                    "id=join1402&step=" + step + "&state=1&fzrId=user001", trainer);
            assertEquals(200, done.getIntValue("code"));
        }

        HostDriver host = start(FAILER);
        steps(host, "item recycler_view_button 6\nwait 1500");
        assertTrue(host.screen(), host.current() instanceof JckhKsksActivity);
        // Every answer wrong, which gives 0 points.
        for (String option : new String[]{"line_a", "line_b", "line_a", "line_b", "line_a"}) {
            answer(host, option);
        }
        assertTrue(host.current() instanceof JckhResultActivity);
        String result = host.screen();
        assertTrue(result, result.contains("tv_result: 在线考试未通过"));
        assertTrue(result, result.contains("tv_score: 考试成绩：0分"));
        assertTrue(result, result.contains("tv_hint: 进场前考核未通过"));
        assertEquals(2, record("user406").getIntValue("jcqkhbz"));

        // a failed assessment takes no more steps
        JSONObject closed = post("automatic/joinTranning/changeJoinTrainningState",
                "id=join1402&step=zxks&state=1&fzrId=user001&scrool=90", trainer);
        assertEquals("该考核已结束", closed.getString("msg"));
        steps(host, "click tv_confirm\nwait 1000\nitem recycler_view_button 6\nwait 1500");
        assertTrue(host.screen(), host.screen().contains("toast: 暂时没有考核"));
    }
}
