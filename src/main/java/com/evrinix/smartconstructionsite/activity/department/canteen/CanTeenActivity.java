/*
 * Shows a paged list of canteens and, in manage mode, lets the user add one. BaseListActivity
 * drives the list by calling httpRequest, which posts the current mPage to the canteen list query.
 * Each returned bean is tagged with the item_can_teen layout so getMultiViewHolder builds a
 * CanTeenHolder, and mPage advances on success. The isManage extra decides whether the add row is
 * shown or a title-bar button opens the work-area screen in manage mode. Adding goes through a
 * name dialog and an insert request, after which the list reloads from its first refresh.
 */
package com.evrinix.smartconstructionsite.activity.department.canteen;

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
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.CanTeenHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.area.CanTeenInsertTask;
import com.evrinix.smartconstructionsite.http.task.area.QueryCanteenListTask;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.OnDialogNameClickListener;

import java.util.HashMap;
import java.util.List;

@Route(path = "/main/CanTeenActivity")
public class CanTeenActivity extends BaseListActivity<MultiItem> {

    @BindView(R.id.tv_add_can_teen)
    TextView mTvAddCanTeen;
    /**
     * Read in initExtras before initViews runs; setManage keeps this flag, the title-bar right
     * button and the add row in step.
     */
    private boolean mIsManage;
    @BindView(R.id.line_add_can_teen)
    LinearLayout mLineAddCanTeen;

    @Override
    protected void initExtras(Intent intent) {
        // Defaults to false when the extra is absent, which gives the list with a 管理 button and no
        // add row.
        mIsManage = intent.getBooleanExtra("isManage", false);
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("餐厅").setLeft(v -> onBackPressed());
        // In manage mode the right button is hidden; otherwise it opens the work-area list with
        // isManage true under request code 1.
        if (mIsManage) {
            mTitleBar.setRightVisible(false);
        } else {
            mTitleBar.setRight("管理", v -> {
                ARouter.getInstance().build("/main/WorkAreaListActivity")
                        .withSerializable("isManage",true)
                        .navigation(mActivity, 1);
            });
        }
        // Runs after the title bar is set up so both visibilities follow mIsManage: for example
        // false shows the right button and hides line_add_can_teen.
        setManage(mIsManage);
    }

    public void setManage(boolean manage) {
        mIsManage = manage;
        mTitleBar.setRightVisible(!mIsManage);
        mLineAddCanTeen.setVisibility(mIsManage ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_canteen;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // Registers item_can_teen as the only item type; the layout id also serves as the view
        // type that getMultiViewHolder checks.
        adapter.addItemTypeLayouts(R.layout.item_can_teen);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder movieViewHolder, View itemView,
                                                int viewType, OnItemAdapterClickListener itemAdapterClickListener) {
        if (viewType == R.layout.item_can_teen) {
            return new CanTeenHolder(mActivity, itemView, itemAdapterClickListener);
        }
        // Any other view type falls back to the holder supplied by the base adapter.
        return movieViewHolder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryCanteenListTask(refreshType);
    }

    @Override
    public void onItemClick(View view, int position, MultiItem item) {
        // Only CanTeenBean rows open the setting screen; the bean travels as a Serializable under
        // canTeenBean, which CanTeenSettingActivity reads at once.
        if (item instanceof CanTeenBean) {
            ARouter.getInstance().build("/main/CanTeenSettingActivity")
                    .withSerializable("canTeenBean", (CanTeenBean) item)
                    .navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem item) {

    }

    //查询餐厅列表
    public void httpRequestQueryCanteenListTask(CommonRecyclerView.RefreshType refreshType) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // mPage is the page to fetch next and is only advanced in onSuccess, so a failed request
        // asks for the same page again.
        paramsMap.put("page", mPage);
        paramsMap.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
        new QueryCanteenListTask(this, paramsMap).doPostMapObservable(new ArrayCallBack<CanTeenBean>() {
            @Override
            protected void onSuccess(List<CanTeenBean> list, int i, int i1, String s) {
                // Every bean must carry the item_can_teen type before reaching the adapter, or
                // getMultiViewHolder would not build a CanTeenHolder for it.
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setItemType(R.layout.item_can_teen);
                }

                // The caller's refreshType is passed through so refreshDatas knows how these rows
                // relate to the ones already shown.
                mCommonRecyclerView.refreshDatas(list, refreshType);

                mPage++;
            }

            @Override
            protected void onFinish() {
                // Stops the list's refresh indicator once the request has ended.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int i, String s) {
                showToast(s);
            }
        });
    }

    @OnClick({R.id.line_add_can_teen})
    public void onClick(View view) {
        if (view.getId() == R.id.line_add_can_teen) {
            showAddDialog();
        }
    }

    //显示添加对话框
    private void showAddDialog() {
        AddDepartMentDialog addDepartMentDialog = new AddDepartMentDialog(mActivity,
                "餐厅", new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {

            }
        }, new OnDialogNameClickListener() {
            @Override
            public void onClick(boolean isOk, String name) {
                // A cancelled dialog sends nothing; on confirm the entered name is passed on as it
                // is.
                if (isOk) {
                    httpRequestCanTeenInsertTask(name);
                }
            }
        });
        addDepartMentDialog.show();
    }

    //增加餐厅
    public void httpRequestCanTeenInsertTask(String name) {
        // The progress dialog opened here is closed in onFinish.
        showProgressDialog();
        // The new canteen is tied to the project id of the logged-in user held by BaseApp.
        CanTeenInsertTask canTeenInsertTask = new CanTeenInsertTask(this, BaseApp.getInstance().getLoginBean().getProjId(),
                name);
        canTeenInsertTask.doPostMapObservable(new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String s, int i, String s1) {
                showToast("添加成功");
                // Restarts the list from its first refresh so the added canteen shows up.
                mCommonRecyclerView.firstReFreshing();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int i, String s) {
                showToast(s);
            }
        });
    }

}
