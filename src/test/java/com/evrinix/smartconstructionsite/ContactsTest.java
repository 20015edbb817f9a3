/*
 * Logs in with one of two seeded accounts and opens the 通讯录 tab. From there it walks the
 * organisation tree, its manage mode, a labour company's teams or the people search. Besides the
 * screen text, the helpers read the adapter of every shown CommonRecyclerView, so assertions see
 * every row in the lists, not just the ones laid out on screen. The staff account can manage the
 * tree and the worker account cannot, which the permission test relies on. Several tests add or
 * delete departments on the shared server, so the tree names they check are chosen not to collide.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.activity.department.ContactsEditActivity;
import com.evrinix.smartconstructionsite.activity.department.OrganizationalStructureManagerActivity;
import com.evrinix.smartconstructionsite.activity.login.LoginActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.activity.user.UserSearchActivity;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Contacts and organisation against the backend stand-in: the 通讯录 tab, the organisation tree,
 * manage mode (add a department) and the people search.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Logins use ID card numbers of two seeded accounts and the same password. STAFF reaches
     * manage mode, while WORKER gets no manage button.
     */
    private static final String STAFF = "320102198803154214";
    private static final String WORKER = "510104199207186511";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    /**
     * Fails the test with the command itself as the message when HostDriver.run reports the
     * command was not carried out.
     */
    private static void step(HostDriver host, String command) {
        assertTrue(command, host.run(command));
    }

    /** Logs in and opens the 通讯录 tab. */
    private HostDriver contacts(String idCard) {
        // The isFirstIn preference is saved before launch; the sequence then expects the login
        // screen after the 3.5 second wait, and asserts it.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        step(host, "wait 3500");
        assertTrue(host.current() instanceof LoginActivity);
        step(host, "type et_name " + idCard);
        step(host, "type et_psw 123456");
        step(host, "click tv_login");
        step(host, "wait 5000");
        assertTrue(host.current() instanceof MainActivity);
        // Bottom-bar item 3 is the contacts tab; the wait lets its header list load before tests
        // read it.
        step(host, "item bottom_bar 3");
        step(host, "wait 1500");
        return host;
    }

    /** The names of the rows the shown lists hold (the screen shows only the first few). */
    private static List<String> rows(HostDriver host) {
        List<String> names = new ArrayList<>();
        // The walk starts at the window's decor view, so lists anywhere in the current activity's
        // window are found.
        collect(host.current().getWindow().getDecorView(), names);
        return names;
    }

    private static void collect(View v, List<String> names) {
        // Only shown lists are read, so a list hidden in the layout adds nothing. A matched list's
        // children are not searched further, because its rows come from the adapter instead.
        if (v instanceof CommonRecyclerView && v.isShown()) {
            BaseNormalRecyclerViewAdapter<?> adapter =
                    (BaseNormalRecyclerViewAdapter<?>) ((CommonRecyclerView) v).getRecyclerView().getAdapter();
            // The adapter's whole list is read, so rows scrolled out of view still count. Names
            // from several shown lists are appended in view order, and items that are neither
            // departments nor people are skipped.
            for (Object item : adapter.getList()) {
                if (item instanceof DepartMent) {
                    names.add(((DepartMent) item).getName());
                } else if (item instanceof UserBean) {
                    names.add(((UserBean) item).getUserName());
                }
            }
        } else if (v instanceof ViewGroup) {
            // Plain containers are searched child by child, depth first, so nested lists are
            // reached at any depth.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), names);
            }
        }
    }

    /** The 组织架构 row of the tab's header opens the organisation tree. */
    private static void openOrganisation(HostDriver host) {
        // Item 1 of the tab's header list is 组织架构; the test asserts the tree screen opened rather
        // than trusting the position.
        step(host, "item recycler_view_department 1");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof OrganizationalStructureManagerActivity);
    }

    @Test
    public void theContactsTabListsTheOrganisationAndTheTreeShowsDepartmentsAndPeople() {
        HostDriver host = contacts(STAFF);
        String tab = host.screen();
        assertTrue(tab, tab.contains("组织架构"));
        assertTrue(tab, tab.contains("劳务公司"));
        assertTrue(tab, tab.contains("工区管理"));

        openOrganisation(host);
        List<String> tree = rows(host);
        // top-level departments, then the staff in no department
        assertTrue(tree.toString(), tree.contains("工程部"));
        assertTrue(tree.toString(), tree.contains("安全部"));
        // A sub-department must not appear at the top level; it is listed only after its parent is
        // opened.
        assertFalse(tree.toString(), tree.contains("质检组"));
        assertTrue(tree.toString(), tree.contains("周磊"));
        // A person who belongs to a department is not among the people shown at the top level.
        assertFalse(tree.toString(), tree.contains("张伟"));

        // 工程部 opens its sub-department and its people
        step(host, "row common_recycler_view 0");
        step(host, "wait 2000");
        List<String> dept = rows(host);
        assertTrue(dept.toString(), dept.contains("质检组"));
        assertTrue(dept.toString(), dept.contains("张伟"));
        // Opening a department replaces the list, so a sibling department from the top level is no
        // longer collected.
        assertFalse(dept.toString(), dept.contains("安全部"));
    }

    @Test
    public void manageModeAddsADepartmentToTheTree() {
        HostDriver host = contacts(STAFF);
        openOrganisation(host);
        // itv_right switches the tree into manage mode, where tv_add_sub opens the form for a new
        // department under the one shown.
        step(host, "click itv_right");
        step(host, "wait 2000");
        step(host, "click tv_add_sub");
        step(host, "wait 1000");
        step(host, "type et_name 材料部");
        step(host, "click itv_right");
        step(host, "wait 2000");
        List<String> tree = rows(host);
        // The new department is listed beside the existing top-level one, which places it under
        // the top department.
        assertTrue(tree.toString(), tree.contains("材料部"));
        assertTrue(tree.toString(), tree.contains("工程部"));
    }

    @Test
    public void deletingADepartmentReturnsTheTreeToItsParent() {
        HostDriver host = contacts(STAFF);
        openOrganisation(host);
        step(host, "click itv_right");
        step(host, "wait 2000");
        step(host, "click tv_add_sub");
        step(host, "wait 1000");
        step(host, "type et_name 测量部");
        step(host, "click itv_right");
        step(host, "wait 2000");
        List<String> tree = rows(host);
        // The position in the collected names is used as the row to tap. This holds while the
        // collected rows line up one to one with the list's rows.
        step(host, "row common_recycler_view " + tree.indexOf("测量部"));
        step(host, "wait 2000");
        // tv_department_manage opens the chosen department's settings, where tv_delete removes it.
        step(host, "click tv_department_manage");
        step(host, "wait 1500");
        step(host, "click tv_delete");
        step(host, "wait 2000");
        // the manage tree is back on the top department, without the deleted one
        assertTrue(host.current() instanceof OrganizationalStructureManagerActivity);
        List<String> parent = rows(host);
        assertTrue(parent.toString(), parent.contains("工程部"));
        assertFalse(parent.toString(), parent.contains("测量部"));
        // back closes the manage tree, the tree it was opened from is shown
        int screens = host.stack().size();
        step(host, "back");
        step(host, "wait 1000");
        assertEquals(screens - 1, host.stack().size());
        assertTrue(host.current() instanceof OrganizationalStructureManagerActivity);
    }

    @Test
    public void theOrganisationsSearchRowOpensTheSearch() {
        HostDriver host = contacts(STAFF);
        openOrganisation(host);
        step(host, "click cl_tv_search");
        step(host, "wait 1000");
        assertTrue(host.current() instanceof UserSearchActivity);
    }

    @Test
    public void withoutThePermissionTheTreeOffersNoManageButton() {
        // The worker account opens the same tree, but without the manage permission.
        HostDriver host = contacts(WORKER);
        openOrganisation(host);
        View manage = host.find("itv_right");
        // Either no view or a hidden one counts as no button, since the layout may still hold the
        // view.
        assertTrue(manage == null || !manage.isShown());
        // The whole screen text is searched, so a 管理 label anywhere on the tree fails the test.
        assertFalse(host.screen().contains("管理"));
    }

    @Test
    public void theSearchFindsPeopleByName() {
        HostDriver host = contacts(STAFF);
        step(host, "click search_bar");
        step(host, "wait 1000");
        assertTrue(host.current() instanceof UserSearchActivity);
        // A one-character query is typed, and itv_search_go starts the search; only people whose
        // names match may be collected.
        step(host, "type et_search 李");
        step(host, "click itv_search_go");
        step(host, "wait 2000");
        List<String> found = rows(host);
        assertTrue(found.toString(), found.contains("李强"));
        assertFalse(found.toString(), found.contains("张伟"));
    }

    /** 劳务公司 → 江苏恒通劳务有限公司 → 木工班组. */
    private void openTeam(HostDriver host) {
        // Item 2 of the header list is the labour-company section; its list must include the
        // seeded company before row 1 is tapped.
        step(host, "item recycler_view_department 2");
        step(host, "wait 2000");
        List<String> companies = rows(host);
        assertTrue(companies.toString(), companies.contains("江苏恒通劳务有限公司"));
        step(host, "row common_recycler_view 1");
        step(host, "wait 2000");
        List<String> company = rows(host);
        // the company's teams, then its workers in no team
        assertTrue(company.toString(), company.contains("木工班组"));
        assertTrue(company.toString(), company.contains("瓦工班组"));
        assertTrue(company.toString(), company.contains("马超"));
        // A worker who belongs to a team must not be listed among the company's workers who have
        // no team.
        assertFalse(company.toString(), company.contains("王大力"));
        // Row 0 of the company's list is its first team, whose workers the caller then checks.
        step(host, "row common_recycler_view 0");
        step(host, "wait 2000");
    }

    @Test
    public void labourCompaniesShowTheirTeamsAndATeamItsWorkers() {
        HostDriver host = contacts(STAFF);
        openTeam(host);
        List<String> team = rows(host);
        assertTrue(team.toString(), team.contains("王大力"));
        assertTrue(team.toString(), team.contains("赵铁柱"));
        // A worker of another team must be missing from this team's list.
        assertFalse(team.toString(), team.contains("钱小军"));
    }

    /** From the 通讯录 tab: 组织架构 → 管理 → 安全部 (it holds one person, 何军) → his 编辑. */
    static void editTheSafetyDepartmentsPerson(HostDriver host) {
        // Static and package-private, so other tests in the package can reuse it once they are on
        // the contacts tab. In manage mode, row 1 is the department to edit; because it holds a
        // single person, there is one tv_edit to click.
        openOrganisation(host);
        step(host, "click itv_right");
        step(host, "wait 2000");
        step(host, "row common_recycler_view 1");
        step(host, "wait 2000");
        step(host, "click tv_edit");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof ContactsEditActivity);
        assertTrue(host.screen().contains("et_name: 何军"));
    }

    @Test
    public void aContactsAreaAndPhoneAreEditedFromTheManagedTree() {
        HostDriver host = contacts(STAFF);
        editTheSafetyDepartmentsPerson(host);
        assertTrue(host.screen().contains("tv_zw_name: 安全员"));
        // cl_gongqu opens the work-area picker. Row 1 is added to the area already set, and
        // itv_right confirms the choice.
        step(host, "click cl_gongqu");
        step(host, "wait 2000");
        step(host, "row common_recycler_view 1");
        step(host, "click itv_right");
        step(host, "wait 2000");
        String edited = host.screen();
        // Both areas are expected on the form after confirming, the earlier one and the newly
        // added one.
        assertTrue(edited, edited.contains("tv_gongqu_name: 一工区") && edited.contains("二工区"));
        step(host, "type et_phone 13911112222");
        step(host, "click itv_right");
        step(host, "wait 2000");
        // Saving returns to the manage tree, where the same person's tv_edit is still reachable.
        assertTrue(host.current() instanceof OrganizationalStructureManagerActivity);
        // the person opened again shows what was saved
        step(host, "click tv_edit");
        step(host, "wait 2000");
        String edit = host.screen();
        // The reopened editor shows the saved phone number and second area, so the save reached
        // the server.
        assertTrue(edit, edit.contains("et_phone: 13911112222"));
        assertTrue(edit, edit.contains("二工区"));
    }
}
