/*
 * Shows one level of a drill-down through a day's canteen orders. The level depends on which beans
 * arrived in the launching intent: none gives the canteen list, a CanTeenBean gives meal periods,
 * adding a CanTeenWithMealPeriodBean gives areas, and adding a CanTeenWithAreaBean gives the
 * individual orders. httpRequest picks the matching query task, and its callback tags each row
 * with a layout id that getMultiViewHolder turns into a holder. Tapping a row reopens this same
 * route with the beans collected so far plus the chosen row, the day in mTime and a composed
 * title, while an order row opens its detail screen instead. Only the top level lets the user
 * change the day through a calendar dialog.
 */
package com.evrinix.smartconstructionsite.activity.canteen.manage;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.CanTeenListHolder;
import com.evrinix.smartconstructionsite.adapter.holder.CanTeenListWithAreaHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;
import com.evrinix.smartconstructionsite.bean.CanTeenOrderBean;
import com.evrinix.smartconstructionsite.bean.CanTeenWithAreaBean;
import com.evrinix.smartconstructionsite.bean.CanTeenWithMealPeriodBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.order.QueryCanteenOrderListForAreaTask;
import com.evrinix.smartconstructionsite.http.task.order.QueryCanteenOrderListForCanteenTask;
import com.evrinix.smartconstructionsite.http.task.order.QueryCanteenOrderListForMealPeriodTask;
import com.evrinix.smartconstructionsite.http.task.order.QueryCanteenOrderListTask;
import com.evrinix.smartconstructionsite.widget.SignCalendarView;
import com.evrinix.smartconstructionsite.widget.dialog.CalendarDialog;

import java.util.Calendar;
import java.util.List;

/**
 * 备注：食堂下面的子列表
 *  CanTeenBean
 */
@Route(path = "/main/CanTeenListActivity")
public class CanTeenListActivity extends BaseListActivity<MultiItem> implements View.OnClickListener {

    private ConstraintLayout mClTvSearch;
    private TextView mTvSearch;
    private IconTextView mItvSearch;
    private ConstraintLayout mClEtSearch;
    private EditText mEtSearch;
    private IconTextView mItvSearchGo;
    private TextView mTvDate;
    private TextView mTvDay;
    /**
     * Title from the intent; when it is empty, initViews falls back to the default
     * canteen-selection title.
     */
    private String mTitle;
    /**
     * The four context beans below are set only by initExtras. Which of them are non-null decides
     * the level in httpRequest, getHeader and initViews, and each deeper level expects every
     * shallower bean to be present too.
     */
    private CanTeenBean mCanTeenBean;
    private CanTeenWithMealPeriodBean mCanTeenWithMealPeriodBean;
    private CanTeenWithAreaBean mCanTeenWithAreaBean;
    private CanTeenOrderBean mCanTeenOrderBean;
    /**
     * Selected day in epoch milliseconds, handed on to child screens; -1 means no "time" extra was
     * given, and initViews then replaces it with the current time.
     */
    private long mTime;
    /**
     * Day string sent to every query task and shown read-only on lower levels; the calendar writes
     * it as yyyy-MM-dd.
     */
    private String mCurrentDate;
    /**
     * Human-readable form of the same day, shown only in the top-level date picker text.
     */
    private String mCurrentShowDate;
    /**
     * Kept in a field so the select callback can dismiss the dialog it belongs to.
     */
    private CalendarDialog mCalendarDialog;


    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // Layout ids double as view types: each onSuccess stamps its rows with one of these ids,
        // and getMultiViewHolder switches on the same ids.
        adapter.addItemTypeLayouts(R.layout.item_can_teen_list);
        adapter.addItemTypeLayouts(R.layout.item_can_teen_list_with_area);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        // Area rows get their own holder because they expose left and right child views handled in
        // onItemChildClick; meal-period and order rows reuse the plain canteen list holder.
        switch (viewType) {
            case R.layout.item_can_teen_list:
                baseViewHolder = new CanTeenListHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_can_teen_list_with_area:
                baseViewHolder = new CanTeenListWithAreaHolder(mActivity, view, onItemAdapterClickListener);
                break;
        }
        // A view type other than the two registered layouts returns the incoming holder unchanged.
        return baseViewHolder;
    }

    @Override
    protected View getHeader() {
        // Header views are looked up here, so fields such as mTvDate stay null until the list asks
        // for its header.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_canteen_list, mCommonRecyclerView, false);
        mClTvSearch = headerView.findViewById(R.id.cl_tv_search);
        mTvSearch = headerView.findViewById(R.id.tv_search);
        mItvSearch = headerView.findViewById(R.id.itv_search);
        mClEtSearch = headerView.findViewById(R.id.cl_et_search);
        mEtSearch = headerView.findViewById(R.id.et_search);
        mItvSearchGo = headerView.findViewById(R.id.itv_search_go);
        mTvDate = headerView.findViewById(R.id.tv_date);
        mTvDay = headerView.findViewById(R.id.tv_day);
        IconTextView itvRili = headerView.findViewById(R.id.itv_rili);

        // All four beans null means the top canteen level; this branch reads mCurrentShowDate, so
        // initViews must already have computed it.
        if (mCanTeenBean == null && mCanTeenWithMealPeriodBean == null && mCanTeenWithAreaBean == null && mCanTeenOrderBean == null) {
            //第一层列表：可选择日期
            mTvDate.setVisibility(View.VISIBLE);
            itvRili.setVisibility(View.VISIBLE);
            mTvDate.setText(mCurrentShowDate);
            mTvDay.setVisibility(View.GONE);
        } else {
            //下层列表：只显示日期
            mTvDay.setText(mCurrentDate);
            // Lower levels inherit the day from their parent and show it read-only, with the
            // calendar icon hidden so the day cannot change in the middle of a drill-down.
            mTvDay.setVisibility(View.VISIBLE);
            mTvDate.setVisibility(View.GONE);
            itvRili.setVisibility(View.GONE);
        }

        //监听
        mTvDate.setOnClickListener(this);
        // The date text gets its listener at every level, but it is only visible, and therefore
        // tappable, on the top level.
        mItvSearchGo.setOnClickListener(this);
        mClTvSearch.setOnClickListener(this);
        return headerView;
    }

    @Override
    protected void initViews() {
        // Fallback title for the top level, which is opened without a title extra.
        String title = "选择食堂";
        if (!StringUtil.isEmpty(mTitle)) {
            title = mTitle;
        }
        mTitleBar.setLeft(view -> onBackPressed()).setTitle(title);
        // The manage button is only configured on the top level; it starts hidden, and
        // httpRequestGetOwnerResTask reveals it once the user is found to hold the management
        // resource.
        if (mCanTeenBean == null) {
            //进来的是食堂
            mTitleBar.setRight("管理", view -> {
                ARouter.getInstance().build("/main/CanTeenActivity").withSerializable("isManage", true).navigation(mActivity, 1);
            });
            mTitleBar.setRightVisible(false);
        } else {
            mTitleBar.setRightVisible(false);
        }
        //登记时间
        if (mTime == -1) {
            //初始化的 默认是当前时间
            mTime = Calendar.getInstance().getTimeInMillis();
        }
        // mCurrentDate and mCurrentShowDate are both derived from mTime here, which depends on
        // initExtras having already loaded the extra.
        mCurrentDate = DateUtil.convertDateNyr(mTime);
        mCurrentShowDate = DateUtil.convertDate("yyyy年MM月dd日", mTime);

        //获取权限
        httpRequestGetOwnerResTask();
    }

    @Override
    protected void initExtras(Intent intent) {
        mTitle = intent.getStringExtra("title");
        mCanTeenBean = (CanTeenBean) intent.getSerializableExtra("canTeenBean");
        mCanTeenWithMealPeriodBean = (CanTeenWithMealPeriodBean) intent.getSerializableExtra("canTeenWithMealPeriodBean");
        mCanTeenWithAreaBean = (CanTeenWithAreaBean) intent.getSerializableExtra("canTeenWithAreaBean");
        mCanTeenOrderBean = (CanTeenOrderBean) intent.getSerializableExtra("canTeenOrderBean");
        // -1 is the sentinel for a missing extra and is picked up in initViews.
        mTime = intent.getLongExtra( "time", -1);
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Checks run from the deepest bean outward, so a screen carrying area, meal-period and
        // canteen beans lists orders rather than meal periods. The lower-level tasks read
        // mCanTeenBean without a null check and rely on onItemClick always forwarding it.
        if (mCanTeenWithAreaBean != null) {
            httpRequestQueryCanteenOrderListTask(refreshType);
        } else {
            if (mCanTeenWithMealPeriodBean != null) {
                httpRequestQueryCanteenOrderListForAreaTask(refreshType);
            } else {
                if (mCanTeenBean != null) {
                    HttpRequestQueryCanteenOrderListForMealPeriodTask(refreshType);
                } else {
                    httpRequestQueryCanteenOrderListForCanteenTask(refreshType);
                }
            }
        }
    }

    /**
     * 第一层列表
     */
    public void httpRequestQueryCanteenOrderListForCanteenTask(final CommonRecyclerView.RefreshType refreshType) {
        String today = mCurrentDate;
        // When reached from httpRequest, this method only runs with mCanTeenBean null, so the
        // canteen id sent is the empty string.
        String analyzeTypeId = "";
        if (mCanTeenBean != null) {
            analyzeTypeId = mCanTeenBean.getCtnId();
        }
        new QueryCanteenOrderListForCanteenTask(this, today, analyzeTypeId).doPostMapObservable(new ArrayCallBack<CanTeenBean>() {
            @Override
            protected void onSuccess(List<CanTeenBean> data, int code, int count, String msg) {
                // Tags each canteen row with the plain list layout so that getMultiViewHolder
                // builds a CanTeenListHolder for it.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setItemType(R.layout.item_can_teen_list);
                }
                mCommonRecyclerView.refreshDatas(data, refreshType);
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }

            @Override
            protected void onFinish() {
                // Ends the pull-to-refresh state in the shared finish hook instead of repeating it
                // in onSuccess and onFail.
                mCommonRecyclerView.onRefreshComplete();
            }
        });
    }
    /**
     * 第二层列表
     * 其他->分(早中晚)
     * 食堂(点击时带CanTeenBean)
     */
    public void HttpRequestQueryCanteenOrderListForMealPeriodTask(final CommonRecyclerView.RefreshType refreshType) {
        String today = mCurrentDate;
        // Meal periods are requested for the canteen picked on the parent screen and for the
        // inherited day.
        String analyzeTypeId = mCanTeenBean.getCtnId();
        new QueryCanteenOrderListForMealPeriodTask(this, today, analyzeTypeId).doPostMapObservable(new ArrayCallBack<CanTeenWithMealPeriodBean>() {
            @Override
            protected void onSuccess(List<CanTeenWithMealPeriodBean> data, int code, int count, String msg) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setItemType(R.layout.item_can_teen_list);
                }
                mCommonRecyclerView.refreshDatas(data, refreshType);
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }
        });
    }

    /**
     * 第三层列表
     * 其他->分(区域)
     * 食堂(点击时带CanTeenBean) -> 早中晚(CanTeenWithMealPeriodBean)
     */
    public void httpRequestQueryCanteenOrderListForAreaTask(final CommonRecyclerView.RefreshType refreshType) {
        String today = mCurrentDate;
        String analyzeTypeId = mCanTeenBean.getCtnId();
        // The meal period code comes from the row tapped on the meal-period level, and the canteen
        // id comes from the level above that.
        String mealPeriod = mCanTeenWithMealPeriodBean.getMealPeriod();
        new QueryCanteenOrderListForAreaTask(this, today, analyzeTypeId, mealPeriod).doPostMapObservable(new ArrayCallBack<CanTeenWithAreaBean>() {
            @Override
            protected void onSuccess(List<CanTeenWithAreaBean> data, int code, int count, String msg) {
                for (int i = 0; i < data.size(); i++) {
                    // Area rows use the area layout, which carries the self-pickup and delivery
                    // child views.
                    data.get(i).setItemType(R.layout.item_can_teen_list_with_area);
                }
                mCommonRecyclerView.refreshDatas(data, refreshType);
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }
        });

    }

    /**
     * 第四层列表
     * 其他->明细
     * 食堂(点击时带CanTeenBean) -> 早中晚(CanTeenWithMealPeriodBean) -> 区域/自取/配送(CanTeenWithAreaBean)
     */
    public void httpRequestQueryCanteenOrderListTask(final CommonRecyclerView.RefreshType refreshType) {
        String today = mCurrentDate;
        String analyzeTypeId = mCanTeenBean.getCtnId();
        String mealPeriod = mCanTeenWithMealPeriodBean.getMealPeriod();
        String areaId = mCanTeenWithAreaBean.getAreaId();
        // The click that opened this screen wrote the delivery type onto this bean: -1 from a
        // whole-row tap, 1 from the left child view and 0 from the right one.
        Integer deliveryType = mCanTeenWithAreaBean.getDeliveryType();
        new QueryCanteenOrderListTask(this, today, analyzeTypeId, mealPeriod, areaId, deliveryType).doPostMapObservable(new ArrayCallBack<CanTeenOrderBean>() {
            @Override
            protected void onSuccess(List<CanTeenOrderBean> data, int code, int count, String msg) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setItemType(R.layout.item_can_teen_list);
                }
                mCommonRecyclerView.refreshDatas(data, refreshType);
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }
        });

    }

    @Override
    public void onItemClick(View view, int position, MultiItem t) {
        LoggerUtil.e("onItemLongClick");
        // The instanceof checks mirror the level order. Each level forwards the beans it received
        // plus the tapped row, so the child screen's httpRequest drops one level deeper. Every
        // navigation from this screen uses request code 1.
        if (t instanceof CanTeenBean) {
            CanTeenBean canTeenBean = (CanTeenBean) t;
            // The top level has no parent beans, so only the canteen row, the day and the canteen
            // name as title are passed.
            ARouter.getInstance().build("/main/CanTeenListActivity")
                    .withSerializable("canTeenBean", canTeenBean)
                    .withSerializable("time", mTime)
                    .withSerializable("title", canTeenBean.getCtnName())
                    .navigation(mActivity, 1);
        }
        if (t instanceof CanTeenWithMealPeriodBean) {
            CanTeenWithMealPeriodBean canTeenWithMealPeriodBean = (CanTeenWithMealPeriodBean) t;
            // The title joins the canteen name and the meal-period name with a hyphen; the area
            // level below instead puts its area name in front of the meal-period name.
            ARouter.getInstance().build("/main/CanTeenListActivity")
                    .withSerializable("canTeenBean", mCanTeenBean)
                    .withSerializable("canTeenWithMealPeriodBean", canTeenWithMealPeriodBean)
                    .withSerializable("time", mTime)
                    .withSerializable("title", mCanTeenBean.getCtnName() + "-" + canTeenWithMealPeriodBean.getMealPeriodName())
                    .navigation(mActivity, 1);
        }
        if (t instanceof CanTeenWithAreaBean) {
            //区域
            CanTeenWithAreaBean canTeenWithAreaBean = (CanTeenWithAreaBean) t;
            // A whole-row tap marks the area bean with delivery type -1 before passing it on. This
            // changes the row object held by the adapter, so a later child-view tap overwrites the
            // same field.
            canTeenWithAreaBean.setDeliveryType(-1);
            ARouter.getInstance().build("/main/CanTeenListActivity")
                    .withSerializable("canTeenBean", mCanTeenBean)
                    .withSerializable("canTeenWithMealPeriodBean", mCanTeenWithMealPeriodBean)
                    .withSerializable("canTeenWithAreaBean", canTeenWithAreaBean)
                    .withSerializable("time", mTime)
                    .withSerializable("title", canTeenWithAreaBean.getAreaName() + "-" + mCanTeenWithMealPeriodBean.getMealPeriodName() + "-配送")
                    .navigation(mActivity, 1);
        }
        if (t instanceof CanTeenOrderBean) {
            //订单明细
            CanTeenOrderBean canTeenOrderBean = (CanTeenOrderBean) t;
            // Order rows end the drill-down: the detail screen receives only the order and the
            // canteen bean, not the day or the other context beans.
            ARouter.getInstance().build("/main/CanTeenOrderDetailActivity")
                    .withSerializable("canTeenOrderBean", canTeenOrderBean)
                    .withSerializable("canTeenBean", mCanTeenBean)
                    .navigation(mActivity, 1);
        }

    }

    @Override
    public void onItemChildClick(View childView, int position, MultiItem t) {
        LoggerUtil.e("onItemChildClick");
        int viewId = childView.getId();
        // Child clicks only matter for area rows; the left and right views choose the delivery
        // type sent to the order list and the suffix of the title.
        if (viewId == R.id.view_left) {
            if (t instanceof CanTeenWithAreaBean) {
                //区域
                CanTeenWithAreaBean canTeenWithAreaBean = (CanTeenWithAreaBean) t;
                // The left view means self-pickup, encoded as 1 and titled with the 自取 suffix.
                canTeenWithAreaBean.setDeliveryType(1);
                ARouter.getInstance().build("/main/CanTeenListActivity")
                        .withSerializable("canTeenBean", mCanTeenBean)
                        .withSerializable("canTeenWithMealPeriodBean", mCanTeenWithMealPeriodBean)
                        .withSerializable("canTeenWithAreaBean", canTeenWithAreaBean)
                        .withSerializable("time", mTime)
                        .withSerializable("title", canTeenWithAreaBean.getAreaName() + "-" + mCanTeenWithMealPeriodBean.getMealPeriodName() + "-自取")
                        .navigation(mActivity, 1);
            }
        } else if (viewId == R.id.view_right) {
            if (t instanceof CanTeenWithAreaBean) {
                //区域
                CanTeenWithAreaBean canTeenWithAreaBean = (CanTeenWithAreaBean) t;
                // The right view means delivery, encoded as 0 and titled with the 配送 suffix.
                canTeenWithAreaBean.setDeliveryType(0);
                ARouter.getInstance().build("/main/CanTeenListActivity")
                        .withSerializable("canTeenBean", mCanTeenBean)
                        .withSerializable("canTeenWithMealPeriodBean", mCanTeenWithMealPeriodBean)
                        .withSerializable("canTeenWithAreaBean", canTeenWithAreaBean)
                        .withSerializable("time", mTime)
                        .withSerializable("title", canTeenWithAreaBean.getAreaName() + "-" + mCanTeenWithMealPeriodBean.getMealPeriodName() + "-配送")
                        .navigation(mActivity, 1);
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The header search row opens the user search screen, and the date text opens the
        // calendar.
        if (id == R.id.cl_tv_search) {
            ARouter.getInstance().build("/main/UserSearchActivity").navigation(mActivity, 1);
        } else if (id == R.id.tv_date) {
            showCalendarDialog();
        }
    }

    /**
     * 显示日历
     */
    public void showCalendarDialog() {
        mCalendarDialog = new CalendarDialog(mActivity, dialog -> {
        }, new SignCalendarView.SelectListener() {
            @Override
            public void select(int year, int month, int day, int week) {
                // Formatting is zero-padded, so month 3 and day 7 become 03 and 07; the values are
                // used exactly as the calendar reports them.
                mCurrentDate = String.format("%04d-%02d-%02d", year, month, day);
                mCurrentShowDate = String.format("%04d年%02d月%02d日", year, month, day);
                // Re-derives mTime from the chosen day so that rows tapped afterwards pass that
                // day down to child screens.
                mTime = DateUtil.getLongTime(mCurrentDate, "yyyy-MM-dd");
                mTvDate.setText(mCurrentShowDate);
                // Reloads the list from the first page with the new mCurrentDate before the dialog
                // closes.
                mCommonRecyclerView.firstReFreshing();
                mCalendarDialog.dismiss();
            }

            @Override
            public void change(int year, int month, boolean scrollToCurrent) {

            }
        });
        mCalendarDialog.show();
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        int code = event.getCode();
        // Only event code 29 reloads the list; any other code is ignored.
        if (code == 29) {
            //刷新
            mCommonRecyclerView.firstReFreshing();
        }
    }

    /**
     * 获取权限
     */
    public void httpRequestGetOwnerResTask() {
        // Runs once from initViews at every level; a failure is ignored and leaves the manage
        // button hidden.
        new GetOwnerResTask(this, ModelLable.android_stdd_gl).doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> data, int code, int count, String msg) {
                for (int i = 0; i < data.size(); i++) {
                    // One matching resource label is enough, so the loop stops at the first match.
                    if ("stgl_manage".equals(data.get(i).getResLabel())) {
                        mTitleBar.setRightVisible(true);
                        break;
                    }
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
