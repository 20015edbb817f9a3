/*
 * Shows the detail page for either a vehicle or a device, chosen by the "isCar" extra, and fills
 * one shared grid of text views from the bean passed in the intent before refreshing it from the
 * server. Two paged tables load alongside: usage records and fuel records. Tapping a usage row or
 * the top time view turns a record's track URL into a cached local file, downloading it first if
 * needed, then gathers its non-zero start, destination and end coordinates and opens a map screen.
 * mIsSaveFile blocks repeated taps until that hand-off or the download fails. In device mode a
 * permission lookup decides whether the rules button in the title bar is shown.
 */
package com.evrinix.smartconstructionsite.activity.equipment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.dalvato.library.amap.Location;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.DownloadUtil;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CarBean;
import com.evrinix.smartconstructionsite.bean.CarRecordBean;
import com.evrinix.smartconstructionsite.bean.CarRecordTabBean;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.bean.DeviceRecordBean;
import com.evrinix.smartconstructionsite.bean.DriverBean;
import com.evrinix.smartconstructionsite.bean.FuelTabBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryCarByIdTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryCarRecordListTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryDeviceByIdTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryDevideRecordListTask;
import com.evrinix.smartconstructionsite.http.task.fuel.QueryFuelListTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆/设备管理
 */
@Route(path = "/main/EquipmentManagerActivity")
public class EquipmentManagerActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.line_left)
    LinearLayout mLineLeft;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.view_middle)
    View mViewMiddle;
    /**
     * Holds rows for both modes: in car mode each row carries its CarRecordBean, in device mode
     * its DeviceRecordBean, and the row click handler reads whichever one matches mIsCar.
     */
    @BindView(R.id.common_smart_table_ycjl)
    CommonSmartTable<CarRecordTabBean> mCommonSmartTableYcjl;
    @BindView(R.id.common_smart_table_jyjl)
    CommonSmartTable<FuelTabBean> mCommonSmartTableJyjl;

    /**
     * The tv_table_* views are filled by both setCarData and setDeviceData; in device mode the pp,
     * jclc and dqlc slots show xszbh, gjh and xh, and initView relabels their titles to match.
     */
    @BindView(R.id.tv_table_bh)
    TextView mTvTableBh;
    @BindView(R.id.tv_table_pp)
    TextView mTvTablePp;
    @BindView(R.id.tv_title_pp)
    TextView mTvTitlePp;
    @BindView(R.id.tv_table_yp)
    TextView mTvTableYp;
    @BindView(R.id.tv_table_jcsj)
    TextView mTvTableJcsj;
    @BindView(R.id.tv_table_jclc)
    TextView mTvTableJclc;
    @BindView(R.id.tv_title_jclc)
    TextView mTvTitleJclc;
    @BindView(R.id.tv_table_dqlc)
    TextView mTvTableDqlc;
    @BindView(R.id.tv_table_dqzt)
    TextView mTvTableDqzt;
    @BindView(R.id.tv_table_fzr)
    TextView mTvTableFzr;
    @BindView(R.id.tv_table_knye)
    TextView mTvTableKnye;
    @BindView(R.id.tv_table_cph)
    TextView mTvTableCph;
    @BindView(R.id.tv_table_ljyy)
    TextView mTvTableLjyy;
    @BindView(R.id.tv_table_dqsj)
    TextView mTvTableDqsj;
    @BindView(R.id.tv_table_scqc)
    TextView mTvTableScqc;
    @BindView(R.id.tv_table_ssgs)
    TextView mTvTableSsgs;
    @BindView(R.id.tv_title_dqlc)
    TextView mTvTitleDqlc;
    @BindView(R.id.tv_ycjl_title)
    TextView mTvYcjlTitle;
    @BindView(R.id.view_ycjl)
    View mViewYcjl;
    @BindView(R.id.tv_jyjl_title)
    TextView mTvJyjlTitle;
    @BindView(R.id.view_jyjl)
    View mViewJyjl;

    /**
     * Set once from the intent; every branch that reads a bean picks mCarBean or mDeviceBean by
     * this flag or by which record field is non-null.
     */
    private boolean mIsCar;
    private String mCarStr;
    private CarBean mCarBean;
    private DeviceBean mDeviceBean;

    /**
     * Both page counters start at 1 and only advance after a successful response, so a failed
     * request leaves the counter alone and the next "more" tap asks for the same page again.
     */
    private int mRecordPage = 1;//用车记录页码
    private int mJyPage = 1;//加油记录页码
    /**
     * Overwritten with item 0 of every successful page, including load-more pages, so after page 2
     * arrives it holds the first record of page 2; the tv_time click reads it.
     */
    private CarRecordBean mCarRecordBean;//列表第一条记录
    private DeviceRecordBean mDeviceRecordBean;//列表第一条记录
    /**
     * Set to true just before a track is resolved; cleared by parseLocation, parseDeviceLocation
     * or a failed download, and while true any further track tap returns at once.
     */
    private boolean mIsSaveFile;//保存文件标记,避免点击过猛重复提交

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_equipment_manager;
    }

    @Override
    protected void initExtras(Intent intent) {
        // Both extras are read in either mode; isCar defaults to false, so an intent without it is
        // treated as a device.
        mCarBean = (CarBean) intent.getSerializableExtra("carBean");
        mDeviceBean = (DeviceBean) intent.getSerializableExtra("deviceBean");
        mIsCar = intent.getBooleanExtra("isCar", false);
    }

    @Override
    protected void initView() {
        // Used only to build the title, for example the car prefix plus the detail suffix.
        mCarStr = mIsCar ? "车辆" : "设备";
        mTitleBar.setTitle(mCarStr + "详情").setLeft(v -> onBackPressed());

        // The name label prefix is the same for both modes; the value shown beside it comes from
        // the bean's bh field via mTvGroupName.
        mTvName.setText("编号：");
        if (mIsCar) {
            setCarData();
        } else {
            mTvTitlePp.setText("行驶证编号");
            mTvTitleJclc.setText("骨架号");
            mTvTitleDqlc.setText("型号");
            // The rules button is registered but hidden here; httpRequestGetOwnerResTask makes it
            // visible only when the user's resources include the matching label.
            mTitleBar.setRight("规则", v -> goToSignList());
            mTitleBar.setRightVisible(false);
            setDeviceData();
            mTvYcjlTitle.setText("设备记录");
            httpRequestGetOwnerResTask();
        }

        mCommonSmartTableYcjl.setVisibleAllTitle(false);
        mCommonSmartTableYcjl.setDataColume(new CarRecordTabBean());
        // One "more" button serves both modes, so the listener branches on mIsCar to fetch the
        // next page of car or device records.
        mCommonSmartTableYcjl.setMoreOnClick(v -> {
            if (mIsCar) {
                httpRequestQueryCarRecordListTask(true);
            } else {
                httpRequestQueryDevideRecordListTask(true);
            }
        });
        mCommonSmartTableYcjl.setOnRowClickListener(new TableData.OnRowClickListener<CarRecordTabBean>() {
            @Override
            public void onClick(Column column, CarRecordTabBean tabBean, int pos, int row) {
                // Row clicks follow the same steps as the tv_time handler: skip if no track URL,
                // skip if a track is already being resolved, otherwise reuse or download the file
                // and then navigate.
                if (mIsCar) {
                    //点击车辆记录
                    CarRecordBean bean = tabBean.getCarRecordBean();
                    String wheelPathUrl = bean.getWheelPathUrl();
                    if (!StringUtil.isEmpty(wheelPathUrl)) {
                        // Returns before the progress dialog is shown, so a second tap during a
                        // download changes nothing.
                        if (mIsSaveFile) return;

                        showProgressDialog();
                        mIsSaveFile = true;
                        //组装文件名
                        String md5FileName = FileUtil.getMd5FileName(wheelPathUrl);
                        File cacheFile = FileUtil.getCacheFile(AppConfig.LOCATION);
                        File saveFile = new File(cacheFile, md5FileName);
                        boolean exists = saveFile.exists();
                        // A file left from an earlier download is reused as is, with no size or
                        // content check.
                        if (exists) {
                            //已经存在直接使用
                            parseLocation(saveFile, bean);
                        } else {
                            //文件不存在直接下载
                            httpRequestDownload(wheelPathUrl, saveFile, bean);
                        }
                    } else {
                        showToast("暂无用车记录轨迹");
                    }
                } else {
                    //点击设备记录
                    DeviceRecordBean deviceRecordBean = tabBean.getDeviceRecordBean();
                    String wheelPathUrl = deviceRecordBean.getWheelPathUrl();
                    if (!StringUtil.isEmpty(wheelPathUrl)) {
                        // Same guard as in the car branch; the flag is shared, so a car track in
                        // progress also blocks a device track and the other way round.
                        if (mIsSaveFile) return;

                        showProgressDialog();
                        mIsSaveFile = true;
                        //组装文件名
                        String md5FileName = FileUtil.getMd5FileName(wheelPathUrl);
                        File cacheFile = FileUtil.getCacheFile(AppConfig.LOCATION);
                        File saveFile = new File(cacheFile, md5FileName);
                        boolean exists = saveFile.exists();
                        if (exists) {
                            //已经存在直接使用
                            parseDeviceLocation(saveFile, deviceRecordBean);
                        } else {
                            //文件不存在直接下载
                            httpRequestDownloadDevice(wheelPathUrl, saveFile, deviceRecordBean);
                        }
                    } else {
                        showToast("暂无设备记录轨迹");
                    }
                }
            }
        });

        // The fuel table uses FuelTabBean as both its column model and its row type, so server
        // items go into it unconverted.
        mCommonSmartTableJyjl.setVisibleAllTitle(false);
        mCommonSmartTableJyjl.setDataColume(new FuelTabBean());
        // Load-more for fuel calls the same method as the first load, with isLoadMore true, and
        // mJyPage already points at the next page.
        mCommonSmartTableJyjl.setMoreOnClick(v -> httpRequestQueryFuelListTask(true));

        //查询记录列表、详情及加油记录
        if (mIsCar) {
            // These requests run independently; each callback updates only its own table, its own
            // page counter or the header bean, so their completion order does not matter.
            httpRequestQueryCarRecordListTask(false);
            httpRequestQueryCarByIdTask();
        } else {
            httpRequestQueryDeviceByIdTask();
            httpRequestQueryDevideRecordListTask(false);
        }
        // The fuel query runs in both modes; the id it sends is chosen inside by mIsCar.
        httpRequestQueryFuelListTask(false);
    }

    private void goToSignList() {
        // Request code 1 is the same one used for the map screens.
        ARouter.getInstance().build("/main/DeviceSignListActivity")
                .withSerializable("deviceBean", mDeviceBean)
                .navigation(mActivity, 1);
    }

    private void setCarData() {
        // Called first with the intent's bean and again after httpRequestQueryCarByIdTask swaps in
        // the server copy, so every field is re-set on each call.
        GlideAppUtil.loadPrivateUrl(mIvHeader, mCarBean.getTxUrl(), R.drawable.default_header, true);
        mTvGroupName.setText(mCarBean.getBh());
        mTvTableBh.setText(mCarBean.getBh());
        mTvTablePp.setText(mCarBean.getPp());
        mTvTableCph.setText(mCarBean.getCarNo());
        // The drivers field is a JSON array of DriverBean; when it is empty the current-driver
        // view keeps whatever text it already had.
        if (!StringUtil.isEmpty(mCarBean.getDrivers())) {
            List<DriverBean> list = Constants.parseArray(mCarBean.getDrivers(), DriverBean.class);
            mTvTableDqsj.setText(Constants.getNames(list));
        }
        mTvTableLjyy.setText(mCarBean.getLjyy());
        mTvTableYp.setText(mCarBean.getYp_dict());
        mTvTableJcsj.setText(mCarBean.getJcsj());
        mTvTableJclc.setText(mCarBean.getJclc());
        mTvTableDqlc.setText(mCarBean.getDqlc());
        mTvTableDqzt.setText(mCarBean.getDqzt_dict());
        mTvTableFzr.setText(mCarBean.getFzr());
        mTvTableScqc.setText(mCarBean.getScqc());
        mTvTableKnye.setText(mCarBean.getKnye());
        mTvTableSsgs.setText(mCarBean.getCompName());
    }

    private void setDeviceData() {
        // Mirror of setCarData for devices, writing the same views; it also runs twice, before and
        // after the server refresh.
        GlideAppUtil.loadPrivateUrl(mIvHeader, mDeviceBean.getTxUrl(), R.drawable.default_header, true);
        mTvGroupName.setText(mDeviceBean.getBh());
        mTvTableBh.setText(mDeviceBean.getBh());
        mTvTablePp.setText(mDeviceBean.getXszbh());
        mTvTableCph.setText(mDeviceBean.getDeviceNo());
        if (!StringUtil.isEmpty(mDeviceBean.getDrivers())) {
            List<DriverBean> list = Constants.parseArray(mDeviceBean.getDrivers(), DriverBean.class);
            mTvTableDqsj.setText(Constants.getNames(list));
        }
        mTvTableLjyy.setText(mDeviceBean.getLjyy());
        mTvTableYp.setText(mDeviceBean.getYp_dict());
        mTvTableJcsj.setText(mDeviceBean.getJcsj());
        mTvTableJclc.setText(mDeviceBean.getGjh());
        mTvTableDqlc.setText(mDeviceBean.getXh());
        mTvTableDqzt.setText(mDeviceBean.getDqzt_dict());
        mTvTableFzr.setText(mDeviceBean.getFzr());
        mTvTableScqc.setText(mDeviceBean.getScqc());
        mTvTableKnye.setText(mDeviceBean.getKnye());
        mTvTableSsgs.setText(mDeviceBean.getCompName());
    }

    /**
     * Builds one table row per CarRecordBean with index i, driver name, start, destination and
     * end; the index restarts at 0 on each page. The second task argument is always an empty
     * string.
     */
    public void httpRequestQueryCarRecordListTask(boolean isLoadMore) {
        new QueryCarRecordListTask(this,
                mCarBean.getCarId(),
                "",
                mRecordPage)
                .doPostMapObservable(new ArrayCallBack<CarRecordBean>() {
                    @Override
                    protected void onSuccess(List<CarRecordBean> list, int total, int pageIndex, String message) {
                        List<CarRecordTabBean> carRecordTabBeans = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            CarRecordBean carRecordBean = list.get(i);
                            if (i == 0) mCarRecordBean = carRecordBean;
                            CarRecordTabBean carRecordTabBean = new CarRecordTabBean(i,
                                    carRecordBean.getDriverName(),
                                    carRecordBean.getQd(),
                                    carRecordBean.getMdd(),
                                    carRecordBean.getZd());
                            carRecordTabBean.setCarRecordBean(carRecordBean);
                            carRecordTabBeans.add(carRecordTabBean);
                        }
                        // isLoadMore is passed straight to the table; the initial call from
                        // initView passes false.
                        mCommonSmartTableYcjl.setData(carRecordTabBeans, isLoadMore);
                        // The more button stays visible while the server total exceeds the rows
                        // now held, e.g. total 25 with 10 rows shows it, and once 25 rows are held
                        // it hides.
                        mCommonSmartTableYcjl.setShowMore(total > mCommonSmartTableYcjl.getDataList().size());
                        ++mRecordPage;
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Device counterpart of the car record query; it fills the same usage table and advances the
     * same mRecordPage counter, storing the first DeviceRecordBean of each page for the tv_time
     * click.
     */
    public void httpRequestQueryDevideRecordListTask(boolean isLoadMore) {
        new QueryDevideRecordListTask(this,
                mDeviceBean.getDeviceId(),
                "",
                mRecordPage)
                .doPostMapObservable(new ArrayCallBack<DeviceRecordBean>() {
                    @Override
                    protected void onSuccess(List<DeviceRecordBean> list, int total, int pageIndex, String message) {
                        List<CarRecordTabBean> carRecordTabBeans = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            DeviceRecordBean basicRecordBean = list.get(i);
                            if (i == 0) mDeviceRecordBean = basicRecordBean;
                            CarRecordTabBean carRecordTabBean = new CarRecordTabBean(i,
                                    basicRecordBean.getDriverName(),
                                    basicRecordBean.getQd(),
                                    basicRecordBean.getMdd(),
                                    basicRecordBean.getZd());
                            carRecordTabBean.setDeviceRecordBean(basicRecordBean);
                            carRecordTabBeans.add(carRecordTabBean);
                        }
                        mCommonSmartTableYcjl.setData(carRecordTabBeans, isLoadMore);
                        mCommonSmartTableYcjl.setShowMore(total > mCommonSmartTableYcjl.getDataList().size());
                        ++mRecordPage;
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Unlike the record queries, this method shows the progress dialog itself, and its onFinish
     * dismisses it whether the request succeeds or fails.
     */
    public void httpRequestQueryFuelListTask(boolean isLoadMore) {
        showProgressDialog();
        new QueryFuelListTask(this,
                mIsCar ? mCarBean.getCarId() : mDeviceBean.getDeviceId(),
                mJyPage)
                .doPostMapObservable(new ArrayCallBack<FuelTabBean>() {
                    @Override
                    protected void onSuccess(List<FuelTabBean> list, int total, int pageIndex, String message) {
                        mCommonSmartTableJyjl.setData(list, isLoadMore);
                        // Same rule as the record tables: more is offered only while total is
                        // greater than the number of fuel rows held.
                        mCommonSmartTableJyjl.setShowMore(total > mCommonSmartTableJyjl.getDataList().size());
                        ++mJyPage;
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Tapping the header time opens the track of the newest listed record; a car record is tried
     * first, and a device record only when no car record was stored.
     */
    @OnClick(R.id.tv_time)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                //点击最上面的时间，以及轨迹
                if (mCarRecordBean != null) {
                    String wheelPathUrl = mCarRecordBean.getWheelPathUrl();
                    if (StringUtil.isEmpty(wheelPathUrl)) {
                        showToast("当前记录暂无行车轨迹");
                    } else {
                        // The flag is set before the dialog here, unlike the row click; both
                        // happen before any file work, so the order makes no difference.
                        if (mIsSaveFile) return;
                        mIsSaveFile = true;
                        showProgressDialog();

                        //组装文件名
                        String md5FileName = FileUtil.getMd5FileName(wheelPathUrl);
                        File cacheFile = FileUtil.getCacheFile(AppConfig.LOCATION);
                        File saveFile = new File(cacheFile, md5FileName);

                        boolean exists = saveFile.exists();
                        if (exists) {
                            //已经存在直接使用
                            parseLocation(saveFile, mCarRecordBean);
                        } else {
                            //文件不存在直接下载
                            httpRequestDownload(wheelPathUrl, saveFile, mCarRecordBean);
                        }
                    }
                } else if (mDeviceRecordBean != null) {
                    String wheelPathUrl = mDeviceRecordBean.getWheelPathUrl();
                    if (!StringUtil.isEmpty(wheelPathUrl)) {
                        if (mIsSaveFile) return;

                        showProgressDialog();
                        mIsSaveFile = true;
                        //组装文件名
                        String md5FileName = FileUtil.getMd5FileName(wheelPathUrl);
                        File cacheFile = FileUtil.getCacheFile(AppConfig.LOCATION);
                        File saveFile = new File(cacheFile, md5FileName);
                        boolean exists = saveFile.exists();
                        if (exists) {
                            //已经存在直接使用
                            parseDeviceLocation(saveFile, mDeviceRecordBean);
                        } else {
                            //文件不存在直接下载
                            httpRequestDownloadDevice(wheelPathUrl, saveFile, mDeviceRecordBean);
                        }
                    } else {
                        showToast("暂无当前记录");
                    }
                } else {
                    // Reached when no record page has loaded yet, or the list came back empty in
                    // both modes.
                    showToast("暂无当前记录");
                }
                break;
        }
    }

    /**
     * Collects the start and end points of a device record, keyed "qd" and "zd". A point is added
     * only when both its latitude and longitude are non-zero, so lat 0 with lng 120 is left out.
     * The map screen gets the track file, the point map and the current device bean.
     */
    private void parseDeviceLocation(File file, DeviceRecordBean bean) {
        HashMap<String, Location> locationMap = new HashMap<>();
        //出发点
        Location qdLocation = new Location(bean.getQdLatitude(), bean.getQdLongitude());
        if (qdLocation.getLatitude() != 0 && qdLocation.getLongitude() != 0) {
            qdLocation.setAddress(bean.getQd());
            locationMap.put("qd", qdLocation);
        }
        //终点
        Location zdLocation = new Location(bean.getZdLatitude(), bean.getZdLongitude());
        if (zdLocation.getLatitude() != 0 && zdLocation.getLongitude() != 0) {
            zdLocation.setAddress(bean.getZd());
            locationMap.put("zd", zdLocation);
        }
        //跳转到播放轨迹的页面
        ARouter.getInstance().build("/main/DeviceMapActivity")
                .withSerializable("file", file)
                .withSerializable("locationMap", locationMap)
                .withSerializable("deviceBean", mDeviceBean)
                .navigation(mActivity, 1);
        // Resetting here, after navigation is requested, lets the user open another track once
        // they return; this also finishes a successful download path.
        mIsSaveFile = false;
        dismissProgressDialog();
    }

    /**
     * Car variant: up to three points, start "qd", destination "mdd" and end "zd", each with an
     * address and a description, kept only when both coordinates are non-zero. The map may
     * therefore hold zero to three entries.
     */
    private void parseLocation(File file, CarRecordBean bean) {
        HashMap<String, Location> locationMap = new HashMap<>();
        //出发点
        Location qdLocation = new Location(bean.getQdLatitude(), bean.getQdLongitude());
        if (qdLocation.getLatitude() != 0 && qdLocation.getLongitude() != 0) {
            qdLocation.setAddress(bean.getQd());
            qdLocation.setDescription(bean.getQdbz());
            locationMap.put("qd", qdLocation);
        }
        //目的地
        Location mddLocation = new Location(bean.getMddLatitude(), bean.getMddLongitude());
        if (mddLocation.getLatitude() != 0 && mddLocation.getLongitude() != 0) {
            mddLocation.setAddress(bean.getMdd());
            mddLocation.setDescription(bean.getMddbz());
            locationMap.put("mdd", mddLocation);
        }
        //终点
        Location zdLocation = new Location(bean.getZdLatitude(), bean.getZdLongitude());
        if (zdLocation.getLatitude() != 0 && zdLocation.getLongitude() != 0) {
            zdLocation.setAddress(bean.getZd());
            zdLocation.setDescription(bean.getZdbz());
            locationMap.put("zd", zdLocation);
        }
        //跳转到播放轨迹的页面
        ARouter.getInstance().build("/main/SmoothMoveActivity")
                .withSerializable("file", file)
                .withSerializable("locationMap", locationMap)
                .navigation(mActivity, 1);

        // Closes the dialog opened by the caller and clears the repeat-tap guard; every success
        // path ends here or in parseDeviceLocation.
        dismissProgressDialog();
        mIsSaveFile = false;
    }

    /**
     * Downloads the track to saveFile and ignores progress. On success parseDeviceLocation both
     * navigates and clears the guard.
     */
    public void httpRequestDownloadDevice(String url, File saveFile, DeviceRecordBean deviceRecordBean) {
        DownloadUtil.download(url, saveFile, (totalBytes, downloadedBytes, totalProgress) -> {
            //下载进度
        }, new CommonCallBack() {
            @Override
            protected void onSuccess(Object body) {
                parseDeviceLocation(saveFile, deviceRecordBean);
            }

            // Left empty so cleanup happens only once: in the parse method on success or in onFail
            // on failure.
            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFail(int code, String message) {
                // Parsing is never reached on failure, so the guard and dialog must be cleared
                // here or every later track tap would return early.
                mIsSaveFile = false;
                dismissProgressDialog();
            }
        });
    }

    /**
     * Car counterpart of httpRequestDownloadDevice, ending in parseLocation on success.
     */
    public void httpRequestDownload(String url, File saveFile, CarRecordBean carRecordBean) {
        DownloadUtil.download(url, saveFile, (totalBytes, downloadedBytes, totalProgress) -> {
            //下载进度
        }, new CommonCallBack() {
            @Override
            protected void onSuccess(Object body) {
                parseLocation(saveFile, carRecordBean);
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFail(int code, String message) {
                // Same cleanup as the device download; no toast is shown, so a failed download
                // only closes the dialog.
                mIsSaveFile = false;
                dismissProgressDialog();
            }
        });
    }

    /**
     * Replaces the intent's car bean with the server copy and redraws the grid; if it fails, the
     * intent's data stays on screen and the message is toasted.
     */
    public void httpRequestQueryCarByIdTask() {
        new QueryCarByIdTask(this,
                mCarBean.getCarId())
                .doPostMapObservable(new ObjectCallBack<CarBean>() {
                    @Override
                    protected void onSuccess(CarBean carBean, int code, String message) {
                        // Later calls such as the record and fuel queries read the car id from
                        // this new bean.
                        mCarBean = carBean;
                        setCarData();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Same refresh for devices; goToSignList and parseDeviceLocation pass on this refreshed bean.
     */
    public void httpRequestQueryDeviceByIdTask() {
        new QueryDeviceByIdTask(this,
                mDeviceBean.getDeviceId()).doPostMapObservable(new ObjectCallBack<DeviceBean>() {
            @Override
            protected void onSuccess(DeviceBean deviceBean, int code, String message) {
                mDeviceBean = deviceBean;
                setDeviceData();
            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches the resources granted to the current user for this device-info module; a failure or
     * an empty list leaves the rules button hidden.
     */
    public void httpRequestGetOwnerResTask() {
        new GetOwnerResTask(this, ModelLable.android_sbgl_sblb_cksbxx)
                .doPostMapObservable(new ArrayCallBack<OwnRes>() {
                    @Override
                    protected void onSuccess(List<OwnRes> list, int total, int pageIndex, String message) {
                        for (int i = 0; i < list.size(); i++) {
                            // The first resource whose label equals "sbgl_dkgz" reveals the rules
                            // button, and the loop stops there, so duplicates do not matter.
                            if ("sbgl_dkgz".equals(list.get(i).getResLabel())) {
                                mTitleBar.setRightVisible(true);
                                break;
                            }
                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
