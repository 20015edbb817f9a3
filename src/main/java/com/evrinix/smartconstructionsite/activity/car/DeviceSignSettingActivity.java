/*
 * Form screen that builds three local rows (name, place, range) in the shared list, fills them
 * through dialogs and a place picker, and posts the rule with CreateDeviceRuleTask. Nothing is
 * loaded from the network: httpRequest only rebuilds the local list. The place picker returns
 * through onActivityResult with request code 1012. A picked place is inserted as an extra row
 * under the place row. save checks the three values in order, then sends one map of fields.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.PoiItemHolder;
import com.evrinix.smartconstructionsite.adapter.holder.SignSettingHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.BaseBean;
import com.evrinix.smartconstructionsite.bean.DeviceRuleBean;
import com.evrinix.smartconstructionsite.bean.PoiItemBean;
import com.evrinix.smartconstructionsite.bean.SignSettingBean;
import com.evrinix.smartconstructionsite.http.task.device.CreateDeviceRuleTask;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建设备打卡规则（SelectItemActivity 的“新增”，请求码 1017）：规则名称、打卡地点、打卡范围，
 * 保存后 CreateDeviceRuleTask，结果码 1017 让规则列表刷新。
 */
@Route(path = "/main/DeviceSignSettingActivity")
public class DeviceSignSettingActivity extends BaseListActivity<MultiItem> {
    /**
     * Looked up by hand in initViews rather than through a binding.
     */
    TextView mTvSave;
    private SignSettingBean<String> mNameSignSettingBean;
    private SignSettingBean<PoiItemBean> mDdSignSettingBean;
    /**
     * The range row stores a BaseBean whose id holds the metre count as a string and whose name is
     * the display text.
     */
    private SignSettingBean<BaseBean> mFwSignSettingBean;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_sign_setting;
    }

    @Override
    protected void initExtras(Intent intent) {
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("设备打卡规则").setLeft(v -> onBackPressed());
        mTvSave = findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(v -> save());
        mNameSignSettingBean = item("规则名称", "设置规则名称");
        mDdSignSettingBean = item("打卡地点", "设置打卡地点");
        mFwSignSettingBean = item("打卡范围", "设置打卡范围");
    }

    /**
     * All three rows share the item_sign_setting view type, so SignSettingHolder draws each of
     * them.
     */
    private <T> SignSettingBean<T> item(String title, String tab) {
        SignSettingBean<T> bean = new SignSettingBean<>();
        bean.setTitle(title);
        bean.setTab(tab);
        bean.setItemType(R.layout.item_sign_setting);
        return bean;
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter adapter) {
        adapter.addItemTypeLayouts(R.layout.item_sign_setting);
        adapter.addItemTypeLayouts(R.layout.item_poi_item);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View itemView, int viewType, OnItemAdapterClickListener listener) {
        // The view type is the layout id. A type not listed here returns the holder that was
        // passed in.
        if (viewType == R.layout.item_poi_item) {
            holder = new PoiItemHolder(mActivity, itemView, listener);
        } else if (viewType == R.layout.item_sign_setting) {
            holder = new SignSettingHolder(mActivity, itemView, listener);
        }
        return holder;
    }

    /** 本地列表：名称、地点（及选中的地点）、范围 */
    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Pull-to-refresh is turned off and the list is rebuilt at once; onRefreshComplete ends
        // any refresh state the list started.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        showItems();
        mCommonRecyclerView.onRefreshComplete();
    }

    private void showItems() {
        List<MultiItem> list = mCommonRecyclerView.getList();
        list.clear();
        list.add(mNameSignSettingBean);
        list.add(mDdSignSettingBean);
        // The picked place is placed right after the place row. After a pick the list reads: name,
        // place, picked place, range.
        if (!StringUtil.isEmpty(mDdSignSettingBean.getDatas())) {
            list.addAll(mDdSignSettingBean.getDatas());
        }
        list.add(mFwSignSettingBean);
        mCommonRecyclerView.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position, MultiItem item) {
        // Rows are matched by identity against the three beans; a click on a picked-place row
        // matches none and does nothing.
        if (item == mNameSignSettingBean) {
            showNameDialog();
        }
        if (item == mDdSignSettingBean) {
            // The picker receives the current range as the circle radius, or 300 when no range has
            // been set. The id is always digits, because only showCountDialog sets it.
            BaseBean fw = mFwSignSettingBean.getData();
            ARouter.getInstance().build("/main/SignLocationActivity")
                    .withSerializable("distance", fw != null ? Integer.valueOf(fw.getId()) : 300)
                    .withSerializable("isCircle", true)
                    .navigation(mActivity, 1012);
        }
        if (item == mFwSignSettingBean) {
            showCountDialog();
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem item) {

    }

    private void showNameDialog() {
        AddDepartMentDialog dialog = new AddDepartMentDialog(mActivity, "规则名称", d -> {
        }, (boolean isOk, String content) -> {
            // Only a confirmed, non-empty entry is stored, trimmed; cancelling leaves the previous
            // name.
            if (isOk && !StringUtil.isEmpty(content)) {
                mNameSignSettingBean.setData(content.trim());
                mCommonRecyclerView.notifyDataSetChanged();
            }
        });
        dialog.setTextHint("规则名称", "请输入规则名称", "请输入规则名称");
        dialog.show();
    }

    /** 打卡范围：不小于 5 米的整数 */
    private void showCountDialog() {
        AddDepartMentDialog dialog = new AddDepartMentDialog(mActivity, "打卡范围", d -> {
        }, (boolean isOk, String content) -> {
            if (isOk) {
                try {
                    // Parsing fails on an empty or non-integer entry and falls to the catch below.
                    // Example: "3" is rejected as too small, while "12" stores id "12" and name
                    // "12米".
                    int count = Integer.valueOf(content);
                    if (count < 5) {
                        showToast("输入的范围太小");
                        return;
                    }
                    BaseBean baseBean = new BaseBean();
                    baseBean.setId(String.valueOf(count));
                    baseBean.setName(count + "米");
                    mFwSignSettingBean.setData(baseBean);
                    mCommonRecyclerView.notifyDataSetChanged();
                } catch (NumberFormatException e) {
                    showToast("请输入整数");
                }
            }
        });
        dialog.setTextHint("打卡范围", "请输入打卡范围半径(正整数)", "请输入打卡范围");
        // Opens a numeric keyboard; the value is still checked by the parse above.
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked; a returned poiItemBean extra is enough.
        if (requestCode == 1012 && data != null && data.getSerializableExtra("poiItemBean") != null) {
            PoiItemBean poiItemBean = (PoiItemBean) data.getSerializableExtra("poiItemBean");
            // Setting the item type routes the row to PoiItemHolder.
            poiItemBean.setItemType(R.layout.item_poi_item);
            List<PoiItemBean> poiItemBeans = new ArrayList<>();
            poiItemBeans.add(poiItemBean);
            // A new pick replaces the earlier one, since the list always holds a single place.
            mDdSignSettingBean.setDatas(poiItemBeans);
            showItems();
        }
    }

    private void save() {
        // Checks run in order: name, place, range. Only the first missing value is reported.
        if (StringUtil.isEmpty(mNameSignSettingBean.getData())) {
            showToast("请输入规则名称");
            return;
        }
        if (StringUtil.isEmpty(mDdSignSettingBean.getDatas())) {
            showToast("请选择打卡地点");
            return;
        }
        if (mFwSignSettingBean.getData() == null) {
            showToast("请输入打卡范围");
            return;
        }
        // Only the first picked place is sent; its coordinates and address go into the request.
        PoiItemBean poi = mDdSignSettingBean.getDatas().get(0);
        Map<String, Object> map = new HashMap<>();
        map.put("deviceRuleName", mNameSignSettingBean.getData());
        map.put("deviceRulePoiName", poi.getName());
        map.put("deviceRuleAddress", poi.getAddr());
        map.put("latitude", poi.getLatitude());
        map.put("longitude", poi.getLongitude());
        // The distance is sent as the metre string taken from the range id.
        map.put("distance", mFwSignSettingBean.getData().getId());
        map.put("xtZxbz", "0");
        showProgressDialog();
        new CreateDeviceRuleTask(this, map).doPostMapObservable(new ObjectCallBack<DeviceRuleBean>() {
            @Override
            protected void onSuccess(DeviceRuleBean data, int code, String msg) {
                showToast(msg);
                // 1017：SelectItemActivity 收到后重新加载规则列表
                setResult(1017);
                // Leaving right after setResult returns 1017 to the opening list.
                onBackPressed();
            }

            @Override
            protected void onFinish() {
                // onFinish closes the progress dialog opened before the request.
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
