/*
 * Checks that editing a training's trainers on its detail screen keeps the current ones when
 * another is added. The class reuses EntryAssessTest's server setup and its start/steps helpers.
 * The test logs in as EntryAssessTest.TRAINER, opens the training, adds a second trainer in the
 * picker, saves, then reopens the detail to see both names. openMyTraining locates the training by
 * its title rather than a fixed row, so a change in list order does not break it.
 */
package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.EntryAssessTest.start;
import static com.evrinix.smartconstructionsite.EntryAssessTest.steps;
import static org.junit.Assert.assertTrue;

import com.evrinix.smartconstructionsite.activity.trainning.CreateTrainningActivity;
import com.evrinix.smartconstructionsite.activity.trainning.TrainningDetailActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * 修改负责人 on a training's detail: the picker starts from the training's current trainers, so one
 * added keeps the others.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainingTrainersTest {

    /**
     * The title is what openMyTraining searches the list for.
     */
    private static final String TRAINING = "高处作业安全交底培训";

    @BeforeClass
    public static void server() {
        // Delegates to EntryAssessTest so both classes run against the same prepared server.
        EntryAssessTest.server();
    }

    @Test
    public void aTrainerAddedKeepsTheCurrentOnes() {
        HostDriver host = start(EntryAssessTest.TRAINER);
        // steps takes several commands as one newline-separated string.
        steps(host, "item recycler_view_button 7\nwait 1500\nrow common_recycler_view 15\nwait 1500");
        openMyTraining(host);
        steps(host, "click tv_xgfrz\nwait 1000");
        assertTrue(host.current() instanceof CreateTrainningActivity);
        // The screen dump puts a title line followed by an indented tv_tab line; the trailing
        // newline makes sure 张伟 is the whole value, not the start of a longer list.
        assertTrue(host.screen(), host.screen().contains("tv_tab_title: 培训负责人\n  tv_tab: 张伟\n"));

        // 孙浩 added in the picker, saved
        steps(host, "click cct_fzr\nwait 1500\nrow common_recycler_view 5\nclick itv_right\nwait 500");
        // Row 5 adds 孙浩; the value reads "张伟,孙浩" only because the picker opened with 张伟 already
        // chosen.
        assertTrue(host.screen(), host.screen().contains("tv_tab: 张伟,孙浩"));
        steps(host, "click itv_right\nwait 2000");
        assertTrue(host.screen(), host.screen().contains("toast: 修改成功"));

        // Two backs leave the editor and the detail before the training is opened again.
        steps(host, "back\nwait 500\nback\nwait 500");
        openMyTraining(host);
        assertTrue(host.screen(), host.screen().contains("tv_tab_title: 一级负责人\n  tv_tab: 张伟,孙浩"));
    }

    /** 我的培训 → 一级培训 → the training. */
    private static void openMyTraining(HostDriver host) {
        // Opens the 一级培训 list, whose rows are then matched by title.
        steps(host, "click cct_my\nwait 2000\nclick tv_one\nwait 2000");
        List<String> names = new ArrayList<>();
        // Collects each title in screen order; its index is used as the row number. For example,
        // titles [脚手架搭设安全培训, 高处作业安全交底培训] give row 1 for TRAINING.
        for (String line : host.screen().split("\n")) {
            if (line.startsWith("  tv_tab_title: ")) {
                names.add(line.substring("  tv_tab_title: ".length()));
            }
        }
        // Fails with the titles found when the training is not listed.
        assertTrue(names.toString(), names.contains(TRAINING));
        steps(host, "row common_recycler_view " + names.indexOf(TRAINING) + "\nwait 2000");
        assertTrue(host.current() instanceof TrainningDetailActivity);
    }
}
