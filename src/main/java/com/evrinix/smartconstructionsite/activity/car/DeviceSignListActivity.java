/*
 * Shows the check-in rules attached to one device and lets the user change them. The device comes
 * from the "deviceBean" extra. httpRequest posts QueryDeviceRuleInfoListTask with that device's id
 * and the current page. Each returned rule is marked as selected, then fed both to the list and to
 * mDeviceRuleBeans. The title bar's right button opens SelectItemActivity with that accumulated
 * list as the preselected items and request code 1011. When that screen returns result 1011, the
 * list loads again.
 */
package com.evrinix.smartconstructionsite.activity.car;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.DeviceSignListHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DeviceBean;
import com.evrinix.smartconstructionsite.bean.DeviceRuleBean;
import com.evrinix.smartconstructionsite.http.task.device.QueryDeviceRuleInfoListTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/main/DeviceSignListActivity")
public class DeviceSignListActivity extends BaseListActivity<MultiItem> {

    /**
     * Set in initExtras and dereferenced by both add and the query, so the extra must be present
     * before either runs.
     */
    private DeviceBean mDeviceBean;

    /**
     * Every rule loaded so far across pages. It is cleared only on a full refresh and is handed to
     * the picker as the current selection.
     */
    private ArrayList<DeviceRuleBean> mDeviceRuleBeans = new ArrayList<>();

    @Override
    protected int setActivityLayout() {
        // Overrides the base layout with one specific to this screen.
        return R.layout.activity_device_sign_list;
    }

    @Override
    protected void initExtras(Intent intent) {
        mDeviceBean = (DeviceBean) intent.getSerializableExtra("deviceBean");
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("设备打卡规则列表").setLeft(v -> onBackPressed()).setRight("添加规则", v -> add());
    }

    @Override
    protected void initAdapter() {

    }

    private void add() {
        // Parameters passed through to the picker: the item layout it should use and the device
        // whose rules it queries.
        HashMap<String, Object> param = new HashMap<>();
        param.put("layoutResId", R.layout.item_select_user);
        param.put("deviceId", mDeviceBean.getDeviceId());

        // "action" names the request the picker runs, and "selects" passes the rules already
        // bound. navigation with the activity and 1011 starts the picker for a result, which
        // onActivityResult checks.
        ARouter.getInstance().build("/main/SelectItemActivity").withSerializable("title", "设置规则")
                .withSerializable("right", "完成").withSerializable("rightNext", "新建")
                .withSerializable("search", "规则").withSerializable("param", param)
                .withSerializable("action", "httpRequestQueryDeviceRuleListTask")
                .withSerializable("selects", mDeviceRuleBeans)
                .navigation(mActivity, 1011);
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeLayouts(R.layout.item_device_sign_list);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View itemView, int layoutId, OnItemAdapterClickListener adapterListener) {
        // Only item_device_sign_list gets a DeviceSignListHolder; other layout ids fall back to
        // the holder passed in.
        if (layoutId == R.layout.item_device_sign_list) {
            return new DeviceSignListHolder(mActivity, itemView, adapterListener);
        } else {
            return baseViewHolder;
        }
    }

    @Override
    public void onItemClick(View view, int position, MultiItem data) {

    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem data) {

    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Every refresh and every load-more goes through the rule query below.
        httpRequestQueryDeviceListTask(refreshType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The rule selection screen reports changes with request and result code 1011
        if (requestCode == 1011 && resultCode == 1011) {
            // Reloads the list so that rule changes made in the picker show up.
            mCommonRecyclerView.firstReFreshing();
        }
    }

    public void httpRequestQueryDeviceListTask(CommonRecyclerView.RefreshType refreshType) {
        // mPage is incremented only in onSuccess, so a failed load asks for the same page the next
        // time.
        new QueryDeviceRuleInfoListTask(this, mDeviceBean.getDeviceId(), "", mPage).doPostMapObservable(new ArrayCallBack<DeviceRuleBean>() {
            @Override
            protected void onSuccess(List<DeviceRuleBean> data, int code, int allPage, String msg) {
                // The layout id serves as the item type, so the adapter renders each rule with
                // DeviceSignListHolder. The select flag marks it as chosen when the list is passed
                // to the picker.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setItemType(R.layout.item_device_sign_list);
                    data.get(i).setSelect(true);
                }

                // Only a full refresh starts over; a load-more appends. For example, 3 rules on
                // the first page and then 2 more leave 5 in mDeviceRuleBeans.
                if (refreshType == CommonRecyclerView.RefreshType.ON_REFRESH) {
                    mDeviceRuleBeans.clear();
                }
                // An empty page adds nothing to the accumulated list.
                if (!StringUtil.isEmpty(data)) {
                    mDeviceRuleBeans.addAll(data);
                }

                // The list receives only this page, together with refreshType.
                mCommonRecyclerView.refreshDatas(data, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                // Ends the refresh indicator once the request finishes.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int code, String msg) {
                // On failure the server message is shown, and both mDeviceRuleBeans and mPage stay
                // unchanged.
                showToast(msg);
            }
        });
    }

    @Override
    protected View getHeader() {
        return null;
    }

}
