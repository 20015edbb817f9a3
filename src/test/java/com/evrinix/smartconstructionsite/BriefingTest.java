/*
 * Checks joining a training by its code across two logins: the trainer's session opens the seeded
 * training's detail, saves the code image shown in iv_qr to a file under target and logs out; the
 * worker then logs in, feeds that file to the camera from the scan button and confirms the join.
 * The join is verified by the toast and by asking the server for the training's detail with the
 * trainer's session, and a second scan of the same image must be refused.
 */
package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.EntryAssessTest.login;
import static com.evrinix.smartconstructionsite.EntryAssessTest.logout;
import static com.evrinix.smartconstructionsite.EntryAssessTest.post;
import static com.evrinix.smartconstructionsite.EntryAssessTest.session;
import static com.evrinix.smartconstructionsite.EntryAssessTest.start;
import static com.evrinix.smartconstructionsite.EntryAssessTest.steps;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.evrinix.smartconstructionsite.activity.trainning.TrainningDetailActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Joining a briefing training by scanning its code (J39): the responsible person shows the
 * code of the seeded training's first level, a worker scans it and joins; a second scan is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BriefingTest {

    @BeforeClass
    public static void server() {
        EntryAssessTest.server();
    }

    /**
     * Runs after each test even when an assertion fails between a camera step and its camera off,
     * so no image stays fed to the camera for the next test.
     */
    @After
    public void nothingInFront() {
        new HostDriver().run("camera off");
    }

    @Test
    public void aWorkerJoinsABriefingByScanningItsCode() throws IOException {
        HostDriver host = start(EntryAssessTest.TRAINER);
        steps(host, "item recycler_view_button 7\nwait 1500\nrow common_recycler_view 15\nwait 1500\n"
                + "click cct_my\nwait 2000\nclick tv_one\nwait 2000\nrow common_recycler_view 0\nwait 2000");
        assertTrue(host.current() instanceof TrainningDetailActivity);
        assertTrue(host.screen(), host.screen().contains("tv_tab: 高处作业安全交底培训"));
        // The saved picture is the only link between the two logins: the worker's scans read
        // exactly this file.
        steps(host, "in common_recycler_view click itv_qr\nphoto iv_qr target/training-test-batch.png");
        logout(host);

        login(host, EntryAssessTest.WORKER);
        steps(host, "click itv_scan\nwait 500\ncamera target/training-test-batch.png\nuntil 是否加入交底培训\ncamera off");
        assertTrue(host.screen(), host.screen().contains("是否加入交底培训\"高处作业安全交底培训\"的一级培训"));
        steps(host, "click tv_confirm\nwait 1500");
        assertTrue(host.screen(), host.screen().contains("toast: 加入培训成功"));
        // Checked on the server side too: the first row's userNames for tra1402 must list the
        // worker who has just joined.
        JSONObject detail = post("automatic/trainning/queryTraninningDetail", "traId=tra1402",
                session(EntryAssessTest.TRAINER));
        assertTrue(detail.toJSONString(), detail.getJSONArray("rows").getJSONObject(0).getString("userNames").contains("李强"));

        // the same code again: he is in already
        steps(host, "click itv_scan\nwait 500\ncamera target/training-test-batch.png\nuntil 是否加入交底培训\ncamera off\n"
                + "click tv_confirm\nwait 1500");
        assertTrue(host.screen(), host.screen().contains("toast: 已加入该培训"));
    }
}
