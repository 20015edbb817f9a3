/*
 * Runs in two modes, chosen by whether a signRuleBean extra is present, and hands its choice back
 * to the caller with setResult. Every list load starts a single location fix. showLocation then
 * redraws the map and fills the list with one item: a sign item with the rule's circle in the
 * first mode, or a place item in the second. mSignPoiItemBean holds the current sign item, so the
 * remark dialog, the photo picker and the next relocation all edit the same object. This activity
 * forwards its create, resume, pause, save and destroy callbacks to the map view.
 */
package com.evrinix.smartconstructionsite.activity.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dalvato.library.amap.Location;
import com.dalvato.library.utils.PictureSelectorUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.activity.amap.AmapLocationHelper;
import com.evrinix.smartconstructionsite.adapter.holder.PoiItemHolder;
import com.evrinix.smartconstructionsite.adapter.holder.SignHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.PoiItemBean;
import com.evrinix.smartconstructionsite.bean.SignPoiItemBean;
import com.evrinix.smartconstructionsite.bean.SignRuleBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤地点
 * 1、打卡（signRuleBean）：地图显示规则的考勤范围和当前位置，列表显示当前位置是否在考勤范围内，可重新定位、
 * 添加备注和照片；打卡以 signPoiItemBean 返回考勤记录，范围外为异常打卡
 * 2、设置办公地点（distance、isCircle）：定位后列出当前位置，点击即选为办公地点，以 poiItemBean 返回
 */
@Route(path = "/main/SignLocationActivity")
public class SignLocationActivity extends BaseListActivity<MultiItem> {
    MapView mMapView;
    ImageView mIvLocation;
    private SignRuleBean mSignRuleBean;
    /** 设置办公地点时在地图上画出的范围（米） */
    private int mDistance;
    private boolean mIsCircle;
    private AMap mMap;
    /** 列表中的打卡地点 */
    private SignPoiItemBean mSignPoiItemBean;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_sign_location;
    }

    @Override
    protected void initExtras(Intent intent) {
        mSignRuleBean = (SignRuleBean) intent.getSerializableExtra("signRuleBean");
        // Defaults to 300 metres when the caller passes none. It is only drawn in the settings
        // mode, and only when isCircle is true.
        mDistance = intent.getIntExtra("distance", 300);
        mIsCircle = intent.getBooleanExtra("isCircle", false);
    }

    @Override
    protected void onCreateLifeCycle(Bundle savedInstanceState) {
        // The map view needs the saved state on create, just as the lifecycle overrides below
        // forward their calls to it.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle(mSignRuleBean != null ? "考勤地点" : "选择办公地点")
                .setLeft(v -> onBackPressed());
        mMap = mMapView.getMap();
        // Sets the first camera at zoom 16 before any fix arrives; showLocation moves it again to
        // the fix.
        AppConfig.mapFirstMove(mMap, 16f);
    }

    @Override
    protected View getHeader() {
        // The list has no header view.
        return null;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // The layout ids double as view types: items set their itemType to one of these ids, and
        // getMultiViewHolder matches on the same ids.
        adapter.addItemTypeLayouts(R.layout.item_sign);
        adapter.addItemTypeLayouts(R.layout.item_poi_item);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View itemView, int viewType, OnItemAdapterClickListener itemChildClickListener) {
        if (viewType == R.layout.item_sign) {
            holder = new SignHolder(mActivity, itemView, itemChildClickListener);
        } else if (viewType == R.layout.item_poi_item) {
            holder = new PoiItemHolder(mActivity, itemView, itemChildClickListener);
        }
        // For an unknown view type, the holder passed in is returned unchanged.
        return holder;
    }

    /**
     * 每次加载都重新定位，定位结果保存为 AppConfig.currentLocation 后刷新地图和列表
     */
    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Pull-to-refresh is turned off; a new load comes from the location button, which calls
        // firstLoading.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        AmapLocationHelper.getInstance().startSingleLocation(location -> {
            // The fix can arrive after the user has left. In that case both the drawing and
            // onRefreshComplete are skipped.
            if (isFinishing()) {
                return;
            }
            showLocation(location);
            mCommonRecyclerView.onRefreshComplete();
        });
    }

    private void showLocation(Location location) {
        List<MultiItem> list = new ArrayList<>();
        // Clearing first removes the previous marker and circle, so relocations do not stack
        // shapes.
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(location.getLatLng()).title(location.getAddress()));
        if (mSignRuleBean != null) {
            LatLng center = new LatLng(mSignRuleBean.getLatitude(), mSignRuleBean.getLongitude());
            // The circle is centred on the rule's point rather than on the fix, so the marker
            // shows whether the user is inside it. Its radius is the rule's distance, in metres as
            // AMap expects.
            mMap.addCircle(new CircleOptions().center(center).radius(mSignRuleBean.getDistance())
                    .strokeColor(Color.parseColor("#1b82d2")).fillColor(Color.argb(40, 27, 130, 210)).strokeWidth(2));
            // A new item is built on each fix, so its address and coordinates match the latest
            // location.
            SignPoiItemBean signPoiItemBean = new SignPoiItemBean();
            signPoiItemBean.setTitle(mSignRuleBean.getSignPoiName());
            signPoiItemBean.setAddr(location.getAddress());
            signPoiItemBean.setLatitude(location.getLatitude());
            signPoiItemBean.setLongitude(location.getLongitude());
            signPoiItemBean.setSignRuleBean(mSignRuleBean);
            signPoiItemBean.setItemType(R.layout.item_sign);
            // 重新定位时保留已填的备注和照片
            if (mSignPoiItemBean != null) {
                signPoiItemBean.setBz(mSignPoiItemBean.getBz());
                signPoiItemBean.setUrl(mSignPoiItemBean.getUrl());
            }
            // The field must be replaced here, because onActivityResult and the next relocation
            // read the field rather than the list.
            mSignPoiItemBean = signPoiItemBean;
            list.add(signPoiItemBean);
        } else {
            if (mIsCircle) {
                // The settings mode centres the radius on the fix itself, for example 300 m when
                // no distance extra was given.
                mMap.addCircle(new CircleOptions().center(location.getLatLng()).radius(mDistance)
                        .strokeColor(Color.parseColor("#1b82d2")).fillColor(Color.argb(40, 27, 130, 210)).strokeWidth(2));
            }
            PoiItemBean poiItemBean = new PoiItemBean();
            // Title and address are both the fix's address; no nearby places are listed.
            poiItemBean.setTitle(location.getAddress());
            poiItemBean.setAddr(location.getAddress());
            poiItemBean.setLatitude(location.getLatitude());
            poiItemBean.setLongitude(location.getLongitude());
            poiItemBean.setItemType(R.layout.item_poi_item);
            list.add(poiItemBean);
        }
        AppConfig.mapFirstMove(mMap, location.getLatLng(), 16f);
        // Each load passes a list with exactly one item.
        mCommonRecyclerView.setDatas(list);
    }

    @Override
    public void onItemClick(View view, int position, MultiItem item) {
        // 选择办公地点
        if (mSignRuleBean == null && item instanceof PoiItemBean) {
            Intent intent = new Intent();
            intent.putExtra("poiItemBean", (PoiItemBean) item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem item) {
        if (!(item instanceof SignPoiItemBean)) {
            return;
        }
        SignPoiItemBean signPoiItemBean = (SignPoiItemBean) item;
        if (view.getId() == R.id.tv_sign) {
            // 正常打卡或异常打卡：带着备注和照片回到考勤记录打卡
            Intent intent = new Intent();
            // The returned item carries the rule together with the fix, the remark and the photo,
            // so the caller can record the sign.
            intent.putExtra("signPoiItemBean", signPoiItemBean);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.tv_bz) {
            AddDepartMentDialog dialog = new AddDepartMentDialog(mActivity, "", d -> {
            }, (isConfirm, name) -> {
                // Cancelling keeps the old remark. Confirming stores the text on the item and
                // refreshes that item's row.
                if (isConfirm) {
                    signPoiItemBean.setBz(name);
                    mCommonRecyclerView.notifyItemChanged(signPoiItemBean);
                }
            });
            dialog.setTextHint("添加备注", "请输入打卡备注", "请输入打卡备注");
            dialog.show();
        } else if (view.getId() == R.id.line_pic) {
            new SelectPicDialog(mActivity, dialog -> {
            }, (isCamera, p) -> {
                // The chosen photo comes back through onActivityResult with request code 188.
                PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorSinglePhoto(!isCamera);
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188：选中的打卡照片
        if (requestCode == 188 && mSignPoiItemBean != null && !StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
            LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
            // GIFs use the original path; every other picture uses the compressed path.
            mSignPoiItemBean.setUrl(PictureMimeType.isGif(localMedia.getPictureType()) ? localMedia.getPath() : localMedia.getCompressPath());
            mCommonRecyclerView.notifyItemChanged(mSignPoiItemBean);
        }
    }

    public void onClicked(View view) {
        if (view.getId() == R.id.iv_location) {
            // 重新定位
            mCommonRecyclerView.firstLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
