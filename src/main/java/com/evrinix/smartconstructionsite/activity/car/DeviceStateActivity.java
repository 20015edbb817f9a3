/*
 * Shows one device list per category inside a single frame, switches between them with the four
 * tab rows and labels each tab with its device count. initExtras reads compId before initView
 * builds the fragments, so the lists and the counts share the same scope. initView creates all
 * four fragments, loads them into the frame with the first one visible, marks tab 0 and then sends
 * one count request per category. mPosition is the state that onClick and select keep in step with
 * the visible fragment.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.base.BaseStackActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.fragment.device.DeviceStateFragment;
import com.evrinix.smartconstructionsite.http.task.device.QueryDeviceByDeviceTypeTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 设备状态：特种设备 / 非特种设备 / 使用中 / 空闲 四个分类，每类一个 DeviceStateFragment（type 0..3），
 * 分类名后显示该类设备数量。extras: compId（可空，空则为整个项目）。
 */
@Route(path = "/main/DeviceStateActivity")
public class DeviceStateActivity extends BaseStackActivity {
    /** 分类，与 DeviceStateFragment 的 type 同序 */
    private static final String[] STATES = {"tzsb", "ftzsb", "syz", "ktc"};
    private static final String[] NAMES = {"特种设备", "非特种设备", "使用中", "空闲"};

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.line_tzsb)
    LinearLayout mLineTzsb;
    @BindView(R.id.line_ftzsb)
    LinearLayout mLineFtzsb;
    @BindView(R.id.line_syz)
    LinearLayout mLineSyz;
    @BindView(R.id.line_ktc)
    LinearLayout mLineKtc;
    @BindView(R.id.framLayoutId)
    FrameLayout mFramLayoutId;
    @BindView(R.id.tv_tzsb)
    TextView mTvTzsb;
    @BindView(R.id.tv_ftzsb)
    TextView mTvFtzsb;
    @BindView(R.id.tv_syz)
    TextView mTvSyz;
    @BindView(R.id.tv_ktc)
    TextView mTvKtc;

    private String mCompId;
    /**
     * Indexed like STATES and filled once in initView, so onClick can show and hide entries by
     * position.
     */
    private DeviceStateFragment[] mFragments = new DeviceStateFragment[STATES.length];
    /**
     * Index of the tab and fragment on screen. Only select writes it, so onClick must call select
     * after it swaps fragments.
     */
    private int mPosition;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_device_state;
    }

    @Override
    protected void initExtras(Intent intent) {
        mCompId = intent.getStringExtra("compId");
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("设备状态").setLeft(v -> onBackPressed());
        for (int i = 0; i < STATES.length; i++) {
            // i is passed as the fragment's type, so STATES, NAMES and the tab views must stay in
            // that same order.
            mFragments[i] = DeviceStateFragment.newInstance(false, mCompId, i);
        }
        // Index 0 is the fragment shown first, which matches select(0) below; the other three are
        // loaded hidden.
        loadMultipleRootFragment(R.id.framLayoutId, 0, mFragments);
        select(0);
        for (int i = 0; i < STATES.length; i++) {
            httpRequestCount(i);
        }
    }

    @OnClick({R.id.line_tzsb, R.id.line_ftzsb, R.id.line_syz, R.id.line_ktc})
    public void onClick(View view) {
        // The tzsb row keeps 0, because the switch only overrides the other three ids.
        int position = 0;
        switch (view.getId()) {
            case R.id.line_ftzsb:
                position = 1;
                break;
            case R.id.line_syz:
                position = 2;
                break;
            case R.id.line_ktc:
                position = 3;
                break;
        }
        // Tapping the tab already shown does nothing, so the same fragment is never both shown and
        // hidden.
        if (position != mPosition) {
            // The first argument is shown and the second hidden. mPosition still holds the old
            // index here because select runs afterwards.
            showHideFragment(mFragments[position], mFragments[mPosition]);
            select(position);
        }
    }

    /** 选中的分类标蓝 */
    private void select(int position) {
        mPosition = position;
        TextView[] tabs = tabs();
        for (int i = 0; i < tabs.length; i++) {
            // Example: select(2) colours tv_syz with color_1b82d2 and the other three tabs with
            // color_4d4d4d.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.color_1b82d2 : R.color.color_4d4d4d));
        }
    }

    private TextView[] tabs() {
        return new TextView[]{mTvTzsb, mTvFtzsb, mTvSyz, mTvKtc};
    }

    /** 分类数量：取该分类第一页的总数 */
    public void httpRequestCount(int index) {
        // Asks only for page 1 and uses only its total; the returned list is ignored. The callback
        // captures index, so each of the four requests sent back to back labels its own tab,
        // whatever order the replies come in.
        new QueryDeviceByDeviceTypeTask(this, STATES[index], mCompId, 1).doPostMapObservable(new ArrayCallBack<DeviceBean>() {
            @Override
            protected void onSuccess(List<DeviceBean> datas, int total, int code, String msg) {
                // Example: index 2 with total 7 gives 使用中(7). If the request fails, the tab keeps
                // the text from its layout.
                tabs()[index].setText(NAMES[index] + "(" + total + ")");
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFail(int code, String msg) {

            }
        });
    }
}
