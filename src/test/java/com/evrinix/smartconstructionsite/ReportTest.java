/*
 * Covers four workforce report screens opened from the home page, plus three unit checks of the
 * table-cell, pie and table-background formats those screens use. The screen tests log in through
 * HomeTest.login, reach a report by home card or home button, and compare the rows of its
 * CommonSmartTable with the pie, bar and tab widgets built from the same data. Totals and labels
 * are therefore recomputed from the table rows rather than written out. Native graphics mode lets
 * bitmaps, canvas drawing and PNG compression run for real under Robolectric. The helpers find
 * views by id through HostDriver and read adapter lists directly.
 */
package com.evrinix.smartconstructionsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.dalvato.library.utils.DoubleUtil;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.evrinix.smartconstructionsite.activity.chart.BzzTableActivity;
import com.evrinix.smartconstructionsite.activity.chart.CompanyJcqkChartActivity;
import com.evrinix.smartconstructionsite.activity.chart.CompanyWorkPieActivity;
import com.evrinix.smartconstructionsite.activity.chart.CompanyWorkUserPieActivity;
import com.evrinix.smartconstructionsite.activity.chart.ProjectAllPicActivity;
import com.evrinix.smartconstructionsite.activity.chart.ProjectUserPieActivity;
import com.evrinix.smartconstructionsite.activity.chart.WorkerJcqkChartActivity;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.BzzBean;
import com.evrinix.smartconstructionsite.bean.CompanyTabBean;
import com.evrinix.smartconstructionsite.bean.CompanyTeamTabBean;
import com.evrinix.smartconstructionsite.bean.ExcelBean;
import com.evrinix.smartconstructionsite.bean.JcqkBean;
import com.evrinix.smartconstructionsite.bean.ProjectUserBean;
import com.evrinix.smartconstructionsite.bean.WorkerHonorBean;
import com.evrinix.smartconstructionsite.host.HostDriver;
import com.evrinix.smartconstructionsite.host.HostScope;
import com.evrinix.smartconstructionsite.utils.table.CellTextDrawFormat;
import com.evrinix.smartconstructionsite.widget.CommonBarChart;
import com.evrinix.smartconstructionsite.widget.CommonPieChart;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The workforce reports through their screens and the backend stand-in's seed data
 * (stubs/server/.../seed.json), and the table and chart formats they rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {

    /**
     * Login IDs from the seed data: the honour roll is opened as WORKER, every other screen test
     * logs in as STAFF.
     */
    private static final String STAFF = "320102198803154214";
    private static final String WORKER = "510104199207186511";

    @BeforeClass
    public static void server() {
        HostDriver.startServer();
    }

    /** Taps the home button labelled label. */
    private void homeButton(HostDriver host, String label) {
        // Buttons are matched through their beans' toString, which must contain buttonName='…';
        // the matching list index is the position tapped, so a change to that toString format
        // breaks the lookup.
        RecyclerView buttons = (RecyclerView) host.find("recycler_view_button");
        List<?> list = ((BaseNormalRecyclerViewAdapter<?>) buttons.getAdapter()).getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).toString().contains("buttonName='" + label + "'")) {
                assertTrue(host.run("item recycler_view_button " + i));
                assertTrue(host.run("wait 3000"));
                return;
            }
        }
        // The failure lists every bean, so a missing or renamed button shows what the page offered
        // instead.
        throw new AssertionError("no home button " + label + " in " + list);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(HostDriver host) {
        // Unchecked cast: the caller's T must be the bean type of the table on the current screen,
        // or a ClassCastException is thrown once an element is read.
        return ((CommonSmartTable<T>) host.find("common_smart_table")).getDataList();
    }

    private static List<String> sliceLabels(HostDriver host) {
        PieChart pie = (PieChart) host.find("pie_chart");
        List<String> labels = new ArrayList<>();
        // Labels come from the pie's single data set, in slice order.
        for (PieEntry entry : pie.getData().getDataSet().getValues()) {
            labels.add(entry.getLabel());
        }
        return labels;
    }

    /** The texts of the tabs under the chart, in order. */
    private static List<String> tabs(HostDriver host) {
        RecyclerView tabs = (RecyclerView) host.find("recycler_tab");
        List<String> texts = new ArrayList<>();
        for (Object bean : ((BaseNormalRecyclerViewAdapter<?>) tabs.getAdapter()).getList()) {
            // Each adapter entry is an ExcelBean whose tab name is the text shown, so a list index
            // here is also the adapter position that tapTab taps.
            texts.add(((ExcelBean<?>) bean).getTabName());
        }
        return texts;
    }

    private static void tapTab(HostDriver host, String text) {
        List<String> tabs = tabs(host);
        // A missing tab fails with the tabs actually present, which exposes a change of label
        // format at once.
        assertTrue(text + " in " + tabs, tabs.contains(text));
        assertTrue(host.run("item recycler_tab " + tabs.indexOf(text)));
        assertTrue(host.run("wait 2000"));
    }

    private static String text(HostDriver host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    // ------------------------------------------------------------------ J34

    @Test
    public void teamOverviewFromTheHomeCardFiltersBySliceAndOpensACompanysWorkersAndLeaders() {
        HostDriver host = HomeTest.login(STAFF);
        // "in" scopes the command to recycler_view_gl inside the common_dwgl home card; its item 0
        // opens CompanyWorkPieActivity.
        assertTrue(host.run("in common_dwgl item recycler_view_gl 0"));
        assertTrue(host.run("wait 3000"));
        assertTrue(host.current() instanceof CompanyWorkPieActivity);

        List<CompanyTabBean> companies = rows(host);
        int teams = 0;
        int workers = 0;
        CompanyTabBean xinsheng = null;
        // Team and worker counts are summed over every row, so the header texts are checked
        // against what the table lists.
        for (CompanyTabBean company : companies) {
            teams += company.getBzsl();
            workers += company.getZrs();
            if ("comp003".equals(company.getCompId())) {
                xinsheng = company;
            }
        }
        assertNotNull(xinsheng);
        assertEquals("南京鑫盛建筑劳务有限公司", xinsheng.getCompName());
        assertEquals("装饰装修、机电安装", xinsheng.getWorkNames());
        // The _dict getters carry display text with units: a team count of 1 shows as 1个 and a
        // worker count of 3 as 3人.
        assertEquals("1个", xinsheng.getBzsl_dict());
        assertEquals("3人", xinsheng.getZrs_dict());
        // the totals above the table count what the table lists
        assertEquals("施工队伍:" + companies.size() + "家", text(host, "tv_company_num"));
        assertEquals("班组:" + teams + "个", text(host, "tv_team_num"));
        assertEquals("人数:" + workers + "人", text(host, "tv_user_num"));
        assertTrue(sliceLabels(host).contains("机电安装队伍1家"));

        // the 机电安装 slice keeps only the companies doing it
        tapTab(host, "机电安装:1家");
        List<CompanyTabBean> filtered = rows(host);
        assertEquals(1, filtered.size());
        assertEquals("comp003", filtered.get(0).getCompId());

        // a company row opens its workers, by team
        HostScope.tapRow((SmartTable<?>) host.find("table"), 0);
        assertTrue(host.run("wait 3000"));
        assertTrue(host.current() instanceof CompanyWorkUserPieActivity);
        // That company has one team, so the pie has one slice whose two-line label counts teams
        // and workers.
        assertEquals(Arrays.asList("水电班组1个\n工人3人"), sliceLabels(host));
        Set<String> names = new HashSet<>();
        for (CompanyTeamTabBean worker : this.<CompanyTeamTabBean>rows(host)) {
            names.add(worker.getUserName());
            assertEquals("水电班组", worker.getSsbz());
        }
        assertEquals(new HashSet<>(Arrays.asList("孙建平", "李海涛", "周国庆")), names);

        // 班组长明细 (shown by the permission queryCompTeamBzzMemberList) lists the team leaders
        assertTrue(host.run("click tv_team"));
        assertTrue(host.run("wait 3000"));
        assertTrue(host.current() instanceof BzzTableActivity);
        Set<String> leaders = new HashSet<>();
        for (BzzBean leader : this.<BzzBean>rows(host)) {
            leaders.add(leader.getUserName() + "/" + leader.getTeamName() + "/" + leader.getGz_dict());
        }
        // Each leader is keyed as name/team/trade so a wrong team or trade fails the containsAll
        // check as well.
        assertTrue(leaders.toString(), leaders.containsAll(Arrays.asList("王大力/木工班组/木工", "钱小军/瓦工班组/瓦工",
                "孙建平/水电班组/水电工")));
        // A worker of the same team who is not its leader must not be listed.
        assertFalse(leaders.toString().contains("李海涛"));
    }

    // ------------------------------------------------------------------ J35

    @Test
    public void projectStaffPieCountsTheTableByStatusAndThePhotoWallShowsTheProjectsPictures() throws Exception {
        HostDriver host = HomeTest.login(STAFF);
        homeButton(host, "项目人员");
        assertTrue(host.current() instanceof ProjectUserPieActivity);

        List<ProjectUserBean> staff = rows(host);
        PieChart pie = (PieChart) host.find("pie_chart");
        // The slice values add up to the table's row count, so the pie counts every listed person
        // once in total.
        assertEquals(staff.size(), (int) pie.getData().getYValueSum());
        List<String> labels = sliceLabels(host);
        assertTrue(labels.toString(), labels.containsAll(Arrays.asList("请假1人", "离场1人")));
        ProjectUserBean manager = null;
        for (ProjectUserBean user : staff) {
            if ("张伟".equals(user.getUserName())) {
                manager = user;
            }
        }
        assertNotNull(manager);
        assertEquals("项目经理", manager.getZw());
        assertEquals("工程部", manager.getDeptNames());
        assertEquals("在场", manager.getZt());
        assertFalse(manager.getAge().isEmpty());

        // These tabs put a space after the colon, unlike the team overview's tabs.
        tapTab(host, "请假: 1人");
        List<ProjectUserBean> onLeave = rows(host);
        assertEquals(1, onLeave.size());
        assertEquals("郑丽", onLeave.get(0).getUserName());
        assertEquals("请假", onLeave.get(0).getZt());

        // the wall shows the project's seeded pictures and one the web admin uploads now
        String uploaded = upload(BaseApp.getInstance().getLoginBean().getProjId(), "XMZPQ", "wall.png");
        assertTrue(host.run("click itv_right"));
        assertTrue(host.run("wait 3000"));
        assertTrue(host.current() instanceof ProjectAllPicActivity);
        assertTrue(host.find("line_qjf").isShown());
        RecyclerView wall = (RecyclerView) host.find("recycler_view_zpq");
        List<?> pictures = ((BaseNormalRecyclerViewAdapter<?>) wall.getAdapter()).getList();
        // Entries are relative file URLs: the seeded file902 and the new upload must be present,
        // and file901 must not.
        assertTrue(pictures.toString(), pictures.containsAll(Arrays.asList("file/queryFileInfo?fileId=file902", uploaded)));
        assertFalse(pictures.contains("file/queryFileInfo?fileId=file901"));
        assertTrue(wall.getLayoutManager() instanceof CarouselLayoutManager);
        // The carousel starts centred on the first picture.
        assertEquals(0, ((CarouselLayoutManager) wall.getLayoutManager()).getCenterItemPosition());
    }

    /** Uploads a picture of the project as the web admin does; answers its URL. */
    private static String upload(String projId, String label, String name) throws Exception {
        // A 40×30 bitmap filled with one colour gives a small valid PNG; the quality argument has
        // no effect because PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3dbd7d);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("objectId", projId)
                .addFormDataPart("fileTypeLabel", label)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .build();
        // Posts straight to the server at the base URL held in HostDriver.BASE_URL_PROPERTY,
        // sending the app's clientKey cookie so the upload runs in the logged-in session.
        Request request = new Request.Builder()
                .url(System.getProperty(HostDriver.BASE_URL_PROPERTY) + "file/upload")
                .header("Cookie", "clientKey=" + BaseApp.getInstance().getClientKey())
                .post(body)
                .build();
        // try-with-resources closes the response; the answer must carry code 200, and its rows[0]
        // is the stored file's URL.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            assertEquals(200, answer.getIntValue("code"));
            return answer.getJSONArray("rows").getString(0);
        }
    }

    // ------------------------------------------------------------------ J36

    @Test
    public void rewardsReportBarsEachCompanysRewardsPenaltiesAndNet() {
        HostDriver host = HomeTest.login(STAFF);
        homeButton(host, "队伍奖罚");
        assertTrue(host.current() instanceof CompanyJcqkChartActivity);

        List<JcqkBean> report = rows(host);
        double rewards = 0;
        double penalties = 0;
        double net = 0;
        JcqkBean huajian = null;
        JcqkBean xinsheng = null;
        for (JcqkBean company : report) {
            // DoubleUtil.add accumulates the amounts; the tabs show them through "##0.##", which
            // keeps up to two decimals and drops trailing zeros, e.g. 3.70 shows as 3.7.
            rewards = DoubleUtil.add(rewards, company.getJlje());
            penalties = DoubleUtil.add(penalties, company.getFkje());
            net = DoubleUtil.add(net, company.getHjje());
            if ("comp001".equals(company.getCompId())) {
                huajian = company;
            } else if ("comp003".equals(company.getCompId())) {
                xinsheng = company;
            }
        }
        // Seeded amounts: net is rewards minus penalties, 5.2 − 1.5 = 3.7, and the other company
        // has no rewards and a net of −2.
        assertEquals(5.2, huajian.getJlje(), 1e-9);
        assertEquals(1.5, huajian.getFkje(), 1e-9);
        assertEquals(3.7, huajian.getHjje(), 1e-9);
        assertEquals(0, xinsheng.getJlje(), 1e-9);
        assertEquals(-2, xinsheng.getHjje(), 1e-9);
        assertEquals(Arrays.asList("奖励: " + DoubleUtil.formatNumber(rewards, "##0.##"),
                "惩罚: " + DoubleUtil.formatNumber(penalties, "##0.##"),
                "合计: " + DoubleUtil.formatNumber(net, "##0.##")), tabs(host));

        // three bar groups (reward, penalty, net), one bar per company in each
        BarData bars = ((BarChart) host.find("bar_chart")).getData();
        // Three data sets, each holding one entry per report row.
        assertEquals(3, bars.getDataSetCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(report.size(), bars.getDataSetByIndex(i).getEntryCount());
        }
        assertTrue(((CommonBarChart<?>) host.find("common_bar_chart")).isShown());
    }

    @Test
    public void honourRollRanksTheWorkersByScoreAndThePieCountsTheScoreBands() {
        HostDriver host = HomeTest.login(WORKER);
        homeButton(host, "工人光荣榜");
        assertTrue(host.current() instanceof WorkerJcqkChartActivity);

        List<WorkerHonorBean> roll = rows(host);
        int[] bands = new int[6];
        int last = Integer.MAX_VALUE;
        List<String> scores = new ArrayList<>();
        for (WorkerHonorBean worker : roll) {
            // The score arrives as text, and parseInt fails the test on anything that is not a
            // number.
            int score = Integer.parseInt(worker.getScroll());
            // Starting from Integer.MAX_VALUE, each score must not exceed the one before it, so
            // the roll is highest first.
            assertTrue("highest first", score <= last);
            last = score;
            // Band index: 100 goes to 0; 60..99 go to 1 + (99 − score) / 10, so 95 → 1, 88 → 2, 75
            // → 3, 60 → 4; anything below 60 goes to 5.
            bands[score == 100 ? 0 : score >= 60 ? 1 + (99 - score) / 10 : 5]++;
            scores.add(worker.getWorkerName() + " " + score);
        }
        // points of the records move the score from 100, kept within 0..100
        assertTrue(scores.toString(), scores.containsAll(Arrays.asList("王大力 100", "赵铁柱 95", "钱小军 88",
                "李海涛 75", "周国庆 55")));
        assertEquals("周国庆 55", scores.get(scores.size() - 1));

        String[] names = {"100分：", "90-100分：", "80-90分：", "70-80分：", "60-70分：", "60分以下："};
        List<String> expected = new ArrayList<>();
        // Empty bands get no expected label, matching a pie that draws no slice for zero.
        for (int i = 0; i < bands.length; i++) {
            if (bands[i] > 0) {
                expected.add(names[i] + bands[i] + "人");
            }
        }
        List<String> labels = sliceLabels(host);
        // Compared as sets, so the order of the slices does not matter.
        assertEquals(new HashSet<>(expected), new HashSet<>(labels));
    }

    // ------------------------------------------------------------------ the formats the reports rely on

    @Test
    public void cellFormatPinsTheRowHeightAndTextColourOnlyWhenGiven() {
        TableConfig config = new SmartTable<String>(RuntimeEnvironment.getApplication()).getConfig();
        Column<String> column = new Column<>("名称", "name");
        // A height of 0 means none given and the height is measured from the text; 43 is returned
        // as given, and the colour-only form with 0 measures the same as no colour.
        int measured = new CellTextDrawFormat<String>(0).measureHeight(column, 0, config);
        assertTrue(measured > 0);
        assertEquals(43, new CellTextDrawFormat<String>(43).measureHeight(column, 0, config));
        assertEquals(measured, new CellTextDrawFormat<String>(0xff1b82d2, 0).measureHeight(column, 0, config));

        CellInfo<String> cell = new CellInfo<>();
        cell.set(column, null, "附件", "附件", 0, 0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888));
        // A given colour is set on the config's shared paint; the one-argument form must put the
        // default text colour back, as the second draw checks.
        new CellTextDrawFormat<String>(0xff1b82d2, 33).draw(canvas, new Rect(0, 0, 100, 40), cell, config);
        assertEquals(0xff1b82d2, config.getPaint().getColor());
        new CellTextDrawFormat<String>(33).draw(canvas, new Rect(0, 0, 100, 40), cell, config);
        assertEquals(FontStyle.getDefaultTextColor(), config.getPaint().getColor());
    }

    @Test
    public void pieSortsLargestFirstDrawsNoSliceForZeroAndLaysTabsInTwoOrThreeColumns() {
        CommonPieChart<String> chart = new CommonPieChart<>(RuntimeEnvironment.getApplication());
        List<ExcelBean<String>> beans = new ArrayList<>(Arrays.asList(bean("甲", 3), bean("乙", 0), bean("丙", 5)));
        // setData sorts the caller's list in place, largest first: 丙 (5), 甲 (3), 乙 (0).
        chart.setData(beans, "分布");
        assertEquals("丙", beans.get(0).getTabName());
        assertEquals("乙", beans.get(2).getTabName());
        PieChart pie = chart.findViewById(R.id.pie_chart);
        // The zero item gets no slice but keeps its tab, giving 2 slices and 3 tabs.
        assertEquals(2, pie.getData().getDataSet().getEntryCount());
        RecyclerView tabs = chart.findViewById(R.id.recycler_tab);
        assertEquals(3, tabs.getAdapter().getItemCount());
        // Three tabs are laid out in 3 columns; with two items below, the grid drops to 2.
        assertEquals(3, ((GridLayoutManager) tabs.getLayoutManager()).getSpanCount());

        chart.setData(new ArrayList<>(Arrays.asList(bean("甲", 1), bean("乙", 2))), "分布");
        assertEquals(2, ((GridLayoutManager) tabs.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tableRowsAlternateWhiteAndTinted() {
        CommonSmartTable<String> table = new CommonSmartTable<>(RuntimeEnvironment.getApplication());
        CellInfo<Object> cell = new CellInfo<>();
        cell.row = 0;
        // The background colour depends only on row parity: row 0 is white and row 1 is the tinted
        // colour.
        int even = table.getTabConfig().getContentCellBackgroundFormat().getBackGroundColor(cell);
        cell.row = 1;
        int odd = table.getTabConfig().getContentCellBackgroundFormat().getBackGroundColor(cell);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.white), even);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.color_f3f9ff), odd);
    }

    /**
     * Uses the one name as tab name, label and data, so sorting can be traced by tab name.
     */
    private static ExcelBean<String> bean(String name, int num) {
        ExcelBean<String> bean = new ExcelBean<>();
        bean.setTabName(name);
        bean.setLabelName(name);
        bean.setNum(num);
        bean.setData(name);
        return bean;
    }
}
