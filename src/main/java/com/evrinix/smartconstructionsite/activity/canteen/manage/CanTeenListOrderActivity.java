/*
 * Shows a refreshable list of canteen orders in one of two modes, chosen by the "isManage" extra.
 * Manager mode filters the list by a chosen date and canteen. Staff mode shows only the signed-in
 * user's own orders. initViews sets up the title bar for the mode, puts today's date into
 * mCurrentDate and requests resource permissions. Each list refresh goes through httpRequest into
 * the order query, which tags the results with the single row layout so getMultiViewHolder builds
 * CanTeenListOrderHolder rows. The calendar dialog and the canteen picker result both change the
 * shared filter state and restart the refresh, and bus events patch single rows in place.
 */
package com.evrinix.smartconstructionsite.activity.canteen.manage;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.IntentUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.CanTeenListOrderHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;
import com.evrinix.smartconstructionsite.bean.CanTeenListOrderBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.order.QueryCanteenOrderByStateTask;
import com.evrinix.smartconstructionsite.widget.SignCalendarView;
import com.evrinix.smartconstructionsite.widget.dialog.CalendarDialog;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 食堂订单列表
 */
@Route(path = "/main/CanTeenListOrderActivity")
public class CanTeenListOrderActivity extends BaseListActivity<MultiItem> implements View.OnClickListener {
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.itv_search)
    IconTextView mItvSearch;
    @BindView(R.id.cl_tv_search)
    ConstraintLayout mClTvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.itv_search_go)
    IconTextView mItvSearchGo;
    @BindView(R.id.cl_et_search)
    ConstraintLayout mClEtSearch;
    @BindView(R.id.view_1)
    View mView1;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.itv_rili)
    IconTextView mItvRili;
    @BindView(R.id.search_bar)
    ConstraintLayout mSearchBar;
    @BindView(R.id.view_2)
    View mView2;
    @BindView(R.id.tv_can_teen_select)
    TextView mTvCanTeenSelect;

    /**
     * Date filter text sent with manager queries; it starts as today and is replaced by the
     * calendar choice.
     */
    private String mCurrentDate;
    private CalendarDialog mCalendarDialog;
    /**
     * Canteen picked on the selection screen; while it is null, queries go out with no canteen id.
     */
    private CanTeenBean mCanTeenBean;
    private boolean mIsManage = true;

    @Override
    protected void initExtras(Intent intent) {
        // Read before views are set up, because initViews and every query branch on this flag; a
        // missing extra keeps manager mode.
        mIsManage = intent.getBooleanExtra("isManage", true);
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_canteen_list_order;
    }

    @Override
    protected View getHeader() {
        // No header row is added above the list.
        return null;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> oldAdapter) {
        // Registers the only row layout; onSuccess tags every fetched order with this same layout
        // id so getMultiViewHolder can match it.
        oldAdapter.addItemTypeLayouts(R.layout.item_can_teen_order);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder oldViewHolder, View view, int layoutRes, OnItemAdapterClickListener onItemAdapterClickListener) {
        // Any other layout falls back to the holder the base class already made.
        if (layoutRes == R.layout.item_can_teen_order) {
            return new CanTeenListOrderHolder(mActivity, view, onItemAdapterClickListener);
        }
        return oldViewHolder;
    }

    @Override
    protected void initViews() {
        // Manager mode adds a "管理" button that opens the canteen screen with request code 1 and a
        // "食堂" button that opens the canteen picker. Staff mode hides the search bar, dividers and
        // date controls because its query filters by user instead.
        if (mIsManage) {
            mTitleBar.setTitle("食堂订单管理");
            mTitleBar.setRight("管理", view -> {
                ARouter.getInstance().build("/main/CanTeenActivity").withSerializable("isManage", true).navigation(mActivity, 1);

            });
            mTitleBar.setRightNext("食堂", view -> {
                selectCanteen();
            });
        } else {//员工自己点的：是以人员为搜索条件的
            mTitleBar.setTitle("我的订单");
            mSearchBar.setVisibility(View.GONE);
            mView1.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
            mTvDate.setVisibility(View.GONE);
            mItvRili.setVisibility(View.GONE);
        }


        mTitleBar.setLeft(view -> {
            onBackPressed();
        });

        // Today's date seeds the filter, so the first manager query covers the current day.
        mCurrentDate = DateUtil.convertDateNyr(Calendar.getInstance().getTimeInMillis());
        mTvDate.setText(mCurrentDate);

        // The permission lookup runs once here; a match on "stgl_manage" makes the right title-bar
        // button visible.
        httpRequestGetOwnerResTask();
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Only the canteen id is supplied here; the query method fills in the date or the user id
        // itself, depending on the mode.
        httpRequestQueryCanteenOrderByStateTask(refreshType, null, null, null, null, mCanTeenBean != null ? mCanTeenBean.getCtnId() : null, null, null);
    }

    /**
     * 查看订单列表，只要订单状态
     */
    public void httpRequestQueryCanteenOrderByStateTask(CommonRecyclerView.RefreshType refreshType, String date,
                                                        Integer state, Integer isPaidstate, Integer isDeliverstate,
                                                        String ctnId, String keyword, String userId) {
        // The mode decides the effective filter. Manager queries always use mCurrentDate, whatever
        // date was passed in. Staff queries always use the current user's id and keep the passed
        // date.
        if (mIsManage) {
            date = mCurrentDate;
        } else {
            userId = BaseApp.getInstance().getUserBean().getUserId();
        }
        new QueryCanteenOrderByStateTask(this, date, state,
                isPaidstate, isDeliverstate, ctnId, keyword, userId).doPostMapObservable(new ArrayCallBack<CanTeenListOrderBean>() {
            @Override
            protected void onSuccess(List<CanTeenListOrderBean> canTeenListOrderBeans, int pageIndex, int pageSize, String totalPageNum) {
                // Each bean gets the row layout as its item type before the list sees it; without
                // it no holder would match the row.
                for (int i = 0; i < canTeenListOrderBeans.size(); i++) {
                    canTeenListOrderBeans.get(i).setItemType(R.layout.item_can_teen_order);
                }
                mCommonRecyclerView.refreshDatas(canTeenListOrderBeans, refreshType);
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int resultCode, String resultInfo) {
                showToast(resultInfo);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {
        // Tapping a row opens the order detail with the bean and the current mode, using request
        // code 1.
        if (multiItem instanceof CanTeenListOrderBean) {
            ARouter.getInstance().build("/main/CanTeenOrderDetailActivity").
                    withSerializable("canTeenListOrderBean", (CanTeenListOrderBean) multiItem).
                    withSerializable("isManage", mIsManage).navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {
        if (multiItem instanceof CanTeenListOrderBean) {
            CanTeenListOrderBean canTeenListOrderBean = (CanTeenListOrderBean) multiItem;
            // Only the two phone views react. The dialog text names either the diner or the
            // delivery person, and the matching number is dialled on confirm.
            switch (view.getId()) {
                case R.id.tv_phone:
                    showCallHintDialog("是否联系订餐人" + canTeenListOrderBean.getDinerName(), canTeenListOrderBean.getDinerMobile());

                    break;
                case R.id.tv_send_phone:
                    showCallHintDialog("是否联系配送人员" + canTeenListOrderBean.getSenderName(), canTeenListOrderBean.getSenderTel());
                    break;
            }
        }
    }

    public void showCallHintDialog(String content, String phone) {
        HintDialog hintDialog = new HintDialog(mActivity, "温馨提示", content,
                view -> {
                }, aBoolean -> {
            // The dial intent starts only when the dialog reports confirmation; the other listener
            // does nothing.
            if (aBoolean) {
                startActivity(IntentUtil.getDialIntent(phone));
            }
        });
        hintDialog.show();
    }

    @OnClick({R.id.cl_tv_search,
            R.id.tv_date
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_tv_search:
                ARouter.getInstance().build("/main/UserSearchActivity").navigation(mActivity, 1);
                break;
            case R.id.tv_date:
                showCalendarDialog();
                break;
        }
    }

    private void selectCanteen() {
        // Raw map sent to the picker as its query parameters, with an empty area id.
        HashMap canteenMaps = new HashMap();
        canteenMaps.put("areaId", "");
        // The picker echoes the "action" string back, and onActivityResult checks it under request
        // code 1011. The current canteen is passed so the picker can show it as selected.
        ARouter.getInstance().build("/main/SelectItemActivity")
                .withSerializable("title", "食堂选择")
                .withSerializable("param", canteenMaps)
                .withSerializable("action", "httpRequestQueryCanteenListTask")
                .withSerializable("select", mCanTeenBean)
                .navigation(mActivity, 1011);
    }

    public void showCalendarDialog() {
        mCalendarDialog = new CalendarDialog(mActivity, view -> {
        }, new SignCalendarView.SelectListener() {
            @Override
            public void select(int year, int month, int day, int type) {
                // Zero-pads to four, two and two digits, so year 12, month 3 and day 5 become
                // "0012-03-05".
                mCurrentDate = String.format("%04d-%02d-%02d", year, month, day);
                mTvDate.setText(mCurrentDate);
                // The new date only takes effect on the next query, so the list is refreshed from
                // the start before the dialog closes.
                mCommonRecyclerView.firstReFreshing();
                mCalendarDialog.dismiss();
            }

            @Override
            public void change(int year, int month, boolean isLeft) {
            }
        });

        mCalendarDialog.show();
    }

    /**
     * 获取资源权限
     */
    public void httpRequestGetOwnerResTask() {
        new GetOwnerResTask(this, ModelLable.android_stdd_gl).doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> ownRes, int pageIndex, int pageSize, String totalPageNum) {
                for (int i = 0; i < ownRes.size(); i++) {
                    // Stops at the first resource labelled "stgl_manage"; without one, the right
                    // button keeps its default visibility. Failures are ignored.
                    if ("stgl_manage".equals(ownRes.get(i).getResLabel())) {
                        mTitleBar.setRightVisible(true);
                        break;
                    }
                }
            }

            @Override
            protected void onFail(int resultCode, String resultInfo) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the canteen picker's result (1011) is handled; results for request code 1 are
        // ignored here.
        switch (requestCode) {
            case 1011:
                // Backing out of the picker returns no data, which leaves the current canteen and
                // the list untouched.
                if (data == null) return;
                String newSearch = data.getStringExtra("action");
                // The echoed action string guards against results from other selection flows that
                // use the same request code.
                if ("httpRequestQueryCanteenListTask".equals(newSearch)) {
                    mCanTeenBean = (CanTeenBean) data.getSerializableExtra("select");
                    mTvCanTeenSelect.setText(mCanTeenBean.getCtnName());
                    mCommonRecyclerView.firstReFreshing();
                }
                break;
        }
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // Event code 29 carries an updated order bean. indexOf relies on the bean's equals to find
        // the matching row, which is then replaced and redrawn without a new request.
        switch (event.getCode()) {
            case 29:
                if (event.getData() != null) {
                    CanTeenListOrderBean canTeenListOrderBean = (CanTeenListOrderBean) event.getData();
                    int pos = mCommonRecyclerView.getList().indexOf(canTeenListOrderBean);
                    // An order that is not in the loaded list (-1) is ignored.
                    if (pos != -1) {
                        mCommonRecyclerView.getList().set(pos, canTeenListOrderBean);
                        mCommonRecyclerView.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
