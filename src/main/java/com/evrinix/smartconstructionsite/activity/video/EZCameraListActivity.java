/*
 * Lists camera devices in a paged, pull-to-refresh view and opens live play or playback for a
 * chosen camera. Each refresh or load-more first needs the token cached in
 * AppConfig.EZ_AccessToken; when it is empty, GetAccessTokenTask fetches one before getCameraList
 * runs. getCameraList pulls one page from EZOpenSDK on an io thread and hands it to the list on
 * the main thread, and mPage is the shared page cursor between these steps. A row's play or
 * playback button opens its screen directly when the device has exactly one camera, otherwise
 * SelectCameraDialog, whose callback relies on mClickType to know which button started it.
 */
package com.evrinix.smartconstructionsite.activity.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.DateTimeUtil;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.pulltorefresh.internal.EmptyRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemChildSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.Ys7AccesstonkenBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.GetAccessTokenTask;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/EZCameraListActivity")
public class EZCameraListActivity extends BaseActivity implements SelectCameraDialog.CameraItemClick {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.common_recycler_view)
    CommonRecyclerView mCommonRecyclerView;
    private BaseNormalRecyclerViewAdapter<EZDeviceInfo> mAdapter;
    private int mPage = 0;
    public static final int RESULT_CODE = 101; //结果码
    public static final int REQUEST_CODE = 100; //请求码
    public static final int TAG_CLICK_PLAY = 1;
    public static final int TAG_CLICK_REMOTE_PLAY_BACK = 2;
    /**
     * Records which button opened SelectCameraDialog; onCameraItemClick reads it, so it must be
     * set before the dialog shows, and a tap on another row overwrites it.
     */
    private int mClickType;
    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_ez_camera_list;
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("我的摄像头").setLeft(v->onBackPressed());
        mAdapter  = new BaseNormalRecyclerViewAdapter<EZDeviceInfo>(mActivity, R.layout.item_camera_list) {
            @Override
            public void convert(BaseViewHolder holder, int position, EZDeviceInfo data) {
                ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
                TextView camera_name_tv = (TextView) holder.getView(R.id.camera_name_tv);
                ImageView offlineStatusIcon = (ImageView) holder.getView(R.id.item_offline);
                View offlineBgStatusIcon = (View) holder.getView(R.id.item_offline_bg);
                // Rows whose status is 2 show the item_offline icon and its background and make
                // the cover INVISIBLE rather than GONE, so it keeps its space and the row layout
                // does not shift.
                offlineStatusIcon.setVisibility(data.getStatus() == 2 ? View.VISIBLE : View.GONE);
                offlineBgStatusIcon.setVisibility(data.getStatus() == 2 ? View.VISIBLE : View.GONE);
                iv_icon.setVisibility(data.getStatus() == 2 ? View.INVISIBLE : View.VISIBLE);
                camera_name_tv.setText(data.getDeviceName());
                GlideAppUtil.loadPrivateUrl(iv_icon,data.getDeviceCover());
                // Only these two buttons are child-click targets; taps elsewhere on the row go to
                // onItemClick, which does nothing.
                holder.addOnClick(R.id.item_play_btn);
                holder.addOnClick(R.id.tab_remoteplayback_btn);
            }
        };

        // Reload restarts the first refresh, going through the same token check as a pull.
        mCommonRecyclerView.setOnReloadClickListener(()->mCommonRecyclerView.firstReFreshing());
        mCommonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCommonRecyclerView.setAutoLoadMore(true);
        mCommonRecyclerView.setAdapter(mAdapter);
        mCommonRecyclerView.setOnRefreshListener(new CommonRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase<EmptyRecyclerView> refreshView, CommonRecyclerView.RefreshType type) {
                // Only a full refresh resets the cursor; load-more keeps mPage, which each
                // successful page has already advanced. Example: after the first refresh and one
                // load-more mPage is 2, so the next load-more asks for index 2 while a pull-down
                // asks for index 0 again.
                if (CommonRecyclerView.RefreshType.ON_REFRESH == type){
                    mPage = 0;
                   }
                    // An empty token means none is cached yet or the last list call failed and
                    // cleared it; either way a new one is fetched before the list.
                    if (StringUtil.isEmpty(AppConfig.EZ_AccessToken)){
                        httpRequestGetAccessTokenTask(type);
                    }else {
                        getCameraList(type);
                    }
                    }
        });

        mAdapter.setOnItemAdapterClickListener(new OnItemChildSimpleAdapterClickListener<EZDeviceInfo>() {
            @Override
            public void onItemClick(View converView, int position, EZDeviceInfo data) {
            }

            @Override
            public void onItemChildClick(View view, int position, EZDeviceInfo data) {
                switch (view.getId()){
                    case  R.id.item_play_btn:
                        mClickType = TAG_CLICK_PLAY;
                        // A device with no cameras, by count or by list, only produces a log line;
                        // no dialog or screen opens.
                        if (data.getCameraNum() <= 0 || data.getCameraInfoList() == null || data.getCameraInfoList().size() <= 0) {
                            LoggerUtil.e("cameralist is null or cameralist size is 0");
                            return;
                        }
                        // With exactly one camera, index 0 is used directly and the picker is
                        // skipped.
                        if (data.getCameraNum() == 1 && data.getCameraInfoList() != null && data.getCameraInfoList().size() == 1) {
                            LoggerUtil.e("cameralist have one camera");
                            EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(data, 0);
                            if (null == cameraInfo) {
                                return;
                            }
                            Intent intent = new Intent(EZCameraListActivity.this, EZRealPlayActivity.class);
                            intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                            intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", data);
                            // Started for a result under REQUEST_CODE, so a result can come back
                            // to this activity.
                            EZCameraListActivity.this.startActivityForResult(intent, REQUEST_CODE);
                            return;
                        }
                        // For several cameras the dialog lets the user pick one; the choice
                        // returns through onCameraItemClick, which reads the mClickType set above.
                        SelectCameraDialog playDialog = new SelectCameraDialog();
                        playDialog.setEZDeviceInfo(data);
                        playDialog.setCameraItemClick(EZCameraListActivity.this);
                        playDialog.show(getFragmentManager(), "onPlayClick");
                        break;
                    case R.id.tab_remoteplayback_btn:
                        mClickType  = TAG_CLICK_REMOTE_PLAY_BACK;
                        if (data.getCameraNum() <= 0 || data.getCameraInfoList() == null || data.getCameraInfoList().size() <= 0) {
                            LoggerUtil.e("cameralist is null or cameralist size is 0");
                            return;
                        }
                        if (data.getCameraNum() == 1 && data.getCameraInfoList() != null && data.getCameraInfoList().size() == 1) {
                            LoggerUtil.e("cameralist have one camera");
                            EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(data, 0);
                            if (null == cameraInfo) {
                                return;
                            }
                            Intent intent = new Intent(EZCameraListActivity.this, PlayBackListActivity.class);
                            // Playback opens on the current date, passed as queryDate.
                            intent.putExtra("queryDate", DateTimeUtil.getNow());
                            intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                            EZCameraListActivity.this.startActivity(intent);
                            return;
                        }
                        SelectCameraDialog selectCameraDialog = new SelectCameraDialog();
                        selectCameraDialog.setEZDeviceInfo(data);
                        selectCameraDialog.setCameraItemClick(EZCameraListActivity.this);
                        selectCameraDialog.show(getFragmentManager(), "RemotePlayBackClick");
                        break;

                }
            }
        });
        // Starts the first load once the adapter and listeners are in place.
        mCommonRecyclerView.firstReFreshing();
    }

    /**
     * 请求获取ys7AccessToken
     * @param type 刷新类型
     */
    public void httpRequestGetAccessTokenTask(CommonRecyclerView.RefreshType type) {
        // On success the token is cached in AppConfig and the list is requested with the same
        // refresh type that triggered this call. On failure the refresh indicator stops and the
        // message is shown, leaving the list as it was.
        new GetAccessTokenTask(this).doPostMapObservable(new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String result, int code, String msg) {
                AppConfig.EZ_AccessToken = JSON.parseObject(result, Ys7AccesstonkenBean.class).getData().getAccessToken();
                //请求视频列表
                getCameraList(type);
            }

            @Override
            protected void onFail(int code, String msg) {
                mCommonRecyclerView.onRefreshComplete();
                showToast(msg);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * 获取视频列表
     */
    @SuppressLint("CheckResult")
    public void getCameraList(CommonRecyclerView.RefreshType type) {
        // Observable.just(1) only starts a one-shot chain; the emitted value is ignored, and the
        // map makes the blocking SDK calls on the io scheduler.
        Disposable subscribe = Observable.just(1).map(new Function<Integer, List<EZDeviceInfo>>() {
            @Override
            public List<EZDeviceInfo> apply(Integer integer) throws Exception {
                List<EZDeviceInfo> list = null;
                try {
                    // The cached token is set on the SDK singleton before each request, so a token
                    // fetched since the last call takes effect.
                    EZOpenSDK.getInstance().setAccessToken(AppConfig.EZ_AccessToken);
                    // Requests page mPage of DEFAULT_PAGE_SIZE devices; mPage is read here on the
                    // io thread but changed on the main thread.
                    list = EZOpenSDK.getInstance().getDeviceList(mPage, AppConfig.DEFAULT_PAGE_SIZE);
                    for (int i =0;i<list.size();i++){
                        LoggerUtil.d(list.get(i));
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                    // Clears the cached token so that the next refresh fetches a new one.
                    AppConfig.EZ_AccessToken = "";
                    // Rethrowing routes the failure to the error consumer below, which stops the
                    // refresh indicator.
                    throw e;
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                return list;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<EZDeviceInfo>>() {
                            @Override
                            public void accept(List<EZDeviceInfo> ezDeviceInfos) throws Exception {
                                // The cursor advances only after a page arrives, so a failed
                                // request retries the same page next time.
                                mPage++;
                                mCommonRecyclerView.refreshDatas(ezDeviceInfos,type);
                                mCommonRecyclerView.onRefreshComplete();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LoggerUtil.e(throwable);
                                mCommonRecyclerView.onRefreshComplete();
                            }
                        }
                );
        // Kept in mDisposables from BaseActivity instead of being discarded.
        mDisposables.add(subscribe);
    }

    @Override
    public void onCameraItemClick(EZDeviceInfo deviceInfo,int cameraItemIndex) {
        // Any value other than the two tags, such as 0 before any button was tapped, does nothing.
        switch (mClickType){
            case TAG_CLICK_PLAY:
                EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, cameraItemIndex);
                if (null == cameraInfo) {
                    return;
                }
                Intent intent = new Intent(EZCameraListActivity.this, EZRealPlayActivity.class);
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                EZCameraListActivity.this.startActivityForResult(intent, REQUEST_CODE);
                break;

            case TAG_CLICK_REMOTE_PLAY_BACK:
                // A null camera for the chosen index ends the call without opening anything.
                EZCameraInfo ezCameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, cameraItemIndex);
                if (null == ezCameraInfo) {
                    return;
                }
                // Playback starts without requesting a result, unlike live play.
                Intent intent2 = new Intent(this, PlayBackListActivity.class);
                intent2.putExtra("queryDate", DateTimeUtil.getNow());
                intent2.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                intent2.putExtra("com.videogo.EXTRA_CAMERA_INFO", ezCameraInfo);
                startActivity(intent2);
                break;

            default:
        }

    }


}
