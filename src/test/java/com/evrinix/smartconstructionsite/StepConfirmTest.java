/*
 * Tests how the home screen reacts to a worker's step code. A test signs in through
 * EntryAssessTest.start, scans a code naming one assessment step, then reads the worker's
 * assessment record back with record to see which flags changed. The strings given to steps hold
 * newline-separated driver commands, ending with the camera off once the expected text is on
 * screen. The server comes from EntryAssessTest.server, so both classes share one setup.
 */
package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.EntryAssessTest.login;
import static com.evrinix.smartconstructionsite.EntryAssessTest.record;
import static com.evrinix.smartconstructionsite.EntryAssessTest.start;
import static com.evrinix.smartconstructionsite.EntryAssessTest.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dalvato.library.utils.ZxingUtil;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A responsible person confirms a worker's step by scanning the worker's step code on the home screen
 * (J38); someone who is not responsible for the assessment is turned away.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StepConfirmTest {

    @BeforeClass
    public static void server() {
        EntryAssessTest.server();
    }

    @After
    public void nothingInFront() {
        // Also runs after a failure midway, when the steps' own camera off was never reached.
        new HostDriver().run("camera off");
    }

    /** The code 李强's step screen shows (JckhQrActivity's content), drawn by the app's own QR drawing. */
    private static String stepCode(String step) throws IOException {
        // Only jckhStep varies between the two tests; the rest of the text is fixed.
        String text = "{\"userId\":\"user002\",\"userName\":\"李强\",\"compId\":\"comp001\",\"userType\":2,\"jckhStep\":\""
                + step + "\",\"joinTrainningId\":\"join1401\",\"traId\":\"tra1401\",\"scrool\":0}";
        File file = File.createTempFile("training-step", ".png");
        assertTrue(ZxingUtil.createSaveQRImage(RuntimeEnvironment.getApplication(), text, null, file));
        return file.getPath();
    }

    @Test
    public void theResponsiblePersonConfirmsTheOnSiteTrainingByScanning() throws IOException {
        HostDriver host = start(EntryAssessTest.TRAINER);
        // The camera is switched off only after the dialog's text is on screen.
        steps(host, "click itv_scan\nwait 500\ncamera " + stepCode("xcpx") + "\nuntil 确定培训通过\ncamera off");
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.screen(), host.screen().contains("确定培训通过"));
        steps(host, "click tv_confirm\nwait 2000");
        assertTrue(host.screen(), host.screen().contains("toast: 认证通过"));
        // The step's flag is set, and its responsible id is the signed-in person's.
        JSONObject record = record("user002");
        assertTrue(record.getBooleanValue("xcpx"));
        assertEquals("user001", record.getString("xcpxfzrId"));
        // the other steps are still to do
        assertFalse(record.getBooleanValue("sfyz"));
        assertEquals(-1, record.getIntValue("jcqkhbz"));
    }

    @Test
    public void someoneNotResponsibleIsTurnedAway() throws IOException {
        // Same kind of scan by a different person: the home screen answers with a toast instead of
        // a dialog.
        HostDriver host = start("320104198911235627");   // 吴婷, staff of the project, not responsible
        steps(host, "click itv_scan\nwait 500\ncamera " + stepCode("sfyz") + "\nuntil toast: 你不是负责人，不能执行这项操作\ncamera off");
        assertTrue(host.current() instanceof MainActivity);
        assertTrue(host.screen(), host.screen().contains("toast: 你不是负责人，不能执行这项操作"));
        // The refused scan leaves sfyz false in the record.
        assertFalse(record("user002").getBooleanValue("sfyz"));
    }
}
