/*
 * Search screen that lists users, project companies or departments matching one typed query, in a
 * single recycler with one layout per result kind. A tab tap goes through changeTab, which stores
 * the tab in mType, resets paging, clears the list and starts a first refresh. httpRequest then
 * picks one of three request methods by mType. Each request tags every returned item with its
 * layout id, and getMultiViewHolder maps that id back to a holder. The search button only updates
 * mInfo and reloads, so the current tab and query together decide every request.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.IntentUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.DepartMentHolder;
import com.evrinix.smartconstructionsite.adapter.holder.ServiceCompanyListHolder;
import com.evrinix.smartconstructionsite.adapter.holder.UserSearchtHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.company.QueryProjectCompanyListTask;
import com.evrinix.smartconstructionsite.http.task.dept.QueryDeptListTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryMemberListByInfoSearchTask;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Registered with ARouter under this path so other screens can open it by path string.
 */
@Route(path = "/main/UserSearchActivity")
public class UserSearchActivity extends BaseListActivity<MultiItem> {

    /**
     * Request map reused across member searches; each call overwrites its page, info and rows keys
     * before sending, so no stale value from an earlier call is sent. Only the member search reads
     * it.
     */
    HashMap<String, Object> mParam = new HashMap<>();
    @BindView(R.id.cl_tv_search) ConstraintLayout mClTvSearch;
    @BindView(R.id.cl_et_search) ConstraintLayout mClEtSearch;
    @BindView(R.id.et_search) EditText mEtSearch;
    @BindView(R.id.itv_search_go) IconTextView mItvSearchGo;
    @BindView(R.id.itv_search) IconTextView mItvSearch;
    @BindView(R.id.tv_search) TextView mTvSearch;
    @BindView(R.id.tv_user) TextView mTvUser;
    @BindView(R.id.tv_company) TextView mTvCompany;
    @BindView(R.id.tv_dept) TextView mTvDept;
    @BindView(R.id.line_tab) LinearLayout mLineTab;

    /**
     * Query text from the last accepted search; it is null until the first search, so the load
     * made when the screen opens sends a null query.
     */
    private String mInfo;
    // selected tab: 0 users, 1 companies, 2 departments
    private int mType = 0;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_search_member;
    }

    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("搜索")
                .setLeft(v -> onBackPressed());
    }

    /**
     * The first load opens the tab held in mType, which starts at 0.
     */
    @Override
    public void initLoading() {
        changeTab(mType);
    }

    @Override
    protected void initAdapter() {

    }

    /**
     * Registers one layout per result kind; the layout ids also serve as view types, matching the
     * ids set with setItemType in the request callbacks.
     */
    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> multiAdapter) {
        multiAdapter.addItemTypeLayouts(R.layout.item_user_search);
        multiAdapter.addItemTypeLayouts(R.layout.item_service_company);
        multiAdapter.addItemTypeLayouts(R.layout.item_department_sub);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder viewHolder, View view, int viewType, OnItemAdapterClickListener listener) {
        // Chooses the holder by layout id; an unknown type returns the passed-in holder unchanged.
        switch (viewType) {
            case R.layout.item_user_search:
                viewHolder = new UserSearchtHolder(mActivity, view, listener);
                break;
            case R.layout.item_service_company:
                viewHolder = new ServiceCompanyListHolder(mActivity, view, listener);
                break;
            case R.layout.item_department_sub:
                viewHolder = new DepartMentHolder(mActivity, view, listener);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // There is no default branch, so an mType outside 0 to 2 sends no request.
        switch (mType) {
            case 0:
                httpRequestQueryMemberListByInfoTask(refreshType);
                break;
            case 1:
                httpRequestQueryProjectCompanyListTask(refreshType);
                break;
            case 2:
                httpRequestQueryDeptListTask(refreshType);
                break;
        }

    }

    /**
     * Only the member search pages: mPage advances after each success and is reset by changeTab
     * and by a new search.
     */
    public void httpRequestQueryMemberListByInfoTask(CommonRecyclerView.RefreshType refreshType) {
        // The page is read when the request is built and moves on only in onSuccess, so after a
        // failed load the next load asks for the same page again.
        mParam.put("page", mPage);
        mParam.put("info", mInfo);
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);

        QueryMemberListByInfoSearchTask task = new QueryMemberListByInfoSearchTask(this, mParam);
        task.doPostMapObservable(new ArrayCallBack<UserBean>() {
            @Override
            protected void onSuccess(List<UserBean> data, int status, int total, String msg) {
                for (int i = 0; i < data.size(); i++) {
                    // Tagging each row with its layout id is what lets getMultiViewHolder pick
                    // UserSearchtHolder for it.
                    data.get(i).setItemType(R.layout.item_user_search);
                }
                // refreshType is passed through unchanged from httpRequest and decides how these
                // rows join the list.
                mCommonRecyclerView.refreshDatas(data, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int status, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Company search sends the query and a fixed "1" with no page number and never touches mPage,
     * so repeated loads on this tab send the same request.
     */
    private void httpRequestQueryProjectCompanyListTask(CommonRecyclerView.RefreshType finalRefreshType) {
        QueryProjectCompanyListTask task = new QueryProjectCompanyListTask(this, mInfo, "1");
        task.doPostMapObservable(new ArrayCallBack<CompanyBean>() {
            @Override
            protected void onSuccess(List<CompanyBean> data, int status, int total, String msg) {

                for (int i = 0; i < data.size(); i++) {
                    CompanyBean companyBean = data.get(i);
                    companyBean.setItemType(R.layout.item_service_company);
                    // Each company row gets its layout id plus type 1 and level 0 before it is
                    // displayed.
                    companyBean.setType(1);
                    companyBean.setLevel(0);
                }
                mCommonRecyclerView.refreshDatas(data, finalRefreshType);
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int status, String msg) {
                showToast(msg);
            }
        });
    }

    public void httpRequestQueryDeptListTask(CommonRecyclerView.RefreshType refreshType) {
        // Department search passes an empty first argument and the query second; like the company
        // search it sends no page number.
        QueryDeptListTask task = new QueryDeptListTask(this, "", mInfo);
        task.doPostMapObservable(new ArrayCallBack<DeptBean>() {
            @Override
            protected void onSuccess(List<DeptBean> data, int status, int total, String msg) {

                for (int i = 0; i < data.size(); i++) {
                    DeptBean bean = data.get(i);
                    bean.setItemType(R.layout.item_department_sub);
                    // Departments already in the shared Constants.departMents list come back
                    // marked selected; the match uses that list's contains, so it follows the
                    // beans' equals.
                    if (Constants.departMents.contains(bean)) {
                        bean.setSelect(true);
                    }
                }
                mCommonRecyclerView.refreshDatas(data, refreshType);
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int status, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, MultiItem o) {
        // A user row with a non-empty mobile asks for confirmation first; with an empty mobile the
        // tap does nothing.
        if (o instanceof UserBean) {
            UserBean bean = ((UserBean) o);
            if (!StringUtil.isEmpty(bean.getMobile())) {
                HintDialog hintDialog = new HintDialog(mActivity, "温馨提示", "是否联系" + bean.getUserName(), dialog -> {
                }, result -> {
                    // Only a true result opens the dialer with that number; the first callback
                    // does nothing.
                    if (result) startActivity(IntentUtil.getDialIntent(bean.getMobile()));
                });
                hintDialog.show();
            }

        }

        // A separate if rather than else: a DepartMent row opens the organisation screen with
        // isManage false and request code 1.
        if (o instanceof DepartMent) {
            DepartMent bean = ((DepartMent) o);
            ARouter.getInstance().build("/main/OrganizationalStructureManagerActivity")
                    .withSerializable("departMent", bean).withBoolean("isManage", false).navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem o) {
    }

    @OnClick({R.id.cl_tv_search, R.id.itv_search_go, R.id.tv_user, R.id.tv_company, R.id.tv_dept})
    public void onClick(View view) {
        switch (view.getId()) {
            // Swaps the tappable search bar for the edit bar; the keyboard request is posted 300
            // ms later on mHandler, so it runs only after both visibility changes in this branch.
            case R.id.cl_tv_search:
                mClEtSearch.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyBoard(mEtSearch);
                    }
                }, 300);
                mClTvSearch.setVisibility(View.GONE);
                break;
            case R.id.itv_search_go:
                // Blank input shows a hint and stops here, keeping the old query and the current
                // list.
                if (StringUtil.isEmpty(mEtSearch.getText().toString())) {
                    showToast("请输入搜索内容");
                    return;
                }
                hideSoftInput(mEtSearch);
                hideSoftInput();
                // mInfo is set before the reload because every request method reads it when it
                // builds its request.
                mInfo = mEtSearch.getText().toString();
                // firstReFreshing reloads as ON_REFRESH, which puts mPage back to the first page.
                mCommonRecyclerView.firstReFreshing();
                break;
            case R.id.tv_user:
                changeTab(0);
                break;
            case R.id.tv_company:
                changeTab(1);
                break;
            case R.id.tv_dept:
                changeTab(2);
                break;
        }
    }

    /**
     * Order matters: mType is set before the reload so httpRequest picks the new tab's request,
     * and the list is cleared and redrawn first so rows of the old kind vanish at once. mInfo is
     * kept, so switching tabs reruns the current query against the new kind: search "a" on users,
     * tap companies, and the company request carries "a".
     */
    public void changeTab(int type) {
        mType = type;
        // A type outside 0 to 2 leaves all three tabs unselected.
        mTvUser.setSelected(type == 0);
        mTvCompany.setSelected(type == 1);
        mTvDept.setSelected(type == 2);
        mPage = AppConfig.DEFAULT_PAGE;
        mCommonRecyclerView.getList().clear();
        mCommonRecyclerView.notifyDataSetChanged();
        mCommonRecyclerView.firstReFreshing();
    }


}
