/*
 * Holds app-wide settings and helpers as shared static state: paging defaults, storage paths, a
 * fallback map centre and the per-user list of home-screen buttons. Button lists are read from and
 * written to SharePreferenceUtil under a key built from the current user's id. When nothing usable
 * is saved, the code falls back to a default set built once at class load. The other helpers route
 * a clicked button through ARouter, with extras chosen by its name. They also request runtime
 * permissions through AndPermission, centre an AMap camera, and download a file unless it already
 * exists, reporting the outcome through OnDownloadListener.
 */
package com.evrinix.smartconstructionsite.constance;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.dalvato.library.amap.Location;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.DownloadUtil;
import com.dalvato.library.http.progress.ProgressListener;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.utils.StringUtil;
import com.yanzhenjie.permission.AndPermission;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.IndexButton;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    /**
     * Set as a side effect of every getIndexButtons call: true when no usable saved list was found
     * and the defaults were returned instead.
     */
    public static boolean isNoSaveButton;
    public final static String ZIP_PSD = "YOUR_ZIP_PASSWORD";
    /**
     * Paging defaults; both are mutable statics, so any assignment affects every later reader.
     */
    public static int DEFAULT_PAGE = 1;
    public static int DEFAULT_PAGE_SIZE = 20;
    /**
     * Mutable storage settings: the path starts empty and the flag starts true until other code
     * assigns them.
     */
    public static String ExternalStoragePath = "";
    public static boolean hasExternalStorage = true;
    /**
     * Path fragments: LOCATION has a slash on both sides and NAME_PIC only a trailing one, so they
     * join differently onto a base path.
     */
    public static String LOCATION = "/location/";
    public static String NAME_PIC = "namepic/";
    public static String SITE = "site.db";
    //成都天府广场
    public static double latitude = 30.657372;
    public static double longitude = 104.065762;

    /**
     * Null until other code assigns it, because static fields start as null.
     */
    public static Location currentLocation;

    /**
     * Loads the current user's saved buttons from the key userId + "_indexButtons", so user "42"
     * reads "42_indexButtons". If StringUtil.isEmpty reports the list empty, or its first entry
     * has an empty icon, a fresh list holding the default buttons is returned instead. Adding to
     * or removing from that result leaves ownerIndexButtonBeans unchanged. The chained call needs
     * BaseApp to hold a user bean, or it throws NullPointerException.
     */
    public static List<IndexButtonBean> getIndexButtons() {
        ArrayList<IndexButtonBean> indexButtonBeans = (ArrayList<IndexButtonBean>) SharePreferenceUtil.getSerializable(BaseApp.getInstance().getUserBean().getUserId() + "_indexButtons");
        // Only the first entry's icon is checked as the sign that a saved list is usable.
        isNoSaveButton = StringUtil.isEmpty(indexButtonBeans) || StringUtil.isEmpty(indexButtonBeans.get(0).getIcon());
        if (isNoSaveButton) {
            indexButtonBeans = new ArrayList<>();
            indexButtonBeans.addAll(ownerIndexButtonBeans);
        }
        return indexButtonBeans;
    }

    public static String EZ_AppKey = "YOUR_EZ_APP_KEY";
    /**
     * Starts empty until other code assigns a token.
     */
    public static String EZ_AccessToken = "";

    /**
     * Built once during class initialisation, so getIndexButtons always has defaults to copy from.
     */
    public static List<IndexButtonBean> ownerIndexButtonBeans = getDefaultIndexButtons();

    /**
     * Returns a new list of five buttons on each call, in this order, which becomes the
     * home-screen layout when nothing is saved.
     */
    public static ArrayList<IndexButtonBean> getDefaultIndexButtons() {
        ArrayList<IndexButtonBean> indexButtonBeans = new ArrayList<>();
        indexButtonBeans.add(IndexButtonBean.getIndexButtonBean(IndexButton.button_txl));
        indexButtonBeans.add(IndexButtonBean.getIndexButtonBean(IndexButton.button_dc));
        indexButtonBeans.add(IndexButtonBean.getIndexButtonBean(IndexButton.button_info));
        indexButtonBeans.add(IndexButtonBean.getIndexButtonBean(IndexButton.button_collection));
        indexButtonBeans.add(IndexButtonBean.getIndexButtonBean(IndexButton.button_sjyhb));
        return indexButtonBeans;
    }

    /**
     * Writes under the same per-user key that getIndexButtons reads. The saved list replaces the
     * defaults on the next read as long as its first entry has a non-empty icon.
     */
    public static void saveIndexButtonBeans(ArrayList<IndexButtonBean> indexButtonBeans) {
        SharePreferenceUtil.saveSerializable(BaseApp.getInstance().getUserBean().getUserId() + "_indexButtons", indexButtonBeans);
    }

    /**
     * Centres on currentLocation when it is set, otherwise on the fallback coordinates. For
     * example, with no location and a zoom of 15 the camera moves to (latitude, longitude) at zoom
     * 15.
     */
    public static void mapFirstMove(AMap map, float zoom) {
        mapFirstMove(map, currentLocation != null ? currentLocation.getLatLng() : new LatLng(latitude, longitude), zoom);
    }

    public static void mapFirstMove(AMap map, LatLng center, float zoom) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom));
    }

    /**
     * Dispatches on the button's name string rather than its identity and builds an ARouter route
     * to entity.getPath(). Every branch navigates with request code 1, so the calling activity
     * gets a result back.
     */
    public static void indexClick(BaseActivity activity, IndexButtonBean entity) {
        // Car and device buttons open with the flag isCar, true here and false below. Their "my"
        // variants also pass the current user's id as driverId.
        if (IndexButton.button_car_manage.getButtonName().equals(entity.getButtonName())
                || IndexButton.button_car_my.getButtonName().equals(entity.getButtonName())) {
            Postcard postcard = ARouter.getInstance().build(entity.getPath()).withBoolean("isCar", true);
            if (IndexButton.button_car_my.getButtonName().equals(entity.getButtonName())) {
                postcard.withString("driverId", BaseApp.getInstance().getUserBean().getUserId());
            }
            postcard.navigation(activity, 1);
        } else if (IndexButton.button_device_manage.getButtonName().equals(entity.getButtonName())
                || IndexButton.button_device_my.getButtonName().equals(entity.getButtonName())) {
            Postcard postcard = ARouter.getInstance().build(entity.getPath()).withBoolean("isCar", false);
            if (IndexButton.button_device_my.getButtonName().equals(entity.getButtonName())) {
                postcard.withString("driverId", BaseApp.getInstance().getUserBean().getUserId());
            }
            postcard.navigation(activity, 1);
        } else if (IndexButton.button_flow_manage.getButtonName().equals(entity.getButtonName())) {
            // Flow management always opens with type fixed to 1.
            ARouter.getInstance().build(entity.getPath()).withInt("type", 1).navigation(activity, 1);
        } else if (IndexButton.button_work_log.getButtonName().equals(entity.getButtonName())) {
            // The work log receives the whole current user bean as a Serializable extra.
            ARouter.getInstance().build(entity.getPath()).withSerializable("userBean", BaseApp.getInstance().getUserBean()).navigation(activity, 1);
        } else {
            ARouter.getInstance().build(entity.getPath()).navigation(activity, 1);
        }
    }

    /**
     * When all the permissions are already held, the callback runs at once with true. Otherwise
     * AndPermission asks at runtime, and the callback later gets true on grant or false on denial.
     */
    public static void checkPermission(Context context, OnPermissionCallBack onPermissionCallBack, String... permissions) {
        if (AndPermission.hasPermissions(context, permissions)) {
            onPermissionCallBack.hasPermissions(true);
        } else {
            AndPermission.with(context)
                    .runtime()
                    .permission(permissions)
                    .onGranted(permissions1 -> onPermissionCallBack.hasPermissions(true))
                    .onDenied(permissions1 -> onPermissionCallBack.hasPermissions(false))
                    .start();
        }
    }

    /**
     * Maps a code string to the IndexButton constant of the same name, and any string without a
     * case goes to IndexButton.valueOf. A null resultCode throws NullPointerException at the
     * switch.
     */
    public static IndexButton getIndexButton(String resultCode) {
        IndexButton button;
        switch (resultCode) {
            case "button_txl":
                button = IndexButton.button_txl;
                break;
            case "button_dc":
                button = IndexButton.button_dc;
                break;
            case "button_info":
                button = IndexButton.button_info;
                break;
            case "button_collection":
                button = IndexButton.button_collection;
                break;
            case "button_sjyhb":
                button = IndexButton.button_sjyhb;
                break;
            case "button_syt":
                button = IndexButton.button_syt;
                break;
            case "more":
                button = IndexButton.more;
                break;
            case "button_msg_create":
                button = IndexButton.button_msg_create;
                break;
            case "button_sign_log":
                button = IndexButton.button_sign_log;
                break;
            case "button_work_log":
                button = IndexButton.button_work_log;
                break;
            case "button_flow_manage":
                button = IndexButton.button_flow_manage;
                break;
            case "button_device_manage":
                button = IndexButton.button_device_manage;
                break;
            case "button_device_my":
                button = IndexButton.button_device_my;
                break;
            case "button_car_manage":
                button = IndexButton.button_car_manage;
                break;
            case "button_car_my":
                button = IndexButton.button_car_my;
                break;
            case "button_stgl":
                button = IndexButton.button_stgl;
                break;
            case "button_jcqkh":
                button = IndexButton.button_jcqkh;
                break;
            case "button_xzkh":
                button = IndexButton.button_xzkh;
                break;
            case "button_grgrb":
                button = IndexButton.button_grgrb;
                break;
            case "button_khlb":
                button = IndexButton.button_khlb;
                break;
            case "button_dwjf":
                button = IndexButton.button_dwjf;
                break;
            case "button_dwgl":
                button = IndexButton.button_dwgl;
                break;
            case "button_xmry":
                button = IndexButton.button_xmry;
                break;
            case "button_pxgl":
                button = IndexButton.button_pxgl;
                break;
            default:
                button = IndexButton.valueOf(resultCode);
                break;
        }
        return button;
    }

    /**
     * Treats a file that already exists as downloaded and reports success without any request.
     * Otherwise it starts DownloadUtil.download and reports once the stream errors or completes.
     * Each subscription's Disposable is appended to mDisposables when that list is given, so the
     * caller can cancel pending downloads.
     */
    public static void downLoad(String url, File file, List<Disposable> mDisposables, ProgressListener progressListener, OnDownloadListener onDownloadListener) {
        if (file.exists()) {
            if (onDownloadListener != null) onDownloadListener.onDownload(true, null);
        } else {
            DownloadUtil.download(url, file, progressListener, new Observer() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    if (mDisposables != null) mDisposables.add(d);
                }

                @Override
                public void onNext(Object o) {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    LoggerUtil.e(e);
                    // Listener failures are caught and logged so they do not propagate back into
                    // the download stream.
                    try {
                        onDownloadListener.onDownload(false, e);
                    } catch (Exception ex) {
                        LoggerUtil.e(ex);
                    }
                }

                @Override
                public void onComplete() {
                    try {
                        // As in onError, an exception from the listener is logged instead of being
                        // thrown into the observer.
                        onDownloadListener.onDownload(true, null);
                    } catch (Exception e) {
                        LoggerUtil.e(e);
                    }
                }
            });
        }
    }
}
