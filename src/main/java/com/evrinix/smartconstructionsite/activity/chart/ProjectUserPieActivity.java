/*
 * Shows the logged-in project's staff as a pie chart of counts per status, with a paged table of
 * people below it; both sit in the list header. A refresh clears the status filter and runs the
 * count request and the first list page together. Picking a slice stores its status in mZt, resets
 * the page and reloads the table. Load-more asks for the next page under the same mZt. Every
 * successful list response goes through setTableDatas, which fills the table, toggles its
 * show-more control and advances mPage.
 */
package com.evrinix.smartconstructionsite.activity.chart;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.DepartMentHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DictItemBean;
import com.evrinix.smartconstructionsite.bean.ExcelBean;
import com.evrinix.smartconstructionsite.bean.ProjectUserBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.user.CountProjectUsersZtTask;
import com.evrinix.smartconstructionsite.http.task.user.QueryProjectUsersListTask;
import com.evrinix.smartconstructionsite.widget.CommonPieChart;
import com.evrinix.smartconstructionsite.widget.CommonSmartTable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/ProjectUserPieActivity")
public class ProjectUserPieActivity extends BaseListActivity<MultiItem> {

    /**
     * Project name from the login data, used both in the title bar and as the table's title.
     */
    private String mProjName;
    /**
     * Status filter for the people list, where empty means no filter. The pie selection sets it
     * and a refresh clears it. Load-more reuses it, so later pages keep the same filter.
     */
    private String mZt;
    private CommonPieChart mCommonPieChart;
    private CommonSmartTable<ProjectUserBean> mCommonSmartTable;

    @Override
    protected void initExtras(Intent extras) {

    }

    @Override
    protected void initViews() {
        mProjName = BaseApp.getInstance().getLoginBean().getProjName();
        mTitleBar.setTitle(mProjName + "-项目人员").setLeft(view -> onBackPressed());
        mTitleBar.setRight("全家福",view->{
            goToAllPic();
        });
        mCommonRecyclerView.firstLoading();
    }

    private void goToAllPic(){
        ARouter.getInstance().build("/main/ProjectAllPicActivity").navigation(mActivity,1);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType type) {
        // A refresh drops the slice filter so that the chart and the first page reload unfiltered.
        // Any other refresh type is treated as load-more and requests the page held in mPage.
        if (type == CommonRecyclerView.RefreshType.ON_REFRESH) {
            mZt = "";
            httpRequestFirst();
        } else {
            httpRequestQueryProjectUsersListTask(mZt, true);
        }
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeLayouts(R.layout.item_department_sub);
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {

    }

    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {

    }


    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int itemType, OnItemAdapterClickListener listener) {
        // Only item_department_sub rows get a DepartMentHolder; any other type returns the holder
        // passed in, unchanged.
        if (itemType == R.layout.item_department_sub) {
            holder = new DepartMentHolder(mActivity, view, listener);
        }
        return holder;
    }

    @Override
    protected View getHeader() {
        // The chart and table are inflated as the list header, so mCommonPieChart and
        // mCommonSmartTable can only be used after getHeader has run.
        View view = LayoutInflater.from(this).inflate(R.layout.header_project_user, mCommonRecyclerView, false);
        mCommonPieChart = view.findViewById(R.id.common_pie_chart);
        mCommonSmartTable = view.findViewById(R.id.common_smart_table);
        mCommonPieChart.setOnPieChatSelectListener((object, index) -> {
            // object is null when a slice is deselected, which clears the filter. Otherwise the
            // slice's data is the DictItemBean stored by httpRequestFirst, and its item value
            // becomes the filter. The page goes back to the default before the request, and
            // isLoadMore is false, so the filtered list is handed to the table as a fresh set.
            mZt = object != null ? ((DictItemBean) object.getData()).getItemValue() : "";
            mPage = AppConfig.DEFAULT_PAGE;
            httpRequestQueryProjectUsersListTask(mZt, false);
        });
        mCommonSmartTable.setTitleName(mProjName);
        mCommonSmartTable.setSearch(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/main/UserSearchActivity").navigation(mActivity,1);
            }
        });
        // Table columns come from ProjectUserBean; the rows themselves are built in setTableDatas.
        mCommonSmartTable.setDataColume(new ProjectUserBean());
        mCommonSmartTable.setOnRowClickListener(new TableData.OnRowClickListener<ProjectUserBean>() {
            @Override
            public void onClick(Column column, ProjectUserBean projectUserBean, int col, int row) {
                LoggerUtil.d(projectUserBean);
                LoggerUtil.e("col = " + col + " row = " + row);
                // Each row carries its source UserBean, which is passed whole to the detail
                // screen.
                ARouter.getInstance().build("/main/UserDetailActivity").withSerializable("userBean",projectUserBean.getUserBean()).navigation(mActivity,1);
            }
        });

        return view;
    }

    /**
     * 首次请求的数据
     */
    private void httpRequestFirst() {
        showProgressDialog();
        // zip waits for both responses and emits once, and an error from either request ends the
        // zipped stream. The list request passes an empty status, so the first page is unfiltered.
        Observable.zip(new CountProjectUsersZtTask(this).doPostMapObservable(null),
                new QueryProjectUsersListTask(this, mPage, "").doPostMapObservable(null),
                new BiFunction<BaseRepons<DictItemBean>, BaseRepons<UserBean>, List<Object>>() {
                    @Override
                    public List<Object> apply(BaseRepons<DictItemBean> countZt, BaseRepons<UserBean> usersBean) throws Exception {
                        // Index 0 holds the status rows and index 1 the whole user response, which
                        // is kept whole for its total. onSuccess reads them back by these
                        // positions, so the order here and there must match.
                        List<Object> list = new ArrayList<>();
                        list.add(countZt.getRows());
                        list.add(usersBean);
                        return list;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<Object>>() {
                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                        // Ends the progress dialog and the pull-to-refresh indicator started for
                        // this refresh.
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onSuccess(List<Object> object) {
                        List<DictItemBean> dictItemBeans = (List<DictItemBean>) object.get(0);
                        List<ExcelBean> excelBeanList = new ArrayList<>();
                        // Null status rows leave the chart empty. Each row becomes one slice: an
                        // item named A with num 5 gets the label "A5人" and the tab "A: 5人". The
                        // slice keeps the DictItemBean as its data so the select listener can cast
                        // it back.
                        for (int i = 0; dictItemBeans != null && i < dictItemBeans.size(); i++) {
                            DictItemBean dictItemBean = dictItemBeans.get(i);
                            ExcelBean excelBean = new ExcelBean();
                            excelBean.setNum(dictItemBean.getNum());
                            excelBean.setUnit("人");
                            excelBean.setLabelName(dictItemBean.getItemName() + dictItemBean.getNum() + excelBean.getUnit());
                            excelBean.setTabName(dictItemBean.getItemName() + ": " + dictItemBean.getNum() + excelBean.getUnit());
                            excelBean.setData(dictItemBean);
                            excelBeanList.add(excelBean);
                        }
                        mCommonPieChart.setData(excelBeanList, "人员状态分布图");
                        BaseRepons<UserBean> usersBean = (BaseRepons<UserBean>) object.get(1);
                        // isLoadMore is false, so the first page is handed to the table as a fresh
                        // set rather than appended.
                        setTableDatas(usersBean.getRows(),usersBean.getTotal(),false);
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * Loads page mPage of the people list filtered by zt. It is called with isLoadMore false after
     * a slice pick, with the page reset beforehand, and with true for load-more.
     */
    public void httpRequestQueryProjectUsersListTask(String zt, final boolean isLoadMore) {
        showProgressDialog();
        new QueryProjectUsersListTask(this, mPage, zt).doPostMapObservable(new ArrayCallBack<UserBean>() {

            @Override
            protected void onSuccess(List<UserBean> list, int total, int code, String msg) {
                // The show-more check compares the total with the number of rows shown.
                setTableDatas(list,total, isLoadMore);
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }
        });
    }


    private void setTableDatas(List<UserBean> list, int total, boolean isLoadMore) {
        List<ProjectUserBean> datas = new ArrayList<>();
        int lastNum = mCommonSmartTable.getDataList().size();
        // Rows are numbered from 1 in the order received, and a null list yields no rows.
        for (int i = 0; list != null && i < list.size(); i++) {
            UserBean userBean = list.get(i);
            datas.add(new ProjectUserBean("" + (i + 1), userBean.getName(), userBean.getAge(), userBean.getZwString(),
                    Constants.getNames(userBean.getDeptBeans()), userBean.getZt_dict(), userBean.getMobile(), "",userBean));
        }
        mCommonSmartTable.setData(datas, isLoadMore);
        // For example, a total of 45 with 40 rows shown keeps show-more visible; once all 45 are
        // shown it hides.
        mCommonSmartTable.setShowMore(total > mCommonSmartTable.getDataList().size());
        // mPage advances only after a successful response, so a failed request leaves the next
        // load asking for the same page.
        mPage++;
    }

}
