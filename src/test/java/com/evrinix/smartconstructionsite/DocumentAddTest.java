/*
 * Logs in as one staff account and reaches an add form from a home button, either the library's or
 * the topics section's. It builds the content from rows added through the add row and a wheel
 * picker, then saves. Afterwards it reads lists from the CommonRecyclerView adapter, so rows are
 * checked as beans rather than as screen text. Toast texts confirm each validation step and each
 * successful save. Example files are queued with the pick and file commands before the matching
 * picker is opened.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.evrinix.smartconstructionsite.activity.fileselect.FileSelectActivity;
import com.evrinix.smartconstructionsite.activity.infos.InfoAddActivity;
import com.evrinix.smartconstructionsite.activity.infos.InfoDetailActivity;
import com.evrinix.smartconstructionsite.activity.infos.InfoIndexListActivity;
import com.evrinix.smartconstructionsite.activity.infos.InfoListActivity;
import com.evrinix.smartconstructionsite.activity.infos.ZtAddActivity;
import com.evrinix.smartconstructionsite.activity.infos.ZtIndexListActivity;
import com.evrinix.smartconstructionsite.activity.infos.ZtListActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.bean.FileEntity;
import com.evrinix.smartconstructionsite.bean.InfoDetailBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding documents: a library document with a text, a picture and an attachment picked
 * from the phone's files, a topic record (zt=1), the required fields, the file picker's type filter,
 * and a document withdrawn and deleted; through the real screens and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentAddTest {

    /**
     * The login name is an ID card number of a seeded account, with the same password as in the
     * other tests.
     */
    private static final String STAFF = "320102198803154214";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void freshProcess() {
        // AppConfig holds the home buttons in a static field that outlives a single test.
        // Resetting them to the defaults keeps the positions tapped below pointing at the same
        // buttons.
        AppConfig.ownerIndexButtonBeans = AppConfig.getDefaultIndexButtons();
    }

    private static HostDriver login() {
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        // The 3 second wait after tapping login lets the main screen open before it is asserted.
        run(host, "wait 3500", "type et_name " + STAFF, "type et_psw 123456", "click tv_login", "wait 3000");
        assertTrue(host.current() instanceof MainActivity);
        return host;
    }

    /**
     * Runs the commands in order and fails at the first one HostDriver.run reports as not carried
     * out, naming that command.
     */
    private static void run(HostDriver host, String... lines) {
        for (String line : lines) {
            assertTrue(line, host.run(line));
        }
    }

    private static List<Object> rows(HostDriver host) {
        // The adapter's list is copied, so a later reload of the screen does not change the rows a
        // caller is iterating.
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        return new ArrayList<Object>(list.getBaseNormalRecyclerViewAdapter().getList());
    }

    private static List<String> docNames(HostDriver host) {
        List<String> names = new ArrayList<>();
        for (Object row : rows(host)) {
            // Only document rows give names, and the tests use these indexes in rows() too. The
            // two match only while the list holds documents alone.
            if (row instanceof DocumentBean) {
                names.add(((DocumentBean) row).getDocName());
            }
        }
        return names;
    }

    /** 资料库 → + : the add form with type 安全资料, nature 公开, author, scope and name filled in. */
    private static HostDriver addForm(String title) {
        HostDriver host = login();
        // Home button 2 opens the library and itv_right its add form; each 1.5 second wait lets
        // the next screen load.
        run(host, "item recycler_view_button 2", "wait 1500", "click itv_right", "wait 1500");
        assertTrue(host.current() instanceof InfoAddActivity);
        // Type and nature each take row 0 of their pick list. The author is filled through its
        // form field, while the scope and title are typed into plain inputs.
        run(host, "click cct_type", "wait 500", "row recycler_view 0", "click cct_xz", "wait 500",
                "row recycler_view 0", "fill ce_author 张伟", "type et_syfw 全体施工人员", "type et_title " + title);
        return host;
    }

    /** Adds a row of the kind at wheel entry n (0 picture, 1 text, 2 attachment) before the add row. */
    private static void addRow(HostDriver host, int n) {
        int addRow = rows(host).size(); // the header is row 0, the add row the last
        // The wheel command chooses entry n before tv_confirm, so the new row is created with that
        // kind.
        run(host, "row common_recycler_view " + addRow, "wait 300", "wheel " + n, "click tv_confirm", "wait 300");
    }

    /** Back in the library: opens the type 安全资料. */
    private static void openSafetyDocuments(HostDriver host) {
        assertTrue(host.current() instanceof InfoIndexListActivity);
        // Row 0 of the library index is the type picked as row 0 on the add form, so the saved
        // document is listed there.
        run(host, "row common_recycler_view 0", "wait 1500");
        assertTrue(host.current() instanceof InfoListActivity);
    }

    @Test
    public void aDocumentIsAddedWithATextAPictureAndAnAttachmentAndListed() {
        HostDriver host = addForm("脚手架验收记录");
        // Kind 1 is a text row, and the following type command fills its et_text.
        addRow(host, 1);
        run(host, "type et_text 脚手架搭设完毕，经项目部验收合格。");
        addRow(host, 0);
        // The picture is queued first. Tapping the new picture row, row 2 after the text row, and
        // then tv_pic takes that queued file.
        run(host, "pick examples/archive-photo.png", "row common_recycler_view 2", "wait 300", "click tv_pic", "wait 1500");
        addRow(host, 2);
        // The PDF is queued, row 3 is the new attachment row, and wheel entry 1 picks the file
        // source, which opens the file picker.
        run(host, "file examples/document-plan.pdf", "row common_recycler_view 3", "wait 300", "wheel 1",
                "click tv_confirm", "wait 1500");
        assertTrue(host.current() instanceof FileSelectActivity);
        // Picking row 0 returns the chosen file to the add form.
        run(host, "row common_recycler_view 0", "wait 1000");
        assertTrue(host.current() instanceof InfoAddActivity);

        run(host, "click itv_right", "wait 3000");
        assertEquals("资料保存成功", ShadowToast.getTextOfLatestToast());
        openSafetyDocuments(host);
        List<String> names = docNames(host);
        assertTrue(names.toString(), names.contains("脚手架验收记录"));
        run(host, "row common_recycler_view " + names.indexOf("脚手架验收记录"), "wait 2000");
        assertTrue(host.current() instanceof InfoDetailActivity);
        String detail = host.screen();
        assertTrue(detail, detail.contains("tv_tab: 安全资料") && detail.contains("tv_tab: 公开"));
        List<String> content = new ArrayList<>();
        for (Object row : rows(host)) {
            if (row instanceof InfoDetailBean) {
                InfoDetailBean item = (InfoDetailBean) row;
                // Each content row becomes one label: its text; otherwise its file name with
                // suffix; otherwise 图片 for a picture; and ? for anything else. The joined list
                // therefore shows both each kind and the order.
                content.add(item.getText() != null ? item.getText()
                        : item.getFujian() != null ? item.getFujianName() + "." + item.getFujianSuffix()
                        : item.getImg() != null ? "图片" : "?");
            }
        }
        // The content comes back in the order the rows were added: text, picture, then attachment.
        assertEquals("[脚手架搭设完毕，经项目部验收合格。, 图片, document-plan.pdf]", content.toString());
    }

    @Test
    public void savingAsksForTheRequiredFieldsInOrder() {
        HostDriver host = login();
        run(host, "item recycler_view_button 2", "wait 1500", "click itv_right", "wait 1500");
        // Each step fills the field the previous save asked for, so the next save must ask for the
        // next field. The title is never filled.
        String[][] steps = {
                {"click cct_type", "wait 500", "row recycler_view 0"},
                {"click cct_xz", "wait 500", "row recycler_view 0"},
                {"fill ce_author 张伟"},
                {"type et_syfw 全体施工人员"},
        };
        String[] asked = {"请选择类别", "请选择性质", "请输入作者名字", "请输入适用范围", "请输入文章名"};
        // Five saves against four steps: after the last step, the fifth save still asks for the
        // title and no step follows it.
        for (int i = 0; i < asked.length; i++) {
            run(host, "click itv_right", "wait 300");
            assertEquals(asked[i], ShadowToast.getTextOfLatestToast());
            assertTrue(host.current() instanceof InfoAddActivity);
            if (i < steps.length) {
                run(host, steps[i]);
            }
        }
    }

    @Test
    public void theFilePickerListsOnlyFilesOfTheChosenType() {
        HostDriver host = addForm("类型筛选");
        // A PDF and a markdown file are both queued, so the picker's filter has something to
        // exclude.
        run(host, "file examples/document-plan.pdf", "file README.md");
        addRow(host, 2);
        // Row 1 is the attachment row, since it is the form's only content row; wheel entry 1
        // opens the file picker.
        run(host, "row common_recycler_view 1", "wait 300", "wheel 1", "click tv_confirm", "wait 1500");
        assertTrue(host.current() instanceof FileSelectActivity);
        List<String> files = new ArrayList<>();
        for (Object row : rows(host)) {
            // Each row of the picker's list is a FileEntity, so only the PDF's name may be
            // collected.
            files.add(((FileEntity) row).getName());
        }
        assertEquals("[document-plan.pdf]", files.toString());
        // back without a choice: the attachment row stays empty
        run(host, "back", "wait 500");
        assertTrue(host.current() instanceof InfoAddActivity);
    }

    @Test
    public void anAddedDraftIsWithdrawnThenDeleted() {
        HostDriver host = addForm("临时交底记录");
        // Saving a form with no content rows still creates the document, which then starts with
        // status 0.
        run(host, "click itv_right", "wait 3000");
        openSafetyDocuments(host);
        List<String> names = docNames(host);
        int n = names.indexOf("临时交底记录");
        assertTrue(names.toString(), n >= 0);
        DocumentBean doc = (DocumentBean) rows(host).get(n);
        assertEquals(0, doc.getStatus());

        // a draft offers 发布, 下架, 删除: 下架 withdraws it (status 2), the list reloads
        moreOf(host, "临时交底记录");
        // Row 1 of a draft's menu is 下架, and tv_confirm accepts the confirmation before the list
        // reloads.
        run(host, "row recycler_view 1", "wait 800", "click tv_confirm", "wait 1500");
        // The document is looked up again by name because the reload can change its position.
        DocumentBean withdrawn = (DocumentBean) rows(host).get(docNames(host).indexOf("临时交底记录"));
        assertEquals(2, withdrawn.getStatus());

        // withdrawn: 发布, 删除; 删除 removes it
        moreOf(host, "临时交底记录");
        // A withdrawn document's menu has one entry fewer, so row 1 is now 删除.
        run(host, "row recycler_view 1", "wait 800", "click tv_confirm", "wait 1500");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(docNames(host).toString(), docNames(host).contains("临时交底记录"));
    }

    /** Taps the 更多 of the document of that name. */
    private static void moreOf(HostDriver host, String name) {
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        // The header count is added to turn the index among documents into an adapter position.
        int n = docNames(host).indexOf(name) + list.getBaseNormalRecyclerViewAdapter().getHeaderLayoutCount();
        android.support.v7.widget.RecyclerView rv = list.getRecyclerView();
        // Scrolling first gets the row bound, since findViewHolderForAdapterPosition returns null
        // for a position that is not laid out.
        rv.scrollToPosition(n);
        host.run("wait 300");
        android.support.v7.widget.RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(n);
        assertTrue(name + " is not laid out", holder != null);
        // tv_more is searched inside that row's view, so the button of the named document is
        // clicked rather than the first one on screen.
        holder.itemView.findViewById(host.idOf("tv_more")).performClick();
        host.run("wait 500");
    }

    @Test
    public void aTopicRecordIsAddedWithZt1AndListedUnderItsType() {
        HostDriver host = login();
        // Home button 4 opens the topics index, whose itv_right leads to the topic add form.
        run(host, "item recycler_view_button 4", "wait 1500");
        assertTrue(host.current() instanceof ZtIndexListActivity);
        run(host, "click itv_right", "wait 1500");
        assertTrue(host.current() instanceof ZtAddActivity);
        // The save is tried before each field is set, so the prompts must come in the order type,
        // title, then saved cost.
        run(host, "click itv_right", "wait 300");
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        run(host, "click cct_type", "wait 500", "row recycler_view 0", "click itv_right", "wait 300");
        assertEquals("请输入专题名", ShadowToast.getTextOfLatestToast());
        run(host, "type et_title 工地照明改LED记录", "click itv_right", "wait 300");
        assertEquals("请输入节约成本", ShadowToast.getTextOfLatestToast());
        run(host, "fill ce_jycb 800");
        addRow(host, 1);
        run(host, "type et_text 工地照明全部更换为LED灯具。", "click itv_right", "wait 3000");
        assertEquals("资料保存成功", ShadowToast.getTextOfLatestToast());

        assertTrue(host.current() instanceof ZtIndexListActivity);
        // After the save, row 0 of the topics index is the type picked as row 0, and its list must
        // hold the new record.
        run(host, "row common_recycler_view 0", "wait 1500");
        assertTrue(host.current() instanceof ZtListActivity);
        List<String> names = docNames(host);
        assertTrue(names.toString(), names.contains("工地照明改LED记录"));
        DocumentBean record = (DocumentBean) rows(host).get(names.indexOf("工地照明改LED记录"));
        // The stored topic type of the new record, read from the bean, is jyny for that first
        // type.
        assertEquals("jyny", record.getZtType());
    }
}
