/*
 * Lists projects page by page and switches the active project when a row is tapped. When the list
 * base class calls httpRequest, it posts a QueryUsersProjectInfoTask for the current page. It tags
 * every returned ProjectBean with the item_project layout and hands the batch to the recycler
 * view, whose adapter maps that layout back to ProjectListHolder. A tap posts SwitchProjectTask.
 * Only after that request succeeds is the cached LoginBean updated, an event broadcast and the
 * screen closed.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.ProjectListHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.ProjectBean;
import com.evrinix.smartconstructionsite.http.task.SwitchProjectTask;
import com.evrinix.smartconstructionsite.http.task.project.QueryUsersProjectInfoTask;

import java.util.List;

/**
 * 项目列表
 */
@Route(path = "/main/ProjectListActivity")
public class ProjectListActivity extends BaseListActivity<MultiItem> {
    @Override
    protected void initExtras(Intent intent) {
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("我的项目")
                .setLeft(v -> onBackPressed());
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> baseRecyclerViewAdapter) {
        // Registers item_project as the only view type; the same layout id is used as the item
        // type in onSuccess and matched in getMultiViewHolder.
        baseRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_project);
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int viewType, OnItemAdapterClickListener simpleOnSubItemClickListener) {
        // Rows whose type is not item_project fall through to the holder the base class passed in.
        if (viewType == R.layout.item_project)
            return new ProjectListHolder(mActivity, view, simpleOnSubItemClickListener);
        return holder;
    }

    @Override
    protected View getHeader() {
        // Returning null means the list gets no header view.
        return null;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryUsersProjectInfoTask(refreshType);
    }

    public void httpRequestQueryUsersProjectInfoTask(CommonRecyclerView.RefreshType refreshType) {
        // mPage is sent as the page to fetch and is advanced only in onSuccess, so a failed load
        // asks for the same page on the next request.
        new QueryUsersProjectInfoTask(this, mPage).doPostMapObservable(new ArrayCallBack<ProjectBean>() {
            @Override
            protected void onSuccess(List<ProjectBean> results, int totalPage, int totalCounts, String msg) {
                // Each bean gets its view type here; without it the adapter could not pick
                // ProjectListHolder for the row.
                for (int i = 0; i < results.size(); i++) {
                    results.get(i).setItemType(R.layout.item_project);
                }
                mCommonRecyclerView.refreshDatas(results, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                // Ends the pull-to-refresh state once the request is over, whatever its outcome.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(View view, int viewType, MultiItem multiItem) {
        // Only ProjectBean rows start a switch; any other MultiItem is ignored.
        if (multiItem instanceof ProjectBean) {
            httpRequestSwitchProjectTask(((ProjectBean) multiItem));
        }
    }

    @Override
    public void onItemChildClick(View view, int viewType, MultiItem multiItem) {

    }

    public void httpRequestSwitchProjectTask(ProjectBean projectBean) {
        // The progress dialog stays up until onFinish dismisses it.
        showProgressDialog();
        new SwitchProjectTask(this, projectBean.getProjId()).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object results, int totalCounts, String msg) {
                showToast("切换项目成功");
                // The cached login is changed only after the server accepts the switch, so a
                // failed request leaves the local project id and name as they were; setLoginBean
                // stores the modified object back on the app.
                LoginBean loginBean = BaseApp.getInstance().getLoginBean();
                loginBean.setProjId(projectBean.getProjId());
                loginBean.setProjName(projectBean.getProjName());
                BaseApp.getInstance().setLoginBean(loginBean);
                // Code 44 is posted to event bus subscribers before the screen closes.
                EventBusUtil.sendEvent(new BusEvent(44));
                finish();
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
}
