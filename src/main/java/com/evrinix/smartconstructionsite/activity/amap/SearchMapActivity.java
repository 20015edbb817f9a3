/*
 * Lets the user pick a place by typing. Text changes, debounced by 150 ms, send AMap input-tip
 * queries for the passed city, and the tips that have coordinates fill the list. When "isSearch"
 * is set, tapping a tip returns it as a Poi with result code 1020. Otherwise the tap looks up the
 * POI by id to prefer its exit point for a start or its entrance for an end, then asks in a dialog
 * whether to navigate there. Confirming opens the navigation screen from AppConfig.currentLocation
 * to the chosen point, passing along the car record, and finishes this screen.
 */
package com.evrinix.smartconstructionsite.activity.amap;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.dalvato.library.amap.Location;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.PoiTipHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CarRecordBean;
import com.evrinix.smartconstructionsite.bean.PoiTipBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/main/SearchMapActivity")
public class SearchMapActivity extends BaseListActivity<MultiItem> implements PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.itv_search_go)
    IconTextView mItvSearchGo;
    @BindView(R.id.cl_et_search)
    ConstraintLayout mClEtSearch;
    private Location mStart;
    private Location mEnd;
    private Poi mPoi;
    private String mCity;
    /**
     * mIsEnd selects the entrance rather than the exit. mIsSearch selects returning a result
     * instead of offering navigation.
     */
    private boolean mIsEnd;
    private boolean mIsSearch;
    private String mTitle;
    private CarRecordBean mCarRecordBean;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_search_map;
    }

    @Override
    protected void initExtras(Intent intent) {
        mStart = (Location) intent.getSerializableExtra("start");
        mEnd = (Location) intent.getSerializableExtra("end");
        mIsEnd = intent.getBooleanExtra("isEnd", false);
        mIsSearch = intent.getBooleanExtra("isSearch", false);
        mTitle = intent.getStringExtra("title");
        mCity = intent.getStringExtra("city");
        mCarRecordBean = (CarRecordBean) intent.getSerializableExtra("carRecordBean");
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initViews() {
        mTitleBar.setTitle("选择" + mTitle).setLeft(v -> {
            onBackPressed();
        });
        mEtSearch.setHint("请输入" + mTitle);
        // Only text that rests for 150 ms triggers a query, so quickly typing "abc" sends one
        // query for "abc". debounce emits on a background scheduler, which is why results are
        // moved to the main thread before the list is touched.
        Disposable subscribe = RxTextView.textChanges(mEtSearch)
                .debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seq -> {
                    String keyword = seq + "";
                    LoggerUtil.e(" textChanges " + keyword);
                    // Empty text clears the list without sending a query.
                    if (StringUtil.isEmpty(keyword)) {
                        mCommonRecyclerView.setDatas(null);
                    } else {
                        mCommonRecyclerView.firstLoading();
                        InputtipsQuery query = new InputtipsQuery(keyword, mCity);
                        Inputtips inputTips = new Inputtips(mActivity, query);
                        // Results arrive in onGetInputtips on this activity.
                        inputTips.setInputtipsListener(this);
                        inputTips.requestInputtipsAsyn();
                    }
                }, th -> {
                    LoggerUtil.e(th);
                });
        mDisposables.add(subscribe);
    }

    @Override
    public void initLoading() {
        // Pull-to-refresh is off; the list is filled only from input tips.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeClasses(PoiTipHolder.class);
    }

    @Override
    public void onItemClick(View view, int position, MultiItem model) {
        if (model instanceof PoiTipBean) {
            final PoiTipBean poi = (PoiTipBean) model;
            // The tip's point is never null here, because onGetInputtips skips tips without one.
            mPoi = new Poi(poi.getName()
                    , new LatLng(poi.getPoint().getLatitude(), poi.getPoint().getLongitude()), poi.getPoiID());
            if (mIsSearch) {
                Intent intent = new Intent();
                intent.putExtra("poi", mPoi);
                setResult(1020, intent);
                finish();
            } else {
                // A tip with an empty POI id does nothing in this mode, and no dialog is shown.
                if (!TextUtils.isEmpty(mPoi.getPoiId())) {
                    PoiSearch.Query query = new PoiSearch.Query(mPoi.getName(), "", mCity);
                    query.setDistanceSort(false);
                    query.requireSubPois(true);
                    PoiSearch poiSearch = new PoiSearch(getApplicationContext(), query);
                    poiSearch.setOnPoiSearchListener(this);
                    // The result arrives in onPoiItemSearched; onPoiSearched is not used for this
                    // lookup.
                    poiSearch.searchPOIIdAsyn(mPoi.getPoiId());
                }
            }
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem model) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        LatLng latLng = null;
        try {
            // Only code 1000 reads the POI's points. Any other code leaves latLng null, so the
            // tapped tip's own point is used.
            if (i == 1000) {
                if (poiItem == null) {
                    return;
                }
                LatLonPoint latLonPointExit = poiItem.getExit();
                LatLonPoint latLonPointEnter = poiItem.getEnter();
                // For a start, the exit is preferred and the entrance is the fallback. For an end,
                // only the entrance is used; an end POI with an exit but no entrance keeps the
                // tip's point.
                if (!mIsEnd && latLonPointExit != null) {
                    latLng = new LatLng(latLonPointExit.getLatitude(), latLonPointExit.getLongitude());
                } else if (!mIsEnd && latLonPointEnter != null) {
                    latLng = new LatLng(latLonPointEnter.getLatitude(), latLonPointEnter.getLongitude());
                }
                if (mIsEnd && latLonPointEnter != null) {
                    latLng = new LatLng(latLonPointEnter.getLatitude(), latLonPointEnter.getLongitude());
                }
            }
            if (latLng != null) {
                Poi newPoi = new Poi(mPoi.getName(), latLng, mPoi.getPoiId());
                showNaviDialog(newPoi, mIsEnd);
            } else {
                showNaviDialog(mPoi, mIsEnd);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void showNaviDialog(final Poi poi, boolean isEnd) {
        hideSoftInput(mEtSearch);
        hideSoftInput();
        HintDialog dialog = new HintDialog(mActivity, "温馨提示", "是否选择" + poi.getName() + "为目的地进行导航", dialogPlus -> {
        }, isConfirm -> {
            if (isConfirm) {
                // Requires AppConfig.currentLocation to be set, because its coordinates become the
                // route start. This screen finishes straight after launching navigation with
                // request code 1.
                ARouter.getInstance().build("/main/NaviAmapActivity")
                        .withParcelable("start", AppConfig.currentLocation.getLatLng())
                        .withSerializable("carRecordBean", mCarRecordBean)
                        .withParcelable("end", new LatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude)).navigation(mActivity, 1);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        try {
            if (i == 1000) {
                List<PoiTipBean> mPoitipBeans = new ArrayList<>();
                for (Tip mTip : list) {
                    if (mTip.getPoint() == null) {
                        continue;
                    }
                    PoiTipBean mPoiTipBean = new PoiTipBean(mTip.getAdcode(), mTip.getAddress(), mTip.getDistrict(), mTip.getName(), mTip.getPoiID(), mTip.getPoint(), mTip.getTypeCode());
                    mPoitipBeans.add(mPoiTipBean);
                }
                // Also covers the case where every tip lacked a point and was skipped.
                if (mPoitipBeans == null || mPoitipBeans.isEmpty()) {
                    showToast("抱歉，没有搜索到结果，请换个关键词试试");
                } else {
                    mCommonRecyclerView.setDatas(mPoitipBeans);
                }
            } else {
                showToast("出错了，请稍后重试");
            }
        } catch (Throwable e) {
            showToast("出错了，请稍后重试");
        }
        // Runs on every path, including errors, to end the loading state begun by firstLoading.
        mCommonRecyclerView.onRefreshComplete();
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {

    }

    @Override
    protected View getHeader() {
        return null;
    }
}
