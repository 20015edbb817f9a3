/*
 * Builds and submits a canteen meal order as a form whose rows are CanTeenDiningBean entries kept
 * in mTabs and keyed by a type code from 0 to 7. httpRequest loads three dictionaries and shows
 * the first three rows. Picking a meal type in showItemDialog rebuilds the list. It shows either
 * the person picker row and the chosen people, or the head-count row. Rows are filled by
 * dictionary dialogs, a date dialog, a count dialog, picker screens (answered in onActivityResult)
 * and a bus event. httpRequestCreateOrderTask then checks the rows in a fixed order and posts the
 * order.
 */
package com.evrinix.smartconstructionsite.activity.canteen.orderfood;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.CanTeenDiningHolder;
import com.evrinix.smartconstructionsite.adapter.holder.CanTeenDiningWorkerHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.BaseBean;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningBean;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningUserBean;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictBeanResp;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkAreaBean;
import com.evrinix.smartconstructionsite.http.task.dict.QueryDictItemTask;
import com.evrinix.smartconstructionsite.http.task.order.CreateOrderTask;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectListDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List screen whose items are either form rows (CanTeenDiningBean) or person rows appended below
 * the person picker row, both rendered through the multi-type adapter.
 */
@Route(path = "/main/OrderFoodActivity")
public class OrderFoodActivity extends BaseListActivity<MultiItem> {

    /**
     * Every form row, keyed by type code. Rows are looked up by key, so the put order in initViews
     * does not decide what is displayed. The on-screen order is set where items are added to
     * mCommonRecyclerView.
     */
    private SparseArray<CanTeenDiningBean> mTabs;
    /**
     * Holds the last picked meal date so the date dialog reopens on it; it starts at the current
     * time.
     */
    private Calendar mCalendar;
    /**
     * Dictionary lists for the three dialogs; it stays null until the dictionary request succeeds.
     */
    private DictBeanResp mDictBeanResp;
    private SelectListDialog<DictBean> mDictBeanSelectListDialog;
    /**
     * The meal period, meal type and delivery type last picked in showItemDialog. They are kept
     * apart from the rows so the dialog can preselect them and later steps can read their item
     * names or values.
     */
    private DictBean mYcsdDictBean;
    private DictBean mDcfsDictBean;
    private DictBean mPsfsDictBean;
    @BindView(R.id.tv_confim)
    TextView mTvConfim;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_order_food;
    }

    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected void initViews() {
        // The "My orders" button opens the order list with isManage false and request code 1,
        // which onActivityResult does not handle.
        mTitleBar.setTitle("订餐").setLeft(v -> onBackPressed());
        mTitleBar.setRight("我的订单", v -> ARouter.getInstance().build("/main/CanTeenListOrderActivity").withSerializable("isManage", false).navigation(mActivity, 1));
        mTabs = new SparseArray<>();
        mCalendar = Calendar.getInstance();
        // All eight rows are created up front with their titles and hints and then reused, so a
        // selection survives when the list is rebuilt.
        mTabs.put(0, getCanteenDiningBean(0));
        mTabs.put(1, getCanteenDiningBean(1));
        mTabs.put(7, getCanteenDiningBean(7));
        mTabs.put(2, getCanteenDiningBean(2));
        mTabs.put(3, getCanteenDiningBean(3));
        mTabs.put(4, getCanteenDiningBean(4));
        mTabs.put(5, getCanteenDiningBean(5));
        mTabs.put(6, getCanteenDiningBean(6));
    }

    @Override
    protected View getHeader() {
        // No header view; every row lives in the list itself.
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView, so the keyboard helper is attached once the layout is
        // in place.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // Registers the two row layouts. Their resource ids double as view types, which
        // getMultiViewHolder switches on.
        adapter.addItemTypeLayouts(R.layout.item_can_teen_dining, CanTeenDiningHolder.class);
        adapter.addItemTypeLayouts(R.layout.item_can_teen_dining_worker, CanTeenDiningWorkerHolder.class);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int viewType, OnItemAdapterClickListener clickListener) {
        switch (viewType) {
            case R.layout.item_can_teen_dining:
                holder = new CanTeenDiningHolder(mActivity, view, clickListener);
                break;
            case R.layout.item_can_teen_dining_worker:
                holder = new CanTeenDiningWorkerHolder(mActivity, view, clickListener);
                break;
        }
        // For a view type not listed above, the holder passed in is returned unchanged.
        return holder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Pull-to-refresh is turned off, so the form is loaded by this single dictionary request
        // rather than by refresh gestures.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        httpRequestQueryDictItemTask();
    }

    public void httpRequestQueryDictItemTask() {
        // One request fetches the meal type, meal period and delivery type dictionaries, which
        // showItemDialog reads from mDictBeanResp.
        QueryDictItemTask task = new QueryDictItemTask(this, DictLabel.dcfs, DictLabel.meal_period, DictLabel.psfs);
        task.doPostMapObservable(new ObjectCallBack<DictBeanResp>() {
            @Override
            protected void onSuccess(DictBeanResp result, int resultCode, String message) {
                // The dictionary is stored before any row is shown. As a result, the dialogs
                // opened from rows 0, 1 and 3 always find mDictBeanResp set.
                mDictBeanResp = result;
                // Only meal type, date and period are shown at first; the remaining rows appear
                // after a meal type is picked.
                mCommonRecyclerView.addData(mTabs.get(0));
                mCommonRecyclerView.addData(mTabs.get(7));
                mCommonRecyclerView.addData(mTabs.get(1));
            }

            @Override
            protected void onFinish() {
                // Ends the refresh state whether the request succeeded or failed.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    @OnClick({R.id.tv_confim})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confim:
                createOrder();
                break;
        }
    }

    private void createOrder() {
        httpRequestCreateOrderTask();
    }

    public void httpRequestCreateOrderTask() {
        // Checks run in display order: meal type, date, period, work area, delivery type, canteen,
        // then either the address, the head count or the people. The first empty one stops the
        // submit with a toast.
        CanTeenDiningBean bean = mTabs.get(0);
        if (bean.getData() == null) {
            showToast("请先选择用餐类型");
            return;
        }
        String yclxDictBeanId = ((DictBean) bean.getData()).getId();
        if (mTabs.get(7).getData() == null) {
            showToast("请选择用餐时间");
            return;
        }
        // The date row holds a BaseBean whose name is the formatted date from showDateDialog; that
        // text is sent as is.
        String yclxDate = mTabs.get(7).getData().getName();
        if (mTabs.get(1).getData() == null) {
            showToast("请选择用餐时刻");
            return;
        }
        String diningTimeDictBeanId = ((DictBean) mTabs.get(1).getData()).getId();
        if (mTabs.get(2).getData() == null) {
            showToast("请选择工区");
            return;
        }
        String workAreaId = mTabs.get(2).getData().getId();
        if (mTabs.get(3).getData() == null) {
            showToast("请选择送餐方式");
            return;
        }
        String psfsDictBeanId = mTabs.get(3).getData().getId();
        // From here bean is the canteen row, whose xxdz text serves as the delivery address below.
        bean = mTabs.get(4);
        if (bean.getData() == null) {
            showToast("请选择配餐食堂");
            return;
        }
        String forwardServiceId = bean.getData().getId();
        String deliveryAddress = "";
        // An address is required only when the delivery type's id is "0"; otherwise an empty
        // address is sent.
        if ("0".equals(psfsDictBeanId)) {
            if (StringUtil.isEmpty(bean.getXxdz())) {
                showToast("请填写配送地址");
                return;
            }
            deliveryAddress = bean.getXxdz();
        }
        // The people list is read here and passed to the task in both branches, even when the head
        // count is what gets checked.
        List<BaseBean> items = mTabs.get(5).getDatas();
        String mealForUserNum = "";
        // A meal type with id "1" requires the head count from row 6. Any other id requires at
        // least one person in row 5. For example, a count of 3 becomes mealForUserNum "3".
        if ("1".equals(yclxDictBeanId)) {
            if (mTabs.get(6).getData() == null) {
                showToast("先填写用餐人数");
                return;
            }
            mealForUserNum = "" + ((UserBean) mTabs.get(6).getData()).getOrderNum();
            if (StringUtil.isEmpty(mealForUserNum)) {
                showToast("先填写用餐人数");
                return;
            }
        } else {
            if (StringUtil.isEmpty(items)) {
                showToast("请选择用餐人");
                return;
            }
        }
        showProgressDialog();
        // The ordering user's id and mobile come from the logged-in user held by BaseApp.
        CreateOrderTask task = new CreateOrderTask(this, (List) items, forwardServiceId, BaseApp.getInstance().getUserBean().getId(), BaseApp.getInstance().getUserBean().getMobile(), workAreaId, deliveryAddress, psfsDictBeanId, diningTimeDictBeanId, yclxDictBeanId, yclxDate, mealForUserNum);
        task.doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object result, int resultCode, String message) {
                showToast("订餐成功");
                // On success the screen closes after the toast.
                onBackPressed();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Maps a type code to the row's title and hint. A code outside 0–7 gets an empty title and
     * hint.
     */
    private CanTeenDiningBean getCanteenDiningBean(int type) {
        CanTeenDiningBean<BaseBean> bean = new CanTeenDiningBean<>();
        bean.setType(type);
        String title = "";
        String hint = "";
        switch (type) {
            case 0:
                title = "用餐类型";
                hint = "请选择用餐类型";
                break;
            case 1:
                title = "用餐时段";
                hint = "请选择用餐时段";
                break;
            case 2:
                title = "选择工区";
                hint = "请选择用餐的工区";
                break;
            case 3:
                title = "送餐类型";
                hint = "请选择送餐的类型";
                break;
            case 4:
                title = "选择食堂";
                hint = "请选择用餐的食堂";
                break;
            case 5:
                title = "选择人员";
                hint = "请选择用餐的人员";
                break;
            case 6:
                title = "用餐人数";
                hint = "请输入用餐人数";
                break;
            case 7:
                title = "用餐时间";
                hint = "请选择用餐时间";
                break;
        }
        bean.setTitle(title);
        bean.setHint(hint);
        return bean;
    }


    private void showDateDialog() {
        SelectDateDialog dialog = new SelectDateDialog(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The calendar is updated so the next dialog opens on this date.
                mCalendar.setTime(date);
                BaseBean item = new BaseBean();
                // The date is stored as formatted text in a fresh BaseBean, which replaces any
                // earlier date.
                item.setName(DateUtil.convertDateNyr(date.getTime()));
                mTabs.get(7).setData(item);
                mCommonRecyclerView.notifyItemChanged(mTabs.get(7));
            }
        });
        dialog.show(mCalendar);
    }

    private void showCountDialog(CanTeenDiningBean diningBean) {
        // The first listener is a no-op; only the result callback with isok and the input text
        // acts.
        AddDepartMentDialog dialog = new AddDepartMentDialog(mActivity, "用餐人数", v -> {

        }, (isok, input) -> {
            if (isok) {
                try {
                    // A non-numeric or overflowing input throws NumberFormatException, which
                    // clears the count so the submit check asks for it again.
                    Integer data = Integer.valueOf(input);
                    UserBean item = new UserBean();
                    // The count is wrapped in a UserBean because createOrder reads it back via
                    // getOrderNum on row 6's data.
                    item.setOrderNum(data);
                    diningBean.setData(item);
                    mCommonRecyclerView.notifyDataSetChanged();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("请输入整数用餐人数");
                    diningBean.setData(null);
                }
            }
        });
        // The number input type limits the keyboard to digits.
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setTextHint("用餐人数", "请输入用餐人数(正整数)", "请输入用餐人数");
        dialog.show();
    }

    @Override
    public void onItemClick(View v, int position, MultiItem item) {
        // Only form rows react to a click; person rows are changed through their add and subtract
        // buttons in onItemChildClick.
        if (item instanceof CanTeenDiningBean) {
            switch (((CanTeenDiningBean) item).getType()) {
                case 0:
                    showItemDialog(DictLabel.dcfs);
                    break;
                case 1:
                    showItemDialog(DictLabel.meal_period);
                    break;
                case 2:
                    // Each picker screen gets an action name and the current selection. It is
                    // opened with request code 1011, and onActivityResult tells the results apart
                    // by the action it returns.
                    ARouter.getInstance().build("/main/SelectItemActivity").withSerializable("title", "选择工区").withSerializable("action", "httpRequestQueryProjectAreaListTask").withSerializable("select", mTabs.get(2).getData()).navigation(mActivity, 1011);
                    break;
                case 3:
                    showItemDialog(DictLabel.psfs);
                    break;
                case 4:
                    // The canteen picker receives a param map with an areaId key along with the
                    // current canteen.
                    Map<String, Object> map = new HashMap();
                    map.put("areaId", "");
                    ARouter.getInstance().build("/main/SelectItemActivity").withSerializable("title", "配送地址").withSerializable("param", (Serializable) map).withSerializable("action", "httpRequestQueryCanteenListTask").withSerializable("select", mTabs.get(4).getData()).navigation(mActivity, 1011);
                    break;
                case 5:
                    // The person list is filtered by meal period, so a period must be picked
                    // first; its item value goes in the param map.
                    if (mYcsdDictBean == null) {
                        showToast("请先选择用餐时刻");
                        return;
                    }
                    map = new HashMap<>();
                    // The picker uses the item_select_base_bean layout for its rows, passed
                    // through the param map.
                    map.put("layoutResId", R.layout.item_select_base_bean);
                    map.put("mealPeriod", mYcsdDictBean.getItemValue());
                    // The current selection is passed in so the picker opens with those people
                    // already checked; an empty list before the first pick keeps it multi-select.
                    ARouter.getInstance().build("/main/SelectItemActivity").withSerializable("title", "选择人员").withSerializable("right", "完成").withSerializable("param", (Serializable) map).withSerializable("action", "httpRequestQueryMemberListForCanteenTask").withSerializable("selects", mTabs.get(5).getDatas() == null ? new ArrayList<>() : (ArrayList) mTabs.get(5).getDatas()).navigation(mActivity, 1011);
                    break;
                case 6:
                    showCountDialog(mTabs.get(6));
                    break;
                case 7:
                    showDateDialog();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results without data, such as a cancelled picker, are ignored. The My Orders result
        // (code 1) is not handled here.
        if (requestCode == 1011 && data != null) {
            String action = data.getStringExtra("action");
            if ("httpRequestQueryProjectAreaListTask".equals(action)) {
                CanTeenDiningBean bean = mTabs.get(2);
                bean.setData((WorkAreaBean) data.getSerializableExtra("select"));
                mCommonRecyclerView.notifyItemChanged(bean);
            } else if ("httpRequestQueryCanteenListTask".equals(action)) {
                CanTeenDiningBean bean = mTabs.get(4);
                bean.setData((CanTeenBean) data.getSerializableExtra("select"));
                mCommonRecyclerView.notifyItemChanged(bean);
            } else if ("httpRequestQueryMemberListForCanteenTask".equals(action)) {
                CanTeenDiningBean bean = mTabs.get(5);
                List<BaseBean> item = bean.getDatas();
                // Person rows from the previous pick are taken out of the list first, so
                // re-picking does not leave duplicates.
                if (!StringUtil.isEmpty(item)) {
                    mCommonRecyclerView.getList().removeAll(item);
                }
                mCommonRecyclerView.notifyDataSetChanged();
                item = (List<BaseBean>) data.getSerializableExtra("selects");
                for (int i = 0; i < item.size(); i++) {
                    BaseBean baseBean = item.get(i);
                    // The returned people are retagged with the worker layout so the adapter
                    // renders them as person rows with add and subtract buttons.
                    baseBean.setItemType(R.layout.item_can_teen_dining_worker);
                }
                bean.setDatas(item);
                // The people are appended to the end of the list. This places them under the
                // person row, which is last whenever the people branch is shown.
                mCommonRecyclerView.getList().addAll(item);
                mCommonRecyclerView.notifyDataSetChanged();
            }
        }
    }

    private void showItemDialog(DictLabel dictLabel) {
        // The dismiss listener is a no-op; the dialog is closed from the item callback.
        mDictBeanSelectListDialog = new SelectListDialog<DictBean>(mActivity, v -> {

        }, new OnItemSimpleAdapterClickListener<DictBean>() {
            @Override
            public void onItemClick(View v, int position, DictBean item) {
                // The dictionary label picks both the stored selection and the row to update: meal
                // period goes to row 1, meal type to row 0, delivery type to row 3.
                int index = -1;
                switch (dictLabel) {
                    case meal_period:
                        mYcsdDictBean = item;
                        index = 1;
                        break;
                    case dcfs:
                        mDcfsDictBean = item;
                        index = 0;
                        break;
                    case psfs:
                        mPsfsDictBean = item;
                        index = 3;
                        break;
                }
                CanTeenDiningBean bean = mTabs.get(index);
                bean.setData(item);
                mCommonRecyclerView.notifyItemChanged(bean);
                // A new meal type rebuilds the whole list. It holds rows 0, 7, 1, 2, 3 and 4, then
                // the person row with any people already picked when the type's name is "工餐", or
                // else the head-count row.
                if (dictLabel == DictLabel.dcfs) {
                    List<MultiItem> items = new ArrayList<>();
                    items.add(mTabs.get(0));
                    items.add(mTabs.get(7));
                    items.add(mTabs.get(1));
                    items.add(mTabs.get(2));
                    items.add(mTabs.get(3));
                    items.add(mTabs.get(4));
                    if ("工餐".equals(mDcfsDictBean.getItemName())) {
                        items.add(mTabs.get(5));
                        if (!StringUtil.isEmpty(mTabs.get(5).getDatas())) {
                            items.addAll(mTabs.get(5).getDatas());
                        }
                    } else {
                        items.add(mTabs.get(6));
                    }
                    // The list is cleared and refilled with the same row objects, so values
                    // entered in other rows are kept.
                    mCommonRecyclerView.getList().clear();
                    mCommonRecyclerView.notifyDataSetChanged();
                    mCommonRecyclerView.getList().addAll(items);
                    mCommonRecyclerView.notifyDataSetChanged();
                }
                if (dictLabel == DictLabel.psfs) {
                    bean = mTabs.get(4);
                    // The canteen row's ps flag turns on only when the delivery type's item name
                    // is "配送", and is refreshed on screen.
                    bean.setPs("配送".equals(mPsfsDictBean.getItemName()));
                    mCommonRecyclerView.notifyItemChanged(bean);
                }
                mDictBeanSelectListDialog.dismiss();
            }
        }, Gravity.CENTER);
        // Loads the matching dictionary list and preselects the current choice, which is null
        // before the first pick.
        List<DictBean> items = null;
        DictBean selects = null;
        switch (dictLabel) {
            case meal_period:
                items = mDictBeanResp.getMeal_period();
                selects = mYcsdDictBean;
                break;
            case dcfs:
                items = mDictBeanResp.getDcfs();
                selects = mDcfsDictBean;
                break;
            case psfs:
                items = mDictBeanResp.getPsfs();
                selects = mPsfsDictBean;
                break;
        }
        mDictBeanSelectListDialog.showDialog(items, selects);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds all rows on return, so changes made while another screen was open are shown.
        mCommonRecyclerView.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Focus moves onto the title bar while paused, so no form row is left holding it.
        mTitleBar.requestFocus();
        mTitleBar.requestFocusFromTouch();
    }

    @Override
    public void onItemChildClick(View v, int position, MultiItem item) {
        switch (v.getId()) {
            case R.id.itv_add:
                if (item instanceof CanTeenDiningUserBean) {
                    CanTeenDiningUserBean userBean = (CanTeenDiningUserBean) item;
                    // The row object is the same instance held in row 5's list, so the new count
                    // reaches CreateOrderTask without copying. The log line reads it back through
                    // that list.
                    userBean.setOrderNum(userBean.getOrderNum() + 1);
                    mCommonRecyclerView.notifyItemChanged(position);
                    List<BaseBean> datas = mTabs.get(5).getDatas();
                    LoggerUtil.e("" + ((CanTeenDiningUserBean) datas.get(datas.indexOf(item))).getOrderNum());
                }
                break;
            case R.id.itv_sub:
                if (item instanceof CanTeenDiningUserBean) {
                    CanTeenDiningUserBean userBean = (CanTeenDiningUserBean) item;
                    int orderNum = userBean.getOrderNum() - 1;
                    // Subtracting never goes below 1; for example, 1 − 1 = 0 is raised back to 1.
                    if (orderNum < 1) {
                        orderNum = 1;
                    }
                    userBean.setOrderNum(orderNum);
                    mCommonRecyclerView.notifyItemChanged(position);
                    List<BaseBean> datas = mTabs.get(5).getDatas();
                    LoggerUtil.e("" + ((CanTeenDiningUserBean) datas.get(datas.indexOf(item))).getOrderNum());
                }
                break;
        }
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            // An event with code 12 and a non-null list sets its first element as the work-area
            // selection, like the picker result does.
            case 12:
                if (event.getData() == null) {
                    return;
                }
                ArrayList datas = (ArrayList) event.getData();
                CanTeenDiningBean bean = mTabs.get(2);
                bean.setData((BaseBean) datas.get(0));
                mCommonRecyclerView.notifyItemChanged(bean);
                break;
        }
    }
}
