/*
 * Writes a new construction log or shows an existing one; initExtras chooses which once. In create
 * mode it locates the device on the map and lets the user pick up to 9 pictures and copy
 * recipients. On submit it uploads the pictures one by one, joins their server addresses with
 * commas and posts the log with its text, address and time; success broadcasts GZRZ_RES and
 * returns 10001. In view mode it fills the read-only text and pictures from the passed GzrzBean.
 * mLocation, mCsUsers and the adapter's list are the state shared by the pickers, onActivityResult
 * and save. The MapView is driven through the activity lifecycle callbacks.
 */
package com.evrinix.smartconstructionsite.activity.user.worklog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MarkerOptions;
import com.dalvato.library.amap.Location;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.PictureSelectorUtil;
import com.dalvato.library.utils.ScreenUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.previewlibrary.GPreviewListUtil;
import com.dalvato.library.widget.previewlibrary.enitity.ThumbViewInfo;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.activity.amap.AmapLocationHelper;
import com.evrinix.smartconstructionsite.adapter.PicSelectAdapter;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.BaseBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.GzrzBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.BusEventCode;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordInserTask;
import com.evrinix.smartconstructionsite.http.task.record.RecordInsertGzrzByIdsTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.MapContainer;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 施工日志：写日志（空白条目 jingLiBean.isEdit()）时定位当前地点，选图片（最多9张）、填写内容、可选抄送人，
 * 提交时先逐张上传图片，再以 record/gzrz/insert（有抄送人时 record/gzrz/insert/msgRecord/insertGzrzByIds）
 * 保存日志，返回 10001 让列表刷新；已写的日志只查看（地点、图片、内容）。
 */
@Route(path = "/main/WorkLogCreateActivity")
public class WorkLogCreateActivity extends BaseActivity {

    TitleBar mTitleBar;
    MapView mMapView;
    ImageView mIvLocation;
    RecyclerView mRecyclerViewImg;
    TextView mTvBz;
    EditText mEtBz;
    CommonClickTab mCctCs;
    MapContainer mMapContainer;
    ScrollView mScrollView;

    private UserBean mUserBean;
    private GzrzBean mGzrzBean;
    private SysLabel mSysLabel;
    /**
     * Comes from the canEdit extra and defaults to true. When it is false the page only shows the
     * log, whatever the bean says.
     */
    private boolean mIsCanEdit;
    /** 写新日志；否则查看已有日志 */
    private boolean mIsCreate;
    private AMap mMap;
    /**
     * The last location shown on the map. save refuses to submit while it is null, and its address
     * goes into the record.
     */
    private Location mLocation;
    private PicSelectAdapter mPicSelectAdapter;
    /**
     * The copy recipients returned by the selection page. When it is empty the record is saved
     * without ids.
     */
    private ArrayList<BaseBean> mCsUsers = new ArrayList<>();

    @Override
    protected void initExtras(Intent intent) {
        mIsCanEdit = intent.getBooleanExtra("canEdit", true);
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        if (mUserBean == null) {
            mUserBean = BaseApp.getInstance().getUserBean();
        }
        Object bean = intent.getSerializableExtra("jingLiBean");
        mGzrzBean = bean instanceof GzrzBean ? (GzrzBean) bean : null;
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
        if (mSysLabel == null) {
            mSysLabel = SysLabel.gzrz;
        }
        // Example: with canEdit missing and jingLiBean null, this is create mode. A bean with
        // isEdit false gives view mode, and canEdit false gives view mode in every case.
        mIsCreate = mIsCanEdit && (mGzrzBean == null || mGzrzBean.isEdit());
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_work_log_create;
    }

    @Override
    protected void onCreateLifeCycle(Bundle savedInstanceState) {
        // AMap's MapView has to receive the activity's lifecycle calls, starting with onCreate and
        // the saved state. The overrides at the end of the class forward the rest.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle(mIsCreate ? "写施工日志" : "施工日志").setLeft(v -> onBackPressed());
        mMapContainer.setScrollView(mScrollView);
        mMap = mMapView.getMap();
        AppConfig.mapFirstMove(mMap, 16f);

        // 一行4张，格子边长按屏宽减去列表左右内边距计算
        int width = (ScreenUtil.getScreenWidth(mActivity) - DimenUtil.dip2px(mActivity, 22)) / 4;
        // Example: a 1080 px wide screen at density 3 loses 66 px to padding, giving (1080 - 66) /
        // 4 = 253 px per cell after integer division.
        mPicSelectAdapter = new PicSelectAdapter(mActivity, width);
        // The adapter is editable only in create mode.
        mPicSelectAdapter.setEdit(mIsCreate);
        mRecyclerViewImg.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRecyclerViewImg.setAdapter(mPicSelectAdapter);
        mPicSelectAdapter.setOnItemAdapterClickListener(new OnItemAdapterClickListener<LocalMedia>() {
            @Override
            public void onItemClick(View view, int position, LocalMedia localMedia) {
                // The adapter's ADD entry is the add cell. Tapping it opens the picker, and
                // tapping any other cell opens the preview at that position.
                if (mPicSelectAdapter.ADD.equals(localMedia)) {
                    showPicSelectDialog();
                } else {
                    preview(position);
                }
            }

            @Override
            public void onItemChildClick(View view, int position, LocalMedia localMedia) {
                // Delete clicks on the add cell are ignored, so the add cell itself is not
                // removed.
                if (view.getId() == R.id.itv_delete && !mPicSelectAdapter.ADD.equals(localMedia)) {
                    mPicSelectAdapter.delete(position);
                }
            }
        });

        if (mIsCreate) {
            mTitleBar.setRight("提交", v -> save());
            mCctCs.setOnClickListener(v -> selectCsUsers());
            // The picture list starts empty. Location is requested straight away so that mLocation
            // can be set before the user submits.
            mPicSelectAdapter.setList(new ArrayList<>());
            locate();
        } else {
            setData();
        }
    }

    /**
     * 已有日志：图片（rzUrl，逗号分隔）和内容只读
     */
    private void setData() {
        // The location icon and copy-recipient row are hidden and the text box is disabled before
        // the null check, so the page is read-only even without a bean.
        mIvLocation.setVisibility(View.GONE);
        mEtBz.setEnabled(false);
        mCctCs.setVisibility(View.GONE);
        if (mGzrzBean == null) {
            return;
        }
        mEtBz.setText(mGzrzBean.getBz());
        List<LocalMedia> list = new ArrayList<>();
        if (!StringUtil.isEmpty(mGzrzBean.getRzUrl())) {
            // Example: rzUrl "a.jpg,,b.jpg" yields two entries, because empty pieces are skipped.
            for (String url : mGzrzBean.getRzUrl().split(",")) {
                if (!StringUtil.isEmpty(url)) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(url);
                    // Both paths carry the URL, so whichever one the adapter or preview reads is
                    // set.
                    localMedia.setCompressPath(url);
                    list.add(localMedia);
                }
            }
        }
        mPicSelectAdapter.setList(list);
    }

    /**
     * 定位当前地点并标在地图上；没有定位结果时沿用首页定位的 AppConfig.currentLocation
     */
    private void locate() {
        // The cached location is shown at once, so the map and mLocation are filled even if the
        // fresh fix is slow or fails. A later fix replaces it.
        if (AppConfig.currentLocation != null) {
            showLocation(AppConfig.currentLocation);
        }
        AmapLocationHelper.getInstance().startSingleLocation(location -> {
            // The callback may arrive after the page is closing, and isFinishing skips the map
            // update then. A null result leaves the earlier location in place.
            if (!isFinishing() && location != null) {
                showLocation(location);
            }
        });
    }

    private void showLocation(Location location) {
        mLocation = location;
        // Clearing first keeps a single marker on the map when the location is refreshed.
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(location.getLatLng()).title(location.getAddress()));
        AppConfig.mapFirstMove(mMap, location.getLatLng(), 16f);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                locate();
                break;
        }
    }

    /**
     * 抄送人：项目人员多选（选人页以 1011 返回 selects）
     */
    private void selectCsUsers() {
        HashMap<String, Object> param = new HashMap<>();
        // The current selection goes along as selects. The page answers with request code 1011,
        // which onActivityResult handles.
        ARouter.getInstance().build("/main/SelectItemActivity")
                .withSerializable("title", "选择抄送人")
                .withSerializable("right", "完成")
                .withSerializable("param", param)
                .withSerializable("action", "httpRequestQueryMemberListByInfoTask")
                .withSerializable("selects", mCsUsers)
                .navigation(mActivity, 1011);
    }

    private void showPicSelectDialog() {
        new SelectPicDialog(mActivity, dialog -> {

        }, (isPic, name) -> PictureSelectorUtil.getPictureSelectorWithActivity(mActivity)
                .selectorPhoto(!isPic, 9, getPictures())).show();
    }

    /** 已选的图片（不含添加格） */
    private List<LocalMedia> getPictures() {
        // Copies the adapter list before removing ADD, so the adapter's own list keeps its add
        // cell. remove drops only the first ADD entry.
        List<LocalMedia> list = new ArrayList<>(mPicSelectAdapter.getList());
        list.remove(mPicSelectAdapter.ADD);
        return list;
    }

    private void preview(int position) {
        ArrayList<ThumbViewInfo> infos = GPreviewListUtil.getThumbViewInfosWithLocalMedia(getPictures());
        // The position comes from the adapter list, which may include the add cell. A position
        // beyond the picture list opens no preview.
        if (position < infos.size()) {
            GPreviewListUtil.startGPreview(mActivity, infos, position);
        }
    }

    private void save() {
        String bz = mEtBz.getText().toString().trim();
        // The text is checked before the location. Without a location, a new locate is started and
        // the user has to tap submit again.
        if (StringUtil.isEmpty(bz)) {
            showToast("请填写日志内容");
            return;
        }
        if (mLocation == null) {
            showToast("正在定位，请稍后再提交");
            locate();
            return;
        }
        showProgressDialog();
        // 图片逐张上传，按选择顺序收集返回的地址
        Observable.fromIterable(getPictures())
                .concatMap(localMedia -> new UploadTask(mActivity,
                        StringUtil.isEmpty(localMedia.getCompressPath()) ? localMedia.getPath() : localMedia.getCompressPath(),
                        mUserBean.getId(), FileTypeObjectName.gd_member, FileTypeLabel.GZRZ)
                        .upload((bytesRead, contentLength, done) -> {
                        }, null))
                .map(repons -> {
                    // A failed or empty upload response throws, which ends the chain with an
                    // error, so the log itself is not posted.
                    if (!repons.isSuccess() || StringUtil.isEmpty(repons.getData())) {
                        throw new IllegalStateException(StringUtil.isEmpty(repons.getMsg()) ? "图片上传失败" : repons.getMsg());
                    }
                    // Each response's data is that picture's server address. toList waits for
                    // every upload: two pictures give [u1, u2], joined to "u1,u2" for rzUrl, while
                    // no pictures give an empty list and an empty rzUrl.
                    return repons.getData();
                })
                .toList()
                .toObservable()
                .flatMap(urls -> getObserver(bz, TextUtils.join(",", urls)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object bean, int code, String msg) {
                        showToast(msg);
                        // GZRZ_RES notifies listeners on the event bus. Result 10001 makes
                        // GzrzListActivity pass the result on so its list refreshes.
                        EventBusUtil.sendEvent(new BusEvent(BusEventCode.GZRZ_RES));
                        setResult(10001);
                        onBackPressed();
                    }

                    @Override
                    protected void onFinish() {
                        // Closes the progress dialog that was shown before the uploads started.
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    private Observable<BaseRepons<Object>> getObserver(String bz, String rzUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", mUserBean.getId());
        params.put("bz", bz);
        params.put("rzUrl", rzUrl);
        // save has already checked mLocation, so this is the address of the last location shown on
        // the map.
        params.put("address", mLocation.getAddress());
        // cjsj is the phone's current time formatted with PATTERN_ALL.
        params.put("cjsj", DateUtil.convertDate(DateUtil.PATTERN_ALL, System.currentTimeMillis()));
        // Without copy recipients the plain insert task is used. Otherwise their ids are joined
        // (ids 3 and 7 give "3,7") and the ids-based task is used.
        if (StringUtil.isEmpty(mCsUsers)) {
            return new RecordInserTask(this, mSysLabel, params).doPostMapObservable(null);
        }
        List<String> ids = new ArrayList<>();
        for (BaseBean user : mCsUsers) {
            ids.add(user.getId());
        }
        params.put("ids", TextUtils.join(",", ids));
        return new RecordInsertGzrzByIdsTask(this, mSysLabel, params).doPostMapObservable(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // 相册结果为已选的加上新选的
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                // An empty or missing result keeps the current pictures.
                if (!StringUtil.isEmpty(localMedias)) {
                    mPicSelectAdapter.setList(localMedias);
                    mPicSelectAdapter.notifyDataSetChanged();
                }
                break;
            case 1011:
                if (data != null && data.getSerializableExtra("selects") != null) {
                    // Replaces the whole recipient list, and the tab shows their names joined with
                    // 、.
                    mCsUsers = (ArrayList<BaseBean>) data.getSerializableExtra("selects");
                    List<String> names = new ArrayList<>();
                    for (BaseBean user : mCsUsers) {
                        names.add(user.getName());
                    }
                    mCctCs.setTextTab(TextUtils.join("、", names));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map resumes and pauses together with the page.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map keep its state when the activity is recreated.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base class tears the activity down.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
