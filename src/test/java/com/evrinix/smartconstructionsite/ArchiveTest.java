/*
 * Exercises a staff member's archive screens end to end. Each test logs in, opens the profile from
 * the account tab, and then walks the record list, the record editors and the record tables. It
 * checks text views, SmartTable row beans and toasts, and in one test the server directly over
 * HTTP. HostDriver starts the server once for the class and runs the screen commands, and run()
 * stops a test at the first command that fails. Rows are found by their content wherever added
 * records sit beside the seeded ones.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.dalvato.library.widget.previewlibrary.GPreviewActivity;
import com.dalvato.library.widget.previewlibrary.enitity.ThumbViewInfo;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.user.UserDetaiEditIndexActivity;
import com.evrinix.smartconstructionsite.activity.user.UserDetailActivity;
import com.evrinix.smartconstructionsite.activity.user.jcjl.JcjlEditActivity;
import com.evrinix.smartconstructionsite.activity.user.jyjl.JyjlEditActivity;
import com.evrinix.smartconstructionsite.activity.user.record.RecordListActivity;
import com.evrinix.smartconstructionsite.activity.user.record.RecordTableActivity;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.JcjlBean;
import com.evrinix.smartconstructionsite.bean.JyjlBean;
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
import java.time.LocalDate;
import java.time.Period;
import java.util.List;

/**
 * The person archive: a staff member's profile and record tables (J17) and the editing of
 * his records (J18), through the real screens and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

    @BeforeClass
    public static void server() {
        // Runs once before all tests of the class, so every test uses the same running server.
        HostDriver.startServer();
    }

    /** Logs in as 张伟 (project staff) and opens his profile from 我的. */
    private HostDriver profile() {
        // Written before launch(), so the value is already stored when the launched app starts.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        // The first 3.5 s wait passes the start screen. Item 4 of the bottom bar is the account
        // tab, whose tv_name opens the profile.
        run(host, "wait 3500",
                "type et_name 320102198803154214", "type et_psw 123456", "click tv_login", "wait 3000",
                "item bottom_bar 4", "wait 1000", "click tv_name", "wait 2000");
        assertTrue(host.current() instanceof UserDetailActivity);
        return host;
    }

    private static void run(HostDriver host, String... commands) {
        for (String command : commands) {
            // The driver's result is asserted for each command in order, naming the command that
            // failed.
            assertTrue(command, host.run(command));
        }
    }

    private static String text(Activity activity, String idName) {
        // The id is looked up by its name at run time, so the helper works for any activity whose
        // layout has that TextView.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static List<JyjlBean> tableRows(Activity activity) {
        int id = activity.getResources().getIdentifier("table", "id", activity.getPackageName());
        // getT returns the row beans the SmartTable was given, so values are checked on the data
        // rather than on drawn cells.
        return ((SmartTable<JyjlBean>) activity.findViewById(id)).getTableData().getT();
    }

    /** From the profile: 编辑 → 教育经历 → the list of records (row 0 adds one). */
    private void openEducationList(HostDriver host) {
        // itv_right opens the edit index, and rela_jyjl opens the education list from there.
        run(host, "click itv_right", "wait 1000");
        assertTrue(host.current() instanceof UserDetaiEditIndexActivity);
        run(host, "click rela_jyjl", "wait 2000");
        assertTrue(host.current() instanceof RecordListActivity);
    }

    @Test
    public void theProfileShowsThePersonAndHisEducationTable() {
        HostDriver host = profile();
        Activity detail = host.current();
        assertEquals("张伟", text(detail, "tv_table_name"));
        assertEquals("13905180001", text(detail, "tv_table_phone"));
        assertEquals("工程部", text(detail, "tv_table_ssbm"));
        // The age check that follows counts whole years from the birth date to today, so it stays
        // right as time passes.
        assertEquals("项目经理", text(detail, "tv_table_zw"));
        // born 1988-03-15 (his ID card)
        assertEquals(String.valueOf(Period.between(LocalDate.of(1988, 3, 15), LocalDate.now()).getYears()),
                text(detail, "tv_table_age"));

        // cl_jyjl opens the education table, whose first row must be the seeded record.
        run(host, "click cl_jyjl", "wait 2000");
        assertTrue(host.current() instanceof RecordTableActivity);
        List<JyjlBean> rows = tableRows(host.current());
        assertFalse(rows.isEmpty());
        assertEquals("东南大学", rows.get(0).getSchoolName());
        assertEquals("土木工程", rows.get(0).getZy());
    }

    @Test
    public void anAddedRecordShowsInTheTableAndAnEditChangesItInsteadOfAddingOne() {
        HostDriver host = profile();
        openEducationList(host);
        // Row 0 of the list is the add entry, not a record.
        run(host, "row common_recycler_view 0", "wait 1000");
        assertTrue(host.current() instanceof JyjlEditActivity);
        // Each date picker is opened and confirmed with its default date, since a record without
        // dates is refused (see aRecordWithoutItsDatesIsNotSent).
        run(host, "click cl_ksrq", "wait 300", "click tv_confirm", "wait 300",
                "click cl_jsrq", "wait 300", "click tv_confirm", "wait 300",
                "type et_school_name 南京工业大学", "type et_zy 工程管理", "click itv_right", "wait 2000");
        assertTrue(host.current() instanceof RecordListActivity);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());

        // row 2 is the added record (row 0 adds, row 1 is the seeded one): opened, it is updated
        run(host, "row common_recycler_view 2", "wait 1000");
        // The editor shows the saved major, which proves row 2 is the added record. Saving it
        // again must then update it.
        assertEquals("工程管理", text(host.current(), "et_zy"));
        run(host, "type et_zy 项目管理", "click itv_right", "wait 2000");
        assertTrue(host.current() instanceof RecordListActivity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Two backs return to the profile, where the table is opened again.
        run(host, "back", "wait 500", "back", "wait 1000", "click cl_jyjl", "wait 2000");
        List<JyjlBean> rows = tableRows(host.current());
        // Counting rows by school name shows the edit replaced the record, with its new major,
        // instead of adding a second one.
        int added = 0;
        for (JyjlBean row : rows) {
            if ("南京工业大学".equals(row.getSchoolName())) {
                added++;
                assertEquals("项目管理", row.getZy());
            }
        }
        assertEquals(1, added);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRewardIsSavedWithItsUploadedPhotoWhichTheTableOpensInThePreview() {
        HostDriver host = profile();
        // rela_jfjl opens the reward list, and row 0 adds a new reward.
        run(host, "click itv_right", "wait 1000", "click rela_jfjl", "wait 2000",
                "row common_recycler_view 0", "wait 1000");
        assertTrue(host.current() instanceof JcjlEditActivity);
        run(host, "click cl_hqrq", "wait 300", "click tv_confirm", "wait 300",
                "type et_jcqk_name 安全标兵", "type et_reazon 全年无安全事故", "type et_je 500");
        // without the photo the record is refused
        run(host, "click cct_jfgz", "wait 2000", "row common_recycler_view 0", "wait 1000", "click itv_right", "wait 500");
        // cct_jfgz picks row 0 of its rule list, but saving without a photo is refused with this
        // toast.
        assertEquals("请先选择附件照片", ShadowToast.getTextOfLatestToast());
        // pick queues the example picture, which cl_fj_up and then tv_pic take as the attachment
        // before the save.
        run(host, "pick examples/archive-photo.png", "click cl_fj_up", "wait 500", "click tv_pic", "wait 1500",
                "click itv_right", "wait 3000");
        assertTrue(host.current() instanceof RecordListActivity);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());

        run(host, "back", "wait 500", "back", "wait 1000", "click cl_jfjl", "wait 2000");
        Activity table = host.current();
        int id = table.getResources().getIdentifier("table", "id", table.getPackageName());
        SmartTable<JcjlBean> smartTable = (SmartTable<JcjlBean>) table.findViewById(id);
        JcjlBean reward = null;
        for (JcjlBean row : smartTable.getTableData().getT()) {
            if ("安全标兵".equals(row.getJcqk())) {
                reward = row;
            }
        }
        // Score and name come from the rule picked earlier. Fj must be a server file link, which
        // shows the photo was uploaded.
        assertEquals("5", reward.getJf());
        assertEquals("表扬", reward.getJfName());
        assertTrue(reward.getFj().startsWith("file/queryFileInfo?fileId="));

        // a tap on its 附件 cell opens the photo in the preview
        Column photo = null;
        // The attachment column is found by its header text, not by position.
        for (Column column : smartTable.getTableData().getColumns()) {
            if ("附件".equals(column.getColumnName())) {
                photo = column;
            }
        }
        // This calls the table's row click listener directly with that column and the reward row,
        // as a tap on the cell would.
        smartTable.getTableData().getOnRowClickListener().onClick(photo, reward, 6, 0);
        run(host, "wait 500");
        assertTrue(host.current() instanceof GPreviewActivity);
        // The preview's intent carries the list under preview_data, and its first entry must point
        // at the reward's file link.
        ThumbViewInfo shown = (ThumbViewInfo) host.current().getIntent().getParcelableArrayListExtra("preview_data").get(0);
        assertEquals(reward.getFj(), shown.getUrl());
    }

    @Test
    public void aNewHeaderPictureIsUploadedForTheViewedPersonAndKeptInHisProfile() throws Exception {
        HostDriver host = profile();
        // iv_header followed by tv_pic uploads the queued picture for the person whose profile is
        // open.
        run(host, "pick examples/archive-photo.png", "click iv_header", "wait 500", "click tv_pic", "wait 3000");
        assertTrue(host.current() instanceof UserDetailActivity);

        // This asks the server directly, so the check reads what the server stored rather than
        // what the screen shows.
        String base = System.getProperty(HostDriver.BASE_URL_PROPERTY);
        HttpURLConnection http = (HttpURLConnection) new URL(base + "automatic/users/queryUserInfo").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The request reuses the app's clientKey as its cookie.
        http.setRequestProperty("Cookie", "clientKey=" + BaseApp.getInstance().getClientKey());
        try (OutputStream out = http.getOutputStream()) {
            out.write("userId=user001".getBytes(StandardCharsets.UTF_8));
        }
        String answer;
        try (InputStream in = http.getInputStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // txUrl must now hold a file link for the uploaded picture.
        assertTrue(answer, answer.contains("\"txUrl\":\"file/queryFileInfo?fileId="));
    }

    @Test
    public void aRecordWithoutItsDatesIsNotSent() {
        HostDriver host = profile();
        openEducationList(host);
        // Only the school name is typed and no dates are chosen before saving.
        run(host, "row common_recycler_view 0", "wait 1000",
                "type et_school_name 南京工业大学", "click itv_right", "wait 1000");
        assertTrue(host.current() instanceof JyjlEditActivity);
        // The editor stays open and prompts for the start date first.
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTableRowOpensTheRecordReadOnly() {
        HostDriver host = profile();
        // "in table row 0" taps the first table row, which opens that record's editor.
        run(host, "click cl_jyjl", "wait 2000", "in table row 0", "wait 1000");
        Activity editor = host.current();
        assertTrue(editor instanceof JyjlEditActivity);
        assertEquals("东南大学", text(editor, "et_school_name"));
        int id = editor.getResources().getIdentifier("et_school_name", "id", editor.getPackageName());
        // Opened from the table, the field is disabled, so the record can't be edited there.
        assertFalse(editor.findViewById(id).isEnabled());
    }
}
