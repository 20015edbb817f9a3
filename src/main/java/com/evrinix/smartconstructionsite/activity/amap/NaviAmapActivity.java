/*
 * Hosts a navigation fragment that routes between two coordinates passed in the intent. initExtras
 * reads the start, the end and a car record. initView builds the navigation data, with emulated
 * navigation when Constant.DEBUG is set, and puts the fragment into the layout's frame container.
 */
package com.evrinix.smartconstructionsite.activity.amap;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.dalvato.library.amap.data.NaviActionData;
import com.dalvato.library.base.BaseStackActivity;
import com.dalvato.library.constant.Constant;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CarRecordBean;

@Route(path = "/main/NaviAmapActivity")
public class NaviAmapActivity extends BaseStackActivity {

    private LatLng mStart;
    private LatLng mEnd;
    private CarRecordBean mCarRecordBean;

    @Override
    protected void initExtras(Intent intent) {
        // Both start and end must be present, because initView reads their latitude and longitude
        // directly.
        mStart = intent.getParcelableExtra("start");
        mEnd = intent.getParcelableExtra("end");
        mCarRecordBean = (CarRecordBean) intent.getSerializableExtra("carRecordBean");
    }

    @Override
    protected void initView() {
        NaviActionData.Builder builder = new NaviActionData.Builder().setEmulatorNavi(Constant.DEBUG);
        builder.setStartLatlng(new NaviLatLng(mStart.latitude, mStart.longitude));
        NaviAmapFragment fragment = NaviAmapFragment.newInstance(builder.build(new NaviLatLng(mEnd.latitude, mEnd.longitude)), mCarRecordBean);
        // commitAllowingStateLoss lets the fragment swap go ahead even after the activity state
        // has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.framLayoutId, fragment).commitAllowingStateLoss();
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_navi_amap;
    }
}
