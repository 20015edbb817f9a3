/*
 * Drives the app through real screens as two seeded users to check the home dashboard. It covers
 * weather and city from a position set before login, the button grid per user, a saved button
 * list, editing and saving buttons, a notice with its PDF, deleting a message, push notifications
 * and publishing a notice. Before each test, freshProcess clears the GPS position and resets the
 * static location and button list, so no test sees another's AppConfig state. login then brings
 * each test to MainActivity. The helpers below read views on whatever screen is current when they
 * are called.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.evrinix.smartconstructionsite.activity.infos.PDFActivity;
import com.evrinix.smartconstructionsite.activity.main.IndexButtonMoreActivity;
import com.evrinix.smartconstructionsite.activity.main.MainActivity;
import com.evrinix.smartconstructionsite.activity.msg.CreateRdtzActivity;
import com.evrinix.smartconstructionsite.activity.msg.MsgListActivity;
import com.evrinix.smartconstructionsite.activity.msg.RdtzDetailActivity;
import com.evrinix.smartconstructionsite.adapter.IndexButtonAdapter;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.host.HostGps;
import com.evrinix.smartconstructionsite.host.HostPush;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Home dashboard, home buttons, messages and notices, push notifications, through the real
 * screens, the backend stand-in and the host's stand-ins of the weather cloud and the push service.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Login names of the two seeded users: STAFF gets the full grid and cards, WORKER a limited
     * grid. The assertions rely on what the server holds for each.
     */
    private static final String STAFF = "320102198803154214";
    private static final String WORKER = "510104199207186511";
    /**
     * Address given with the site coordinates; the first test expects the city taken from the
     * position to be 南京市.
     */
    private static final String SITE = "江苏省南京市栖霞区仙林大道18号";

    @BeforeClass
    public static void server() {
        // Once per class, before any login.
        HostDriver.startServer();
    }

    /** A fresh process: no position yet, the default home buttons. */
    @Before
    public void freshProcess() {
        HostGps.clear();
        // AppConfig fields are static and outlive a test. Without this reset, the no-position test
        // would find the city stored by an earlier test.
        AppConfig.currentLocation = null;
        AppConfig.ownerIndexButtonBeans = AppConfig.getDefaultIndexButtons();
    }

    /**
     * Asserts every step and ends by requiring MainActivity, so a failed login stops the calling
     * test here rather than at a later, less telling check.
     */
    static HostDriver login(String idCard) {
        SharePreferenceUtil.save("isFirstIn", true);
        HostDriver host = new HostDriver();
        host.launch();
        assertTrue(host.run("wait 3500"));
        assertTrue(host.run("type et_name " + idCard));
        assertTrue(host.run("type et_psw 123456"));
        assertTrue(host.run("click tv_login"));
        assertTrue(host.run("wait 3000"));
        assertTrue(host.current() instanceof MainActivity);
        return host;
    }

    private static String text(HostDriver host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** A view of the current screen by id name, shown or not. */
    private static View view(HostDriver host, String id) {
        // The id name is resolved with host.idOf and searched under the current activity's decor
        // view, so the result depends on which screen is current at call time.
        return host.current().getWindow().getDecorView().findViewById(host.idOf(id));
    }

    /** The home's unread hot notices badge: its number, 0 when hidden. */
    private static int unreadNotices(HostDriver host) {
        TextView badge = (TextView) view(host, "tv_rdtz_count");
        // Only a visible badge is parsed. A visible "2" gives 2, while GONE or INVISIBLE gives 0.
        // A visible badge with non-numeric text would throw NumberFormatException.
        return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
    }

    private static List<String> homeButtons(HostDriver host) {
        RecyclerView grid = (RecyclerView) host.find("recycler_view_button");
        List<String> names = new ArrayList<>();
        // Reads the adapter's data list instead of the laid-out children, so every button is named
        // even if some are not drawn. Each entry is cast to IndexButtonBean.
        for (Object bean : ((IndexButtonAdapter) grid.getAdapter()).getList()) {
            names.add(((IndexButtonBean) bean).getButtonName());
        }
        return names;
    }

    @Test
    public void theHomeShowsTheWeatherAtTheSiteTheCardsOfTheStaffAndOpensAButton() {
        HostGps.set(32.1047, 118.9305, SITE);
        HostDriver host = login(STAFF);
        // The weather text is matched by its start and by a fragment, not as a whole string, so
        // the rest of its wording may vary.
        assertTrue(text(host, "tv_weather").startsWith("多云"));
        assertTrue(text(host, "tv_weather").contains("18/"));
        assertTrue(text(host, "itv_weather").startsWith("南京市"));
        assertEquals("南京市", AppConfig.currentLocation.getCity());
        assertEquals("城东安置房二期工程", text(host, "tv_project"));
        // the staff's permissions show the cards and fill the grid to seven buttons and 更多
        assertEquals(View.VISIBLE, host.find("common_jxgl").getVisibility());
        assertEquals(View.VISIBLE, host.find("common_dwgl").getVisibility());
        // List equality compares order too: the grid must hold exactly these seven buttons in this
        // order, then 更多.
        assertEquals(Arrays.asList("通讯录", "订餐", "资料库", "我的收藏", "四节一环保", "项目人员", "队伍奖罚", "更多"),
                homeButtons(host));
        assertTrue(host.run("item recycler_view_button 7"));
        assertTrue(host.run("wait 1000"));
        assertTrue(host.current() instanceof IndexButtonMoreActivity);
    }

    @Test
    public void withoutAPositionOrForAnUnknownCityNoWeatherIsShown() {
        HostDriver host = login(STAFF);
        // With no position set, the weather text is empty and no location is stored.
        assertEquals("", text(host, "tv_weather"));
        assertTrue(AppConfig.currentLocation == null);

        // a position in a city the weather cloud has no data for: located, still no weather
        HostGps.set(39.47, 75.99, "新疆维吾尔自治区喀什市人民东路1号");
        // Switching to tab 1 and back to tab 0 is what brings in the position set after login.
        // After the wait, the city is known while the weather text stays empty.
        assertTrue(host.run("item bottom_bar 1"));
        assertTrue(host.run("item bottom_bar 0"));
        assertTrue(host.run("wait 1000"));
        assertEquals("喀什市", AppConfig.currentLocation.getCity());
        assertEquals("", text(host, "tv_weather"));
    }

    @Test
    public void aWorkerSeesOnlyThePermittedButtonsNoCardsAndTheUnreadNoticeBadge() {
        HostDriver host = login(WORKER);
        List<String> permitted = Arrays.asList("通讯录", "工人光荣榜", "订餐", "进场前考核", "我的设备", "我的车辆",
                "签到记录", "施工日志", "资料库", "我的收藏", "四节一环保", "更多");
        List<String> shown = homeButtons(host);
        // Only count and membership are checked, not order. Eight shown entries must each appear
        // in the twelve permitted names (eleven functions plus 更多).
        assertEquals(8, shown.size());
        assertTrue(shown.toString(), permitted.containsAll(shown));
        assertEquals(View.GONE, view(host, "common_jxgl").getVisibility());
        // the seeded hot notice to the worker is unread
        assertEquals("1", text(host, "tv_rdtz_count"));
    }

    @Test
    public void aSavedButtonListWithoutIconsFallsBackToTheDefaults() {
        // The saved list holds one bean with null second and fourth arguments. Stored under
        // user001, the id the staff login gets, it is read at login, rejected, and replaced by the
        // defaults starting with 通讯录.
        ArrayList<IndexButtonBean> saved = new ArrayList<>();
        saved.add(new IndexButtonBean("队伍管理", null, "/main/CompanyWorkPieActivity", null));
        SharePreferenceUtil.saveSerializable("user001_indexButtons", saved);
        HostDriver host = login(STAFF);
        assertTrue(AppConfig.isNoSaveButton);
        List<String> shown = homeButtons(host);
        assertEquals("通讯录", shown.get(0));
        assertFalse(shown.contains("队伍管理"));
    }

    @Test
    public void customisedButtonsAreSavedForTheUserAndShownOnTheHome() {
        HostDriver host = login(STAFF);
        assertTrue(host.run("item recycler_view_button 7"));
        assertTrue(host.run("wait 1000"));
        assertTrue(host.current() instanceof IndexButtonMoreActivity);
        // Each click on itv_right toggles the page: the first starts editing, and the next one
        // saves and shows the toast.
        assertTrue(host.run("click itv_right"));
        // 队伍奖罚 (row 7) leaves 我的功能; 食堂管理 (row 10 once it has) joins it
        assertTrue(host.run("row common_recycler_view 7"));
        assertTrue(host.run("row common_recycler_view 10"));
        assertTrue(host.run("click itv_right"));
        assertEquals("功能设置成功", ShadowToast.getTextOfLatestToast());
        // Compared with what AppConfig.getIndexButtons returns, not with the screen. 食堂管理 is
        // appended after 项目人员, and 更多 is not part of the saved list.
        List<String> expected = Arrays.asList("通讯录", "订餐", "资料库", "我的收藏", "四节一环保", "项目人员", "食堂管理");
        List<String> saved = new ArrayList<>();
        for (IndexButtonBean bean : AppConfig.getIndexButtons()) {
            saved.add(bean.getButtonName());
        }
        assertEquals(expected, saved);
        // edited again and saved unchanged, the arrangement just saved stays
        assertTrue(host.run("click itv_right"));
        assertTrue(host.run("click itv_right"));
        saved.clear();
        for (IndexButtonBean bean : AppConfig.getIndexButtons()) {
            saved.add(bean.getButtonName());
        }
        assertEquals(expected, saved);
        assertTrue(host.run("back"));
        assertTrue(host.run("wait 1500"));
        // The home grid is the saved list with 更多 appended, eight entries.
        List<String> home = new ArrayList<>(expected);
        home.add("更多");
        assertEquals(home, homeButtons(host));
    }

    @Test
    public void aNoticeIsListedOpenedWithItsPdfMarkedReadAndAMessageDeleted() throws Exception {
        HostDriver host = login(STAFF);
        // Recorded before reading the notice so the later check is relative: for example, 3 before
        // must become 2 after.
        int unread = unreadNotices(host);
        assertTrue(host.run("click itv_msg"));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.current() instanceof MsgListActivity);
        // the seeded notice (its document doc501), unread
        List<?> rows = ((CommonRecyclerView) host.find("common_recycler_view")).getList();
        // Scans every row. If doc501 appeared twice, the last index would win; if it is absent,
        // row stays -1 and the next assert fails.
        int row = -1;
        for (int i = 0; i < rows.size(); i++) {
            if ("doc501".equals(((MsgBean) rows.get(i)).getObjectId())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        assertTrue(((MsgBean) rows.get(row)).getState() != 3);
        assertTrue(host.run("row common_recycler_view " + row));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.current() instanceof RdtzDetailActivity);
        String detail = host.screen();
        assertTrue(detail, detail.contains("安全生产月活动通知"));
        assertTrue(detail, detail.contains("安全生产月活动方案.pdf"));
        // the attachment: header 0, text 1, attachment 2
        assertTrue(host.run("row common_recycler_view 2"));
        assertTrue(host.run("wait 2000"));
        assertTrue(host.current() instanceof PDFActivity);
        // The PDF screen receives a file path in the "pdf" extra. The file must exist and begin
        // with the %PDF header; ISO-8859-1 maps each byte to one char, so any bytes decode.
        File pdf = new File(host.current().getIntent().getStringExtra("pdf"));
        assertTrue(pdf.exists());
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

        // Three backs leave the PDF, detail and list screens. Their results are not asserted; the
        // MainActivity check after the wait covers them.
        host.run("back");
        host.run("back");
        host.run("back");
        assertTrue(host.run("wait 1500"));
        assertTrue(host.current() instanceof MainActivity);
        // read now: one unread notice less on the badge
        assertEquals(unread - 1, unreadNotices(host));

        assertTrue(host.run("click itv_notice"));
        assertTrue(host.run("wait 1500"));
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        // The same CommonRecyclerView's list is read again after deletion, so the screen must
        // update this list in place for the count to drop by one.
        int before = list.getList().size();
        assertTrue(host.run("click itv_delete"));
        assertTrue(host.run("wait 300"));
        // itv_delete opens a confirmation, and tv_confirm accepts it; the toast and the shorter
        // list show the deletion went through.
        assertTrue(host.run("click tv_confirm"));
        assertTrue(host.run("wait 1500"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 1, list.getList().size());
    }

    @Test
    public void aPushForTheUserBecomesANotificationThatOpensTheMessagesAndOneForAnotherShowsNothing() {
        HostDriver host = login(STAFF);
        // While user001 is logged in, a push targeting user002 must add no notification. The next
        // push, targeting user001, adds exactly one, titled with its type name.
        HostPush.push("{\"msgId\":\"p1\",\"msgType\":\"xtxx\",\"msgTypeName\":\"系统消息\",\"msgContent\":\"下班打卡提醒\",\"targetId\":\"user002\"}");
        assertEquals(0, HostPush.notifications().size());
        HostPush.push("{\"msgId\":\"p2\",\"msgType\":\"rdtz\",\"msgTypeName\":\"热点通知\",\"msgContent\":\"本月为安全生产月\",\"targetId\":\"user001\"}");
        assertEquals(1, HostPush.notifications().size());
        assertEquals("热点通知", HostPush.notifications().get(0).extras.getCharSequence("android.title").toString());
        assertTrue(host.run("push tap"));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.current() instanceof MsgListActivity);
        // Tapping the notification opens MsgListActivity above MainActivity: the second-to-last
        // entry of host.stack() must be the main screen.
        assertTrue(host.stack().get(host.stack().size() - 2) instanceof MainActivity);
    }

    @Test
    public void aPublishedNoticeReachesTheProjectStaffWithItsPhotoAndIsListedUnread() {
        HostDriver host = login(STAFF);
        assertTrue(host.run("item recycler_view_button 7"));
        assertTrue(host.run("wait 1000"));
        // 其他功能: 创建通知 is row 24
        assertTrue(host.run("row common_recycler_view 24"));
        assertTrue(host.run("wait 1000"));
        assertTrue(host.current() instanceof CreateRdtzActivity);
        // the photo is required
        assertTrue(host.run("type et_name 塔吊检修停工通知"));
        assertTrue(host.run("type et_text 明日8:00至12:00塔吊检修"));
        assertTrue(host.run("click tv_send"));
        // Sending without a photo is refused with this toast before any recipient is chosen.
        assertEquals("请选择热点通知照片", ShadowToast.getTextOfLatestToast());
        // to 项目人员, with a photo from the phone's gallery
        assertTrue(host.run("click cct_type"));
        assertTrue(host.run("wait 300"));
        assertTrue(host.run("item recycler_view 1"));
        assertTrue(host.run("pick examples/home-photo.png"));
        assertTrue(host.run("row common_recycler_view 2"));
        assertTrue(host.run("wait 300"));
        assertTrue(host.run("click tv_pic"));
        assertTrue(host.run("wait 1000"));
        assertTrue(host.run("click tv_send"));
        assertTrue(host.run("wait 3000"));
        // A successful send returns to IndexButtonMoreActivity; going back from there reaches the
        // home, where the unread badge is now visible.
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof IndexButtonMoreActivity);
        assertTrue(host.run("back"));
        assertTrue(host.run("wait 1500"));
        assertEquals(View.VISIBLE, view(host, "tv_rdtz_count").getVisibility());
        assertTrue(host.run("click itv_msg"));
        assertTrue(host.run("wait 1500"));
        CommonRecyclerView list = (CommonRecyclerView) host.find("common_recycler_view");
        // The new notice must come first in the list, still unread, with an image URL that
        // includes queryFileInfo.
        MsgBean first = (MsgBean) list.getList().get(0);
        assertEquals("塔吊检修停工通知", first.getMsgTitle());
        assertEquals("明日8:00至12:00塔吊检修", first.getMsgContent());
        assertTrue(first.getState() != 3);
        assertTrue(first.getRdtzImgUrl().contains("queryFileInfo"));
        // opened: its content is the text and the photo
        assertTrue(host.run("row common_recycler_view 0"));
        assertTrue(host.run("wait 1500"));
        assertTrue(host.current() instanceof RdtzDetailActivity);
        assertTrue(host.screen().contains("明日8:00至12:00塔吊检修"));
    }
}
