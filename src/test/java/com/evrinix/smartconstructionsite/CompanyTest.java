/*
 * Starts from one labour company's detail and walks into its edit index. From there each test
 * drives one editor: the basic profile, a performance record or an award. Each test first triggers
 * a save that is refused with a toast, then fills what is missing and saves again. It then checks
 * the saved values on a freshly opened detail or in the record list. Every command goes through
 * HostDriver.run and must report success; otherwise the test stops with that command as its
 * message.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.department.servicecompany.CompanyDetailActivity;
import com.evrinix.smartconstructionsite.activity.department.servicecompany.CompanyEditActivity;
import com.evrinix.smartconstructionsite.activity.department.servicecompany.CompanyEditIndexActivity;
import com.evrinix.smartconstructionsite.activity.department.servicecompany.GshjjljEditActivity;
import com.evrinix.smartconstructionsite.activity.department.servicecompany.GsyjEditActivity;
import com.evrinix.smartconstructionsite.activity.user.record.RecordListActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.widget.CommonNormalEdit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A labour company's profile: 详情 → 编辑 → 公司基本信息 (CompanyEditActivity, company/update) and
 * the record editors 公司业绩 (GsyjEditActivity) and 获奖经历 (GshjjljEditActivity), whose multi-line
 * fields are CommonNormalEdit, through the real screens and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    /**
     * The shared server starts once for the class; each test then builds and launches its own
     * HostDriver.
     */
    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    /**
     * Runs the commands in the given order and fails on the first one that HostDriver.run reports
     * as unsuccessful, naming it in the assertion.
     */
    private static void run(HostDriver host, String... commands) {
        for (String command : commands) {
            assertTrue(command, host.run(command));
        }
    }

    /** Logs in as 张伟 and opens 江苏恒通劳务有限公司's 详情 from 通讯录 → 劳务公司. */
    private HostDriver companyDetail() {
        // The isFirstIn preference is saved before launch, as in the other tests that log in this
        // way; the sequence then expects the login fields after a 3.5 second wait.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        // Bottom-bar item 3, department item 2 and list row 1 are positions, so this path depends
        // on the seeded order of tabs, sections and companies. The final itv_right_next opens the
        // company detail.
        run(host, "wait 3500", "type et_name 320102198803154214", "type et_psw 123456", "click tv_login", "wait 5000",
                "item bottom_bar 3", "wait 1500", "item recycler_view_department 2", "wait 2000",
                "row common_recycler_view 1", "wait 2000", "click itv_right_next", "wait 2000");
        assertTrue(host.current() instanceof CompanyDetailActivity);
        return host;
    }

    /** 详情 → 编辑 (the user holds gsgl_gsxq_edit). */
    private void editIndex(HostDriver host) {
        // Only the screen type is asserted here; reaching it needs the logged-in account to have
        // the edit button on the detail.
        run(host, "click itv_right", "wait 1000");
        assertTrue(host.current() instanceof CompanyEditIndexActivity);
    }

    @Test
    public void theProfileIsSavedAndTheDetailShowsIt() {
        HostDriver host = companyDetail();
        editIndex(host);
        run(host, "click cct_base", "wait 2000");
        assertTrue(host.current() instanceof CompanyEditActivity);
        // the company's 分部工程 (its work types) come filled in
        assertTrue(host.screen(), host.screen().contains("tv_tab: 主体结构,装饰装修"));

        // without a legal representative (none stored, none picked) nothing is sent
        run(host, "click itv_right", "wait 1000");
        // The refused save leaves the form on screen, so the following commands keep editing the
        // same unsaved input.
        assertTrue(host.current() instanceof CompanyEditActivity);
        assertTrue(host.screen(), host.screen().contains("toast: 请先选择法人代表"));

        // The form is filled in a fixed order. A legal representative is picked as row 0. The date
        // picker is confirmed at its initial value. Text fields are filled, a second person is
        // picked as row 1, and work-type row 2 is added to the two already set before itv_right
        // closes that list. The yes/no choices are then taken by item position.
        run(host, "click cct_frdb", "wait 2000", "row common_recycler_view 0", "wait 1000",
                "click cct_clrq", "wait 300", "click tv_confirm", "wait 300",
                "fill ce_yyzz 91320100MA1HT0028X", "fill ce_zcdz 南京市江宁区东山街道上元大街88号",
                "fill cne_jyfw 建筑劳务分包、模板脚手架工程", "fill cne_hxyw 木工、瓦工劳务作业",
                "click cct_xcfzr", "wait 2000", "row common_recycler_view 1", "wait 1000",
                "click cct_work_type", "wait 2000", "row common_recycler_view 2", "click itv_right", "wait 2000",
                "click cct_gshggys", "wait 500", "item recycler_view 0",
                "click cct_wjhggys", "wait 500", "item recycler_view 1",
                "click cct_ybnsr", "wait 500", "item recycler_view 0");
        String form = host.screen();
        // Adding work-type row 2 appends a third name, so the tab now joins all three with commas
        // in the order they were chosen.
        assertTrue(form, form.contains("tv_tab: 主体结构,装饰装修,机电安装"));
        run(host, "click itv_right", "wait 2000");
        // A successful save leaves the editor and lands on the edit index, unlike the refused save
        // above.
        assertTrue(host.current() instanceof CompanyEditIndexActivity);

        // Two backs leave the edit index and the detail, returning to the screen whose
        // itv_right_next opened the detail. Opening it again makes the detail load the stored
        // values rather than show the form's state.
        run(host, "back", "wait 1000", "back", "wait 1000", "click itv_right_next", "wait 2000");
        String detail = host.screen();
        assertTrue(detail, detail.contains("tv_jyfw: 建筑劳务分包、模板脚手架工程"));
        assertTrue(detail, detail.contains("tv_hxyw: 木工、瓦工劳务作业"));
        assertTrue(detail, detail.contains("tv_yyzz: 91320100MA1HT0028X"));
        assertTrue(detail, detail.contains("tv_xcfzr: 张伟"));
        // Item 0 of a choice list shows 是 and item 1 shows 否, matching the two picks made on the
        // form.
        assertTrue(detail, detail.contains("tv_gshggys: 是"));
        assertTrue(detail, detail.contains("tv_jhggys: 否"));
        // The name checked here must not appear anywhere on the reloaded detail once the picked
        // people are shown.
        assertFalse(detail, detail.contains("王建国"));
    }

    @Test
    public void aPerformanceRecordIsCheckedThenAdded() {
        HostDriver host = companyDetail();
        editIndex(host);
        run(host, "click cct_gsyj", "wait 2000");
        assertTrue(host.current() instanceof RecordListActivity);
        // Row 0 opens the performance editor with its fields empty, since the first save below
        // already stops at the missing start time.
        run(host, "row common_recycler_view 0", "wait 1000");
        assertTrue(host.current() instanceof GsyjEditActivity);
        // the dates come first
        run(host, "click itv_right", "wait 500");
        assertTrue(host.screen(), host.screen().contains("toast: 请先选择开始时间"));

        // Both date pickers are confirmed without scrolling, so the start and end dates take each
        // picker's initial value.
        run(host, "click cct_kssj", "wait 300", "click tv_confirm", "wait 300",
                "click cct_jssj", "wait 300", "click tv_confirm", "wait 300",
                "fill cne_cbnr 城东安置房二期木工劳务", "fill cne_cbfs 包工包料");
        // a CommonNormalEdit left empty stops the save
        run(host, "click itv_right", "wait 500");
        assertTrue(host.current() instanceof GsyjEditActivity);
        // The refusal comes from the empty amount field even though the dates and two text fields
        // are set, and the screen stays on the editor.
        assertTrue(host.screen(), host.screen().contains("toast: 请先输入合同金额"));

        // With the amount, a yes/no choice at item 0 and the builder's name set, the save succeeds
        // and returns to the record list, which must show the new record.
        run(host, "fill cne_htje 120万元", "click cct_zjwg", "wait 500", "item recycler_view 0",
                "fill cne_sgdw 华建建设集团有限公司", "click itv_right", "wait 2000");
        assertTrue(host.current() instanceof RecordListActivity);
        String list = host.screen();
        assertTrue(list, list.contains("城东安置房二期木工劳务"));

        // 详情 opened again lists it in its 公司业绩 table; a row opens the record read-only
        run(host, "back", "wait 1000", "back", "wait 1000", "back", "wait 1000", "click itv_right_next", "wait 2000",
                "in table row 0", "wait 1000");
        // Opening the record from the detail table reuses the same editor class, but in a mode
        // without editing.
        assertTrue(host.current() instanceof GsyjEditActivity);
        assertTrue(host.screen(), host.screen().contains("et_name: 城东安置房二期木工劳务"));
        // The save button may be absent from the layout or only hidden; either counts as
        // read-only.
        View save = host.find("itv_right");
        assertTrue(save == null || !save.isShown());
        // The multi-line field's inner EditText is disabled. This checks read-only beyond the
        // field's text, which still shows the stored value.
        assertFalse(((CommonNormalEdit) host.find("cne_cbnr")).getEtName().isEnabled());
    }

    @Test
    public void anAwardIsAddedWithItsPicture() {
        HostDriver host = companyDetail();
        editIndex(host);
        // The award list is reached like the performance list, and its row 0 opens an award editor
        // whose fields start empty.
        run(host, "click cct_gsjl", "wait 2000", "row common_recycler_view 0", "wait 1000");
        assertTrue(host.current() instanceof GshjjljEditActivity);
        run(host, "click cl_hqrq", "wait 300", "click tv_confirm", "wait 300",
                "fill cne_cbnr 城东安置房二期模板工程", "fill cne_htje 80万元", "fill cne_sgdw 华建建设集团有限公司",
                "fill cne_jcqk 优质结构工程奖", "fill cne_je 2", "click cct_zjwg", "wait 500", "item recycler_view 1");
        // a new award needs its picture
        run(host, "click itv_right", "wait 500");
        // Every other field is set by now, so the only reason left for refusing the save is the
        // missing picture.
        assertTrue(host.screen(), host.screen().contains("toast: 请先选择附件照片"));

        // The pick command queues the example image before cl_fj_up and tv_pic open the picture
        // choice, so that file becomes the attachment. A person is then picked for cct_jfgz before
        // the save, which returns to the list.
        run(host, "pick examples/archive-photo.png", "click cl_fj_up", "wait 500", "click tv_pic", "wait 1500",
                "click cct_jfgz", "wait 2000", "row common_recycler_view 0", "wait 1000",
                "click itv_right", "wait 3000");
        assertTrue(host.current() instanceof RecordListActivity);
        assertTrue(host.screen(), host.screen().contains("优质结构工程奖"));
    }
}
