/*
 * Shows one canteen order's details and lets a manager move it forward through its states.
 * initExtras reads the order from the launching intent. initView fills the tabs and starts two
 * requests: the diner list, only when isOrderType is false, and the user's permission labels,
 * whose reply alone decides whether the confirm button shows. On a pending delivery order (state
 * 0), confirm assigns a deliverer, who is picked on a selection screen that answers in
 * onActivityResult, and moves the order to state 2. On a pending pickup order or one in state 2,
 * confirm moves it to state 1. Each successful update rewrites the local beans and posts event 29
 * with the list bean.
 */
package com.evrinix.smartconstructionsite.activity.canteen.manage;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.IntentUtil;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.CanTeenYcrAdapter;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningUserBean;
import com.evrinix.smartconstructionsite.bean.CanTeenListOrderBean;
import com.evrinix.smartconstructionsite.bean.CanTeenOrderBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.order.QueryCanteenOrderDetailYcrListTask;
import com.evrinix.smartconstructionsite.http.task.order.UpdateOrderSendInfoTask;
import com.evrinix.smartconstructionsite.http.task.order.UpdateOrderStateTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类说明：订单详情
 */
@Route(path = "/main/CanTeenOrderDetailActivity")
public class CanTeenOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar) TitleBar mTitleBar;
    @BindView(R.id.cct_name) CommonClickTab mCctName;
    @BindView(R.id.cct_dd) CommonClickTab mCctDd;
    @BindView(R.id.tv_ycr) TextView mTvYcr;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.tv_confim) TextView mTvConfim;
    @BindView(R.id.cct_ycrs) CommonClickTab mCctYcrs;
    @BindView(R.id.cct_psry) CommonClickTab mCctPsry;

    /**
     * Filled by the diner list request; it is only used when isOrderType is false.
     */
    private CanTeenYcrAdapter mCanTeenYcrAdapter;
    /**
     * The order being shown. Every step reads it, and it is updated in place after each successful
     * state change, so later clicks take the right branch.
     */
    private CanTeenOrderBean mCanTeenOrderBean;
    private CanTeenBean mCanTeenBean;
    /**
     * Set only when the screen is launched with a list bean. It then becomes the source for both
     * beans above and is the object posted with event 29.
     */
    private CanTeenListOrderBean mCanTeenListOrderBean;
    /**
     * Deliverer chosen on the selection screen. It stays null until onActivityResult sets it, and
     * a pending delivery order cannot be confirmed while it is null.
     */
    private CanTeenDiningUserBean mPsry;

    private boolean mIsManage = true;// 管理的话显示标记配送，标记已取 审核的话不显示标记行为
    /**
     * Permission labels kept from the owner-resource request; only stgl_update_state is ever
     * added.
     */
    private List<String> mOwnRes = new ArrayList<>();

    @Override
    protected void initExtras(Intent bundle) {
        mCanTeenOrderBean = (CanTeenOrderBean) bundle.getSerializableExtra("canTeenOrderBean");
        mCanTeenBean = (CanTeenBean) bundle.getSerializableExtra("canTeenBean");
        mCanTeenListOrderBean = (CanTeenListOrderBean) bundle.getSerializableExtra("canTeenListOrderBean");
        mIsManage = bundle.getBooleanExtra("isManage", true);
        // When a list bean is present, both the order and canteen beans are rebuilt from it,
        // replacing any that came in as extras.
        if (mCanTeenListOrderBean != null) {
            mCanTeenOrderBean = new CanTeenOrderBean();
            mCanTeenOrderBean.setData(mCanTeenListOrderBean);
            mCanTeenBean = new CanTeenBean();
            mCanTeenBean.setData(mCanTeenListOrderBean);
        }
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        String ps = "";
        // Delivery type 1 is pickup, so the location tab shows the canteen name; any other type
        // shows the delivery address.
        if (mCanTeenOrderBean.getDeliveryType() == 1) {
            ps = "自取";
            mCctDd.setTextTab(mCanTeenBean.getCtnName());
        } else {
            ps = "配送";
            mCctDd.setTextTab(mCanTeenOrderBean.getSpecificAddress());
        }

        mTitleBar.setTitle(ps + "点餐详情")
                .setLeft(v -> onBackPressed());

        // setData only sets texts and the deliverer tab's visibility. The confirm button is hidden
        // just below either way, and only the permission reply can show it.
        setData();

        mTvConfim.setVisibility(View.GONE);
        // The phone is appended only when it is not empty, so a missing phone leaves the name
        // followed by a space.
        mCctName.setTextTab(
                mCanTeenOrderBean.getDinerName() + " " + (StringUtil.isEmpty(mCanTeenOrderBean.getDinerTel()) ? "" : mCanTeenOrderBean.getDinerTel()));
        // The deliverer tab text is filled only when a sender is already assigned.
        if (!StringUtil.isEmpty(mCanTeenOrderBean.getSenderId())) {
            mCctPsry.setTextTab(mCanTeenOrderBean.getSenderName() + " "
                    + mCanTeenOrderBean.getSenderTel());
        }
        mCanTeenYcrAdapter = new CanTeenYcrAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mCanTeenYcrAdapter);

        // When isOrderType is true, only a headcount is shown and no diner request is made;
        // otherwise the list and its header are shown and filled from the server.
        if (mCanTeenOrderBean.isOrderType()) {
            mCctYcrs.setVisibility(View.VISIBLE);
            mCctYcrs.setTextTab(mCanTeenOrderBean.getOrderNum() + "人");
            mTvYcr.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);// 用餐人员
        } else {
            mCctYcrs.setVisibility(View.GONE);
            mTvYcr.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            httpRequestQueryCanteenOrderDetailYcrListTask();
        }

        // Runs on both branches, because its reply controls the confirm button.
        httpRequestGetOwnerResTask();
    }

    /**
     * Picks the confirm label from state and delivery type. State 1 gets a done label. A delivery
     * order in state 2 gets mark-delivered, and in any other state mark-for-delivery. An
     * unfinished pickup order gets mark-picked-up. For example, state 0 with type 0 shows the
     * deliverer tab and mark-for-delivery.
     */
    private void setData() {
        if (mCanTeenOrderBean.getOrderState() == 1) {// 已完成
            if (mCanTeenOrderBean.getDeliveryType() == 0) {// 配送
                mCctPsry.setVisibility(View.VISIBLE);

            }

            mTvConfim.setText(mCanTeenOrderBean.getDeliveryType() == 1 ? "已自取" : "已配送");

        } else {//未处理的
            if (mCanTeenOrderBean.getDeliveryType() == 0) {// 配送
                mCctPsry.setVisibility(View.VISIBLE);
                if (mCanTeenOrderBean.getOrderState() == 2)// 配送中
                    mTvConfim.setText("标记已配");
                else // 待配送
                    mTvConfim.setText("标记配送");
            } else {
                // Pickup orders need no deliverer, so the tab is hidden.
                mCctPsry.setVisibility(View.GONE);
                mTvConfim.setText("标记已取");
            }
        }
    }

    /**
     * 查询饭堂订单详情用餐人员列表
     */
    public void httpRequestQueryCanteenOrderDetailYcrListTask() {
        // The dialog opened here is closed in the callback's onFinish.
        showProgressDialog();
        new QueryCanteenOrderDetailYcrListTask(this, mCanTeenOrderBean.getOrderId())
                .doPostMapObservable(new ArrayCallBack<UserBean>() {
                    @Override
                    protected void onSuccess(List<UserBean> data, int code, int total,
                                             String msg) {
                        // Replaces the adapter's rows with the returned diners.
                        mCanTeenYcrAdapter.setList(data);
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

    @OnClick({R.id.tv_confim, R.id.cct_psry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confim://确定
                // Only states 0 and 2 act on the click; a completed order in state 1 ignores it.
                if (mCanTeenOrderBean.getOrderState() == 0) {// 待处理
                    if (mCanTeenOrderBean.getDeliveryType() == 0) {// 配送
                        // A pending delivery order needs a deliverer chosen first, through the
                        // cct_psry tab.
                        if (mPsry == null) {
                            showToast("请先选择配送人员");
                            return;
                        }

                        // On success this moves the order to state 2, so a second click then
                        // completes it.
                        httpRequestUpdateOrderSendInfoTask();
                    } else {// 自取
                        // A pending pickup order skips state 2 and goes straight to complete.
                        httpRequestUpdateOrderStateTask(mCanTeenOrderBean.getOrderId(), mCanTeenOrderBean.getDeliveryType());
                    }
                } else if (mCanTeenOrderBean.getOrderState() == 2) {// 配送中
                    httpRequestUpdateOrderStateTask(mCanTeenOrderBean.getOrderId(), mCanTeenOrderBean.getDeliveryType());
                }
                break;
            case R.id.cct_psry://配送
                // When the list bean already carries a deliverer phone, tapping offers a call
                // instead of opening the picker.
                if (mCanTeenListOrderBean != null
                        && !StringUtil.isEmpty(mCanTeenListOrderBean.getSenderTel())) {// 提示电话联系
                    showCallHintDialog("是否联系配送人员" + mCanTeenListOrderBean.getSenderName(),
                            mCanTeenListOrderBean.getSenderTel());

                    return;
                }

                // userType 1 and the action name go to the selection screen. The screen returns
                // the same action name, and onActivityResult checks it before reading the choice.
                HashMap<String, Object> param = new HashMap<>();
                param.put("userType", 1);
                CanTeenDiningUserBean canTeenDiningUserBean = null;
                // An already-assigned sender is passed as the preselected item.
                if (!StringUtil.isEmpty(mCanTeenOrderBean.getSenderId())) {
                    canTeenDiningUserBean = new CanTeenDiningUserBean();
                    canTeenDiningUserBean.setUserId(mCanTeenOrderBean.getSenderId());
                    canTeenDiningUserBean.setUserName(mCanTeenOrderBean.getSenderName());
                    canTeenDiningUserBean.setMobile(mCanTeenOrderBean.getSenderTel());
                }
                Postcard select = ARouter.getInstance()
                        .build("/main/SelectItemActivity")
                        .withSerializable("title", "选择配送人员")
                        .withSerializable("param", param)
                        .withSerializable("action", "httpRequestQueryMemberListByInfoTask")
                        .withSerializable("history", true);

                if (canTeenDiningUserBean != null) {
                    select.withSerializable("select", canTeenDiningUserBean);
                }
                // Request code 1011 must match the check in onActivityResult.
                select.navigation(mActivity, 1011);
                break;
        }
    }

    /**
     * Cancel does nothing; only a positive confirm opens the dialer with tel.
     */
    public void showCallHintDialog(String msg, String tel) {
        new HintDialog(mActivity, "温馨提示", msg,
                dialog -> {// 取消
                }, confirm -> {// 确定
            if (confirm) {
                startActivity(IntentUtil.getDialIntent(tel));
            }
        }).show();
    }

    /**
     * 修改饭堂订单配送信息
     */
    public void httpRequestUpdateOrderSendInfoTask() {
        showProgressDialog();
        // Reads mPsry, so it runs only after the null check in onClick.
        new UpdateOrderSendInfoTask(this, mCanTeenOrderBean.getOrderId(),
                mPsry.getUserId(), mPsry.getUserName(), mPsry.getMobile())
                .doPostMapObservable(new ObjectCallBack<Object>() {
                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onSuccess(Object data, int code, String msg) {
                        showToast("标记成功，正在配送中");
                        // The local state moves to 2 so that the next confirm click takes the
                        // completion branch.
                        mCanTeenOrderBean.setOrderState(2);//配送中
                        mTvConfim.setText("标记已配");
                        // 刷新餐饮订单列表页
                        if (mCanTeenListOrderBean != null) {
                            mCanTeenListOrderBean.setOrderState(2);//配送中
                            mCanTeenListOrderBean.setSenderId(mPsry.getUserId());
                            mCanTeenListOrderBean.setSenderName(mPsry.getUserName());
                            mCanTeenListOrderBean.setSenderTel(mPsry.getMobile());
                        }
                        // Posts event 29 with the list bean, which now carries the new state and
                        // sender, for listeners to refresh from.
                        EventBusUtil.sendEvent(new BusEvent(29, mCanTeenListOrderBean));
                    }
                });
    }

    /**
     * 修改饭堂订单状态
     */
    public void httpRequestUpdateOrderStateTask(String id, int type) {
        showProgressDialog();
        new UpdateOrderStateTask(this, id, type)
                .doPostMapObservable(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object data, int code, String msg) {
                        // The done label depends only on delivery type: 1 gives the picked-up
                        // text, any other type the delivered text.
                        String ps = "";
                        if (mCanTeenOrderBean.getDeliveryType() == 1) {
                            ps = "已自取";
                        } else {
                            ps = "已配送";
                        }
                        showToast("标记成功，" + ps);
                        mTvConfim.setText(ps);
                        // State 1 makes later confirm clicks do nothing.
                        mCanTeenOrderBean.setOrderState(1);//已完成
                        // 刷新餐饮订单列表页
                        if (mCanTeenListOrderBean != null) {
                            mCanTeenListOrderBean.setOrderState(1);//已完成
                        }
                        EventBusUtil.sendEvent(new BusEvent(29, mCanTeenListOrderBean));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Ignores other request codes and results that carry no data.
        if (requestCode == 1011 && null != data) {
            String action = data.getStringExtra("action");
            if ("httpRequestQueryMemberListByInfoTask".equals(action)) {
                // The returned item replaces any earlier choice, and its name is shown on the
                // deliverer tab.
                mPsry = (CanTeenDiningUserBean) data.getSerializableExtra("select");
                mCctPsry.setTextTab(mPsry.getUserName());
            }
        }
    }

    public void httpRequestGetOwnerResTask() {
        // Asks for the user's resources under the order-detail module label. No progress dialog is
        // shown and both failure handlers are empty, so on failure the confirm button stays
        // hidden.
        new GetOwnerResTask(this, ModelLable.android_stgl_ddxq)
                .doPostMapObservable(new ArrayCallBack<OwnRes>() {
                    @Override
                    protected void onSuccess(List<OwnRes> data, int code, int total, String msg) {
                        // Keeps only stgl_update_state. Repeats are harmless because the list is
                        // only checked with contains.
                        for (int i = 0; i < data.size(); i++) {
                            if ("stgl_update_state".equals(data.get(i).getResLabel())) {
                                mOwnRes.add(data.get(i).getResLabel());
                            }
                        }
                        // Outside manage mode the button stays hidden. In manage mode the label
                        // shows it outright. Without the label, it shows only for an order in
                        // state 2 whose sender id equals the logged-in user's id, so a deliverer
                        // can mark their own delivery done.
                        if (mIsManage) {
                            if (mOwnRes.contains("stgl_update_state")) {
                                mTvConfim.setVisibility(View.VISIBLE);
                            } else {
                                if (mCanTeenOrderBean.getOrderState() == 2
                                        && !StringUtil.isEmpty(mCanTeenOrderBean.getSenderId())
                                        && mCanTeenOrderBean.getSenderId().equals(BaseApp.getInstance().getUserBean().getUserId())) {// 配送中 且配备人员是自己
                                    mTvConfim.setVisibility(View.VISIBLE);
                                } else {
                                    mTvConfim.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            mTvConfim.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
