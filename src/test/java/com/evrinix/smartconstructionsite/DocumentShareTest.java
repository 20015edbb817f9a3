/*
 * Exercises sharing from the document detail. shareOf logs in, opens the named document from the
 * first type under home button 2, scrolls the tab row into view and taps line_fx to open the share
 * sheet. Each test then taps a platform entry and reads Platform.sharing() for the platform
 * holding the share and its parameters. A "share ok", "share cancel" or "share error" command then
 * answers for the person, and the toast shows the outcome. After a success sharing() is null
 * again, and a document without a share card leaves it null and opens no sheet.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.sharesdk.framework.Platform;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.evrinix.smartconstructionsite.activity.infos.InfoDetailActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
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
 * Sharing a document: the share sheet hands the document's share card to WeChat or QQ;
 * the person's answer comes back as the share result (WeChat through the app's WXEntryActivity) and
 * the detail says 分享成功, 取消分享 or 分享失败. A document without a share card opens no sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentShareTest {

    private static final String STAFF = "320102198803154214";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void freshProcess() {
        // Static fields outlive a single test, so the home buttons are reset to their defaults to
        // keep grid index 2 pointing at the same button.
        AppConfig.ownerIndexButtonBeans = AppConfig.getDefaultIndexButtons();
    }

    private static void run(HostDriver host, String... lines) {
        for (String line : lines) {
            assertTrue(line, host.run(line));
        }
    }

    /** Logs in, opens 资料库 → 安全资料 and the document of that name; taps its 分享. */
    private static HostDriver shareOf(String name) {
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        run(host, "wait 3500", "type et_name " + STAFF, "type et_psw 123456", "click tv_login", "wait 3000");
        assertTrue(host.current() instanceof MainActivity);
        // Opens home grid button 2, then the first type row, which is the document list that names
        // is built from.
        run(host, "item recycler_view_button 2", "wait 1500", "row common_recycler_view 0", "wait 1500");
        List<String> names = new ArrayList<>();
        for (Object row : rows(host)) {
            // Non-document rows become "" so that positions in names match the list rows.
            names.add(row instanceof DocumentBean ? ((DocumentBean) row).getDocName() : "");
        }
        // The document must be present, so indexOf never yields -1 for the row command.
        assertTrue(names.toString(), names.contains(name));
        run(host, "row common_recycler_view " + names.indexOf(name), "wait 2000");
        assertTrue(host.current() instanceof InfoDetailActivity);
        // the tab row (收藏, 点赞, 分享) follows the content
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        List<Object> rows = rows(host);
        // The loop scrolls to every document row and does not stop at the first, so the last one
        // found is what stays in view.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof DocumentBean) {
                int at = list.getBaseNormalRecyclerViewAdapter().getHeaderLayoutCount() + i;
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(at, 0);
            }
        }
        host.run("wait 300");
        // This finds the 分享 view only if it is laid out after the scroll, hence the assertion just
        // below.
        View share = list.findViewById(host.idOf("line_fx"));
        assertTrue("no 分享 on " + name, share != null);
        share.performClick();
        host.run("wait 500");
        return host;
    }

    private static List<Object> rows(HostDriver host) {
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        return new ArrayList<Object>(list.getBaseNormalRecyclerViewAdapter().getList());
    }

    @Test
    public void aDocumentSharedToWechatFriendsIsReportedShared() {
        HostDriver host = shareOf("临时用电安全规范");
        run(host, "click line_wechat", "wait 500");
        // Platform.sharing() returns the platform that the sheet handed the share to.
        Platform open = Platform.sharing();
        assertEquals("Wechat", open.getName());
        assertEquals("临时用电安全规范", open.getShareParams().getTitle());
        // The link must end with the document's share path and id, and the value itself is the
        // failure message.
        assertTrue(open.getShareParams().urlOrTitleUrl(), open.getShareParams().urlOrTitleUrl().endsWith("document/share?docId=doc514"));
        run(host, "share ok", "wait 500");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof InfoDetailActivity);
        // Once the result has been handled, no platform holds a share any more.
        assertNull(Platform.sharing());
    }

    @Test
    public void aShareCancelledInQqIsReportedCancelled() {
        HostDriver host = shareOf("临时用电安全规范");
        run(host, "click tv_qq", "wait 500");
        assertEquals("QQ", Platform.sharing().getName());
        // A cancel must report 取消分享 and not a failure.
        run(host, "share cancel", "wait 500");
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareThatFailsInWechatMomentsIsReportedFailed() {
        HostDriver host = shareOf("临时用电安全规范");
        run(host, "click iv_wechatmoments", "wait 500");
        assertEquals("WechatMoments", Platform.sharing().getName());
        // An error must produce 分享失败, and the detail screen stays in front.
        run(host, "share error", "wait 500");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof InfoDetailActivity);
    }

    @Test
    public void aDocumentWithoutAShareCardOpensNoShareSheet() {
        HostDriver host = shareOf("高处作业安全技术交底");
        // The screen dump lists view ids, so neither sheet entry being present means no sheet
        // opened.
        assertTrue(host.screen(), !host.screen().contains("line_wechat") && !host.screen().contains("tv_wechat"));
        assertNull(Platform.sharing());
    }
}
