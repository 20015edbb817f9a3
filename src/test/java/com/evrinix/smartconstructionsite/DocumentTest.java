/*
 * Walks the document library and favourites through the real screens. home() taps a home button by
 * its name, and rows() and docNames() read the common_recycler_view adapter. inList() scrolls
 * document rows into view so that a view inside them can be tapped. STAFF is expected to see
 * drafts, publish them and make favourites, while WORKER sees only published documents. The topic
 * test checks its type, list and detail screens, including the type label on the detail.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.widget.common.CommonRecyclerView;
import com.evrinix.smartconstructionsite.activity.infos.InfoDetailActivity;
import com.evrinix.smartconstructionsite.activity.infos.InfoIndexListActivity;
import com.evrinix.smartconstructionsite.activity.infos.InfoListActivity;
import com.evrinix.smartconstructionsite.activity.infos.ZtDetailActivity;
import com.evrinix.smartconstructionsite.activity.infos.ZtIndexListActivity;
import com.evrinix.smartconstructionsite.activity.infos.ZtListActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.adapter.IndexButtonAdapter;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Document library and favourites, through the real screens and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    /**
     * Login names for the two roles these tests compare.
     */
    private static final String STAFF = "320102198803154214";
    private static final String WORKER = "510104199207186511";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    @Before
    public void freshProcess() {
        // Resets the static home buttons so that each test starts from the default grid.
        AppConfig.ownerIndexButtonBeans = AppConfig.getDefaultIndexButtons();
    }

    /** Taps the home button of that name. */
    private static void home(HostDriver host, String name) {
        // Finds the button by its name rather than a fixed index, so a change in the button order
        // does not break the tests.
        RecyclerView grid = (RecyclerView) host.find("recycler_view_button");
        List<String> names = new ArrayList<>();
        for (Object bean : ((IndexButtonAdapter) grid.getAdapter()).getList()) {
            names.add(((IndexButtonBean) bean).getButtonName());
        }
        int n = names.indexOf(name);
        // A missing name fails here, and the message lists the names that were found.
        assertTrue(name + " in " + names, n >= 0);
        assertTrue(host.run("item recycler_view_button " + n));
        assertTrue(host.run("wait 1500"));
    }

    private static List<Object> rows(HostDriver host) {
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        return new ArrayList<Object>(list.getBaseNormalRecyclerViewAdapter().getList());
    }

    /**
     * Only document rows are kept, in list order, so the expected lists compare directly.
     */
    private static List<String> docNames(HostDriver host) {
        List<String> names = new ArrayList<>();
        for (Object row : rows(host)) {
            if (row instanceof DocumentBean) {
                names.add(((DocumentBean) row).getDocName());
            }
        }
        return names;
    }

    /** The shown view of that id inside the current screen's list (the detail's tab row). */
    private static View inList(HostDriver host, String id) {
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        List<Object> rows = rows(host);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof DocumentBean) {
                int at = list.getBaseNormalRecyclerViewAdapter().getHeaderLayoutCount() + i;
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(at, 0);
            }
        }
        host.run("wait 300");
        return list.findViewById(host.idOf(id));
    }

    @Test
    public void theLibraryListsTypesDocumentsAndADocumentIsMadeAFavourite() {
        HostDriver host = HomeTest.login(STAFF);
        home(host, "资料库");
        assertTrue(host.current() instanceof InfoIndexListActivity);
        List<Object> types = rows(host);
        // The library must offer exactly two types, the first being 安全资料.
        assertEquals(2, types.size());
        assertEquals("安全资料", ((DictBean) types.get(0)).getItemName());

        assertTrue(host.run("row common_recycler_view 0"));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.current() instanceof InfoListActivity);
        // the staff may publish and withdraw: the unpublished draft is listed beside the published one
        List<String> names = docNames(host);
        assertTrue(names.toString(), names.contains("高处作业安全技术交底"));
        assertTrue(names.toString(), names.contains("脚手架搭设方案（草稿）"));
        int n = names.indexOf("高处作业安全技术交底");

        assertTrue(host.run("row common_recycler_view " + n));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.current() instanceof InfoDetailActivity);
        assertEquals("高处作业安全技术交底", ((TextView) host.find("tv_title")).getText().toString());
        // line_sc is the favourite view in the tab row.
        View favourite = inList(host, "line_sc");
        // On failure the message carries the screen dump and the rows, to show what was laid out.
        assertTrue(host.screen() + rows(host), favourite != null);
        favourite.performClick();
        assertTrue(host.run("wait 1000"));

        // Three backs leave the detail, the document list and the type list to return to
        // MainActivity.
        assertTrue(host.run("back"));
        assertTrue(host.run("wait 500"));
        assertTrue(host.run("back"));
        assertTrue(host.run("wait 500"));
        assertTrue(host.run("back"));
        assertTrue(host.run("wait 1000"));
        assertTrue(host.current() instanceof MainActivity);
        home(host, "我的收藏");
        assertTrue(host.current() instanceof InfoListActivity);
        // The favourites list must hold exactly the one document just made a favourite.
        assertEquals("[高处作业安全技术交底]", docNames(host).toString());
    }

    @Test
    public void aWorkerWithoutPublishRightsSeesOnlyPublishedDocuments() {
        HostDriver host = HomeTest.login(WORKER);
        home(host, "资料库");
        assertTrue(host.run("row common_recycler_view 0"));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.current() instanceof InfoListActivity);
        List<String> names = docNames(host);
        assertTrue(names.toString(), names.contains("高处作业安全技术交底"));
        // The same list without the draft shows that unpublished documents are hidden from WORKER.
        assertFalse(names.toString(), names.contains("脚手架搭设方案（草稿）"));
    }

    @Test
    public void theTopicDocumentsListTheirTypesRecordsAndARecordsDetail() {
        HostDriver host = HomeTest.login(STAFF);
        home(host, "四节一环保");
        assertTrue(host.current() instanceof ZtIndexListActivity);
        List<Object> types = rows(host);
        // Only the first topic type is checked, and tapping row 0 opens it.
        assertEquals("节约能源", ((DictBean) types.get(0)).getItemName());
        assertTrue(host.run("row common_recycler_view 0"));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.current() instanceof ZtListActivity);
        assertEquals("[塔吊节电改造记录]", docNames(host).toString());
        assertTrue(host.run("row common_recycler_view 0"));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.current() instanceof ZtDetailActivity);
        assertEquals("塔吊节电改造记录", ((TextView) host.find("tv_title")).getText().toString());
        // its type row names the topic type (ztType), under its label
        assertTrue(host.screen(), host.screen().contains("tv_tab_title: 类别\n  tv_tab: 节约能源"));
    }

    @Test
    public void theStaffPublishesADraftFromItsMoreMenu() {
        HostDriver host = HomeTest.login(STAFF);
        home(host, "资料库");
        // Row 1 is the second type, whose single document is still a draft.
        assertTrue(host.run("row common_recycler_view 1"));
        assertTrue(host.run("wait 1500"));
        assertEquals("未发布", ((TextView) host.find("tv_status")).getText().toString());
        // a draft offers 发布 first (then 下架 and 删除); the confirm sends status 1 and reloads the list
        assertTrue(host.run("click tv_more"));
        assertTrue(host.run("wait 500"));
        // Row 0 of the more menu is the 发布 entry while the document is a draft.
        assertTrue(host.run("row recycler_view 0"));
        assertTrue(host.run("wait 800"));
        assertTrue(host.run("click tv_confirm"));
        assertTrue(host.run("wait 1500"));
        // After the reload the list shows only this document, now carrying the published status.
        assertEquals("[混凝土养护技术要点]", docNames(host).toString());
        assertEquals("已发布", ((TextView) host.find("tv_status")).getText().toString());
    }
}
