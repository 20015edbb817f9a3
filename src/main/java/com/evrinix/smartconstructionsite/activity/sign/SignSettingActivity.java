/*
 * Builds and submits one attendance rule from five rows: employee type, sign type, sign time,
 * office location and sign range. initViews creates the five row beans and, when a SignRuleBean
 * was passed in, fills them from it. httpRequest lays them out in a fixed order, with the chosen
 * location shown as a POI row under the location header. Tapping a row opens a picker, an input
 * dialog or the location screen, each of which writes the choice into that row's bean and
 * refreshes the list. save checks that all five are set, builds a request map, and calls update
 * when the rule has an id or create otherwise, then sets result 1012 and closes.
 */
package com.evrinix.smartconstructionsite.activity.sign;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.dialogplus.DialogPlus;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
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
import com.evrinix.smartconstructionsite.bean.PoiItemBean;
import com.evrinix.smartconstructionsite.bean.SignRuleBean;
import com.evrinix.smartconstructionsite.bean.SignSettingBean;
import com.evrinix.smartconstructionsite.http.task.signrule.CreateSignRuleTask;
import com.evrinix.smartconstructionsite.http.task.signrule.UpdateSignRuleTask;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDataDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤规则设置
 * 1、人员类型
 * 2、打卡类型
 * 3、打卡时间
 * 4、办公地点
 * 5、打卡范围
 */
@Route(path = "/main/SignSettingActivity")
public class SignSettingActivity extends BaseListActivity<MultiItem> {
    /**
     * The save button; its click goes through onClicked.
     */
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * Null when the screen opens for a new rule; set by initExtras when editing an existing one.
     */
    private SignRuleBean mSignRuleBean;
    /**
     * The five row beans below are both the list items and the form state: each keeps its
     * selection in data, or in datas for the location, and onItemClick compares items against them
     * by identity.
     */
    private SignSettingBean<BaseBean> mUserTypeSignSettingBean;
    private SignSettingBean<BaseBean> mDklxSignSettingBean;
    /**
     * Holds the sign time as an "HH:mm:ss" string, for example "08:30:00".
     */
    private SignSettingBean<String> mSbSignSettingBean;
    private SignSettingBean<PoiItemBean> mBgddSignSettingBean;
    private SignSettingBean<BaseBean> mDkfwSignSettingBean;
    /**
     * Passed to the time picker as its starting value and updated with each choice, so the picker
     * reopens at the last chosen time.
     */
    private Calendar mSbCalendar;
    private Calendar mXbCalendar;

    @Override
    protected void initExtras(Intent intent) {
        mSignRuleBean = (SignRuleBean) intent.getSerializableExtra("signRuleBean");
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("考勤规则设置")
                .setLeft(v -> onBackPressed());
        mSbCalendar = Calendar.getInstance();
        mXbCalendar = Calendar.getInstance();
        mUserTypeSignSettingBean = new SignSettingBean<>();
        mUserTypeSignSettingBean.setTitle("员工类型");
        mUserTypeSignSettingBean.setTab("设置打卡员工类型");
        mUserTypeSignSettingBean.setItemType(R.layout.item_sign_setting);

        mDklxSignSettingBean = new SignSettingBean<>();
        mDklxSignSettingBean.setTitle("打卡类型");
        mDklxSignSettingBean.setTab("设置打卡类型");
        mDklxSignSettingBean.setItemType(R.layout.item_sign_setting);

        mSbSignSettingBean = new SignSettingBean<>();
        mSbSignSettingBean.setTitle("打卡时间");
        mSbSignSettingBean.setTab("设置打卡时间");
        mSbSignSettingBean.setItemType(R.layout.item_sign_setting);


        mBgddSignSettingBean = new SignSettingBean<>();
        mBgddSignSettingBean.setTitle("办公地点");
        mBgddSignSettingBean.setTab("设置办公地点");
        mBgddSignSettingBean.setItemType(R.layout.item_sign_setting);

        mDkfwSignSettingBean = new SignSettingBean<>();
        mDkfwSignSettingBean.setTitle("打卡范围");
        mDkfwSignSettingBean.setTab("设置打卡范围");
        mDkfwSignSettingBean.setItemType(R.layout.item_sign_setting);

        /**
         * 修改签到规则
         */
        if (mSignRuleBean != null) {
            /**
             * 人员类型
             */
            setUserType(mSignRuleBean.getUserType() == 1);
            // A signType of 1 maps to "上班打卡" with id "1", and any other value to "下班打卡" with id
            // "2"; the user type line above uses the same 1-or-other mapping.
            setDklx(mSignRuleBean.getSignType() == 1);
            mSbSignSettingBean.setData(mSignRuleBean.getSignTime());
            // The rule's flat address fields are rebuilt into one PoiItemBean so it shows as a row
            // under the location header and so save can read it as datas.get(0).
            PoiItemBean poiItemBean = new PoiItemBean();
            poiItemBean.setAddr(mSignRuleBean.getSignAddress());
            poiItemBean.setTitle(mSignRuleBean.getSignPoiName());
            poiItemBean.setLatitude(mSignRuleBean.getLatitude());
            poiItemBean.setLongitude(mSignRuleBean.getLongitude());
            poiItemBean.setItemType(R.layout.item_poi_item);
            List<PoiItemBean> poiItemBeans = new ArrayList<>();
            poiItemBeans.add(poiItemBean);
            mBgddSignSettingBean.setDatas(poiItemBeans);
            BaseBean baseBean = new BaseBean();
            // A distance of 300 gives the name "300米" and the id "300"; save sends the id back as
            // the distance.
            baseBean.setName(mSignRuleBean.getDistance() + "米");
            baseBean.setId(mSignRuleBean.getDistance() + "");
            mDkfwSignSettingBean.setData(baseBean);

        }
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
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View itemView, int viewType, OnItemAdapterClickListener itemChildClickListener) {
        // View types are layout ids: item_poi_item for location rows and item_sign_setting for the
        // five setting rows.
        if (viewType == R.layout.item_poi_item) {
            holder = new PoiItemHolder(mActivity, itemView, itemChildClickListener);
        } else if (viewType == R.layout.item_sign_setting) {
            holder = new SignSettingHolder(mActivity, itemView, itemChildClickListener);
        }
        return holder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Pull-to-refresh is turned off because the rows are built locally and no request is made.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        List<MultiItem> list = mCommonRecyclerView.getList();
        list.add(mUserTypeSignSettingBean);
        list.add(mDklxSignSettingBean);
        list.add(mSbSignSettingBean);
        list.add(mBgddSignSettingBean);
        // Any chosen location rows go directly after the office location header so they appear
        // beneath it.
        if (!StringUtil.isEmpty(mBgddSignSettingBean.getDatas())) {
            list.addAll(mBgddSignSettingBean.getDatas());
        }
        list.add(mDkfwSignSettingBean);
        mCommonRecyclerView.notifyDataSetChanged();
        mCommonRecyclerView.onRefreshComplete();
    }

    @Override
    public void onItemClick(View view, int position, MultiItem item) {
        // 人员类型
        if (item == mUserTypeSignSettingBean) {
            showUserDialog();
        }

        /**
         * 打卡类型
         */
        if (item == mDklxSignSettingBean) {
            showDataDialog();
        }
        /**
         * 打卡时间
         */
        if (item == mSbSignSettingBean) {
            showDateDialog(mSbCalendar, 0);
        }

        /**
         * 办公地点
         */
        if (item == mBgddSignSettingBean) {
            BaseBean baseBean = mDkfwSignSettingBean.getData();
            if (baseBean != null) {
                Integer.valueOf(baseBean.getId());
            }
            // Opens the location picker with a fixed distance of 300 and isCircle set to false;
            // the choice comes back in onActivityResult under request code 1012.
            ARouter.getInstance().build("/main/SignLocationActivity")
                    .withSerializable("distance", 300)
                    .withSerializable("isCircle", false)
                    .navigation(mActivity, 1012);
        }
        /**
         * 打卡范围
         */
        if (item == mDkfwSignSettingBean) {
            showCountDialog();
        }
    }

    private void showDataDialog() {
        List<String> data = new ArrayList<>();
        data.add("上班打卡");
        data.add("下班打卡");
        // options1 is the picked index into data, so index 0 ("上班打卡") leads to id "1" and index 1
        // to id "2".
        SelectDataDialog<String> selectDataDialog = new SelectDataDialog<>(mActivity, "选择打卡种类", (options1, option2, options3, v) -> {
            setDklx("上班打卡".equals(data.get(options1)));
        });
        selectDataDialog.setDate(data);
        selectDataDialog.show();
    }

    private void showUserDialog() {
        List<String> data = new ArrayList<>();
        data.add("员工");
        data.add("工人");
        SelectDataDialog<String> selectDataDialog = new SelectDataDialog<>(mActivity, "选择员工种类", (options1, option2, options3, v) -> {
            // Choosing "员工" stores id "1", and choosing "工人" stores id "2".
            setUserType("员工".equals(data.get(options1)));
        });
        selectDataDialog.setDate(data);
        selectDataDialog.show();
    }

    /**
     * When isEmpty is true the row gets id "1" and name "员工"; otherwise it gets id "2" and name
     * "工人". Both the edit prefill and the picker call this.
     */
    private void setUserType(boolean isEmpty) {
        BaseBean baseBean;
        if (isEmpty) {
            baseBean = new BaseBean();
            baseBean.setId("1");
            baseBean.setName("员工");
        } else {
            baseBean = new BaseBean();
            baseBean.setId("2");
            baseBean.setName("工人");
        }
        mUserTypeSignSettingBean.setData(baseBean);
        // Notifies the whole list so the row shows the new selection.
        mCommonRecyclerView.notifyDataSetChanged();
    }

    /**
     * When isEmpty is true the row gets id "1" and name "上班打卡"; otherwise it gets id "2" and name
     * "下班打卡".
     */
    private void setDklx(boolean isEmpty) {
        BaseBean baseBean;
        if (isEmpty) {
            baseBean = new BaseBean();
            baseBean.setId("1");
            baseBean.setName("上班打卡");
        } else {
            baseBean = new BaseBean();
            baseBean.setId("2");
            baseBean.setName("下班打卡");
        }
        mDklxSignSettingBean.setData(baseBean);
        mCommonRecyclerView.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the request code is checked here; if no intent comes back, the current location is
        // left as it is.
        if (requestCode == 1012) {
            if (data != null) {
                // The location screen must return a PoiItemBean under "poiItemBean"; tagging it
                // with item_poi_item makes it render with PoiItemHolder.
                PoiItemBean poiItemBean = (PoiItemBean) data.getSerializableExtra("poiItemBean");
                poiItemBean.setItemType(R.layout.item_poi_item);
                // The existing list is cleared and reused, so at most one location is kept; save
                // reads only index 0.
                List<PoiItemBean> poiItemBeans = mBgddSignSettingBean.getDatas();
                if (poiItemBeans == null) {
                    poiItemBeans = new ArrayList<>();
                } else {
                    poiItemBeans.clear();
                }
                poiItemBeans.add(poiItemBean);
                mBgddSignSettingBean.setDatas(poiItemBeans);
                // The whole list is rebuilt in the same order httpRequest uses, so the old POI row
                // is replaced rather than added to.
                List<MultiItem> list = new ArrayList<>();
                list.add(mUserTypeSignSettingBean);
                list.add(mDklxSignSettingBean);
                list.add(mSbSignSettingBean);
                list.add(mBgddSignSettingBean);
                list.addAll(poiItemBeans);
                list.add(mDkfwSignSettingBean);
                mCommonRecyclerView.getList().clear();
                mCommonRecyclerView.notifyDataSetChanged();
                mCommonRecyclerView.getList().addAll(list);
                mCommonRecyclerView.notifyDataSetChanged();
            }
        }
    }

    @OnClick({
            R.id.tv_save,
    })
    public void onClicked(View view) {
        if (view.getId() == R.id.tv_save) {
            save();
        }
    }

    private void save() {
        // Each check stops at the first unset field with its own toast, so the request is built
        // only when all five rows have a value.
        if (StringUtil.isEmpty(mUserTypeSignSettingBean.getData())) {
            showToast("请选择员工类型");
            return;
        }
        if (StringUtil.isEmpty(mDklxSignSettingBean.getData())) {
            showToast("请选择打卡类型");
            return;
        }
        if (StringUtil.isEmpty(mSbSignSettingBean.getData())) {
            showToast("请先选择打卡时间");
            return;
        }
        if (StringUtil.isEmpty(mBgddSignSettingBean.getDatas())) {
            showToast("请选择打卡地点");
            return;
        }
        if (StringUtil.isEmpty(mDkfwSignSettingBean.getData())) {
            showToast("请输入打卡范围");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // userType is "1" or "2", and the signName sent is derived from it: "1" gives "项目员工打卡" and
        // any other id gives "工人打卡".
        map.put("userType", mUserTypeSignSettingBean.getData().getId());
        map.put("signName", "1".equals(mUserTypeSignSettingBean.getData().getId()) ? "项目员工打卡" : "工人打卡");
        map.put("signType", mDklxSignSettingBean.getData().getId());
        // Sent as the "HH:mm:ss" string chosen in the time picker or loaded from the existing
        // rule.
        map.put("signTime", mSbSignSettingBean.getData());
        List<PoiItemBean> datas = mBgddSignSettingBean.getDatas();
        // Only the first location is sent, which matches the single entry that onActivityResult
        // and initViews store.
        map.put("signAddress", datas.get(0).getAddr());
        map.put("latitude", datas.get(0).getLatitude());
        map.put("longitude", datas.get(0).getLongitude());
        map.put("signPoiName", datas.get(0).getName());
        // The id string, for example "300", is sent rather than the displayed "300米".
        map.put("distance", mDkfwSignSettingBean.getData().getId());
        // 签到规则ID
        if (mSignRuleBean != null && !StringUtil.isEmpty(mSignRuleBean.getSignRuleId())) {
            // The update path is taken only when the passed rule has a non-empty id; opening from
            // the list's create button takes the create path.
            map.put("signRuleId", mSignRuleBean.getSignRuleId());
            // 修改考勤规则
            httpRequestUpdateSignRuleTask(map);
        } else {
            // 添加考勤规则
            httpRequestCreateSignRuleTask(map);
        }
    }

    /**
     * 更改签到规则
     */
    public void httpRequestUpdateSignRuleTask(Map<String, Object> map) {
        // The progress dialog is closed in onFinish, whichever way the request ends.
        showProgressDialog();
        new UpdateSignRuleTask(this, map).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String msg) {
                showToast(msg);
                // Result code 1012 tells SignRuleListActivity to reload, and it is set before
                // onBackPressed so it is delivered when the screen closes.
                setResult(1012);
                onBackPressed();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 添加签到规则
     */
    public void httpRequestCreateSignRuleTask(Map<String, Object> map) {
        showProgressDialog();
        new CreateSignRuleTask(this, map).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String msg) {
                showToast(msg);
                // Same result code as the update path, so the list reloads after a create too.
                setResult(1012);
                onBackPressed();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Only type 0 is handled; any other type lets the dialog close without a change. The flags
     * turn on only the last three picker columns, matching the "HH:mm:ss" value stored.
     */
    public void showDateDialog(Calendar calendar, int type) {
        SelectDateDialog selectDateDialog = new SelectDateDialog(mActivity, (Date date, View v) -> {
            if (type == 0) {
                // 上班打卡
                mSbCalendar.setTime(date);
                // For example, picking 8:30 stores "08:30:00"; mSbCalendar was set first so the
                // next open starts at 8:30.
                mSbSignSettingBean.setData(DateUtil.convertDate("HH:mm:ss", date.getTime()));
                mCommonRecyclerView.notifyDataSetChanged();
            }
        }, new boolean[]{false, false, false, true, true, true});
        // Opens at the given calendar, which onItemClick passes as mSbCalendar.
        selectDateDialog.show(calendar);
    }

    /**
     * 显示打卡范围输入框
     */
    private void showCountDialog() {
        // The dismiss handler does nothing, and only an ok result is parsed.
        AddDepartMentDialog addCountDialog = new AddDepartMentDialog(mActivity, "打卡范围", (DialogPlus dialog) -> {

        }, (boolean isOk, String content) -> {
            if (isOk) {
                try {
                    // Integer.valueOf throws NumberFormatException for empty, non-integer or
                    // out-of-range text. Values below 5 show a toast and keep the old range: "3"
                    // is rejected, while "50" is stored with id "50" and name "50米".
                    int count = Integer.valueOf(content);
                    if (count < 5) {
                        showToast("输入的范围太小");
                        return;
                    }
                    BaseBean baseBean = new BaseBean();
                    baseBean.setId(content);
                    baseBean.setName(content + "米");
                    mDkfwSignSettingBean.setData(baseBean);
                    mCommonRecyclerView.notifyDataSetChanged();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("请输入整数用餐人数");
                    // A parse failure clears the range, so save will ask for it again.
                    mDkfwSignSettingBean.setData(null);
                }
            }
        });
        addCountDialog.setTextHint("打卡范围", "请输入打卡范围半径(正整数)", "请输入打卡范围");
        // The number input type limits the keyboard to digits.
        addCountDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        addCountDialog.show();
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem item) {

    }

    @Override
    protected int setActivityLayout() {
        // This layout supplies the list and the tv_save button bound above.
        return R.layout.activity_sign_setting;
    }
}
