/*
 * Shows the project's work areas and opens a detail screen for any tapped area, in a mode set by
 * the "isManage" extra. Permission labels from the extra and from GetOwnerResTask collect in
 * mResLabels, which is forwarded to every screen this one opens. A plain instance shows a title
 * button that opens a managing instance of this same screen. A managing instance whose labels
 * include "gqgl" hides that button and shows an add row instead. The add row's dialog inserts a
 * new area and then reloads the list.
 */
package com.evrinix.smartconstructionsite.activity.department.workarea;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.WorkAreaHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.bean.WorkAreaBean;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.area.AreaInsertTask;
import com.evrinix.smartconstructionsite.http.task.area.QueryProjectAreaListTask;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.OnDialogNameClickListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/WorkAreaListActivity")
public class WorkAreaListActivity extends BaseListActivity<MultiItem> {

    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.itv_search)
    IconTextView mItvSearch;
    @BindView(R.id.tv_add_work_area)
    TextView mTvAddWorkArea;
    @BindView(R.id.line_add_work_area)
    LinearLayout mLineAddWorkArea;


    /**
     * Set only from the extra. On its own it does not show the add row, which also needs the
     * "gqgl" label.
     */
    private boolean mIsManage;
    private DepartMent mDepartMent;
    /**
     * Holds the labels from the extra first, then the fetched labels. Fetched labels are appended
     * without removing duplicates, which is harmless because contains needs only one copy.
     */
    private ArrayList<String> mResLabels = new ArrayList<>();

    private DbUtils mDbUtils;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_work_area_list;
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> mAdapter) {
        mAdapter.addItemTypeLayouts(R.layout.item_work_area);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int viewType, OnItemAdapterClickListener mOnItemClickListener) {
        if (viewType == R.layout.item_work_area)
            holder = new WorkAreaHolder(mActivity, view, mOnItemClickListener);
        return holder;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initExtras(Intent mIntent) {
        mIsManage = mIntent.getBooleanExtra("isManage", false);
        mDepartMent = (DepartMent) mIntent.getSerializableExtra("departMent");
        ArrayList<String> resLabels = (ArrayList<String>) mIntent.getSerializableExtra("resLabels");
        // An empty or missing extra leaves the list empty until the fetch fills it.
        if (!StringUtil.isEmpty(resLabels)) {
            mResLabels.clear();
            mResLabels.addAll(resLabels);
        }
    }

    @Override
    protected void initViews() {
        mDbUtils = BaseApp.getInstance().getDbUtils();
        mTitleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a managing instance of this screen with request code 1, handing over the
                // area and the labels known so far.
                ARouter.getInstance().build("/main/WorkAreaListActivity")
                        .withSerializable("isManage", true)
                        .withSerializable("departMent", mDepartMent)
                        .withSerializable("resLabels", mResLabels)
                        .navigation(mActivity, 1);
            }
        });

        // setManage(false) applies at once, so the add row stays hidden and the title button shown
        // until the labels arrive. The fetch result then applies the real mode.
        httpRequestGetOwnerResTask();
        setManage(false);
    }

    /**
     * True shows the add row and hides the title button, and false does the reverse, so the two
     * are never visible together.
     */
    public void setManage(boolean b) {
        mTitleBar.setRightVisible(!b);
        mLineAddWorkArea.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    public void onItemClick(View v, int position, MultiItem bean) {
        // Rows are WorkAreaBean items and are passed on as DepartMent, together with the mode flag
        // and labels.
        if (bean instanceof WorkAreaBean) {
            DepartMent bean1 = (DepartMent) bean;
            ARouter.getInstance().build("/main/WorkAreaUserListActivity").withSerializable("departMent", bean1)
                    .withSerializable("isManage", mIsManage)
                    .withSerializable("resLabels", mResLabels)
                    .navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View v, int position, MultiItem bean) {

    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryProjectAreaListTask(refreshType);
    }

    //查询区域列表
    private void httpRequestQueryProjectAreaListTask(final CommonRecyclerView.RefreshType refreshType) {
        QueryProjectAreaListTask task = new QueryProjectAreaListTask(this);
        task.doPostMapObservable(new ArrayCallBack<WorkAreaBean>() {
            @Override
            protected void onSuccess(List<WorkAreaBean> dataList, int status, int totalPage, String msg) {
                for (int i = 0; i < dataList.size(); i++) {
                    // Tagging each row with the item layout lets getMultiViewHolder build a
                    // WorkAreaHolder for it.
                    dataList.get(i).setItemType(R.layout.item_work_area);
                }
                mCommonRecyclerView.refreshDatas(dataList, refreshType);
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

    @OnClick({R.id.line_add_work_area, R.id.cl_tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.line_add_work_area:
                showAddDialog();
                break;
            case R.id.cl_tv_search:
                ARouter.getInstance().build("/main/UserSearchActivity").navigation(mActivity, 1);
                break;
        }
    }

    private void showAddDialog() {
        new AddDepartMentDialog(mActivity, "工区", new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {

            }
        }, new OnDialogNameClickListener() {
            @Override
            public void onClick(boolean v, String name) {
                // Only a confirm result starts the insert; any other result does nothing.
                if (v)
                    httpRequestAreaInsertTask(name);
            }
        }).show();
    }

    //添加区域
    private void httpRequestAreaInsertTask(String name) {
        // The area is created under the project id from the login data. Nothing is added to the
        // list locally; the reload after success brings the new area in.
        AreaInsertTask task = new AreaInsertTask(this, BaseApp.getInstance().getLoginBean().getProjId(), name, "");
        task.doPostMapObservable(new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String data, int status, String msg) {
                showToast("添加成功");
                mCommonRecyclerView.firstReFreshing();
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

    public void httpRequestGetOwnerResTask() {
        GetOwnerResTask task = new GetOwnerResTask(this, ModelLable.gqgl);
        task.doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> dataList, int status, int totalPage, String msg) {

                for (int i = 0; i < dataList.size(); i++) {
                    mResLabels.add(dataList.get(i).getResLabel());
                }
                // Managing mode needs both the extra and the "gqgl" label. onFail does nothing, so
                // a failed fetch leaves the earlier setManage(false) in place. In that case even a
                // managing instance shows the title button and no add row.
                setManage(mIsManage && mResLabels.contains("gqgl"));
            }

            @Override
            protected void onFail(int status, String msg) {
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
