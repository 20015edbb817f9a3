/*
 * Shows labour service companies loaded from the server, and lets permitted users add new ones
 * through a name dialog. The same screen runs in two modes chosen by the isManage extra: the plain
 * list opens a second copy of itself in manage mode, and only the manage copy shows the add row.
 * Permission labels come from the intent and then from the server, and setManage is re-run once
 * the server labels arrive. A successful add reloads the manage copy at once and posts event code
 * 10, which only the plain copy reacts to by reloading.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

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
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.dalvato.library.db.DbException;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.db.sqlite.Selector;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.ServiceCompanyListHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.company.CompanyInsertTask;
import com.evrinix.smartconstructionsite.http.task.company.QueryProjectCompanyListTask;
import com.evrinix.smartconstructionsite.widget.dialog.AddDepartMentDialog;
import com.evrinix.smartconstructionsite.widget.dialog.OnDialogNameClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 劳务公司列表界面
 */
@Route(path = "/main/ServiceCompanyListActivity")
public class ServiceCompanyListActivity extends BaseListActivity<MultiItem> {


    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.itv_search)
    IconTextView mItvSearch;
    @BindView(R.id.tv_add_service_company)
    TextView mTvAddServiceCompany;
    @BindView(R.id.line_add_service_company)
    LinearLayout mLineAddServiceCompany;
    @BindView(R.id.cl_tv_search)
    ConstraintLayout mClTvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.itv_search_go)
    IconTextView mItvSearchGo;
    @BindView(R.id.cl_et_search)
    ConstraintLayout mClEtSearch;

    /**
     * True when this copy was opened from the title bar's right button of the plain list.
     */
    private boolean mIsManage;
    private DepartMent mDepartMent;
    /**
     * Starts empty rather than null so setManage can call contains even when no labels were passed
     * in.
     */
    private ArrayList<String> mResLabels = new ArrayList<>();
    private DbUtils mDbUtils;

    @Override
    protected void initExtras(Intent intent) {
        mIsManage = intent.getBooleanExtra("isManage", false);
        mDepartMent = (DepartMent) intent.getSerializableExtra("departMent");
        ArrayList<String> resLabels = (ArrayList<String>) intent.getSerializableExtra("resLabels");
        // Copies the labels from the intent; the server's labels are appended later in
        // httpRequestGetOwnerResTask.
        if (!StringUtil.isEmpty(resLabels)) {
            mResLabels.clear();
            mResLabels.addAll(resLabels);
        }
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> baseMultiRecyclerViewAdapter) {
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_service_company);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on event bus delivery so receiveEvent gets code 10 from the manage copy.
        return true;
    }

    @Override
    protected void initViews() {
        mDbUtils = BaseApp.getInstance().getDbUtils();
        mTitleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }).setRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this same route again with isManage true and the current department and
                // labels, for request code 1.
                ARouter.getInstance().build("/main/ServiceCompanyListActivity")
                        .withSerializable("isManage", true)
                        .withSerializable("departMent", mDepartMent)
                        .withSerializable("resLabels", mResLabels)
                        .navigation(mActivity, 1);

            }
        });
        setManage();

        // Asks the server for this user's labels; setManage runs again when they arrive.
        httpRequestGetOwnerResTask();
    }

    /**
     * Without the gsgl_gl label neither control shows; with it, the plain copy shows only the
     * right title button and the manage copy shows only the add row.
     */
    public void setManage() {
        if (mResLabels.contains("gsgl_gl")) {
            mTitleBar.setRightVisible(!mIsManage);
            mLineAddServiceCompany.setVisibility(mIsManage ? View.VISIBLE : View.GONE);
        } else {
            mTitleBar.setRightVisible(false);
            mLineAddServiceCompany.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_service_company_list;
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder viewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        if (viewType == R.layout.item_service_company) {
            return new ServiceCompanyListHolder(mActivity, view, onItemAdapterClickListener);
        }
        return viewHolder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // 网络请求
        httpRequestQueryProjectCompanyListTask(refreshType);
    }

    /**
     * 网络请求获取公司信息
     *
     * @param refreshType 刷新类型
     */
    private void httpRequestQueryProjectCompanyListTask(CommonRecyclerView.RefreshType refreshType) {
        // Each result is tagged with the layout id that getMultiViewHolder maps to
        // ServiceCompanyListHolder before the list is refreshed.
        new QueryProjectCompanyListTask(this, "1").doPostMapObservable(new ArrayCallBack<CompanyBean>() {
            @Override
            protected void onSuccess(List<CompanyBean> list, int code, int totalCount, String msg) {
                for (int i = 0; i < list.size(); i++) {
                    CompanyBean serviceCompany = list.get(i);
                    serviceCompany.setItemType(R.layout.item_service_company);
                    serviceCompany.setType(1);
                    serviceCompany.setLevel(0);
                }
                mCommonRecyclerView.refreshDatas(list, refreshType);
            }

            @Override
            protected void onFinish() {
                // The refresh indicator is stopped in the finish callback rather than only in
                // onSuccess.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int failCode, String error) {
                showToast(error);
            }
        });
    }

    private void getDb(CommonRecyclerView.RefreshType refreshType) {
        try {
            List<DepartMent> departMents = mDbUtils.findAll(Selector.from(DepartMent.class).where("parent", "=", mDepartMent.getId()));
            for (int i = 0; i < departMents.size(); i++) {
                DepartMent departMent = departMents.get(i);
                departMent.setItemType(R.layout.item_service_company);
            }

            mCommonRecyclerView.refreshDatas(departMents, refreshType);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the add row and the search box are wired to this method by the view binding.
     */
    @OnClick({R.id.line_add_service_company, R.id.cl_tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_tv_search:
                // The search box opens the user search screen for request code 1.
                ARouter.getInstance()
                        .build("/main/UserSearchActivity")
                        .navigation(mActivity, 1);
                break;
            case R.id.line_add_service_company:
                showAddCompanyDialog();
                break;
        }
    }

    // 展示添加公司对话框
    private void showAddCompanyDialog() {
        // The dialog's dismiss listener is empty; only the name callback acts, and only when
        // isSure is true.
        new AddDepartMentDialog(mActivity, "劳务公司", new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {

            }
        }, new OnDialogNameClickListener() {
            @Override
            public void onClick(boolean isSure, String name) {
                if (isSure) {
                    httpRequestCompanyInsertTask(name);
                }
            }
        }).show();
    }

    public void httpRequestCompanyInsertTask(String name) {
        // The progress dialog stays up until the insert's finish callback dismisses it.
        showProgressDialog("请稍后");
        new CompanyInsertTask(this, name).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, int code, String msg) {
                showToast(msg);
                // The plain copy that opened this one receives code 10 and reloads, while this
                // copy ignores it in receiveEvent and reloads directly with the next line.
                EventBusUtil.sendEvent(new BusEvent(10));
                mCommonRecyclerView.firstReFreshing();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int failCode, String error) {
                showToast(error);
            }
        });
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem data) {

    }

    @Override
    public void onItemClick(View view, int position, MultiItem data) {
        // Rows that are DepartMent instances open the structure manager screen with the current
        // mode and labels.
        if (data instanceof DepartMent) {
            DepartMent departMent = (DepartMent) data;
            ARouter.getInstance().build("/main/OrganizationalStructureManagerActivity")
                    .withSerializable("departMent", departMent)
                    .withSerializable("isManage", mIsManage)
                    .withSerializable("resLabels", mResLabels)
                    .navigation(mActivity, 1);
        }
    }

    public void httpRequestGetOwnerResTask() {
        new GetOwnerResTask(this, ModelLable.nwgs_manage).doPostMapObservable(new ArrayCallBack<OwnRes>() {
            @Override
            protected void onSuccess(List<OwnRes> list, int code, int totalCount, String msg) {
                for (int i = 0; i < list.size(); i++) {
                    OwnRes ownRes = list.get(i);
                    // Labels are appended without removing duplicates, which is harmless because
                    // setManage only calls contains.
                    mResLabels.add(ownRes.getResLabel());
                }
                setManage();
            }

            @Override
            protected void onFail(int failCode, String error) {
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // Limited to the plain copy, since the copy that sent the event already reloaded itself.
        if (event.getCode() == 10 && !mIsManage) {
            mCommonRecyclerView.firstReFreshing();
        }
    }

    @Override
    protected View getHeader() {
        return null;
    }
}
