package com.evrinix.smartconstructionsite;

import static com.evrinix.smartconstructionsite.EntryAssessTest.start;
import static com.evrinix.smartconstructionsite.EntryAssessTest.steps;
import static org.junit.Assert.assertTrue;

import com.evrinix.smartconstructionsite.activity.chart.WorkerJckhChartActivity;
import com.evrinix.smartconstructionsite.activity.jckh.AddJckhActivity;
import com.evrinix.smartconstructionsite.activity.jckh.JckhListActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Creating and following entry assessments (J40): 新增考核 with its responsible person puts
 * the project's workers who are in no assessment yet into it; 考核列表 lists it and its detail counts them
 * as not examined; a form without a name is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssessTest {

    @BeforeClass
    public static void server() {
        EntryAssessTest.server();
    }

    @Test
    public void anAssessmentIsCreatedWithItsWorkersAndListed() {
        HostDriver host = start(EntryAssessTest.TRAINER);
        // Home button 7, then row 13 of the function list, lead to 新增考核. Both are positions in the
        // trainer's lists, so the route changes if his home grid or that list is reordered.
        steps(host, "item recycler_view_button 7\nwait 1500\nrow common_recycler_view 13\nwait 1500");
        assertTrue(host.current() instanceof AddJckhActivity);
        // Saving the untouched form first checks that the name is required before anything is
        // filled in.
        steps(host, "click itv_right\nwait 300");
        assertTrue(host.screen(), host.screen().contains("toast: 请输入考核名称"));

        steps(host, "fill ce_title 12月第二批进场考核\ntype et_desc 钢筋班组新进场工人考核\ntype et_addr 项目部三楼会议室\n"
                + "click cct_kssj\nwait 300\nclick tv_confirm\nwait 300\nclick cct_jssj\nwait 300\nclick tv_confirm\n"
                + "click cct_fzr\nwait 1500\nrow common_recycler_view 1\nclick itv_right\nwait 500");
        // the form shows each field it binds, the chosen person listed under 考核负责人
        String form = host.screen();
        for (String shown : new String[]{"et_desc: 钢筋班组新进场工人考核", "tv_tab_title: 负责人1:\n  tv_tab: 张伟",
                "tv_addr_title: 考核地点\n  et_addr: 项目部三楼会议室", "tv_tab_title: 结束时间"}) {
            assertTrue(form, form.contains(shown));
        }
        // The earlier itv_right in the chain confirmed the person picker; this one saves the whole
        // form.
        steps(host, "click itv_right\nwait 2500");
        assertTrue(host.current() instanceof JckhListActivity);
        String list = host.screen();
        // the eight workers of the project who were in no assessment (李强 and 黄伟 are in the seeded one)
        assertTrue(list, list.contains("toast: 已加入8人"));
        assertTrue(list, list.contains("tv_name: 12月第二批进场考核"));
        assertTrue(list, list.contains("tv_fzr_name: 张伟"));
        assertTrue(list, list.contains("tv_name: 2026年12月进场前考核"));

        // Row 0 must be the new assessment: its detail counts 8 people, which the seeded one with
        // two workers cannot.
        steps(host, "row common_recycler_view 0\nwait 2500");
        assertTrue(host.current() instanceof WorkerJckhChartActivity);
        String detail = host.screen();
        // All eight who joined are counted, and none has an exam result yet.
        assertTrue(detail, detail.contains("总人数:8人"));
        assertTrue(detail, detail.contains("未考试：8人"));
        assertTrue(detail, detail.contains("及格:0人"));
        assertTrue(detail, detail.contains("不及格:0人"));
    }
}
