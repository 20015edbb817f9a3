/*
 * Shows a pickable list loaded by one of seven query tasks, chosen by the "action" extra, and
 * returns or saves what the user picks. With no "selects" extra the screen runs in single mode,
 * where a tap returns that row at once. Otherwise it runs in multi mode: taps toggle rows into
 * mSelects, which is also mirrored as a horizontal strip of chips above the list. The right title
 * button either sends mSelects back with result code 1011 or first posts their ids to a save task.
 * In history mode the chip strip instead shows recently picked diners, stored in shared
 * preferences under "sender_history", and a chip tap returns that diner.
 */
package com.evrinix.smartconstructionsite.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.SelectBaseBeanHorizontalAdapter;
import com.evrinix.smartconstructionsite.adapter.holder.DeviceSignListHolder;
import com.evrinix.smartconstructionsite.adapter.holder.SelectBaseBeanHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.BaseBean;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningUserBean;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DeviceRuleBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkAreaBean;
import com.evrinix.smartconstructionsite.http.task.area.InsertCanteenAreaTask;
import com.evrinix.smartconstructionsite.http.task.area.QueryCanteenListTask;
import com.evrinix.smartconstructionsite.http.task.area.QueryProjectAreaListTask;
import com.evrinix.smartconstructionsite.http.task.company.QueryProjectCompanyListTask;
import com.evrinix.smartconstructionsite.http.task.device.CreateDeviceRuleInfoTask;
import com.evrinix.smartconstructionsite.http.task.device.QueryDeviceRuleListTask;
import com.evrinix.smartconstructionsite.http.task.tranning.InsertUntrainedUsersByIdsTask;
import com.evrinix.smartconstructionsite.http.task.tranning.QueryUntrainedUsersTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryMemberListByInfoTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryMemberListForCanteenTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Callers open this screen through this ARouter path. mCommonRecyclerView, mPage, mTitleBar,
 * mHandler and mActivity are not declared in this class and come from BaseListActivity.
 */
@Route(path = "/main/SelectItemActivity")
public class SelectItemActivity extends BaseListActivity<BaseBean>
{

    /**
     * Set from whether the "selects" extra is present, not from "select". When true, a row tap
     * closes the screen at once.
     */
    private boolean mIsSingle;
    /**
     * Expected to match one of the httpRequest... constants below. It picks the query task, the
     * search row and the right-button behaviour, and it is echoed back in every result intent.
     */
    private String mAction;
    /**
     * Map supplied by the caller and can be null. The two member queries write "page" and "info"
     * into this same map, so those keys carry over between loads.
     */
    private HashMap<String, Object> mParam;
    private BaseBean mSelect;
    /**
     * Current selection, shared by the list callbacks (to pre-check rows), the chip strip, and the
     * three submit tasks. contains and remove rely on the beans' equals.
     */
    private ArrayList<BaseBean> mSelects = new ArrayList<>();
    /**
     * Each constant's value equals its name. httpRequest compares against these constants, while
     * initViews and the button handlers compare against string literals of the same text.
     */
    public final static String httpRequestQueryProjectAreaListTask = "httpRequestQueryProjectAreaListTask";
    public final static String httpRequestQueryCanteenListTask = "httpRequestQueryCanteenListTask";
    public final static String httpRequestQueryMemberListByInfoTask = "httpRequestQueryMemberListByInfoTask";
    public final static String httpRequestQueryDeviceRuleListTask = "httpRequestQueryDeviceRuleListTask";
    public final static String httpRequestQueryMemberListForCanteenTask = "httpRequestQueryMemberListForCanteenTask";
    public final static String httpRequestQueryProjectCompanyListTask = "httpRequestQueryProjectCompanyListTask";
    public final static String httpRequestQueryUntrainedUsersTask = "httpRequestQueryUntrainedUsersTask";
    private String mTitle;
    private String mRight;
    private String mRightNext;
    /**
     * Text for the tappable search label. mInfo holds the submitted keyword and stays null until a
     * search is run.
     */
    private String mSearch;
    private String mInfo;
    /**
     * When present, it takes precedence in onRightAction: the selection is saved as areas of this
     * canteen.
     */
    private CanTeenBean mCanTeenBean;
    private SelectBaseBeanHorizontalAdapter mSelectBaseBeanHorizontalAdapter;
    /**
     * History mode: the chip strip lists stored diners instead of mSelects, and a tap on a chip
     * picks that diner.
     */
    private boolean mIsHistory;

    @BindView(R.id.recycler_view_base_bean_selected)
    RecyclerView mRecyclerViewBaseBeanSelected;
    @BindView(R.id.cl_et_search)
    ConstraintLayout mClEtSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.itv_search)
    IconTextView mItvSearch;
    @BindView(R.id.itv_search_go)
    IconTextView mItvSearchGo;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.cl_tv_search)
    ConstraintLayout mClTvSearch;

    @Override
    protected View getHeader()
    {
        // No header row above the list.
        return null;
    }

    @Override
    protected int setActivityLayout()
    {
        return R.layout.activity_select_item;
    }

    /**
     * Reads every launch option. For example, select=X with no selects gives single mode with
     * mSelects=[X]; selects=[A,B] gives multi mode with [A,B]; selects=[] gives multi mode with an
     * empty selection. If both extras are passed, mSelects holds only X but the mode is multi.
     */
    @Override
    protected void initExtras(Intent intent)
    {
        mTitle = intent.getStringExtra("title");
        mRight = intent.getStringExtra("right");
        mRightNext = intent.getStringExtra("rightNext");
        mSearch = intent.getStringExtra("search");
        mCanTeenBean = (CanTeenBean) intent.getSerializableExtra("canTeenBean");
        mIsHistory = intent.getBooleanExtra("history", false);
        mSelect = (BaseBean) intent.getSerializableExtra("select");
        ArrayList<BaseBean> select = (ArrayList<BaseBean>) intent.getSerializableExtra("selects");
        // Only the presence of "selects" decides the mode, so a caller wanting multi mode with
        // nothing preselected must still pass an empty list.
        mIsSingle = select == null;
        if (mSelect != null)
        {
            mSelects.add(mSelect);
        } else
        {
            if (!StringUtil.isEmpty(select))
            {
                mSelects.addAll(select);
            }
        }
        mAction = intent.getStringExtra("action");
        // Stays null when the caller passes no "param" extra; only the company query checks for
        // that.
        mParam = (HashMap<String, Object>) intent.getSerializableExtra("param");
    }

    /**
     * Nothing to set up here; row layouts and holders come from addItemTypeLayouts and
     * getMultiViewHolder.
     */
    @Override
    protected void initAdapter()
    {

    }

    @Override
    protected void initViews()
    {
        mTitleBar.setTitle(mTitle).setLeft(v -> onBackPressed());
        if (!StringUtil.isEmpty(mRight))
        {
            // The right button exists only when the "right" extra is non-empty; its label is that
            // extra's text.
            mTitleBar.setRight(mRight, v -> onRightAction());
        }
        if (!StringUtil.isEmpty(mRightNext))
        {
            // Only the presence of "rightNext" matters here; the button always gets the same fixed
            // label.
            mTitleBar.setRightNext("新增", v -> onRightNextActiono());
        }
        if (!StringUtil.isEmpty(mSearch))
        {
            mTvSearch.setText(mSearch);
        }
        // The three actions listed show the tappable search label, with the edit box hidden until
        // the label is tapped (see onClick). Every other action hides both search rows.
        if ("httpRequestQueryMemberListByInfoTask".equals(mAction) || "httpRequestQueryMemberListForCanteenTask".equals(mAction) || "httpRequestQueryDeviceRuleListTask"
                .equals(mAction))
        {
            mClTvSearch.setVisibility(View.VISIBLE);
            mClEtSearch.setVisibility(View.GONE);
        } else
        {
            mClTvSearch.setVisibility(View.GONE);
            mClEtSearch.setVisibility(View.GONE);
        }

        mRecyclerViewBaseBeanSelected.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mSelectBaseBeanHorizontalAdapter = new SelectBaseBeanHorizontalAdapter(mActivity);
        mRecyclerViewBaseBeanSelected.setAdapter(mSelectBaseBeanHorizontalAdapter);
        // In history mode, chips carry no delete mark because tapping them picks rather than
        // removes.
        mSelectBaseBeanHorizontalAdapter.setHideDelete(mIsHistory);
        if (mIsHistory)
        {
            // A copy is needed because an ArrayList<CanTeenDiningUserBean> is not a List<BaseBean>
            // under Java generics. addAll accepts it because CanTeenDiningUserBean is a BaseBean
            // subtype.
            List<BaseBean> list = new ArrayList<>();
            list.addAll(getHistory());
            mSelectBaseBeanHorizontalAdapter.setList(list);
        } else
        {
            mSelectBaseBeanHorizontalAdapter.setList(mSelects);
        }
        mSelectBaseBeanHorizontalAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<BaseBean>()
        {
            @Override
            public void onItemClick(View view, int position, BaseBean baseBean)
            {
                // A history chip returns its bean under "select" with code 1011, the same shape as
                // a single-mode pick.
                if (mIsHistory)
                {
                    Intent intent = new Intent();
                    intent.putExtra("select", baseBean);
                    intent.putExtra("action", mAction);
                    setResult(1011, intent);
                    onBackPressed();
                } else
                {
                    // A chip tap in multi mode removes that bean. The chip bean and the matching
                    // list row may be different instances that are equal, so both flags are
                    // cleared, looking up the row by equals.
                    mSelects.remove(baseBean);
                    mSelectBaseBeanHorizontalAdapter.setList(mSelects);
                    baseBean.setSelect(false);
                    List<BaseBean> list = mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList();
                    if (!StringUtil.isEmpty(list) && list.contains(baseBean))
                    {
                        list.get(list.indexOf(baseBean)).setSelect(false);
                    }
                    // Refreshes the whole list because the row's position is not known here.
                    mCommonRecyclerView.notifyDataSetChanged();
                }
            }
        });

        if (mIsHistory)
        {
            // History mode shows the strip whenever any history exists. Otherwise the strip is
            // hidden in single mode or while nothing is selected.
            mRecyclerViewBaseBeanSelected.setVisibility(StringUtil.isEmpty(mSelectBaseBeanHorizontalAdapter.getList()) ? View.GONE : View.VISIBLE);
        } else
        {
            mRecyclerViewBaseBeanSelected.setVisibility(mIsSingle || StringUtil.isEmpty(mSelects) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only the device-rule action reacts: it opens the rule setup screen with request 1017, and
     * onActivityResult reloads the list when that screen answers 1017.
     */
    private void onRightNextActiono()
    {
        if ("httpRequestQueryDeviceRuleListTask".equals(mAction))
        {
            ARouter.getInstance().build("/main/DeviceSignSettingActivity").navigation(mActivity, 1017);
        }
    }

    /**
     * The canteen bean is checked before the action. Canteen mode refuses an empty selection with
     * a toast. The device-rule and untrained-user actions post a non-empty selection, but close
     * without setting a result when it is empty. Every other action returns mSelects, even when
     * empty, with code 1011.
     */
    private void onRightAction()
    {
        if (mCanTeenBean != null)
        {
            if (!StringUtil.isEmpty(mSelects))
            {
                httpRequestInsertCanteenAreaTask();
            } else
            {
                showToast("请先选择一个工区");
            }
        } else if ("httpRequestQueryDeviceRuleListTask".equals(mAction))
        {
            if (!StringUtil.isEmpty(mSelects))
            {
                httpRequestCreateDeviceRuleInfoTask();
            } else
            {
                onBackPressed();
            }
        } else if ("httpRequestQueryUntrainedUsersTask".equals(mAction))
        {
            if (!StringUtil.isEmpty(mSelects))
            {
                httpRequestInsertUntrainedUsersByIdsTask();
            } else
            {
                onBackPressed();
            }
        } else
        {
            // Returns the full selection under "selects", unlike single mode, which uses "select".
            Intent intent = new Intent();
            intent.putExtra("selects", mSelects);
            intent.putExtra("action", mAction);
            setResult(1011, intent);
            onBackPressed();
        }
    }

    /**
     * The layout id doubles as the view type. Each query callback stamps one of these two ids into
     * its beans' itemType, and getMultiViewHolder switches on it.
     */
    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<BaseBean> multiRecyclerViewAdapter)
    {
        multiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_select_base_bean);
        multiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_device_sign_list);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder viewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener)
    {
        // An unknown view type returns the passed-in holder unchanged.
        switch (viewType)
        {
            case R.layout.item_select_base_bean:
                viewHolder = new SelectBaseBeanHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_device_sign_list:
                viewHolder = new DeviceSignListHolder(mActivity, view, onItemAdapterClickListener);
                ((DeviceSignListHolder) viewHolder).setSelect(true);
                break;
        }
        return viewHolder;
    }

    /**
     * Routes each load to the query for mAction; a null or unmatched action loads nothing.
     * refreshType is passed through to refreshDatas in the callbacks.
     */
    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType)
    {
        if (httpRequestQueryCanteenListTask.equals(mAction))
        {
            httpRequestQueryCanteenListTask(mParam, refreshType);
        } else if (httpRequestQueryProjectAreaListTask.equals(mAction))
        {
            httpRequestQueryProjectAreaListTask(refreshType);
        } else if (httpRequestQueryMemberListByInfoTask.equals(mAction))
        {
            httpRequestQueryMemberListByInfoTask(mParam, refreshType);
        } else if (httpRequestQueryMemberListForCanteenTask.equals(mAction))
        {
            httpRequestQueryMemberListForCanteenTask(mParam, refreshType);
        } else if (httpRequestQueryDeviceRuleListTask.equals(mAction))
        {
            httpRequestQueryDeviceRuleListTask(refreshType);
        } else if (httpRequestQueryProjectCompanyListTask.equals(mAction))
        {
            httpRequestQueryProjectCompanyListTask(refreshType);
        } else if (httpRequestQueryUntrainedUsersTask.equals(mAction))
        {
            httpRequestQueryUntrainedUsersTask(refreshType);
        }
    }

    /**
     * Posts the selected rule ids for the device in mParam "deviceId", which must be a String. The
     * ids are joined with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9", and one id
     * gives "7". It is reached from onRightAction only with a non-empty selection.
     */
    public void httpRequestCreateDeviceRuleInfoTask()
    {
        showProgressDialog();
        String machId = (String) mParam.get("deviceId");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mSelects.size(); i++)
        {
            sb.append(mSelects.get(i).getId());
            if (i != mSelects.size() - 1)
            {
                sb.append(",");
            }
        }
        // onFinish closes the progress dialog whether the post succeeds or fails. Success also
        // returns the selection with code 1011.
        new CreateDeviceRuleInfoTask(this, sb.toString(), machId).doPostMapObservable(new ObjectCallBack<Object>()
        {
            @Override
            protected void onSuccess(Object o, int resultCode, String msg)
            {
                showToast("规则设置成功");
                Intent intent = new Intent();
                intent.putExtra("selects", mSelects);
                intent.putExtra("action", mAction);
                setResult(1011, intent);
                onBackPressed();
            }

            @Override
            protected void onFinish()
            {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int resultCode, String msg)
            {
                showToast(msg);
            }
        });
    }

    /**
     * Same comma join as the device-rule save, posted with the id of the canteen passed in the
     * "canTeenBean" extra.
     */
    public void httpRequestInsertCanteenAreaTask()
    {
        showProgressDialog();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mSelects.size(); i++)
        {
            sb.append(mSelects.get(i).getId());
            if (i != mSelects.size() - 1)
            {
                sb.append(",");
            }
        }
        new InsertCanteenAreaTask(this, mCanTeenBean.getCtnId(), sb.toString()).doPostMapObservable(new ObjectCallBack<Object>()
        {
            @Override
            protected void onSuccess(Object o, int resultCode, String msg)
            {
                showToast("设置成功");
                Intent intent = new Intent();
                intent.putExtra("selects", mSelects);
                intent.putExtra("action", mAction);
                setResult(1011, intent);
                onBackPressed();
            }

            @Override
            protected void onFinish()
            {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int resultCode, String msg)
            {
                showToast(msg);
            }
        });
    }

    /**
     * The parameter is the field mParam passed in, so "page" and "info" are written into the
     * caller's map. "info" is null until a search is submitted.
     */
    public void httpRequestQueryMemberListByInfoTask(HashMap<String, Object> mParam, CommonRecyclerView.RefreshType refreshType)
    {
        mParam.put("page", mPage);
        mParam.put("info", mInfo);
        new QueryMemberListByInfoTask(this, mParam).doPostMapObservable(new ArrayCallBack<CanTeenDiningUserBean>()
        {
            @Override
            protected void onSuccess(List<CanTeenDiningUserBean> canTeenDiningUserBeans, int resultCode, int count, String msg)
            {
                // Rows already in mSelects are pre-checked, so selections survive reloads and
                // paging. Each row is stamped with the plain select layout.
                for (int i = 0; i < canTeenDiningUserBeans.size(); i++)
                {
                    CanTeenDiningUserBean canTeenDiningUserBean = canTeenDiningUserBeans.get(i);
                    canTeenDiningUserBean.setItemType(R.layout.item_select_base_bean);
                    if (mSelects.contains(canTeenDiningUserBean))
                    {
                        canTeenDiningUserBean.setSelect(true);
                    }
                }
                mCommonRecyclerView.refreshDatas(canTeenDiningUserBeans, refreshType);
                // The page counter advances only after a successful load.
                mPage++;
            }

            @Override
            protected void onFinish()
            {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int resultCode, String msg)
            {
                showToast(msg);
            }
        });
    }

    /**
     * Same flow as the member-by-info query, sent through the canteen member task with the same
     * page and info keys.
     */
    public void httpRequestQueryMemberListForCanteenTask(HashMap<String, Object> mParam, CommonRecyclerView.RefreshType refreshType)
    {
        mParam.put("page", mPage);
        mParam.put("info", mInfo);
        new QueryMemberListForCanteenTask(this, mParam).doPostMapObservable(new ArrayCallBack<CanTeenDiningUserBean>()
        {
            @Override
            protected void onSuccess(List<CanTeenDiningUserBean> canTeenDiningUserBeans, int resultCode, int count, String msg)
            {
                for (int i = 0; i < canTeenDiningUserBeans.size(); i++)
                {
                    CanTeenDiningUserBean canTeenDiningUserBean = canTeenDiningUserBeans.get(i);
                    canTeenDiningUserBean.setItemType(R.layout.item_select_base_bean);
                    if (mSelects.contains(canTeenDiningUserBean))
                    {
                        canTeenDiningUserBean.setSelect(true);
                    }
                }
                mCommonRecyclerView.refreshDatas(canTeenDiningUserBeans, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish()
            {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int resultCode, String msg)
            {
                showToast(msg);
            }
        });
    }

    /**
     * Sends no page or keyword, yet mPage still advances on success.
     */
    public void httpRequestQueryProjectAreaListTask(CommonRecyclerView.RefreshType refreshType)
    {
        new QueryProjectAreaListTask(this).doPostMapObservable(new ArrayCallBack<WorkAreaBean>()
        {
            @Override
            protected void onSuccess(List<WorkAreaBean> workAreaBeans, int resultCode, int count, String msg)
            {
                for (int i = 0; i < workAreaBeans.size(); i++)
                {
                    WorkAreaBean workAreaBean = workAreaBeans.get(i);
                    workAreaBean.setItemType(R.layout.item_select_base_bean);
                    if (mSelects.contains(workAreaBean))
                    {
                        workAreaBean.setSelect(true);
                    }
                }
                mCommonRecyclerView.refreshDatas(workAreaBeans, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish()
            {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int resultCode, String msg)
            {
                showToast(msg);
            }
        });
    }

    /**
     * Sends the caller's map as given, without page or keyword.
     */
    public void httpRequestQueryCanteenListTask(HashMap<String, Object> mParam, CommonRecyclerView.RefreshType refreshType)
    {
        new QueryCanteenListTask(this, mParam).doPostMapObservable(new ArrayCallBack<CanTeenBean>()
        {
            @Override
            protected void onSuccess(List<CanTeenBean> canTeenBeans, int resultCode, int count, String msg)
            {
                for (int i = 0; i < canTeenBeans.size(); i++)
                {
                    CanTeenBean canTeenBean = canTeenBeans.get(i);
                    canTeenBean.setItemType(R.layout.item_select_base_bean);
                    if (mSelects.contains(canTeenBean))
                    {
                        canTeenBean.setSelect(true);
                    }
                }
                mCommonRecyclerView.refreshDatas(canTeenBeans, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish()
            {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int resultCode, String msg)
            {
                showToast(msg);
            }
        });
    }

    /**
     * Sends an empty string and mPage. Rows use the device-sign layout rather than the plain
     * select layout.
     */
    public void httpRequestQueryDeviceRuleListTask(CommonRecyclerView.RefreshType refreshType)
    {
        new QueryDeviceRuleListTask(this, "", mPage).doPostMapObservable(new ArrayCallBack<DeviceRuleBean>()
        {
            @Override
            protected void onSuccess(List<DeviceRuleBean> deviceRuleBeans, int resultCode, int count, String msg)
            {
                for (int i = 0; i < deviceRuleBeans.size(); i++)
                {
                    DeviceRuleBean deviceRuleBean = deviceRuleBeans.get(i);
                    deviceRuleBean.setItemType(R.layout.item_device_sign_list);
                    if (mSelects.contains(deviceRuleBean))
                    {
                        deviceRuleBean.setSelect(true);
                    }
                }
                mCommonRecyclerView.refreshDatas(deviceRuleBeans, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish()
            {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int resultCode, String msg)
            {
                showToast(msg);
            }
        });
    }

    public void httpRequestQueryProjectCompanyListTask(CommonRecyclerView.RefreshType refreshType)
    {
        // A missing map or missing key sends no compType, so every company of the project is listed.
        Object compType = mParam != null ? mParam.get("compType") : null;
        // String.valueOf turns a non-String value into text, so an Integer 2 is sent as "2".
        new QueryProjectCompanyListTask(this, compType != null ? String.valueOf(compType) : null).doPostMapObservable(new ArrayCallBack<CompanyBean>()
        {
            @Override
            protected void onSuccess(List<CompanyBean> companyBeans, int resultCode, int count, String msg)
            {
                for (int i = 0; i < companyBeans.size(); i++)
                {
                    CompanyBean companyBean = companyBeans.get(i);
                    companyBean.setItemType(R.layout.item_select_base_bean);
                    if (mSelects.contains(companyBean))
                    {
                        companyBean.setSelect(true);
                    }
                }
                mCommonRecyclerView.refreshDatas(companyBeans, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish()
            {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int resultCode, String msg)
            {
                showToast(msg);
            }
        });
    }

    /**
     * Loads users for the untrained-users action with no page or keyword; pre-checks and stamps
     * rows like the other queries.
     */
    public void httpRequestQueryUntrainedUsersTask(CommonRecyclerView.RefreshType refreshType)
    {
        new QueryUntrainedUsersTask(this).doPostMapObservable(new ArrayCallBack<UserBean>()
        {
            @Override
            protected void onSuccess(List<UserBean> tasks, int resultCode, int count, String msg)
            {
                for (int i = 0; i < tasks.size(); i++)
                {
                    UserBean task = tasks.get(i);
                    task.setItemType(R.layout.item_select_base_bean);
                    if (mSelects.contains(task))
                    {
                        task.setSelect(true);
                    }
                }
                mCommonRecyclerView.refreshDatas(tasks, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish()
            {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int resultCode, String msg)
            {
                showToast(msg);
            }
        });
    }

    /**
     * Posts the comma-joined user ids along with mParam "traId", which must be a String. Success
     * returns the selection with code 1011.
     */
    public void httpRequestInsertUntrainedUsersByIdsTask()
    {
        showProgressDialog();
        String traId = (String) mParam.get("traId");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mSelects.size(); i++)
        {
            sb.append(mSelects.get(i).getId());
            if (i != mSelects.size() - 1)
            {
                sb.append(",");
            }
        }
        new InsertUntrainedUsersByIdsTask(this, traId, sb.toString()).doPostMapObservable(new ObjectCallBack<Object>()
        {
            @Override
            protected void onSuccess(Object o, int resultCode, String msg)
            {
                showToast("手动分配考核成功");
                Intent intent = new Intent();
                intent.putExtra("selects", mSelects);
                intent.putExtra("action", mAction);
                setResult(1011, intent);
                onBackPressed();
            }

            @Override
            protected void onFinish()
            {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int resultCode, String msg)
            {
                showToast(msg);
            }
        });
    }

    /**
     * In single mode the tapped item is returned at once. In history mode a diner is also moved to
     * the front of the stored history first. In multi mode the row's own isSelect flag decides
     * whether to add or remove it.
     */
    @Override
    public void onItemClick(View view, int position, BaseBean item)
    {
        if (mIsSingle)
        {
            Intent intent = new Intent();
            intent.putExtra("select", item);
            intent.putExtra("action", mAction);
            setResult(1011, intent);
            if (mIsHistory && item instanceof CanTeenDiningUserBean)
            {
                setHistory((CanTeenDiningUserBean) item);
            }
            onBackPressed();
            return;
        }
        if (item.isSelect())
        {
            item.setSelect(false);
            mSelects.remove(item);
        } else
        {
            item.setSelect(true);
            mSelects.add(item);
        }
        mCommonRecyclerView.notifyItemChanged(position);
        mSelectBaseBeanHorizontalAdapter.setList(mSelects);
        // Scrolls to the toggled item, or to the last chip after a removal. For example, with
        // [A,B] tapping C gives [A,B,C] and scrolls to 2; tapping A then gives [B,C], indexOf(A)
        // is -1, so it scrolls to 1.
        mRecyclerViewBaseBeanSelected.scrollToPosition(mSelects.indexOf(item) != -1 ? mSelects.indexOf(item) : mSelects.size() - 1);
        mRecyclerViewBaseBeanSelected.setVisibility(StringUtil.isEmpty(mSelects) ? View.GONE : View.VISIBLE);
    }

    /**
     * Child views in rows have no action.
     */
    @Override
    public void onItemChildClick(View view, int position, BaseBean item)
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // Reloads from the first page only when the rule setup screen opened by onRightNextActiono
        // answers 1017.
        if (requestCode == 1017 && resultCode == 1017)
        {
            mCommonRecyclerView.firstReFreshing();
        }
    }

    /**
     * Tapping the label swaps it for the edit box. The keyboard is requested after 300 ms so the
     * box is already shown.
     */
    @OnClick({R.id.cl_tv_search, R.id.itv_search_go})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.cl_tv_search:
                mClEtSearch.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showKeyBoard(mEtSearch);
                    }
                }, 300);
                mClTvSearch.setVisibility(View.GONE);
                break;

            case R.id.itv_search_go:
                // A blank keyword only shows a toast. Otherwise the keyboard is hidden, the text
                // is stored in mInfo, and the list reloads from its first load. Only the two
                // member queries send mInfo.
                if (StringUtil.isEmpty(mEtSearch.getText().toString()))
                {
                    showToast("请输入搜索内容");
                } else
                {
                    hideSoftInput(mEtSearch);
                    hideSoftInput();
                    mInfo = mEtSearch.getText().toString();
                    mCommonRecyclerView.firstReFreshing();
                }
                break;
        }
    }

    /**
     * Returns the stored diner history, or a new empty list when nothing has been saved under
     * "sender_history".
     */
    public ArrayList<CanTeenDiningUserBean> getHistory()
    {
        ArrayList<CanTeenDiningUserBean> canTeenDiningUsers = (ArrayList<CanTeenDiningUserBean>) SharePreferenceUtil.getSerializable("sender_history");
        if (canTeenDiningUsers == null)
        {
            canTeenDiningUsers = new ArrayList<>();
        }
        return canTeenDiningUsers;
    }

    /**
     * Moves the diner to the front of the stored list, matched by equals, so there is no duplicate
     * and the newest is first. For example, [B,A,C] with A picked becomes [A,B,C]; a new diner D
     * gives [D,B,A,C].
     */
    public void setHistory(CanTeenDiningUserBean canTeenDiningUser)
    {
        ArrayList<CanTeenDiningUserBean> canTeenDiningUsers = (ArrayList<CanTeenDiningUserBean>) SharePreferenceUtil.getSerializable("sender_history");
        if (canTeenDiningUsers == null)
        {
            canTeenDiningUsers = new ArrayList<>();
        }
        if (canTeenDiningUsers.contains(canTeenDiningUser))
        {
            canTeenDiningUsers.remove(canTeenDiningUser);
        }
        canTeenDiningUsers.add(0, canTeenDiningUser);
        SharePreferenceUtil.saveSerializable("sender_history", canTeenDiningUsers);
    }
}
