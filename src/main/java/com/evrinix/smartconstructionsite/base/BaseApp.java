/*
 * Application subclass that holds the app's session state and its location services. The client
 * key, login, user and project values are kept in fields and mirrored to SharedPreferences, so
 * each getter first reads its field and falls back to the stored copy after a restart. onCreate
 * registers the instance on EventBus, and logout posts event -203, whose handler opens the login
 * screen. Location fixes flow from getSignLocation through saveLocation, which may reverse-geocode
 * the point, into save, which updates AppConfig.currentLocation and the database.
 */
package com.evrinix.smartconstructionsite.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.security.rp.RPSDK;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.videogo.openapi.EZOpenSDK;
import com.dalvato.library.amap.Location;
import com.dalvato.library.amap.OnAddressSearchListener;
import com.dalvato.library.amap.OnLocationListener;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.base.BasicApp;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.constant.Constant;
import com.dalvato.library.db.DbException;
import com.dalvato.library.db.LogUtils;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.ToastUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.ProjectBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseApp extends BasicApp {

    private String mClientKey;
    private UserBean mUserBean;
    private LoginBean mLoginBean;
    private ProjectBean mProjectBean;
    private AMapLocation mLastAMapLocation;

    static {
        // Runs once at class load, before any SmartRefreshLayout is built, so every refresh layout
        // in the app gets this header and footer unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The primary colors are applied to the layout each time a header is created, so
                // every list shares the same background and text color pair.
                layout.setPrimaryColorsId(R.color.color_eff0f4, R.color.color_333);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Returns the SDK singleton, which is only usable after initEzSdk has run initLib in the main
     * process.
     */
    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load on older Android versions.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        LogUtils.e("base app oncreate 1" + getClass().getSimpleName() + " hashCode = " + hashCode());
        // This SDK is initialized before super.onCreate, and only when isProcessMain() is true, so
        // other processes of the app skip it.
        if (isProcessMain()) {
            RPSDK.initialize(this);
        }
        super.onCreate();
        LogUtils.e("base app oncreate 2" + getClass().getSimpleName() + " hashCode = " + hashCode());
        // The static instance is set only after super.onCreate, so getInstance() returns this
        // object once the base class has finished its own setup.
        mInstance = this;
        // EventBus registration and the push and camera SDK setup happen only in the main process;
        // in any other process onReceiveEvent never receives events.
        if (isProcessMain()) {
            EventBusUtil.register(this);
            initJPush();
            initEzSdk();
        }
        LogUtils.e("base app oncreate 3" + getClass().getSimpleName() + " hashCode = " + hashCode());
    }

    private void initEzSdk() {
        // Constant.DEBUG drives SDK logging here and in initJPush. Logging and P2P are configured
        // before initLib is called.
        EZOpenSDK.showSDKLog(Constant.DEBUG);
        //启用p2p服务
        EZOpenSDK.enableP2P(true);
        //初始化萤石云sdk
        EZOpenSDK.initLib(this, AppConfig.EZ_AppKey);
    }

    private void initJPush() {
        JPushInterface.setDebugMode(Constant.DEBUG);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush
    }

    /**
     * Returns null until onCreate has set mInstance, and the cast assumes mInstance was set by
     * this class.
     */
    public static BaseApp getInstance() {
        return (BaseApp) mInstance;
    }

    @Override
    public void setClientKey(String clientKey) {
        // The field and the preferences are updated together, so the key survives a process
        // restart; an empty string, as logout passes, clears both.
        mClientKey = clientKey;
        SharePreferenceUtil.save("clientKey", clientKey);
    }

    @Override
    public boolean isLogin(BaseActivity activity) {
        // A session counts as logged in only when all three pieces exist: a non-empty client key,
        // a login bean and a user bean, each possibly reloaded from preferences. If any one is
        // missing, the user is sent to login and false is returned.
        if (StringUtil.isEmpty(getClientKey()) || getLoginBean() == null || getUserBean() == null) {
            goLogin(activity);
            return false;
        }
        return true;
    }

    private void goLogin(BaseActivity activity) {
        // Zero transition resources open the login screen without an animation.
        Postcard postcard = ARouter.getInstance().build("/main/LoginActivity");
        postcard.withTransition(0, 0);
        // With no activity, the application context starts the screen, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that. With an activity, the screen is started for a result
        // with request code 10000, so the caller can react in onActivityResult.
        if (activity == null) {
            postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard.navigation(getInstance());
        } else {
            postcard.navigation(activity, 10000);
        }
    }

    @Override
    public String getClientKey() {
        // An empty cached key, including the empty string that logout sets, triggers a reread from
        // preferences on every call until a non-empty key is stored.
        if (StringUtil.isEmpty(mClientKey)) {
            mClientKey = SharePreferenceUtil.getString("clientKey");
        }
        return mClientKey;
    }

    public UserBean getUserBean() {
        // Lazily restored from preferences; a null result stays null and is read again on the next
        // call. Every call also logs the bean when it exists.
        if (mUserBean == null) {
            mUserBean = (UserBean) SharePreferenceUtil.getSerializable("userBean");
        }
        if (mUserBean != null) {
            LoggerUtil.e(mUserBean.toString());
        }
        return mUserBean;
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
        SharePreferenceUtil.saveSerializable("userBean", userBean);
    }

    /**
     * Stores the login bean, then copies userId, compId, userName and userType into the cached
     * user bean and saves it; a new user bean is built from the login bean when none exists. A
     * null argument clears the stored login bean and leaves the user bean untouched, which is why
     * logout also clears the user bean.
     */
    public void setLoginBean(LoginBean loginBean) {
        mLoginBean = loginBean;
        SharePreferenceUtil.saveSerializable("loginBean", loginBean);
        if (loginBean != null) {
            UserBean userBean = BaseApp.getInstance().getUserBean();
            if (userBean == null) {
                userBean = new UserBean(loginBean);
            } else {
                userBean.setUserId(loginBean.getUserId());
                userBean.setCompId(loginBean.getCompId());
                userBean.setUserName(loginBean.getUserName());
                userBean.setUserType(loginBean.getUserType());
            }
            setUserBean(userBean);
        }
    }

    public LoginBean getLoginBean() {
        if (mLoginBean == null) {
            mLoginBean = (LoginBean) SharePreferenceUtil.getSerializable("loginBean");
        }
        if (mLoginBean != null) {
            LoggerUtil.e(mLoginBean.toString());
        }
        return mLoginBean;
    }

    public void setProject(ProjectBean project) {
        mProjectBean = project;
        SharePreferenceUtil.saveSerializable("projectBean", project);
    }

    public ProjectBean getProject() {
        if (mProjectBean == null) {
            mProjectBean = (ProjectBean) SharePreferenceUtil.getSerializable("projectBean");
        }
        return mProjectBean;
    }

    /**
     * Reads the project from preferences on every call, and neither uses nor updates mProjectBean.
     */
    public ProjectBean getProjectCopy() {
        return (ProjectBean) SharePreferenceUtil.getSerializable("projectBean");
    }

    /**
     * The key and the login bean are cleared before the user bean, because setLoginBean(null) does
     * not touch the user bean. The index buttons then return to their defaults, and -203 is
     * posted, which onReceiveEvent turns into navigation to login.
     */
    public void logout() {
        setClientKey("");
        setLoginBean(null);
        setUserBean(null);
        AppConfig.ownerIndexButtonBeans = AppConfig.getDefaultIndexButtons();
        EventBusUtil.sendEvent(new BusEvent(-203));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        // ThreadMode.MAIN delivers events on the UI thread. Code -203 only opens login. Code -202
        // first clears the session through logout, which also posts -203 to this same subscriber.
        // Any other code is ignored.
        if (event == null) return;
        switch (event.getCode()) {
            case -203:
                goLogin(null);
                break;
            case -202:
                logout();
                goLogin(null);
                break;
        }
    }

    @Override
    protected String getDbName() {
        // Supplies the database name to the base class; getDbUtils in save writes into that
        // database.
        return AppConfig.SITE;
    }

    /**
     * The one-argument form saves the fix without notifying any listener.
     */
    @Override
    public void saveLocation(AMapLocation aMapLocation) {
        saveLocation(aMapLocation, null);
    }

    public void saveLocation(AMapLocation aMapLocation, OnLocationListener onLocationListener) {
        // mLastAMapLocation is replaced only when none is stored yet or when both latitude and
        // longitude differ from it; a fix that changes just one coordinate keeps the older value.
        if (mLastAMapLocation == null || (mLastAMapLocation.getLatitude() != aMapLocation.getLatitude() && mLastAMapLocation.getLongitude() != aMapLocation.getLongitude())) {
            mLastAMapLocation = aMapLocation;
        }
        final Location location = new Location(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        location.setLocationType(aMapLocation.getLocationType());
        location.setCcuracy(aMapLocation.getAccuracy());
        location.setSpeed(aMapLocation.getSpeed());
        location.setBearing(aMapLocation.getBearing());
        location.setProvince(aMapLocation.getProvince());
        location.setCountry(aMapLocation.getCountry());
        location.setCity(aMapLocation.getCity());
        location.setCityCode(aMapLocation.getCityCode());
        location.setDistrict(aMapLocation.getDistrict());
        location.setAdCode(aMapLocation.getAdCode());
        location.setTime(aMapLocation.getTime());
        // timeStr holds the same fix time as setTime, formatted with the pattern yyyy-MM-dd
        // HH:mm:ss.
        location.setTimeStr(DateUtil.convertDate("yyyy-MM-dd HH:mm:ss", aMapLocation.getTime()));
        location.setType(1);
        // When the fix lacks a city or an address, the point is reverse-geocoded and saving
        // happens inside the callback. That callback runs only after a successful search that has
        // a formatted address, so a failed search means the fix is neither saved nor passed to the
        // listener.
        if (StringUtil.isEmpty(aMapLocation.getCity()) || StringUtil.isEmpty(aMapLocation.getAddress())) {
            getAddress(new OnAddressSearchListener() {
                @Override
                public void searchAddress(RegeocodeAddress regeocodeAddress) {
                    String address = regeocodeAddress.getFormatAddress();
                    location.setCity(regeocodeAddress.getCity());
                    location.setAddress(address);
                    save(location);
                    if (onLocationListener != null) {
                        onLocationListener.onLocationChanged(location);
                    }
                }
            }, new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        } else {
            // Here the fix already carries both a city and an address, so it is saved and reported
            // synchronously.
            location.setAddress(aMapLocation.getAddress());
            location.setCity(aMapLocation.getCity());
            save(location);
            if (onLocationListener != null) {
                onLocationListener.onLocationChanged(location);
            }
        }
    }

    /**
     * 位置信息
     */
    private void save(Location location) {
        // currentLocation is set before the database write, so it reflects the newest fix even
        // when the save throws; a DbException is printed and swallowed.
        AppConfig.currentLocation = location;
        try {
            getDbUtils().save(location);
            LoggerUtil.e(location.toString());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires AppConfig.currentLocation to be non-null, because its LatLng is read before the
     * search starts.
     */
    public void getAddress(final OnAddressSearchListener onAddressSearchListener) {
        getAddress(onAddressSearchListener, AppConfig.currentLocation.getLatLng());
    }

    /**
     * Starts an asynchronous reverse geocode; the result arrives later through the listener, not
     * as a return value.
     */
    public void getAddress(final OnAddressSearchListener onAddressSearchListener, LatLng latLng) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // The listener is called only when rCode is 1000 and the result has a non-null
                // formatted address; any other outcome ends without a callback.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        String address = result.getRegeocodeAddress().getFormatAddress() + "附近";
                        if (onAddressSearchListener != null) {
                            onAddressSearchListener.searchAddress(result.getRegeocodeAddress());
                        }
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                //不处理
            }
        });
        //经纬度转地址
        LatLonPoint latLonPoint = latLng != null ? new LatLonPoint(latLng.latitude, latLng.longitude) : new LatLonPoint(AppConfig.currentLocation.getLatitude(), AppConfig.currentLocation.getLongitude());
        // A null latLng falls back to AppConfig.currentLocation, which must then be non-null. The
        // query uses a radius of 100 and AMap coordinates.
        geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP));
    }

    /**
     * Sets up a client for the sign-in purpose and starts it.
     */
    public void getSignLocation(final OnLocationListener onLocationListener) {
        // A new client is created on each call, and the SignIn purpose is set before it starts.
        AMapLocationClient client = new AMapLocationClient(this);
        AMapLocationClientOption mapLocationClientOption = new AMapLocationClientOption();
        mapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        client.setLocationOption(mapLocationClientOption);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LoggerUtil.e("onLocationChanged " + aMapLocation.toStr());
                // A fix counts as valid only with error code 0 and a non-zero latitude and
                // longitude; a point at 0,0 is treated as a failure.
                if (aMapLocation.getErrorCode() == 0 && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                    saveLocation(aMapLocation, onLocationListener);
                } else {
                    // The toast is posted to the main looper so that it shows on the UI thread,
                    // whichever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(BaseApp.getInstance(), "定位失败，请检测网络和定位设置");
                        }
                    });
                }
            }
        });
        client.startLocation();
    }



    /**
     * Fire-and-forget: the request runs on the io scheduler and the result is observed on the main
     * thread. Only the response code or the error is logged, and nothing is returned to the
     * caller.
     */
    public void doObservable(Observable<BaseRepons> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseRepons>() {
                    @Override
                    public void accept(BaseRepons o) throws Exception {
                        LoggerUtil.e("code = " + o.getCode());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LoggerUtil.e(e);
                    }
                });
    }
}
