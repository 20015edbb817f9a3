/*
 * Shows a contacts screen as a list activity whose header holds a search bar and a nested list of
 * organization entries built from the resources the user owns. Each refresh goes through
 * httpRequest, which fetches those resources with GetOwnerResTask, turns the recognized ones into
 * DepartMent rows sorted by their sort value, and hands them to the header's adapter. Taps on
 * header rows are routed by type and level to other screens, all opened with request code 1. A
 * returned result code of 1 with isEdit set to true starts a fresh refresh.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.CompanyHolder;
import com.evrinix.smartconstructionsite.adapter.holder.ContactsHolder;
import com.evrinix.smartconstructionsite.adapter.holder.ContactsTitleHolder;
import com.evrinix.smartconstructionsite.adapter.holder.DepartMentHolder;
import com.evrinix.smartconstructionsite.adapter.holder.ScanFaceToFaceHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 通讯录
 */
@Route(path = "/main/DepartMentMainActivity")
public class DepartMentMainActivity extends BaseListActivity<MultiItem> {

    /**
     * Inflated in getHeader and returned to the list as its header view.
     */
    private View mHeader;
    private ConstraintLayout mSearchBar;
    private RecyclerView mRecyclerViewDepartment;
    /**
     * Header-only adapter for the organization rows; every successful fetch replaces its whole
     * list.
     */
    private BaseMultiRecyclerViewAdapter mCompanyAdapter;

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("通讯录").setLeft(view -> onBackPressed());
    }

    /**
     * Registers the five layout ids used as view types; getMultiViewHolder maps each id back to
     * its holder class.
     */
    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeLayouts(R.layout.item_department);
        adapter.addItemTypeLayouts(R.layout.item_department_sub);
        adapter.addItemTypeLayouts(R.layout.item_contacts);
        adapter.addItemTypeLayouts(R.layout.item_scan_face_to_face);
        adapter.addItemTypeLayouts(R.layout.item_contacts_header);
    }

    /**
     * A view type matching none of the registered layouts falls through and returns the holder
     * that was passed in, unchanged.
     */
    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        switch (viewType) {
            case R.layout.item_department:
                baseViewHolder = new CompanyHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_department_sub:
                baseViewHolder = new DepartMentHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_contacts:
                baseViewHolder = new ContactsHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_scan_face_to_face:
                baseViewHolder = new ScanFaceToFaceHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_contacts_header:
                baseViewHolder = new ContactsTitleHolder(mActivity, view, onItemAdapterClickListener);
                break;
        }
        return baseViewHolder;
    }

    @Override
    protected View getHeader() {
        // Inflated against mCommonRecyclerView only to get layout params, without being attached;
        // the returned view is what the list places.
        mHeader = LayoutInflater.from(mActivity).inflate(R.layout.header_department_manager, mCommonRecyclerView, false);
        mSearchBar = mHeader.findViewById(R.id.search_bar);
        mSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**搜索*/
                ARouter.getInstance().build("/main/UserSearchActivity").navigation(mActivity, 1);
            }
        });
        mRecyclerViewDepartment = mHeader.findViewById(R.id.recycler_view_department);
        // This adapter builds holders only for item_department, and any other view type yields
        // null. Every row made by getOwnResDepartMent is given that layout, so all rows can be
        // shown.
        mCompanyAdapter = new BaseMultiRecyclerViewAdapter<DepartMent>(mActivity) {
            @Override
            public void convert(BaseViewHolder<DepartMent> holder, int position, DepartMent item) {
                holder.convert(position, item);
            }

            @Override
            protected BaseViewHolder createMultiViewHolder(View itemView, int viewType, OnItemAdapterClickListener listener) {
                BaseViewHolder baseViewHolder = null;
                switch (viewType) {
                    case R.layout.item_department:
                        baseViewHolder = new CompanyHolder(DepartMentMainActivity.this.mActivity, itemView, listener);
                        break;
                }
                return baseViewHolder;
            }
        };
        /**监听公司部门树*/
        mCompanyAdapter.setOnItemAdapterClickListener(this);
        // Registers the single layout so its id is a known view type for createMultiViewHolder.
        mCompanyAdapter.addItemTypeLayouts(R.layout.item_department);
        mRecyclerViewDepartment.setLayoutManager(new LinearLayoutManager(mActivity));
        // Wrap-content height and zero padding let the nested list grow to show every row inside
        // the header.
        ViewGroup.LayoutParams layoutParams = mRecyclerViewDepartment.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRecyclerViewDepartment.setLayoutParams(layoutParams);
        mRecyclerViewDepartment.setPadding(0, 0, 0, 0);
        mRecyclerViewDepartment.setAdapter(mCompanyAdapter);
        return mHeader;
    }

    /**
     * Routes header taps in order. Type 1 opens the labour company list, type 2 opens the work
     * area list, and type 3 does nothing. A level 0 row, which is the company row built from the
     * login data, also does nothing. Any other row opens the organizational structure screen.
     * Example: the 组织架构 resource row has type 0 and level 1, so it reaches the final navigation.
     */
    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {
        if (multiItem instanceof DepartMent) {
            DepartMent departMent = (DepartMent) multiItem;
            /**劳务公司*/
            if (departMent.getType() == 1) {
                ARouter.getInstance().build("/main/ServiceCompanyListActivity").withSerializable("isManage", false).withSerializable("departMent", departMent).navigation(mActivity, 1);
                return;
            }
            /**监听工区*/
            if (departMent.getType() == 2) {
                ARouter.getInstance().build("/main/WorkAreaListActivity").withSerializable("isManage", false).withSerializable("departMent", departMent).navigation(mActivity, 1);
                return;
            }

            if (departMent.getType() == 3) {
                return;
            }

            if (departMent.getLevel() == 0) {
                return;
            }
            /**组织架构*/
            ARouter.getInstance().build("/main/OrganizationalStructureManagerActivity").withSerializable("departMent", departMent).withBoolean("isManage", false).navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {

    }

    /**
     * Only the result code is checked, not the request code, so any screen that returns code 1
     * with isEdit true reloads the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (data != null) {
                if (data.getBooleanExtra("isEdit", false)) {
                    mCommonRecyclerView.firstReFreshing();
                }
            }
        }
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestGetOwnerResTask(refreshType);
    }

    /**
     * The lint warning is suppressed because the value returned by doPostMapObservable is not
     * kept.
     */
    @SuppressLint("CheckResult")
    private void httpRequestGetOwnerResTask(CommonRecyclerView.RefreshType refreshType) {
        // Fetches the resources for the ModelLable.txl module.
        new GetOwnerResTask(this, ModelLable.txl)
                .doPostMapObservable(new ArrayCallBack<OwnRes>() {
                    @Override
                    protected void onSuccess(List<OwnRes> data, int code, int total, String msg) {
                        // Maps and sorts the resources, then replaces the header rows with the
                        // result.
                        List<DepartMent> departMentsOwnRes = getOwnResDepartMent(data);
                        mCompanyAdapter.setList(departMentsOwnRes);
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the refresh indicator whether the request succeeded or failed.
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // On failure the message is only shown as a toast, and the existing rows
                        // stay as they were.
                        showToast(msg);
                    }
                });
    }


    /**
     * Matches each resource by its exact name and drops any whose name is not recognized. A
     * matched OwnRes is changed in place and added as a row. If two resources share a name, two
     * rows are added.
     */
    private List<DepartMent> getOwnResDepartMent(List<OwnRes> ownRes) {
        List<DepartMent> departMents = new ArrayList<>();
        for (int i = 0; i < ownRes.size(); i++) {
            OwnRes res = ownRes.get(i);
            // The organizational structure entry adds two rows: a company row built from the login
            // data at sort 0, and the resource itself at sort 1.
            if ("组织架构".equals(res.getResName())) {
                /**公司*/

                DepartMent departMent = new DepartMent();
                LoginBean loginBean = BaseApp.getInstance().getLoginBean();
                // The company row takes the project id from the login data as its id, together
                // with the company name.
                departMent.setId(loginBean.getProjId());
                departMent.setName(loginBean.getCompName());
                departMent.setLevel(0);
                departMent.setSort(0);
                departMent.setType(0);
                departMent.setItemType(R.layout.item_department);
                departMents.add(departMent);

                /**部门*/
                res.setLevel(1);
                res.setSort(1);
                res.setType(0);
                // Marks the department row with setEnd(true), the only row in this method given
                // that flag.
                res.setEnd(true);
                res.setItemType(R.layout.item_department);
                departMents.add(res);
            }

            if ("劳务公司".equals(res.getResName())) {
                /**公司*/
                res.setIcon(mActivity.getResources().getString(R.string.ic_gongsi));
                res.setColor(mActivity.getResources().getColor(R.color.color_0e77ca));
                res.setSize(23);
                res.setLevel(2);
                res.setSort(2);
                // Type 1 is the value onItemClick checks to open the labour company list.
                res.setType(1);
                res.setItemType(R.layout.item_department);
                departMents.add(res);
            }
            if ("工区管理".equals(res.getResName())) {
                /**工区*/
                res.setIcon(mActivity.getResources().getString(R.string.ic_gongqu));
                res.setColor(mActivity.getResources().getColor(R.color.color_d75000));
                res.setSize(22);
                res.setLevel(2);
                res.setSort(3);
                // Type 2 is the value onItemClick checks to open the work area list.
                res.setType(2);
                res.setItemType(R.layout.item_department);
                departMents.add(res);
            }
        }
        // Sorts ascending by sort value. Example: input order 工区管理, 组织架构 gives company (0),
        // department (1), work area (3). Collections.sort is stable, so rows with equal sort
        // values keep their input order.
        Collections.sort(departMents, new Comparator<DepartMent>() {
            @Override
            public int compare(DepartMent departMent, DepartMent t1) {
                return (departMent.getSort() - t1.getSort());
            }
        });
        return departMents;
    }

}
