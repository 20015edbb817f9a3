/*
 * Shows one department's workers in a paged list and, for holders of the gsgl_bzgl label, offers a
 * second copy of the screen in management mode. initExtras fills the department, company, manage
 * flag and label list from the intent; initViews and both requests dereference mDepartMent, so
 * that extra is required. Each page from QueryTeamWorkerListTask is tagged with the contacts
 * layout and handed to the shared recycler view, whose holders read the label list and the manage
 * flag. A scanned code that parses to a LoginBean can be assigned to this department after a
 * dialog, and bus events keep the list and title in step.
 */
package com.evrinix.smartconstructionsite.activity.department.team;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.ContactsHolder;
import com.evrinix.smartconstructionsite.adapter.holder.OnResListener;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.WorkerBean;
import com.evrinix.smartconstructionsite.http.task.worker.QueryTeamWorkerListTask;
import com.evrinix.smartconstructionsite.http.task.worker.WorkerUpdateForPostTask;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/TeamListActivity")
public class TeamListActivity extends BaseListActivity<MultiItem> {
    @BindView(R.id.itv_scan)
    IconTextView mItvScan;
    @BindView(R.id.tv_scan)
    TextView mTvScan;
    @BindView(R.id.line_scan)
    LinearLayout mLineScan;
    @BindView(R.id.itv_setting)
    IconTextView mItvSetting;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.line_bottom)
    LinearLayout mLineBottom;
    @BindView(R.id.line_setting)
    LinearLayout mLineSetting;
    /**
     * Department being shown; its id keys both the list query and the assign request, and its name
     * is the default title.
     */
    private DepartMent mDepartMent;
    private CompanyBean mCompanyBean;
    /**
     * True only on the copy opened through the title bar's right button; it swaps the title, shows
     * the settings row and is handed to each holder as its edit flag.
     */
    private boolean mIsManage;
    /**
     * Starts empty, so the contains checks in initViews are false when no labels were passed;
     * holders read this same list object through OnResListener.
     */
    private ArrayList<String> mResLabels = new ArrayList<>();

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_team_list;
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initExtras(Intent data) {
        mDepartMent = (DepartMent) data.getSerializableExtra("departMent");
        mCompanyBean = (CompanyBean) data.getSerializableExtra("companyBean");
        mIsManage = data.getBooleanExtra("isManage", false);
        ArrayList<String> resLabels = (ArrayList<String>) data.getSerializableExtra("resLabels");
        // Only when StringUtil.isEmpty reports entries do they replace the field's contents;
        // otherwise the field keeps its empty list and is never null.
        if (!StringUtil.isEmpty(resLabels)) {
            mResLabels.clear();
            mResLabels.addAll(resLabels);
        }
    }

    @Override
    protected void initViews() {
        mTitleBar.setLeft(view -> onBackPressed());
        mTitleBar.setTitle(mDepartMent.getName());
        // Three cases: without the label, the right button and settings row are hidden; with the
        // label in manage mode, the title is replaced and settings shown; with the label
        // otherwise, a right button reopens this route with isManage true.
        if (mResLabels.contains("gsgl_bzgl")) {
            if (mIsManage) {
                mTitleBar.setTitle("管理");
                mLineSetting.setVisibility(View.VISIBLE);
            } else {
                mTitleBar
                        .setRight("管理", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Request code 1 is shared with the detail, edit and settings
                                // screens; onActivityResult here matches only 10003, so their
                                // results are not handled in this class.
                                ARouter.getInstance()
                                        .build("/main/TeamListActivity")
                                        .withSerializable("departMent", mDepartMent)
                                        .withSerializable("companyBean", mCompanyBean)
                                        .withSerializable("resLabels", mResLabels)
                                        .withBoolean("isManage", true)
                                        .navigation(mActivity, 1);
                            }
                        })
                        .setRightColor(getResources().getColor(R.color.white));
                mLineSetting.setVisibility(View.GONE);
            }
        } else {
            mTitleBar.setRightVisible(false);
            mLineSetting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> baseMultiRecyclerViewAdapter) {
        // Only one layout is registered, and the query callback tags every WorkerBean with it.
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_contacts);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int layoutId, OnItemAdapterClickListener onItemAdapterClickListener) {
        // Any other layout id returns the holder passed in unchanged.
        if (layoutId == R.layout.item_contacts) {
            ContactsHolder contactsHolder = new ContactsHolder(mActivity, view, onItemAdapterClickListener);
            baseViewHolder = contactsHolder;
            // The listener returns the live mResLabels list rather than a snapshot, so the holder
            // sees its contents at the moment it asks.
            contactsHolder.setOnResListener(new OnResListener() {
                @Override
                public List<String> getResList() {
                    return mResLabels;
                }
            });
            // mIsManage is fixed for the life of this instance, so every holder it creates gets
            // the same edit flag.
            contactsHolder.setCanEdit(mIsManage);
        }
        return baseViewHolder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryTeamWorkerListTask(refreshType);
    }

    public void httpRequestQueryTeamWorkerListTask(CommonRecyclerView.RefreshType refreshType) {
        // The department id and the current mPage go to the server; if mPage is 3, this asks for
        // page 3 and a success leaves it at 4 for the next load.
        new QueryTeamWorkerListTask(this, mDepartMent.getId(), mPage).doPostMapObservable(new ArrayCallBack<WorkerBean>() {
            @Override
            protected void onSuccess(List<WorkerBean> list, int i, int i1, String s) {
                // Tagging each worker with the contacts layout makes the adapter build a
                // ContactsHolder for it in getMultiViewHolder.
                for (int index = 0; index < list.size(); index++) {
                    list.get(index).setItemType(R.layout.item_contacts);
                }
                mCommonRecyclerView.refreshDatas(list, refreshType);
                // Only a success advances the page; onFail shows the message and leaves mPage
                // unchanged.
                mPage++;
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, MultiItem item) {
        // Only WorkerBean rows open the detail screen, passed under the key userBean.
        if (item instanceof WorkerBean) {
            ARouter.getInstance().build("/main/WorkerDetailActivity").withSerializable("userBean", (WorkerBean) item).navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem item) {
        // Only the tv_edit child, and only on items that are UserBean instances, opens the edit
        // screen, which also receives the department and company.
        if (view.getId() == R.id.tv_edit) {
            if (item instanceof UserBean) {
                ARouter.getInstance().build("/main/ContactsEditActivity")
                        .withSerializable("userBean", (UserBean) item)
                        .withSerializable("departMent", mDepartMent)
                        .withSerializable("companyBean", mCompanyBean)
                        .navigation(mActivity, 1);
            }
        }
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // Codes other than 15, 17 and 18 are ignored.
        switch (event.getCode()) {
            case 15:
                if (event.getData() != null) {
                    if (event.getData() instanceof UserBean) {
                        UserBean userBean = (UserBean) event.getData();
                        // Removal depends on UserBean equality: the entry goes only when contains
                        // finds an equal item, and the whole list is then redrawn.
                        if (mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList().contains(userBean)) {
                            mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList().remove(userBean);
                            mCommonRecyclerView.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 18:
                // A zero transition closes the screen with no exit animation.
                finish();
                overridePendingTransition(0, 0);
                break;
            case 17:
                if (event.getData() != null) {
                    String name = (String) event.getData();
                    // Only the non-manage copy takes the new name; the manage copy keeps its fixed
                    // title.
                    if (!mIsManage) {
                        mTitleBar.setTitle(name);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.line_scan, R.id.line_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_scan:
                // The scanner starts with request code 10003, which onActivityResult matches to
                // read codedContent.
                Intent intent = new Intent(mActivity, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);
                config.setShake(true);
                config.setDecodeBarCode(true);
                config.setReactColor(R.color.white);
                config.setFrameLineColor(R.color.white);
                config.setScanLineColor(R.color.white);
                config.setFullScreenScan(false);
                intent.putExtra("zxingConfig", config);
                mActivity.startActivityForResult(intent, 10003);
                break;
            case R.id.line_setting:
                ARouter.getInstance()
                        .build("/main/DepartMentSettingActivity")
                        .withSerializable("departMent", mDepartMent)
                        .withSerializable("companyBean", mCompanyBean)
                        .navigation(mActivity, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 10003:
                if (data != null) {
                    // The scanned text is parsed as JSON into a LoginBean. The dialog is shown only
                    // when parsing succeeded.
                    String extraContent = data.getStringExtra("codedContent");
                    LoggerUtil.e("扫描结果为" + extraContent);
                    LoginBean loginBean = null;
                    try {
                        // A RuntimeException from the parser is logged and swallowed, so text that
                        // is not JSON ends here with loginBean still null.
                        loginBean = JSON.parseObject(extraContent, LoginBean.class);
                    } catch (RuntimeException e) {
                        LoggerUtil.e("扫描结果解析失败");
                    }
                    if (loginBean != null) {
                        showAddUserDialog("是否将" + loginBean.getUserName() + "分配到" + mDepartMent.getName(), loginBean);
                    }
                }
                break;
        }
    }

    /**
     * Asks whether the scanned user should be assigned to this department.
     */
    public void showAddUserDialog(String message, LoginBean loginBean) {
        // The first callback does nothing; the second acts only when isOk is true, sending the
        // scanned user's id.
        new HintDialog(mActivity, "分配员工", message,
                plus -> {
                },
                isOk -> {
                    if (isOk) {
                        httpRequestWorkerUpdateForPostTask(loginBean.getUserId());
                    }
                })
                .show();
    }

    public void httpRequestWorkerUpdateForPostTask(String userId) {
        // The progress dialog stays up until onFinish dismisses it.
        showProgressDialog("请稍后");
        // Assigns the user by sending its id with this company's id and this department's id.
        new WorkerUpdateForPostTask(this, userId, mCompanyBean.getId(), null, mDepartMent.getId())
                .doPostMapObservable(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o, int i, String s) {
                        showToast("添加成功");
                        // On success a BusEvent with code 14 and data true is posted through
                        // EventBusUtil.
                        EventBusUtil.sendEvent(new BusEvent(14, true));
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }
                });
    }
}
