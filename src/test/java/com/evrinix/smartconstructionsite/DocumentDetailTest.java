/*
 * Drives the document detail screen through HostDriver text commands, against the server that
 * HostDriver.startServer starts once for the class. Each test logs in as STAFF, opens the home
 * grid's button at index 2 and then the first type in it, and picks DOC from that list. The
 * helpers read snapshots of the shared common_recycler_view adapter list, and scroll the tab row
 * into view before a tap. The like test compares the bean's dz flag and count before and after the
 * tap, then reopens the document to check the backend kept them. The comment test posts a comment,
 * reopens the document and deletes it.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.evrinix.smartconstructionsite.activity.infos.InfoDetailActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.bean.DocumentReViewBean;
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
 * A document's detail: the like is toggled and kept by the backend, and a comment is
 * posted and deleted (an empty one is refused).
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentDetailTest {

    private static final String STAFF = "320102198803154214";
    private static final String DOC = "临时用电安全规范";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void freshProcess() {
        // Static fields outlive a single test, so the home buttons are reset here; otherwise an
        // earlier change could shift the grid index used in login().
        AppConfig.ownerIndexButtonBeans = AppConfig.getDefaultIndexButtons();
    }

    /**
     * host.run reports a failed command as false, and the line itself becomes the assertion
     * message, so the failing step is named.
     */
    private static void run(HostDriver host, String... lines) {
        for (String line : lines) {
            assertTrue(line, host.run(line));
        }
    }

    private static List<Object> rows(HostDriver host) {
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        // The adapter list is copied into a new ArrayList, so the result is a snapshot taken when
        // this is called.
        return new ArrayList<Object>(list.getBaseNormalRecyclerViewAdapter().getList());
    }

    private static HostDriver login() {
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        // Waits 3500 ms for the launch screen before typing the credentials, and 3000 ms after the
        // login tap before checking for MainActivity.
        run(host, "wait 3500", "type et_name " + STAFF, "type et_psw 123456", "click tv_login", "wait 3000");
        assertTrue(host.current() instanceof MainActivity);
        run(host, "item recycler_view_button 2", "wait 1500", "row common_recycler_view 0", "wait 1500");
        return host;
    }

    /** From the type's list: opens the document's detail. */
    private static void open(HostDriver host) {
        List<String> names = new ArrayList<>();
        for (Object row : rows(host)) {
            // Non-document rows get "" so that each position in names matches its row position;
            // indexOf(DOC) is then the row to tap, and -1 if DOC is absent.
            names.add(row instanceof DocumentBean ? ((DocumentBean) row).getDocName() : "");
        }
        run(host, "row common_recycler_view " + names.indexOf(DOC), "wait 2000");
        assertTrue(host.current() instanceof InfoDetailActivity);
    }

    /** The detail's tab row (收藏, 点赞, 分享), laid out; its bean. */
    private static DocumentBean tabRow(HostDriver host) {
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        List<Object> rows = rows(host);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof DocumentBean) {
                // An adapter position counts the header rows; for example, one header and the bean
                // at data index 2 give position 3.
                int at = list.getBaseNormalRecyclerViewAdapter().getHeaderLayoutCount() + i;
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(at, 0);
                // The wait lets the scroll lay the row out, because tap() can only find views that
                // are attached.
                host.run("wait 300");
                // This returns the bean from the snapshot, so each call after a tap reads the
                // current values again.
                return (DocumentBean) rows.get(i);
            }
        }
        throw new AssertionError("no tab row in " + rows);
    }

    private static void tap(HostDriver host, String id) {
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        // findViewById searches only the list's attached children, which is why tabRow is called
        // before every tap.
        View v = list.findViewById(host.idOf(id));
        assertTrue("no " + id, v != null);
        v.performClick();
        host.run("wait 1000");
    }

    @Test
    public void aLikeIsToggledAndKeptByTheBackend() {
        HostDriver host = login();
        open(host);
        DocumentBean doc = tabRow(host);
        // For example, unliked with 4 likes should become liked with 5; liked with 0 likes stays
        // at 0 because of Math.max.
        boolean liked = doc.isDz();
        int likes = doc.getDzNum();
        tap(host, "line_dz");
        assertEquals(!liked, tabRow(host).isDz());
        assertEquals(liked ? Math.max(likes - 1, 0) : likes + 1, tabRow(host).getDzNum());

        // opened again: the backend kept the person's like
        run(host, "back", "wait 1000");
        // Reopening rebuilds the detail from the server, so the flag read next is the stored one
        // and not the local toggle.
        open(host);
        assertEquals(!liked, tabRow(host).isDz());
    }

    @Test
    public void aCommentIsPostedThenDeletedAndAnEmptyOneIsRefused() {
        HostDriver host = login();
        open(host);
        // Confirming with et_content still empty must only show the toast and post nothing.
        run(host, "click tv_confim", "wait 300");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        run(host, "type et_content 已组织班组学习。", "click tv_confim", "wait 1500");
        List<String> reviews = reviews(host);
        assertTrue(reviews.toString(), reviews.contains("已组织班组学习。"));

        // opened again, the comment is there; its 删除 asks, then removes it
        run(host, "back", "wait 1000");
        open(host);
        reviews = reviews(host);
        // n is only checked here, because reviews() drops the non-comment rows and its index is
        // not the adapter's; rowOf supplies the row index.
        int n = reviews.indexOf("已组织班组学习。");
        assertTrue(reviews.toString(), n >= 0);
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        List<Object> rows = rows(host);
        int at = list.getBaseNormalRecyclerViewAdapter().getHeaderLayoutCount() + rowOf(rows, "已组织班组学习。");
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(at, 0);
        host.run("wait 300");
        // tv_del is taken from this position's view holder, because list.findViewById could return
        // another comment's delete view.
        list.getRecyclerView().findViewHolderForAdapterPosition(at).itemView.findViewById(host.idOf("tv_del")).performClick();
        // The delete first asks for confirmation, and tv_confirm answers it.
        run(host, "wait 500", "click tv_confirm", "wait 1500");
        assertFalse(reviews(host).toString(), reviews(host).contains("已组织班组学习。"));
    }

    /**
     * Returns the index of the first comment row with exactly this content in rows, or -1 when
     * there is none.
     */
    private static int rowOf(List<Object> rows, String content) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof DocumentReViewBean && content.equals(((DocumentReViewBean) rows.get(i)).getContent())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Collects only comment contents, in list order.
     */
    private static List<String> reviews(HostDriver host) {
        List<String> out = new ArrayList<>();
        for (Object row : rows(host)) {
            if (row instanceof DocumentReViewBean) {
                out.add(((DocumentReViewBean) row).getContent());
            }
        }
        return out;
    }
}
