/*
 * Lets the user create or edit either a vehicle or a device record on one shared form, chosen by
 * the isCar extra, with vehicle-only and device-only fields shown or hidden to match. Passing an
 * existing CarBean or DeviceBean switches to edit mode, prefills the form and records the current
 * drivers as a baseline. Pickers for drivers, company, dictionary values, date and photo return
 * through onActivityResult into the fields that save reads. save validates the form, builds one
 * parameter map and routes to create or update; updates zip the record update with an optional
 * driver resubmission and photo upload, while creation first makes the record, then zips driver
 * creation with the photo upload using the new id.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.PictureSelectorUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningUserBean;
import com.evrinix.smartconstructionsite.bean.CarBean;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.DriverBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.device.CreateCarTask;
import com.evrinix.smartconstructionsite.http.task.device.CreateDeviceTask;
import com.evrinix.smartconstructionsite.http.task.device.CreateDriverTask;
import com.evrinix.smartconstructionsite.http.task.device.UpdateCarTask;
import com.evrinix.smartconstructionsite.http.task.device.UpdateDeviceTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other screens open it by route string.
 */
@Route(path = "/main/CarEditActivity")
public class CarEditActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.rela_header)
    RelativeLayout mRelaHeader;
    @BindView(R.id.ce_car_id)
    CommonEdit mCeCarId;
    @BindView(R.id.ce_car_pp)
    CommonEdit mCeCarPp;
    @BindView(R.id.ce_car_no)
    CommonEdit mCeCarNo;
    @BindView(R.id.ce_fzr)
    CommonEdit mCeFzr;
    @BindView(R.id.cct_dqsj)
    CommonClickTab mCctDqsj;
    @BindView(R.id.cct_ssgs)
    CommonClickTab mCctSsgs;
    @BindView(R.id.cct_ljyp)
    CommonClickTab mCctLjyp;
    @BindView(R.id.cct_jcsj)
    CommonClickTab mCctJcsj;
    @BindView(R.id.cct_dqzt)
    CommonClickTab mCctDqzt;
    @BindView(R.id.ce_jclc)
    CommonEdit mCeJclc;
    @BindView(R.id.cct_dkgz)
    CommonClickTab mCctDkgz;
    /**
     * The four device-only inputs starting here are hidden for vehicles in initView, and save
     * validates and sends them only when isCar is false.
     */
    @BindView(R.id.ce_device_xh)
    CommonEdit mCeDeviceXh;
    @BindView(R.id.ce_device_xszbh)
    CommonEdit mCeDeviceXszbh;
    @BindView(R.id.ce_device_gjh)
    CommonEdit mCeDeviceGjh;
    @BindView(R.id.ce_device_name)
    CommonEdit mCeDeviceName;
    @BindView(R.id.cct_type)
    CommonClickTab mCctType;

    /**
     * Selects vehicle or device mode for the whole screen: visible fields, validation, request
     * tasks, driver type code and upload object name.
     */
    private boolean mIsCar;
    /**
     * Mode word, 车辆 or 设备, spliced into the title, labels and every validation toast.
     */
    private String mCarStr;

    /**
     * Holds the last picked entry date so the date dialog reopens on it; it is created at the end
     * of initView.
     */
    private Calendar mCalendar;
    /**
     * Local path of a newly picked photo; when non-empty, the update paths add an upload request
     * for it.
     */
    private String mUrl;

    /**
     * Current driver selection, sent to the driver picker as its selects extra and replaced by
     * what it returns; its ids are what gets submitted.
     */
    private ArrayList<CanTeenDiningUserBean> mUserBeans = new ArrayList<>();
    /**
     * Drivers loaded from the edited record, kept as a separate list and compared against
     * mUserBeans to decide whether an update resubmits drivers.
     */
    private ArrayList<CanTeenDiningUserBean> mLastUserBeans = new ArrayList<>();
    private CarBean mCarBean;
    /**
     * Selected company; in edit mode it is rebuilt from the record's compId and compName, so an
     * untouched company still passes validation and its compId is still sent.
     */
    private CompanyBean mCompanyBean;
    /**
     * Server photo URL of the record being edited; its presence satisfies the photo check in save
     * without picking a new image.
     */
    private String mTxUrl;
    /**
     * Device being edited or, after a create succeeds, the device returned by the server.
     */
    private DeviceBean mDeviceBean;
    /**
     * Dictionary picks from DictSelectActivity; each stays null until the user picks, and save
     * then falls back to the code stored on the edited record.
     */
    private DictBean mYpDictBean;
    private DictBean mEngineStatusDictBean;
    private DictBean mDeviceTypeDictBean;
    private boolean mIsChangeUsers;

    @Override
    protected void initExtras(Intent extras) {
        // Defaults to false, so a missing extra opens the screen in device mode.
        mIsCar = extras.getBooleanExtra("isCar", false);
        // A null bean means create mode for that kind; the casts expect CarBean and DeviceBean
        // serializables under these keys.
        mCarBean = (CarBean) extras.getSerializableExtra("carBean");
        mDeviceBean = (DeviceBean) extras.getSerializableExtra("deviceBean");
    }

    @Override
    protected void initView() {
        mCarStr = mIsCar ? "车辆" : "设备";
        // For example, a vehicle with no carBean gives 新建车辆 and with a carBean gives 车辆编辑; the
        // device branch does the same with mDeviceBean.
        String title = mIsCar ? mCarBean == null ? "新建" + mCarStr : mCarStr + "编辑" : (mDeviceBean == null ? "新建" + mCarStr : mCarStr + "编辑");
        mTvHeader.setText(mCarStr + "照片");
        mCeCarId.setTextTitle(mCarStr + "编号");
        // The right-hand 保存 action is the only caller of save.
        mTitleBar.setTitle(title).setLeft(v -> onBackPressed()).setRight("保存", v -> save());
        // Visibility is set in both directions, so the layout's defaults don't matter; mCctType
        // shows only for devices.
        if (mIsCar) {
            mCeDeviceXh.setVisibility(View.GONE);
            mCeDeviceGjh.setVisibility(View.GONE);
            mCeDeviceXszbh.setVisibility(View.GONE);
            mCeDeviceName.setVisibility(View.GONE);
            mCeCarPp.setVisibility(View.VISIBLE);
            mCeJclc.setVisibility(View.VISIBLE);
            mCctType.setVisibility(View.GONE);
        } else {
            mCeDeviceXh.setVisibility(View.VISIBLE);
            mCeDeviceGjh.setVisibility(View.VISIBLE);
            mCeDeviceXszbh.setVisibility(View.VISIBLE);
            mCeDeviceName.setVisibility(View.VISIBLE);
            mCeCarPp.setVisibility(View.GONE);
            mCeJclc.setVisibility(View.GONE);
            mCctType.setVisibility(View.VISIBLE);
        }

        // setData and setDataDevice also build the photo, company and driver baseline state that
        // save and the update methods depend on.
        if (mCarBean != null) {
            setData();
        }
        if (mDeviceBean != null) {
            setDataDevice();
        }

        // Created after the prefill, so the date dialog starts from the current time rather than
        // from the record's stored jcsj.
        mCalendar = Calendar.getInstance();
    }

    /**
     * @details 保存
     */
    private void save() {
        // Checks run in this fixed order and stop at the first failure with a toast. For example,
        // a new vehicle with no picked photo fails here even if every other field is filled,
        // because mTxUrl is set only when editing.
        if (StringUtil.isEmpty(mUrl) && StringUtil.isEmpty(mTxUrl)) {
            showToast("请选择" + mCarStr + "头像");
            return;
        } else if (StringUtil.isEmpty(mCeCarId.getEditText())) {
            showToast("请输入" + mCarStr + "编号");
            return;
        } else if (mIsCar && StringUtil.isEmpty(mCeCarPp.getEditText())) {
            showToast("请输入" + mCarStr + "品牌");
            return;
        } else if (StringUtil.isEmpty(mCeCarNo.getEditText())) {
            showToast("请输入" + mCarStr + "车牌号");
            return;
        } else if (StringUtil.isEmpty(mCctDqsj.getTextTab())) {
            showToast("请选择" + mCarStr + "司机");
            return;
        } else if (StringUtil.isEmpty(mCctSsgs.getTextTab()) && mCompanyBean == null) {
            showToast("请选择" + mCarStr + "所属公司");
            return;
        } else if (StringUtil.isEmpty(mYpDictBean) && (mIsCar ? (mCarBean == null || StringUtil.isEmpty(mCarBean.getYp())) : (mDeviceBean == null || StringUtil.isEmpty(mDeviceBean.getYp())))) {
            showToast("请选择" + mCarStr + "油品");
            return;
        } else if (StringUtil.isEmpty(mCctJcsj.getTextTab())) {
            showToast("请选择" + mCarStr + "时间");
            return;
        } else if (StringUtil.isEmpty(mCeFzr.getEditText())) {
            showToast("请输入" + mCarStr + "负责人");
            return;
        } else if (!mIsCar && StringUtil.isEmpty(mDeviceTypeDictBean) && StringUtil.isEmpty(mCctType.getTextTab())) {
            showToast("请选择" + mCarStr + "类型");
            return;
        } else if (StringUtil.isEmpty(mEngineStatusDictBean) && StringUtil.isEmpty(mCctDqzt.getTextTab())) {
            showToast("请选择当前状态");
            return;
        } else if (mIsCar && StringUtil.isEmpty(mCeJclc.getEditText())) {
            showToast("请输入" + mCarStr + "进场里程");
            return;
        } else if (!mIsCar && StringUtil.isEmpty(mCeDeviceXh.getEditText())) {
            showToast("请输入" + mCarStr + "型号");
            return;
        } else if (!mIsCar && StringUtil.isEmpty(mCeDeviceXszbh.getEditText())) {
            showToast("请输入" + mCarStr + "行驶证编号");
            return;
        } else if (!mIsCar && StringUtil.isEmpty(mCeDeviceGjh.getEditText())) {
            showToast("请输入" + mCarStr + "骨架号");
            return;
        } else if (!mIsCar && StringUtil.isEmpty(mCeDeviceName.getEditText())) {
            showToast("请输入设备名称");
            return;
        }

        // The identifying keys differ by mode; the same mCeCarNo input is sent as carNo for
        // vehicles but as deviceNo for devices.
        Map<String, Object> param = new HashMap<>();
        if (mIsCar) {
            param.put("jclc", mCeJclc.getEditText());
            param.put("pp", mCeCarPp.getEditText());
            param.put("carNo", mCeCarNo.getEditText());
        } else {
            param.put("xh", mCeDeviceXh.getEditText());
            param.put("xszbh", mCeDeviceXszbh.getEditText());
            param.put("gjh", mCeDeviceGjh.getEditText());
            param.put("deviceNo", mCeCarNo.getEditText());
            // Falls back to the edited device's stored type code when nothing was picked, matching
            // the validation above.
            param.put("deviceType", mDeviceTypeDictBean != null ? mDeviceTypeDictBean.getItemValue() : mDeviceBean.getDeviceType());
            param.put("deviceName", mCeDeviceName.getEditText());
        }
        // Sends the picked status code, or the stored dqzt; the tab holds only the display label,
        // so its text is never sent.
        param.put("dqzt", mEngineStatusDictBean != null ? mEngineStatusDictBean.getItemValue() : mIsCar ? mCarBean.getDqzt() : mDeviceBean.getDqzt());
        param.put("bh", mCeCarId.getEditText());
        // Same fallback rule for oil type: the item value is sent, not the label shown in
        // mCctLjyp.
        if (mYpDictBean == null) {
            param.put("yp", mIsCar ? mCarBean.getYp() : mDeviceBean.getYp());
        } else {
            param.put("yp", mYpDictBean.getItemValue());
        }
        // The date goes out as the tab text produced by DateUtil.convertDateNyr in showDateDialog.
        param.put("jcsj", mCctJcsj.getTextTab());
        param.put("fzr", mCeFzr.getEditText());

        // compId is left out when no company object exists; validation lets that through only when
        // the company tab already has text.
        if (mCompanyBean != null) {
            param.put("compId", mCompanyBean.getCompId());
        }
        // An existing bean means update by its id; none means create first and attach drivers and
        // photo afterwards in upload.
        if (mIsCar) {
            if (mCarBean != null) {
                update(param);
            } else {
                httpRequestCreateCarTask(param);
            }
        } else {
            if (mDeviceBean != null) {
                updateDevice(param);
            } else {
                httpRequestCreateDeviceTask(param);
            }
        }
    }

    /**
     * Updates a device and, in the same group, resubmits drivers if the selection gained someone
     * and uploads the photo if a new one was picked. Observable.zip waits for every included
     * request and delivers one combined list, so a single toast and finish follow; if any request
     * errors, zip errors and onFail shows the message. With neither extra request it falls back to
     * the callback-based httpRequestUpdateDeviceTask.
     */
    @SuppressLint("CheckResult")
    public void updateDevice(Map<String, Object> param) {
        // Shared by all three zip branches; onFinish dismisses the progress dialog and onSuccess
        // does not read the list.
        CommonCallBack commonCallBack=new CommonCallBack<List<BaseRepons>>(mDisposables) {
            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onSuccess(List<BaseRepons> list) {
                showToast("保存成功");
                // Same result code as every other successful save path in this class.
                setResult(0x3F7);
                finish();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        };

        // Built with a null callback, so it only yields the request Observable for zipping.
        Observable observable = getHttpRequestUpdateDeviceTask(param);
        Observable observable1 = null;
        Observable observable2 = null;
        // 司机列表有变化时才重新提交司机
        boolean mCan = mLastUserBeans.isEmpty();
        // mCan starts true when there was no driver baseline, such as a record loaded without
        // drivers; otherwise it turns true once any current driver is missing from the baseline,
        // compared with the bean's equals via contains.
        for (int i = 0; i < mUserBeans.size(); i++) {
            if (!mLastUserBeans.contains(mUserBeans.get(i))) {
                mCan = true;
                break;
            }
        }
        if (mCan) {
            // Driver type 1 marks a vehicle and 2 a device, the same codes upload uses; the id is
            // the edited record's id.
            observable1 = getHttpRequestCreateDriverTask(Constants.getIds(mUserBeans), mIsCar ? mCarBean.getCarId() : mDeviceBean.getDeviceId(), mIsCar ? 1 : 2);

        }
        // Only a newly picked local photo is uploaded; an unchanged mTxUrl needs no request.
        if (!StringUtil.isEmpty(mUrl)) {
            observable2 = getHttpRequestUploadTask(mUrl, mIsCar ? mCarBean.getCarId() : mDeviceBean.getDeviceId(), mIsCar ? FileTypeObjectName.gd_car : FileTypeObjectName.gd_device);
        }
        // Four cases by which extra requests exist: all three, update plus upload, update plus
        // drivers, or update alone.
        if (observable1 != null && observable2 != null) {
            // Function3 collects the responses in update, driver, upload order.
            Observable.zip(observable, observable1, observable2, new Function3<BaseRepons<Object>, BaseRepons<Object>, BaseRepons<String>, List<BaseRepons>>() {
                @Override
                public List<BaseRepons> apply(BaseRepons<Object> s, BaseRepons<Object> s2, BaseRepons<String> s3) throws Exception {
                    List<BaseRepons> list = new ArrayList<>();
                    list.add(s);
                    list.add(s2);
                    list.add(s3);
                    return list;
                }
            })
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonCallBack);
        } else if (observable1 == null && observable2 != null) {
            // bindUntilEvent disposes the chain when the activity is destroyed; requests run on
            // the io scheduler and results return on the main thread, so the UI calls in
            // commonCallBack are allowed.
            Observable.zip(observable, observable2, new BiFunction<BaseRepons<Object>, BaseRepons<String>, List<BaseRepons>>() {
                @Override
                public List<BaseRepons> apply(BaseRepons<Object> s, BaseRepons<String> s2) throws Exception {
                    List<BaseRepons> list = new ArrayList<>();
                    list.add(s);
                    list.add(s2);
                    return list;
                }
            })
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonCallBack);
        } else if (observable1 != null && observable2 == null) {
            // Only the update and driver requests run in this branch.
            Observable.zip(observable, observable1, new BiFunction<BaseRepons<Object>, BaseRepons<Object>, List<BaseRepons>>() {
                @Override
                public List<BaseRepons> apply(BaseRepons<Object> s, BaseRepons<Object> s2) throws Exception {
                    List<BaseRepons> list = new ArrayList<>();
                    list.add(s);
                    return list;
                }
            })
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonCallBack);
        } else {
            // Without a zip this path uses its own callback with the same success handling.
            httpRequestUpdateDeviceTask(param);
        }
    }

    /**
     * Vehicle counterpart of updateDevice with the same branching; the update request comes from
     * getHttpRequestUpdateCarTask using mCarBean's id, and the no-extras case ends in
     * HttpRequestUpdateCarTask.
     */
    @SuppressLint("CheckResult")
    public void update(Map<String, Object> param) {

        CommonCallBack commonCallBack=new CommonCallBack<List<BaseRepons>>(mDisposables) {
            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onSuccess(List<BaseRepons> list) {
                showToast("保存成功");
                setResult(0x3F7);
                finish();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        };

        Observable observable = getHttpRequestUpdateCarTask(param);
        Observable observable1 = null;
        Observable observable2 = null;
        // 司机列表有变化时才重新提交司机
        boolean mCan = mLastUserBeans.isEmpty();
        // Same change test as for devices: true with no baseline, or as soon as one selected
        // driver is not in mLastUserBeans.
        for (int i = 0; i < mUserBeans.size(); i++) {
            if (!mLastUserBeans.contains(mUserBeans.get(i))) {
                mCan = true;
                break;
            }
        }
        if (mCan) {
            // save calls update only in vehicle mode, so here the ternaries pick the vehicle id,
            // type 1 and gd_car.
            observable1 = getHttpRequestCreateDriverTask(Constants.getIds(mUserBeans), mIsCar ? mCarBean.getCarId() : mDeviceBean.getDeviceId(), mIsCar ? 1 : 2);

        }
        if (!StringUtil.isEmpty(mUrl)) {
            observable2 = getHttpRequestUploadTask(mUrl, mIsCar ? mCarBean.getCarId() : mDeviceBean.getDeviceId(), mIsCar ? FileTypeObjectName.gd_car : FileTypeObjectName.gd_device);
        }
        if (observable1 != null && observable2 != null) {
            // Responses are listed in update, driver, upload order; the callback only acts on
            // success or failure.
            Observable.zip(observable, observable1, observable2, new Function3<BaseRepons<Object>, BaseRepons<Object>, BaseRepons<String>, List<BaseRepons>>() {
                @Override
                public List<BaseRepons> apply(BaseRepons<Object> s, BaseRepons<Object> s2, BaseRepons<String> s3) throws Exception {
                    List<BaseRepons> list = new ArrayList<>();
                    list.add(s);
                    list.add(s2);
                    list.add(s3);
                    return list;
                }
            })
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonCallBack);
        } else if (observable1 == null && observable2 != null) {
            Observable.zip(observable, observable2, new BiFunction<BaseRepons<Object>, BaseRepons<String>, List<BaseRepons>>() {
                @Override
                public List<BaseRepons> apply(BaseRepons<Object> s, BaseRepons<String> s2) throws Exception {
                    List<BaseRepons> list = new ArrayList<>();
                    list.add(s);
                    list.add(s2);
                    return list;
                }
            })
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonCallBack);
        } else if (observable1 != null && observable2 == null) {
            Observable.zip(observable, observable1, new BiFunction<BaseRepons<Object>, BaseRepons<Object>, List<BaseRepons>>() {
                @Override
                public List<BaseRepons> apply(BaseRepons<Object> s, BaseRepons<Object> s2) throws Exception {
                    List<BaseRepons> list = new ArrayList<>();
                    list.add(s);
                    return list;
                }
            })
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonCallBack);
        } else {
            // Single non-zipped update used when drivers and photo need no request.
            HttpRequestUpdateCarTask(param);
        }
    }

    /**
     * Prefills the vehicle form from mCarBean and sets the state save depends on: mTxUrl for the
     * photo check, mCompanyBean for the company check and compId, and the driver baseline.
     * Dictionary tabs show the *_dict labels while the codes stay on mCarBean for save's
     * fallbacks.
     */
    private void setData() {
        mTxUrl = mCarBean.getTxUrl();
        GlideAppUtil.loadPrivateUrl(mIvHeader, mTxUrl, R.drawable.default_image, true);
        mCompanyBean = new CompanyBean();
        mCompanyBean.setCompId(mCarBean.getCompId());
        mCompanyBean.setCompName(mCarBean.getCompName());

        mCctDqzt.setTextTab(mCarBean.getDqzt_dict());
        mCeCarId.setTextName(mCarBean.getBh());
        mCeCarNo.setTextName(mCarBean.getCarNo());
        mCeCarPp.setTextName(mCarBean.getPp());
        mCeFzr.setTextName(mCarBean.getFzr());
        mCctJcsj.setTextTab(mCarBean.getJcsj());
        mCeJclc.setTextName(mCarBean.getJclc());
        mCctLjyp.setTextTab(mCarBean.getYp_dict());
        mCctSsgs.setTextTab(mCarBean.getCompName());

        // The drivers value is parsed with Constants.parseArray into DriverBean, and each id and
        // name is copied into a CanTeenDiningUserBean, the type the driver picker returns.
        if (!StringUtil.isEmpty(mCarBean.getDrivers())) {
            List<DriverBean> driverBeans = Constants.parseArray(mCarBean.getDrivers(), DriverBean.class);
            for (int i = 0; i < driverBeans.size(); i++) {
                CanTeenDiningUserBean bean = new CanTeenDiningUserBean();
                bean.setUserId(driverBeans.get(i).getId());
                bean.setUserName(driverBeans.get(i).getName());
                mUserBeans.add(bean);
            }
            // Copies references into a separate list, so the baseline survives when
            // onActivityResult clears and refills mUserBeans.
            mLastUserBeans.addAll(mUserBeans);
            setSjNames();
        }
    }

    /**
     * Device counterpart of setData; it fills the device-only fields and the type tab instead of
     * brand and mileage, and builds the same photo, company and driver baseline state.
     */
    private void setDataDevice() {
        mTxUrl = mDeviceBean.getTxUrl();
        GlideAppUtil.loadPrivateUrl(mIvHeader, mTxUrl, R.drawable.default_image, true);
        mCompanyBean = new CompanyBean();
        mCompanyBean.setCompId(mDeviceBean.getCompId());
        mCompanyBean.setCompName(mDeviceBean.getCompName());

        mCeDeviceName.setTextName(mDeviceBean.getDeviceName());
        mCeCarId.setTextName(mDeviceBean.getBh());
        mCeCarNo.setTextName(mDeviceBean.getDeviceNo());
        mCeFzr.setTextName(mDeviceBean.getFzr());

        mCctDqzt.setTextTab(mDeviceBean.getDqzt_dict());
        mCctType.setTextTab(mDeviceBean.getDeviceType_dict());
        mCeDeviceName.setTextName(mDeviceBean.getDeviceName());
        mCctJcsj.setTextTab(mDeviceBean.getJcsj());
        mCctLjyp.setTextTab(mDeviceBean.getYp_dict());
        mCeDeviceGjh.setTextName(mDeviceBean.getGjh());
        mCeDeviceXh.setTextName(mDeviceBean.getXh());
        mCeDeviceXszbh.setTextName(mDeviceBean.getXszbh());
        mCctSsgs.setTextTab(mDeviceBean.getCompName());

        // Same driver parsing and baseline copy as setData.
        if (!StringUtil.isEmpty(mDeviceBean.getDrivers())) {
            List<DriverBean> driverBeans = Constants.parseArray(mDeviceBean.getDrivers(), DriverBean.class);
            for (int i = 0; i < driverBeans.size(); i++) {
                CanTeenDiningUserBean bean = new CanTeenDiningUserBean();
                bean.setUserId(driverBeans.get(i).getId());
                bean.setUserName(driverBeans.get(i).getName());
                mUserBeans.add(bean);
            }
            mLastUserBeans.addAll(mUserBeans);
            setSjNames();
        }
    }

    /**
     * Applies SoftKeyboardFixerForFullscreen to mActivity immediately after the base class sets
     * the layout, for every layout this activity installs.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    /**
     * Creates a device, stores the returned DeviceBean and passes its new id to upload, which
     * attaches drivers and the photo under its own progress dialog.
     */
    public void httpRequestCreateDeviceTask(Map<String, Object> param) {
        new CreateDeviceTask(this, param).doPostMapObservable(new ObjectCallBack<DeviceBean>() {
            @Override
            protected void onSuccess(DeviceBean data, int code, String message) {
                mDeviceBean = data;
                upload(data.getDeviceId());
            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Creates a vehicle behind a progress dialog; on success the returned CarBean fills the null
     * mCarBean and its id drives upload.
     */
    public void httpRequestCreateCarTask(Map<String, Object> param) {
        showProgressDialog();
        new CreateCarTask(this, param).doPostMapObservable(new ObjectCallBack<CarBean>() {
            @Override
            protected void onSuccess(CarBean data, int code, String message) {
                mCarBean = data;
                upload(data.getCarId());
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
     * Plain vehicle update by mCarBean's id; success shows a toast, sets the shared result code
     * and finishes.
     */
    public void HttpRequestUpdateCarTask(Map<String, Object> param) {
        new UpdateCarTask(this, mCarBean.getCarId(), param).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String message) {
                showToast("保存成功");
                setResult(0x3F7);
                finish();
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
     * Null callback: the caller subscribes, here through Observable.zip in update.
     */
    public Observable<BaseRepons<Object>> getHttpRequestUpdateCarTask(Map<String, Object> param) {
        return new UpdateCarTask(this, mCarBean.getCarId(), param).doPostMapObservable(null);
    }

    /**
     * Null callback: updateDevice subscribes to it through Observable.zip.
     */
    public Observable<BaseRepons<Object>> getHttpRequestUpdateDeviceTask(Map<String, Object> param) {
        return new UpdateDeviceTask(this, mDeviceBean.getDeviceId(), param).doPostMapObservable(null);
    }

    /**
     * Device counterpart of HttpRequestUpdateCarTask, used from the last branch of updateDevice.
     */
    public void httpRequestUpdateDeviceTask(Map<String, Object> param) {
        new UpdateDeviceTask(this, mDeviceBean.getDeviceId(), param).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String message) {
                showToast("保存成功");
                setResult(0x3F7);
                finish();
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
     * @param carId 参数对应的id
     */
    private void upload(String carId) {
        // Runs after a create succeeds: it zips driver creation and the photo upload for the new
        // id and finishes only when both respond. mUrl is non-empty here, because in create mode
        // mTxUrl is null and save rejected an empty mUrl. Unlike the update paths, the driver list
        // is sent without a change test.
        showProgressDialog();
        // 1 or 2 marks vehicle or device drivers, and gd_car or gd_device selects the upload's
        // object name; both use the id returned by the create request.
        Observable.zip(getHttpRequestCreateDriverTask(Constants.getIds(mUserBeans), carId, mIsCar ? 1 : 2), getHttpRequestUploadTask(mUrl, carId, mIsCar ? FileTypeObjectName.gd_car : FileTypeObjectName.gd_device), new BiFunction<BaseRepons<Object>, BaseRepons<String>, List<Object>>() {
            @Override
            public List<Object> apply(BaseRepons<Object> t1, BaseRepons<String> t2) throws Exception {
                List<Object> list = new ArrayList<>();
                list.add(t1);
                list.add(t2);
                return list;
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonCallBack<List<Object>>() {
            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onSuccess(List<Object> data) {
                showToast("保存成功");
                setResult(0x3F7);
                finish();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Pickers return through onActivityResult: 10002 for dictionary lists, told apart by the
     * dictLabel echoed back, and 1011 for SelectItemActivity, told apart by its action string.
     * rela_header has no action; only the image itself opens the photo dialog.
     */
    @OnClick({R.id.cct_dqzt, R.id.cct_jcsj, R.id.cct_ssgs, R.id.cct_ljyp, R.id.cct_dqsj, R.id.iv_header, R.id.cct_type, R.id.rela_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cct_dqzt:
                ARouter.getInstance().build("/main/DictSelectActivity").withSerializable("dictLabel", DictLabel.engine_status).navigation(mActivity, 10002);
                break;
            case R.id.rela_header:
                break;
            case R.id.cct_jcsj:
                showDateDialog();
                break;
            case R.id.iv_header:
                showSelectPicDialog();
                break;
            case R.id.cct_dqsj:
                // The driver picker receives the current selection as selects, plus the row layout
                // inside the param map.
                Map<String, Object> mParam = new HashMap<>();
                mParam.put("layoutResId", R.layout.item_select_base_bean);
                ARouter.getInstance().build("/main/SelectItemActivity").withSerializable("title", "选择司机")
                        .withSerializable("right", "完成").withSerializable("param", (HashMap<String, Object>) mParam).withSerializable("action", "httpRequestQueryMemberListByInfoTask").withSerializable("selects", mUserBeans).navigation(mActivity, 1011);
                break;
            case R.id.cct_ssgs:
                // The company picker receives the current CompanyBean as select, and
                // onActivityResult reads its choice back under the same key.
                ARouter.getInstance().build("/main/SelectItemActivity").withSerializable("title", "选择公司")
                        .withSerializable("action", "httpRequestQueryProjectCompanyListTask").withSerializable("select", mCompanyBean).navigation(mActivity, 1011);
                break;
            case R.id.cct_type:
                ARouter.getInstance().build("/main/DictSelectActivity").withSerializable("dictLabel", DictLabel.device_type).navigation(mActivity, 10002);
                break;
            case R.id.cct_ljyp:
                ARouter.getInstance().build("/main/DictSelectActivity").withSerializable("dictLabel", DictLabel.yp).navigation(mActivity, 10002);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each case keys off requestCode and then the extras found in data.
        switch (requestCode) {
            case 1011:
                if (data != null) {
                    String action = data.getStringExtra("action");
                    // Replaces the whole selection with the picker's result, leaving
                    // mLastUserBeans as the baseline for the update change test.
                    if ("httpRequestQueryMemberListByInfoTask".equals(action)) {
                        List<CanTeenDiningUserBean> list = (List<CanTeenDiningUserBean>) data.getSerializableExtra("selects");
                        mUserBeans.clear();
                        mUserBeans.addAll(list);
                        setSjNames();
                    }
                    if ("httpRequestQueryProjectCompanyListTask".equals(action)) {
                        // A fresh CompanyBean here means save will send its compId.
                        mCompanyBean = (CompanyBean) data.getSerializableExtra("select");
                        mCctSsgs.setTextTab(mCompanyBean.getCompName());
                    }
                }
                break;
            case 188:
                if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used.
                    if (!StringUtil.isEmpty(localMedias)) {
                        //通过PictureSelector获取选择的图片，非GIF使用压缩后的路径
                        LocalMedia localMedia = localMedias.get(0);
                        String path = "";
                        //通过PictureMimeType判断是否是GIF
                        if (PictureMimeType.isGif(localMedia.getPictureType())) {
                            //GIF使用原图路径
                            path = localMedia.getPath();
                        } else {
                            path = localMedia.getCompressPath();
                        }
                        // Storing the path is what makes the save paths upload it; the preview
                        // here uses default_header as placeholder, while the prefill uses
                        // default_image.
                        mUrl = path;
                        GlideAppUtil.loadPrivateUrl(mIvHeader, mUrl, R.drawable.default_header, true);
                        if (!(mCarBean == null && mDeviceBean == null)) {
                            getHttpRequestUploadTask(mUrl, mIsCar ? mCarBean.getCarId() : mDeviceBean.getDeviceId(), mIsCar ? FileTypeObjectName.gd_car : FileTypeObjectName.gd_device);
                        }
                        LoggerUtil.e(path);
                    }
                }
                break;
            case 10002:
                if (data != null) {
                    // The echoed dictionary type decides which of the three picks to set; the tab
                    // shows itemName while save sends itemValue.
                    DictLabel dict = (DictLabel) data.getSerializableExtra("dictLabel");
                    DictBean dictBean = (DictBean) data.getSerializableExtra("dictBean");
                    if (dict != null && dictBean != null) {
                        switch (dict) {
                            case engine_status:
                                mEngineStatusDictBean = dictBean;
                                mCctDqzt.setTextTab(mEngineStatusDictBean.getItemName());
                                break;
                            case yp:
                                mYpDictBean = dictBean;
                                mCctLjyp.setTextTab(mYpDictBean.getItemName());
                                break;
                            case device_type:
                                mDeviceTypeDictBean = dictBean;
                                mCctType.setTextTab(mDeviceTypeDictBean.getItemName());
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the names from Constants.getNames in the driver tab, whose text is what save checks to
     * decide a driver was chosen.
     */
    public void setSjNames() {
        String name = Constants.getNames(mUserBeans);
        mCctDqsj.setTextTab(name);
    }

    /**
     * Returns the upload of the local file at url for the given record id as an Observable for
     * zipping, tagged with FileTypeLabel.SBTX for both vehicles and devices; the progress listener
     * does nothing.
     */
    public Observable<BaseRepons<String>> getHttpRequestUploadTask(String url, String carId, FileTypeObjectName deviceProfile) {
        return new UploadTask(mActivity, url, carId, deviceProfile, FileTypeLabel.SBTX).upload((current, total, done) -> {
        }, null);
    }

    /**
     * ids comes from Constants.getIds of the selection, and type is 1 for a vehicle or 2 for a
     * device, as passed by each caller here.
     */
    public Observable<BaseRepons<Object>> getHttpRequestCreateDriverTask(String ids, String deviceId, int type) {
        return new CreateDriverTask(this, ids, deviceId, type).doPostMapObservable(null);
    }


    /**
     * @details 选择日期
     */
    private void showDateDialog() {
        // Opens on mCalendar and writes the picked date back to it, so reopening shows the last
        // choice; the formatted tab text becomes the jcsj value save sends.
        new SelectDateDialog(mActivity, (date, v) -> {
            mCalendar.setTime(date);
            mCctJcsj.setTextTab(DateUtil.convertDateNyr(date.getTime()));
        }).show(mCalendar);
    }

    /**
     * Opens the photo source dialog; the boolean it reports is passed inverted as
     * selectorSingleCrop's argument, and the picked image is read back in onActivityResult.
     */
    private void showSelectPicDialog() {
        new SelectPicDialog(mActivity, dialog -> {
        }, (type, msg) -> {
            if (type) {
                PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorSingleCrop(false);
            } else {
                PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorSingleCrop(true);
            }
        }).show();
    }

    /**
     * Layout inflated by BaseActivity; the ButterKnife bindings above must match view ids in
     * activity_car_edit.
     */
    @Override
    protected int setActivityLayout() {
        return R.layout.activity_car_edit;
    }
}
