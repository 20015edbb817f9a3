/*
 * Shows a status distribution pie chart for either vehicles or devices, with a table of matching
 * records, both placed in the list header. The isCar extra picks the kind. initLoading either
 * draws the pie from the passed-in list or, when a company id is present, fetches counts, converts
 * them to GuanliBean items and then draws. Selecting a slice stores its key in mKey, resets mPage
 * and reloads the table for that key, and each successful table load advances mPage. The
 * pull-to-refresh list is disabled and its adapter hooks are empty, so all visible content lives
 * in the header.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CarBean;
import com.evrinix.smartconstructionsite.bean.CarTablebean;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.bean.DeviceTablebean;
import com.evrinix.smartconstructionsite.bean.ExcelBean;
import com.evrinix.smartconstructionsite.bean.GuanliBean;
import com.evrinix.smartconstructionsite.bean.SbglBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.device.CountCarStateTask;
import com.evrinix.smartconstructionsite.http.task.device.CountSbglTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryCarByStateTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryDeviceByDeviceTypeTask;
import com.evrinix.smartconstructionsite.widget.CommonPieChart;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：设备饼状图
 */

@Route(path = "/main/DevicePieActivity")
public class DevicePieActivity extends BaseListActivity<MultiItem> {

    /**
     * 管理统计列表集合
     */
    private ArrayList<GuanliBean> mGuanliBeans;
    /**
     * 头部列表
     */
    private CommonPieChart<GuanliBean> mCommonPieChart;
    /**
     * Table under the pie chart; getHeader gives it CarTablebean or DeviceTablebean columns once,
     * and the query callbacks must feed it the same row type.
     */
    private CommonSmartTable mCommonSmartTable;
    /**
     * 标题
     */
    private String mTitle;
    /**
     * 是否是车
     */
    private boolean isCar;
    /**
     * 选择饼状图key
     */
    private String mKey;
    /**
     * 企业id
     */
    private String mCompId;

    /**
     * isCar defaults to true when the extra is absent, so a caller that omits it gets the vehicle
     * view; the list extra may be null, which setPieData tolerates.
     */
    @Override
    protected void initExtras(Intent intent) {
        mGuanliBeans = (ArrayList<GuanliBean>) intent.getSerializableExtra("list");
        isCar = intent.getBooleanExtra("isCar", true);
        mCompId = intent.getStringExtra("compId");
    }

    @Override
    protected void initViews() {
        // setPieData hands mTitle to the chart, so the title has to be chosen here before any pie
        // data is drawn.
        mTitle = "车辆状态分布图";
        if (!isCar) {
            mTitle = "设备状态分布图";
        }
        mTitleBar.setTitle(mTitle).setLeft(view -> onBackPressed());
    }

    @Override
    public void onItemClick(View view, int position, MultiItem item) {

    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem item) {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> baseMultiRecyclerViewAdapter) {

    }

    /**
     * Left empty because paging is driven by the chart listener and initLoading, not by the base
     * list's refresh callback.
     */
    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {

    }

    @Override
    protected void initAdapter() {
    }

    /**
     * Assigns mCommonPieChart and mCommonSmartTable, so setPieData and every query callback depend
     * on this header having been built first.
     */
    @Override
    protected View getHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_project_user, mCommonRecyclerView,
                false);
        mCommonPieChart = headerView.findViewById(R.id.common_pie_chart);
        mCommonSmartTable = headerView.findViewById(R.id.common_smart_table);
        // A null highlight means the selection was cleared and the key becomes an empty string,
        // which the query tasks receive as-is; the page goes back to the default so the new key
        // starts from its first page.
        mCommonPieChart.setOnPieChatSelectListener((highlight, pos) -> {
            mKey = highlight != null ? highlight.getData().getKey() : "";
            mPage = AppConfig.DEFAULT_PAGE;
            if (isCar) httpRequestQueryCarByStateTask(false);
            if (!isCar) httpRequestQueryDeviceByDeviceTypeTask(false);
        });
        // Column setup and click handler are chosen by isCar, matching the bean the table rows
        // will carry.
        mCommonSmartTable.setVisibleAllTitle(false);
        if (isCar) {
            mCommonSmartTable.setDataColume(new CarTablebean());
            mCommonSmartTable.setOnRowClickListener(new TableData.OnRowClickListener<CarTablebean>() {
                @Override
                public void onClick(Column column, CarTablebean carTablebean, int col, int row) {
                    LoggerUtil.d(carTablebean);
                    LoggerUtil.e("col = " + col + " row = " + row);
                    // Opens the equipment detail screen with request code 1015, passing the row's
                    // CarBean and isCar true.
                    ARouter.getInstance().build("/main/EquipmentManagerActivity").withSerializable("carBean",
                            carTablebean.getCarBean()).withSerializable("isCar", true).navigation(mActivity,
                            1015);
                }
            });
        }
        if (!isCar) {
            mCommonSmartTable.setDataColume(new DeviceTablebean());
            mCommonSmartTable.setOnRowClickListener(new TableData.OnRowClickListener<DeviceTablebean>() {
                @Override
                public void onClick(Column column, DeviceTablebean deviceTablebean, int col, int row) {
                    LoggerUtil.d(deviceTablebean);
                    LoggerUtil.e("col = " + col + " row = " + row);
                    // Device counterpart of the car row click: passes the DeviceBean with isCar
                    // false under the same request code.
                    ARouter.getInstance().build("/main/EquipmentManagerActivity").withSerializable("deviceBean",
                            deviceTablebean.getDeviceBean()).withSerializable("isCar", false).navigation(mActivity,
                            1015);
                }
            });
        }
        return headerView;
    }

    /**
     * Wraps each GuanliBean in an ExcelBean: the count is the slice value and the bean itself is
     * kept as data so the slice listener can read its key. Example: title "Online", count 3, unit
     * 辆 gives label "Online3辆" and tab "Online: 3辆".
     */
    private void setPieData() {

        List<ExcelBean<GuanliBean>> pieDatas = new ArrayList<>();

        // A null list produces an empty chart instead of an exception.
        for (int i = 0; mGuanliBeans != null && i < mGuanliBeans.size(); i++) {
            GuanliBean bean = mGuanliBeans.get(i);
            ExcelBean<GuanliBean> value = new ExcelBean();

            value.setNum(bean.getCount());
            value.setUnit(bean.getUnit());
            value.setLabelName(bean.getTitle() + bean.getCount() + value.getUnit());

            value.setTabName(bean.getTitle() + ": " + bean.getCount() + value.getUnit());
            value.setData(bean);
            pieDatas.add(value);
        }

        mCommonPieChart.setData(pieDatas, mTitle);
    }

    @Override
    public boolean isCheckItemType() {
        return false;
    }

    @Override
    public void initLoading() {
        showProgressDialog();
        // Without a company id the counts from the list extra are drawn at once; with one, they
        // are fetched and drawn on success.
        if (StringUtil.isEmpty(mCompId)) {
            setPieData();
        } else {
            if (isCar) {
                httpRequestCountCarStateTask();
            } else {
                httpRequestCountSbglTask();
            }
        }

        // Pull gestures are turned off so the base list never triggers its own refresh.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The first table page loads immediately with mKey still null, since no slice has been
        // selected yet.
        if (isCar) httpRequestQueryCarByStateTask(false);
        if (!isCar) httpRequestQueryDeviceByDeviceTypeTask(false);
    }

    /**
     * 车辆管理的在线离线状态统计
     */
    public void httpRequestCountCarStateTask() {
        // Only the success path acts; the progress dialog opened in initLoading is closed by the
        // table query's onFinish.
        new CountCarStateTask(this, mCompId).doPostMapObservable(new ArrayCallBack<SbglBean>() {
            @Override
            protected void onSuccess(List<SbglBean> datas, int rowList, int totalPage, String msg) {

                setClgl(datas);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFail(int errorType, String error) {

            }
        });
    }

    /**
     * 构建数据
     */
    private void setClgl(List<SbglBean> datas) {
        // Converts each server row to a GuanliBean with unit 辆, keeping dictKey as the key a slice
        // selection later sends back; mGuanliBeans is replaced whole before the redraw.
        ArrayList<GuanliBean> guanliBeans = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SbglBean bean = datas.get(i);
            GuanliBean guanliBean = new GuanliBean();
            guanliBean.setTitle(bean.getDictName());
            guanliBean.setCount(bean.getCount());
            guanliBean.setKey(bean.getDictKey());
            guanliBean.setUnit("辆");
            guanliBeans.add(guanliBean);
        }
        mGuanliBeans = guanliBeans;
        setPieData();
    }

    /**
     * 设备的在线离线状态统计
     */
    public void httpRequestCountSbglTask() {
        new CountSbglTask(this, mCompId).doPostMapObservable(new ArrayCallBack<SbglBean>() {
            @Override
            protected void onSuccess(List<SbglBean> datas, int rowList, int totalPage, String msg) {

                setSbglDatas(datas);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int errorType, String error) {

            }
        });
    }

    /**
     * 构建数据
     */
    public void setSbglDatas(List<SbglBean> datas) {
        // Same conversion as setClgl but with unit 台套 for devices.
        ArrayList<GuanliBean> guanliBeans = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SbglBean bean = datas.get(i);
            GuanliBean guanliBean = new GuanliBean();
            guanliBean.setTitle(bean.getDictName());
            guanliBean.setCount(bean.getCount());
            guanliBean.setKey(bean.getDictKey());
            guanliBean.setUnit("台套");
            guanliBeans.add(guanliBean);
        }
        mGuanliBeans = guanliBeans;
        setPieData();
    }

    /**
     * 根据设备类型查询设备列表
     */
    public void httpRequestQueryDeviceByDeviceTypeTask(boolean isMore) {
        // Requests page mPage of devices whose type matches mKey within the company.
        new QueryDeviceByDeviceTypeTask(this, mKey, mCompId, mPage).doPostMapObservable(new ArrayCallBack<DeviceBean>
                () {
            @Override
            protected void onSuccess(List<DeviceBean> datas, int totalList, int totalPage, String msg) {
                List<DeviceTablebean> carTablebeans = new ArrayList<>();
                mCommonSmartTable.getDataList().size();
                //行序号，从1开始
                int mEndPage = 0;

                // Row numbers restart at 1 for each response; three results become rows "1", "2"
                // and "3".
                for (int i = 0; datas != null && i < datas.size(); i++) {
                    DeviceBean bean = datas.get(i);
                    DeviceTablebean carTablebean = new DeviceTablebean((++mEndPage) + "", bean);
                    carTablebeans.add(carTablebean);
                }
                mCommonSmartTable.setData(carTablebeans, isMore);
                // Show-more stays on while the server total exceeds the rows held, e.g. total 25
                // with 10 held keeps it on.
                mCommonSmartTable.setShowMore(totalList > mCommonSmartTable.getDataList().size());
                // Advances so the next request fetches the following page; a slice selection
                // resets it.
                mPage++;
            }

            @Override
            protected void onFinish() {
                // Runs after success or failure, so the refresh indicator and dialog are always
                // cleared.
                mCommonRecyclerView.onRefreshComplete();
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int errorType, String error) {
                showToast(error);
            }
        });
    }

    /**
     * 车辆状态查询
     */
    public void httpRequestQueryCarByStateTask(boolean isMore) {
        // Requests page mPage of vehicles whose state matches mKey within the company.
        new QueryCarByStateTask(this, mKey, mCompId, mPage).doPostMapObservable(new ArrayCallBack<CarBean>() {
            @Override
            protected void onSuccess(List<CarBean> datas, int totalList, int totalPage, String msg) {
                List<CarTablebean> carTablebeans = new ArrayList<>();
                //行序号，从1开始
                int mEndPage = 0;

                for (int i = 0; datas != null && i < datas.size(); i++) {
                    CarBean bean = datas.get(i);
                    CarTablebean carTablebean = new CarTablebean((++mEndPage) + "", bean);
                    carTablebeans.add(carTablebean);
                }
                mCommonSmartTable.setData(carTablebeans, isMore);
                // Same show-more rule as the device table: on while totalList is larger than the
                // rows now held.
                mCommonSmartTable.setShowMore(totalList > mCommonSmartTable.getDataList().size());
                // Advances the shared page counter; the slice listener resets it before a new key
                // is queried.
                mPage++;
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int errorType, String error) {
                showToast(error);
            }
        });
    }
}
