/*
 * Runs the canteen ordering and order-management flows end to end under Robolectric, driving the
 * real screens through HostDriver text commands and checking toasts, the top activity and the
 * rendered screen text. Each test builds its own HostDriver through loggedIn, and the private
 * helpers below walk the order form, its pickers, the home grid and the account switch. Any
 * manager test must first place an order as the worker, then logout and login, because the manager
 * screens list what the worker ordered. rowOf and indexOfButton find rows by their bean's name, so
 * picks do not depend on fixed positions in those lists.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.evrinix.smartconstructionsite.activity.SelectItemActivity;
import com.evrinix.smartconstructionsite.activity.canteen.manage.CanTeenListActivity;
import com.evrinix.smartconstructionsite.activity.canteen.manage.CanTeenListOrderActivity;
import com.evrinix.smartconstructionsite.activity.canteen.manage.CanTeenOrderDetailActivity;
import com.evrinix.smartconstructionsite.activity.canteen.orderfood.OrderFoodActivity;
import com.evrinix.smartconstructionsite.activity.login.LoginActivity;
import com.evrinix.smartconstructionsite.activity.main.IndexButtonMoreActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.bean.BaseBean;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;
import com.evrinix.smartconstructionsite.host.HostDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Canteen: ordering meals (J27) and managing the orders (J28) through the real screens
 * against the backend stand-in (seed: worker 李强 user002, manager 张伟 user001, canteen 一号食堂,
 * work areas 一工区/二工区, dictionaries dcfs, meal_period, psfs).
 */
@RunWith(RobolectricTestRunner.class)
public class CanteenTest {

    /**
     * Identity numbers typed into et_name by login; both accounts share the password that login
     * types.
     */
    private static final String WORKER = "510104199207186511";
    private static final String MANAGER = "320102198803154214";

    /**
     * Runs once before any test, so every HostDriver created later finds the server already
     * answering logins, orders and list requests.
     */
    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    // ------------------------------------------------------------------ J27 order meals

    @Test
    public void aWorkerOrdersLunchForTwoAndFindsItInMyOrders() {
        // Places a delivered lunch order, then reopens the form to find that order through its
        // list of own orders.
        HostDriver host = loggedIn(WORKER);
        order(host, true);
        // toast() only reads the latest toast, so each check must directly follow the step that
        // shows it, before any later toast replaces it.
        assertEquals("订餐成功", toast());
        assertTrue(host.current() instanceof MainActivity);

        openOrderForm(host);
        // itv_right on the order form opens the own-orders list; the wait lets its request answer
        // before the screen is read.
        step(host, "click itv_right");
        step(host, "wait 2000");
        assertTrue(host.current() instanceof CanTeenListOrderActivity);
        // screen() yields lines of the form "view_id: text", which the contains checks match
        // whole, labels included.
        String mine = host.screen();
        assertTrue(mine, mine.contains("itv_title: 我的订单"));
        assertTrue(mine, mine.contains("tv_name: 订餐人:李强(2人)"));
        assertTrue(mine, mine.contains("tv_state: 暂未配送"));
        assertTrue(mine, mine.contains("tv_addr: 配送地址：一工区项目部二楼"));
        assertTrue(mine, mine.contains("tv_meal_period_name: 午餐"));
        assertTrue(mine, mine.contains("tv_can_teen: 一号食堂"));
    }

    @Test
    public void anOrderSentWithoutARequiredChoiceShowsItsMessage() {
        HostDriver host = loggedIn(WORKER);
        openOrderForm(host);
        // The form checks one field per press of tv_confim, in row order, so the test fills
        // exactly one more field after each message to reach the next.
        step(host, "click tv_confim");
        assertEquals("请先选择用餐类型", toast());
        pickInDialog(host, 0, 0); // 工餐
        step(host, "click tv_confim");
        assertEquals("请选择用餐时间", toast());
        step(host, "row common_recycler_view 1");
        step(host, "wait 300");
        // tv_confirm, unlike the form's tv_confim, closes the date picker opened from row 1 and
        // keeps the highlighted day.
        step(host, "click tv_confirm");
        step(host, "click tv_confim");
        assertEquals("请选择用餐时刻", toast());
        // the diners' picker needs the meal period first
        step(host, "row common_recycler_view 6");
        // Row 6 checks for a meal period before it opens its picker, so no picker has to be closed
        // here.
        assertEquals("请先选择用餐时刻", toast());
        pickInDialog(host, 2, 1); // 午餐
        step(host, "click tv_confim");
        assertEquals("请选择工区", toast());
        pickInList(host, 3, 0);
        step(host, "click tv_confim");
        assertEquals("请选择送餐方式", toast());
        pickInDialog(host, 4, 0); // 配送
        step(host, "click tv_confim");
        assertEquals("请选择配餐食堂", toast());
        pickInList(host, 5, 0);
        step(host, "click tv_confim");
        assertEquals("请填写配送地址", toast());
        step(host, "type et_xxdz 一工区项目部二楼");
        step(host, "click tv_confim");
        assertEquals("请选择用餐人", toast());
        // The last refusal leaves the form open: nothing was sent.
        assertTrue(host.current() instanceof OrderFoodActivity);
    }

    // ------------------------------------------------------------------ J28 manage orders

    @Test
    public void theManagerAssignsADelivererThenMarksTheWorkersOrderDelivered() {
        HostDriver host = loggedIn(WORKER);
        order(host, true);
        assertEquals("订餐成功", toast());
        logout(host);
        login(host, MANAGER);

        openCanteenManagement(host);
        String list = host.screen();
        assertTrue(list, list.contains("itv_title: 食堂订单管理"));
        assertTrue(list, list.contains("tv_name: 订餐人:李强(2人)"));
        assertTrue(list, list.contains("tv_state: 暂未配送"));

        // Opens the first listed order; the detail screen loads it before the screen is read.
        step(host, "row common_recycler_view 0");
        step(host, "wait 1500");
        assertTrue(host.current() instanceof CanTeenOrderDetailActivity);
        String detail = host.screen();
        assertTrue(detail, detail.contains("itv_title: 配送点餐详情"));
        assertTrue(detail, detail.contains("tv_confim: 标记配送"));
        // marking needs a deliverer first
        step(host, "click tv_confim");
        assertEquals("请先选择配送人员", toast());
        step(host, "click cct_psry");
        step(host, "wait 1500");
        assertTrue(host.current() instanceof SelectItemActivity);
        // rowOf reads the picker's own list, so the manager is found wherever that account is
        // listed.
        step(host, "row common_recycler_view " + rowOf(host, "张伟"));
        step(host, "wait 500");
        assertTrue(host.current() instanceof CanTeenOrderDetailActivity);
        // With a deliverer set, the first mark moves the order to in-delivery and relabels the
        // same button for the second mark.
        step(host, "click tv_confim");
        step(host, "wait 1500");
        assertEquals("标记成功，正在配送中", toast());
        assertTrue(host.screen().contains("tv_confim: 标记已配"));

        // the list shows the deliverer; the order opened again is marked delivered
        step(host, "back");
        step(host, "wait 1000");
        assertTrue(host.current() instanceof CanTeenListOrderActivity);
        list = host.screen();
        assertTrue(list, list.contains("tv_state: 配送中"));
        assertTrue(list, list.contains("tv_send_phone: 配送人员:张伟 电话:13905180001"));
        step(host, "row common_recycler_view 0");
        step(host, "wait 1500");
        assertTrue(host.screen().contains("tv_confim: 标记已配"));
        step(host, "click tv_confim");
        step(host, "wait 1500");
        assertEquals("标记成功，已配送", toast());
        step(host, "back");
        step(host, "wait 1000");
        assertTrue(host.screen().contains("tv_state: 已配送"));
        // the list read again from the stand-in keeps the state
        ((CanTeenListOrderActivity) host.current()).httpRequest(CommonRecyclerView.RefreshType.ON_REFRESH);
        step(host, "wait 1500");
        list = host.screen();
        assertTrue(list, list.contains("tv_state: 已配送"));
        assertFalse(list, list.contains("tv_state: 配送中"));
    }

    @Test
    public void anOrderGivenADelivererIsMarkedDeliveredOnTheSameScreen() {
        HostDriver host = loggedIn(WORKER);
        order(host, true);
        logout(host);
        login(host, MANAGER);
        openCanteenManagement(host);
        step(host, "row common_recycler_view 0");
        step(host, "wait 1500");
        step(host, "click cct_psry");
        step(host, "wait 1500");
        step(host, "row common_recycler_view " + rowOf(host, "张伟"));
        step(host, "wait 500");
        // the picker opened again offers the deliverer just picked in its history strip
        step(host, "click cct_psry");
        step(host, "wait 1500");
        // Position 0 of the history strip is the deliverer just picked through the list.
        step(host, "item recycler_view_base_bean_selected 0");
        step(host, "wait 500");
        step(host, "click tv_confim");
        step(host, "wait 1500");
        assertEquals("标记成功，正在配送中", toast());
        step(host, "click tv_confim");
        step(host, "wait 1500");
        assertEquals("标记成功，已配送", toast());
    }

    @Test
    public void aWorkerSeesHisOrderButMayNotMarkIt() {
        HostDriver host = loggedIn(WORKER);
        // false chooses pickup, so no address is typed and the order's detail is the pickup kind.
        order(host, false);
        assertEquals("订餐成功", toast());
        openOrderForm(host);
        step(host, "click itv_right");
        step(host, "wait 2000");
        step(host, "row common_recycler_view 0");
        step(host, "wait 1500");
        assertTrue(host.current() instanceof CanTeenOrderDetailActivity);
        String detail = host.screen();
        assertTrue(detail, detail.contains("itv_title: 自取点餐详情"));
        // Matching the bare "tv_confim:" prefix checks that no marking button is rendered at all,
        // whatever its label.
        assertFalse(detail, detail.contains("tv_confim:"));
    }

    @Test
    public void theCanteenDrillDownCountsTheDaysMeals() {
        HostDriver host = loggedIn(WORKER);
        order(host, false);
        logout(host);
        login(host, MANAGER);
        // the drill-down has no caller outside itself: opened by its route
        ARouter.getInstance().build("/main/CanTeenListActivity").navigation(host.current(), 1);
        step(host, "wait 1500");
        assertTrue(host.current() instanceof CanTeenListActivity);
        String canteens = host.screen();
        assertTrue(canteens, canteens.contains("tv_tab_title: 一号食堂"));
        // The canteen row's count text includes a pickup count, which only appears because the
        // order above chose pickup.
        assertTrue(canteens, canteens.contains("(自取"));
        // this list has a header (search and date): rows are one further down
        step(host, "row common_recycler_view " + (rowOf(host, "一号食堂") + 1));
        step(host, "wait 1500");
        assertTrue(host.screen().contains("tv_tab_title: 午餐"));
        step(host, "row common_recycler_view " + (rowOf(host, "午餐") + 1));
        step(host, "wait 1500");
        String areas = host.screen();
        assertTrue(areas, areas.contains("tv_area_name: 一工区"));
        // A zero pickup count for the work area would mean the order was not counted.
        assertFalse(areas, areas.contains("tv_zq: 0人"));
        // view_left opens that work area's pickup orders for the chosen meal.
        step(host, "click view_left");
        step(host, "wait 1500");
        String orders = host.screen();
        assertTrue(orders, orders.contains("itv_title: 一工区-午餐-自取"));
        assertTrue(orders, orders.contains("tv_tab_title: 李强(2份)"));
        assertTrue(orders, orders.contains("tv_tab: 未取"));
    }

    // ------------------------------------------------------------------ steps

    /** Orders 工餐 for today's lunch for 李强 and 张伟, delivered to an address or picked up. */
    private void order(HostDriver host, boolean delivered) {
        // Form rows by index: 0 meal type, 1 date, 2 meal period, 3 work area, 4 delivery mode, 5
        // canteen, 6 diners; dialog rows use pickInDialog and list rows pickInList.
        openOrderForm(host);
        pickInDialog(host, 0, 0); // 用餐类型 工餐
        step(host, "row common_recycler_view 1"); // 用餐时间 today
        step(host, "wait 300");
        step(host, "click tv_confirm");
        pickInDialog(host, 2, 1); // 用餐时段 午餐
        pickInList(host, 3, 0); // 工区 一工区
        pickInDialog(host, 4, delivered ? 0 : 1); // 配送 / 自取
        // The address is only needed for delivery; the form checks fields only when tv_confim is
        // pressed, so typing it before the canteen is picked is fine.
        if (delivered) {
            step(host, "type et_xxdz 一工区项目部二楼");
        }
        pickInList(host, 5, 0); // 食堂 一号食堂
        step(host, "row common_recycler_view 6"); // 用餐人员
        step(host, "wait 1500");
        assertTrue(host.current() instanceof SelectItemActivity);
        // Both rows are tapped in one picker visit, and itv_right then returns both as the diners.
        step(host, "row common_recycler_view " + rowOf(host, "李强"));
        step(host, "row common_recycler_view " + rowOf(host, "张伟"));
        step(host, "click itv_right");
        step(host, "wait 1000");
        // the diners are listed under 用餐人员 (below the screen's fold)
        assertTrue(rowOf(host, "李强") > 6 && rowOf(host, "张伟") > 6);
        step(host, "click tv_confim");
        step(host, "wait 2000");
    }

    private void openOrderForm(HostDriver host) {
        homeButton(host, "订餐");
        assertTrue(host.current() instanceof OrderFoodActivity);
    }

    /**
     * Opens the row's dialog on the same screen and taps item choice of its recycler_view; no
     * screen change or request is awaited, hence the short waits.
     */
    private void pickInDialog(HostDriver host, int row, int choice) {
        step(host, "row common_recycler_view " + row);
        step(host, "wait 300");
        step(host, "item recycler_view " + choice);
        step(host, "wait 300");
    }

    /**
     * Opens the row's picker screen and taps list row choice; the longer waits cover the picker's
     * list request and the return to the form.
     */
    private void pickInList(HostDriver host, int row, int choice) {
        step(host, "row common_recycler_view " + row);
        step(host, "wait 1500");
        assertTrue(host.current() instanceof SelectItemActivity);
        step(host, "row common_recycler_view " + choice);
        step(host, "wait 1000");
    }

    /** 食堂管理: the manager's home shows seven buttons; 食堂管理 is among all functions (更多). */
    private void openCanteenManagement(HostDriver host) {
        homeButton(host, "食堂管理");
        assertTrue(host.current() instanceof CanTeenListOrderActivity);
    }

    /** Taps the home button of that name, or finds it under 更多 when the grid does not show it. */
    private void homeButton(HostDriver host, String name) {
        // Reads the home grid's bean list from its adapter, so the index found is the grid
        // position tapped below.
        List<?> grid = ((BaseNormalRecyclerViewAdapter<?>) ((RecyclerView) host.find("recycler_view_button")).getAdapter()).getList();
        int at = indexOfButton(grid, name);
        if (at < 0) {
            // The grid's more button opens the full function list, searched by the same name rule.
            step(host, "item recycler_view_button " + indexOfButton(grid, "更多"));
            step(host, "wait 1000");
            assertTrue(host.current() instanceof IndexButtonMoreActivity);
            // The full list is a CommonRecyclerView, so the bean's index is used as its row.
            at = indexOfButton(((CommonRecyclerView) host.find("common_recycler_view")).getList(), name);
            assertTrue(name + " among the functions", at >= 0);
            step(host, "row common_recycler_view " + at);
        } else {
            step(host, "item recycler_view_button " + at);
        }
        step(host, "wait 2000");
    }

    /**
     * Returns the first position whose IndexButtonBean name equals name, or -1; other entries are
     * skipped but still counted, so the result matches the adapter position.
     */
    private static int indexOfButton(List<?> buttons, String name) {
        for (int i = 0; i < buttons.size(); i++) {
            Object b = buttons.get(i);
            if (b instanceof IndexButtonBean && name.equals(((IndexButtonBean) b).getButtonName())) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the current screen's list whose bean is named so. */
    private int rowOf(HostDriver host, String name) {
        // Lists that show a header above their rows still return the bean's list index, which is
        // why callers add 1 there.
        List<?> rows = ((CommonRecyclerView) host.find("common_recycler_view")).getList();
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (row instanceof BaseBean && name.equals(((BaseBean) row).getName())) {
                return i;
            }
        }
        // The whole list is put in the message so a missing name shows what the screen held.
        throw new AssertionError("no row " + name + " in " + rows);
    }

    private HostDriver loggedIn(String idCard) {
        // Saved before launch() so the app reads it during start-up.
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        // The wait spans start-up until the login screen is on top.
        step(host, "wait 3500");
        assertTrue(host.current() instanceof LoginActivity);
        login(host, idCard);
        return host;
    }

    private void login(HostDriver host, String idCard) {
        step(host, "type et_name " + idCard);
        step(host, "type et_psw 123456");
        step(host, "click tv_login");
        step(host, "wait 3000");
        assertTrue(host.current() instanceof MainActivity);
        // the notification-permission hint some users get on the main screen
        if (host.screen().contains("tv_cancel: 取消")) {
            step(host, "click tv_cancel");
        }
    }

    private void logout(HostDriver host) {
        // Bottom-bar tab 4 is the screen holding the logout button.
        step(host, "item bottom_bar 4");
        step(host, "wait 1000");
        step(host, "click tv_logout");
        step(host, "wait 1500");
        Activity top = host.current();
        // The top activity becomes the failure message, showing where the logout ended.
        assertTrue(String.valueOf(top), top instanceof LoginActivity);
    }

    private static void step(HostDriver host, String command) {
        // Any command run reports as failed stops the test at that step, with the command text as
        // the message.
        assertTrue(command, host.run(command));
    }

    private static String toast() {
        // Robolectric's record of the text of the most recent toast shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
