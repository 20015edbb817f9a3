/*
 * Plans a three-level training, assigns its second level to another person and ends it, checking
 * the screens and toasts at each stage. The test runs against EntryAssessTest's server and logs in
 * as its trainer through the shared start and steps helpers. The new training is checked in the
 * 一级培训 list, opened to dispatch its second level, found again under 二级培训, and finished. The
 * first-level list then shows its state, so the flow's order matters: each step works on what the
 * previous one created.
 */
package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.EntryAssessTest.start;
import static com.evrinix.smartconstructionsite.EntryAssessTest.steps;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrinix.smartconstructionsite.activity.trainning.CreateTrainningActivity;
import com.evrinix.smartconstructionsite.activity.trainning.TrainningDetailActivity;
import com.evrinix.smartconstructionsite.activity.trainning.TrainningManageActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Three-level trainings (J41): a training is created with its responsible person and its
 * document, found under 我的培训 → 一级培训, its second level assigned to another person, and ended.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainningTest {

    @BeforeClass
    public static void server() {
        EntryAssessTest.server();
    }

    @Test
    public void aTrainingIsPlannedAssignedAndEnded() {
        HostDriver host = start(EntryAssessTest.TRAINER);
        // Opens the trainings entry from the home buttons and starts a new training.
        steps(host, "item recycler_view_button 7\nwait 1500\nrow common_recycler_view 15\nwait 1500\nclick cct_create\nwait 1000");
        assertTrue(host.current() instanceof CreateTrainningActivity);
        // Fills the name, picks row 1 as responsible person and takes the document through two
        // list levels. It confirms both date pickers as they open, types the description and
        // place, and saves.
        steps(host, "fill ce_name 脚手架搭设安全培训\nclick cct_fzr\nwait 1500\nrow common_recycler_view 1\nclick itv_right\nwait 500\n"
                + "click cct_doc\nwait 2000\nrow common_recycler_view 0\nwait 2000\nrow common_recycler_view 0\nwait 2000\n"
                + "click cct_start\nwait 300\nclick tv_confirm\nwait 300\nclick cct_end\nwait 300\nclick tv_confirm\n"
                + "type et_desc_name 脚手架搭设与拆除安全要求\ntype et_dd_name 2号楼施工现场\nclick itv_right\nwait 2000");
        // Toasts appear in the screen dump as "toast:" lines, so this checks the creation
        // succeeded.
        assertTrue(host.screen(), host.screen().contains("toast: 培训创建成功"));

        steps(host, "click cct_my\nwait 2000\nclick tv_one\nwait 2000");
        assertTrue(host.current() instanceof TrainningManageActivity);
        String mine = host.screen();
        // Both the new training and the seeded 高处作业安全交底培训 must be listed.
        assertTrue(mine, mine.contains("tv_tab_title: 脚手架搭设安全培训"));
        assertTrue(mine, mine.contains("tv_tab_title: 高处作业安全交底培训"));

        // 指派二级培训 to 孙浩
        steps(host, "row common_recycler_view 0\nwait 2000");
        assertTrue(host.current() instanceof TrainningDetailActivity);
        assertTrue(host.screen(), host.screen().contains("tv_tab: 高处作业安全技术交底"));
        // Dispatch opens a form of its own: row 5 of the picker is 孙浩, and both dates are
        // confirmed as shown.
        steps(host, "click tv_dispatch\nwait 1500\nclick cct_fzr\nwait 1500\nrow common_recycler_view 5\nclick itv_right\nwait 500\n"
                + "click cct_start\nwait 300\nclick tv_confirm\nwait 300\nclick cct_end\nwait 300\nclick tv_confirm\n"
                + "type et_dd_name 2号楼三层\nclick itv_right\nwait 2500");
        assertTrue(host.screen(), host.screen().contains("toast: 指派成功"));
        steps(host, "click tv_two\nwait 2000");
        assertTrue(host.screen(), host.screen().contains("tv_tab_title: 脚手架搭设安全培训"));
        // Only the dispatched training may reach the second-level list.
        assertFalse(host.screen(), host.screen().contains("tv_tab_title: 高处作业安全交底培训"));
        steps(host, "row common_recycler_view 0\nwait 2000");
        String detail = host.screen();
        // The detail labels the dispatched person as 二级负责人, directly followed by his name.
        assertTrue(detail, detail.contains("tv_tab_title: 二级负责人\n  tv_tab: 孙浩"));

        // ended: its state in the list
        steps(host, "click tv_finish\nwait 2000");
        assertTrue(host.screen(), host.screen().contains("toast: 培训完成"));
        steps(host, "click tv_one\nwait 2000");
        // After finishing, the first-level list shows 已完成 directly under the training's title.
        assertTrue(host.screen(), host.screen().contains("tv_tab_title: 脚手架搭设安全培训\n  tv_tab: 已完成"));
    }
}
