/*
 * Shows a drill-down view of an organization tree: a horizontal breadcrumb list of DepartMent
 * nodes sits above a fragment stack, and each level is a DepartMentManagerFragment tagged with the
 * MD5 of its node id. A bus event with code 1 moves one level deeper by appending a crumb and
 * starting a fragment. Tapping an earlier crumb or pressing back trims the crumb list and pops the
 * stack to the matching tag, so mDepartMentsHorizontal and the fragment stack must stay in step.
 * Permission labels decide whether a "管理" button opens a second, manage-mode instance, and a
 * scanned user can be assigned to the current level.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.dalvato.library.base.BaseStackActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.DepartMentHorizontalAdapter;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.DeptBean;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.fragment.department.DepartMentManagerFragment;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.user.UserUpdateForPostTask;
import com.evrinix.smartconstructionsite.http.task.worker.WorkerUpdateForPostTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;

/**
 * Function: 组织架构
 */
@Route(path = "/main/OrganizationalStructureManagerActivity")
public class OrganizationalStructureManagerActivity extends BaseStackActivity {
    String title;
    @BindView(R.id.cl_tv_search)
    ConstraintLayout mClTvSearch;
    @BindView(R.id.cl_et_search)
    ConstraintLayout mClEtSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.itv_search_go)
    IconTextView mItvSearchGo;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.search_bar)
    ConstraintLayout mSearchBar;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.itv_search)
    IconTextView mItvSearch;
    @BindView(R.id.recycler_view_department)
    RecyclerView mRecyclerViewDepartment;
    @BindView(R.id.framLayoutId)
    FrameLayout mFramLayoutId;
    private DepartMentHorizontalAdapter mDepartMentHorizontalAdapter;
    private String mCompId;
    /**
     * Root node from the intent; initView dereferences it, so the "departMent" extra is required.
     * Its tag marks the root fragment, and back from that fragment finishes the activity.
     */
    private DepartMent mDepartMent;
    /**
     * Breadcrumb path from the root at index 0 to the node on top of the fragment stack. The same
     * list object is handed to the adapter, so trimming it here also trims the displayed crumbs.
     */
    private ArrayList<DepartMent> mDepartMentsHorizontal = new ArrayList<>();
    /**
     * True for the instance opened from the "管理" button. Code-1 events are handled only when their
     * Boolean flag equals this value.
     */
    private boolean mIsManage;
    /**
     * Non-null only when the root is a CompanyBean. It selects the worker-update path for
     * assignments and is passed to every level's fragment.
     */
    private CompanyBean mCompanyBean;
    /**
     * Module label sent with the permission request; initView switches it to nwgs_manage for
     * company roots before the request goes out.
     */
    private ModelLable mModelLable = ModelLable.zzjg;
    /**
     * Starts with the intent's labels, and the server's labels are appended later, so the list can
     * hold duplicates; it is only queried with contains.
     */
    private ArrayList<String> mResLabels = new ArrayList<>();
    /**
     * Node whose fragment is on top, or is about to be pushed. It supplies fragment tags, the node
     * passed to the manage-mode launch and the target of scan assignment.
     */
    private DepartMent mCurrentDepartMent;


    @Override
    protected void initExtras(Intent intent) {
        mDepartMent = (DepartMent) intent.getSerializableExtra("departMent");
        mIsManage = intent.getBooleanExtra("isManage", false);
        mCompId = intent.getStringExtra("compId");
        ArrayList<String> serializableExtra = (ArrayList<String>) intent.getSerializableExtra("resLabels");
        // When the extra holds labels, they replace the current contents rather than being merged
        // with them.
        if (!StringUtil.isEmpty(serializableExtra)) {
            mResLabels.clear();
            mResLabels.addAll(serializableExtra);
        }
    }

    @Override
    protected void initView() {
        title = mDepartMent.getName();
        // A company root switches the permission module and builds a CompanyBean holding only the
        // id and name; that object marks company mode from here on.
        if (mDepartMent instanceof CompanyBean) {
            mModelLable = ModelLable.nwgs_manage;
            mCompanyBean = new CompanyBean();
            mCompanyBean.setCompId(mDepartMent.getId());
            mCompanyBean.setCompName(mDepartMent.getName());
            mTitleBar.setRightNext("详情", view -> ARouter.getInstance().build("/main/CompanyDetailActivity")
                    .withSerializable("companyId", mCompanyBean.getCompId())
                    .navigation(mActivity, 1));
        }
        // Title-bar back goes through the same crumb-aware handling as the system back key.
        mTitleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        if (!StringUtil.isEmpty(mCompId)) {
            mSearchBar.setVisibility(View.GONE);
        }
        // The request only touches the title bar and mResLabels when it succeeds, so it can be
        // sent before the adapter is built.
        httpRequestGetOwnerResTask();
        mDepartMentHorizontalAdapter = new DepartMentHorizontalAdapter(mActivity);
        mRecyclerViewDepartment.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewDepartment.setAdapter(mDepartMentHorizontalAdapter);
        // The root is always crumb 0. backToFragment keeps at least pos + 1 crumbs, so it never
        // removes it.
        mDepartMentsHorizontal.add(mDepartMent);
        mDepartMentHorizontalAdapter.setList(mDepartMentsHorizontal);
        mDepartMentHorizontalAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<DepartMent>() {
            @Override
            public void onItemClick(View view, int pos, DepartMent data) {
                // Looks the tapped node up in the list instead of using pos. Tapping the last
                // crumb, which is the current level, pops nothing.
                int pos1 = mDepartMentsHorizontal.indexOf(data);
                mCurrentDepartMent = data;
                if (pos1 != -1) {
                    if (pos1 < mDepartMentsHorizontal.size() - 1) {
                        backToFragment(pos1);
                    }
                }
            }
        });
        // Reuses a fragment that already exists in the manager, so a second root fragment is not
        // stacked on top of it.
        DepartMentManagerFragment findFragment = findFragment(DepartMentManagerFragment.class);
        DepartMentManagerFragment fragment;
        if (findFragment == null) {
            fragment = DepartMentManagerFragment.newInstance(mDepartMent, mCompanyBean, mIsManage, mResLabels);
        } else {
            fragment = findFragment;
        }
        mCurrentDepartMent = mDepartMent;
        // The root fragment is tagged with the MD5 of the root id, which is the value
        // onBackPressedSupport compares the top tag against.
        extraTransaction().setTag(getCurrentTag()).loadRootFragment(R.id.framLayoutId, fragment);
    }

    /**
     * Runs after permissions load. With "zzjg_gl" or "gsgl_gl", normal mode shows a "管理" button
     * and uses no fragment animation, while manage mode retitles to "管理" and animates
     * horizontally. Without either label the right button is hidden.
     */
    public void setRightManage() {
        mTitleBar.setTitle(mDepartMent.getName());
        if (mResLabels.contains("zzjg_gl") || mResLabels.contains("gsgl_gl")) {
            if (!mIsManage) {
                mTitleBar.setRight("管理", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Passes the crumb that is current at click time, so the manage view is
                        // rooted at the visible level rather than at the original root.
                        ARouter.getInstance().build("/main/OrganizationalStructureManagerActivity")
                        .withSerializable("departMent",mCurrentDepartMent)
                        .withSerializable("resLabels", mResLabels)
                        .withBoolean("isManage", true).navigation(mActivity, 1);
                    }
                }).setRightColor(getResources().getColor(R.color.white));
                ((ISupportActivity) mActivity).setFragmentAnimator(new DefaultNoAnimator());
            } else {
                mTitleBar.setTitle("管理");
                ((ISupportActivity) mActivity).setFragmentAnimator(new DefaultHorizontalAnimator());
            }
        } else {
            mTitleBar.setRightVisible(false);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The cast assumes every fragment on the stack is a DepartMentManagerFragment.
        DepartMentManagerFragment topFragment = (DepartMentManagerFragment) getTopFragment();
        String currentTag = topFragment.getTag(); // 获取当前栈顶Fragment 标签
        // At the root fragment, back closes the activity. Deeper down, it pops to the crumb before
        // the one whose tag matches the top fragment. If no crumb matches, it pops to the root.
        if (!currentTag.equals(getTag(mDepartMent.getId()))) {
            boolean matched = false;
            for (int i = 0; i < mDepartMentsHorizontal.size(); i++) {
                DepartMent companyBean = mDepartMentsHorizontal.get(i);
                if (currentTag.equals(getTag(companyBean.getId()))) {
                    // Example: crumbs [A, B, C] with C on top; C matches at i = 2, so the stack
                    // pops back to B at index 1.
                    backToFragment(i - 1);
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                backToFragment(0);
            }
        } else {
            finish();
        }
    }

    /**
     * Makes crumb pos current, drops every crumb after it, refreshes the adapter and pops the
     * stack to that crumb's tag; the false flag keeps the target fragment itself. Example: with
     * four crumbs and pos 1, indices 3 and 2 are removed. pos must lie within the list, or get
     * throws.
     */
    private void backToFragment(int pos) {
        mCurrentDepartMent = mDepartMentsHorizontal.get(pos);
        while (pos < mDepartMentsHorizontal.size() - 1) {
            mDepartMentsHorizontal.remove(mDepartMentsHorizontal.size() - 1);
        }
        mDepartMentHorizontalAdapter.setList(mDepartMentsHorizontal);
        mDepartMentHorizontalAdapter.notifyItemRangeChanged(0, mDepartMentsHorizontal.size());
        extraTransaction().popTo(getTag(mCurrentDepartMent.getId()),
                false);
    }

    public String getCurrentTag() {
        // Tags come from the node id, so the same node always maps to the same tag. This is how
        // crumbs and stacked fragments are matched.
        return getTag(mCurrentDepartMent.getId());
    }

    public String getTag(String position) {
        // The argument is a node id. MD5 gives a fixed-length tag for any id.
        return StringUtil.getMD5String(position);
    }

    @OnClick(R.id.cl_tv_search)
    public void onClick(View view) {
        // Only cl_tv_search is bound to this method. The search screen is opened with request code
        // 1.
        if (view.getId() == R.id.cl_tv_search) {
            ARouter.getInstance().build("/main/UserSearchActivity").navigation(mActivity, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 10004 carries a scanned JSON payload parsed as LoginBean. Malformed JSON or
        // empty content is ignored; a missing userName is not handled here.
        if (requestCode == 10004 && data != null) {
            String codedContent = data.getStringExtra("codedContent");
            LoggerUtil.e("扫描结果为" + codedContent);
            LoginBean loginBean = null;
            try {
                loginBean = JSON.parseObject(codedContent, LoginBean.class);
            } catch (Exception e) {
                LoggerUtil.e("扫描结果解析失败");
            }
            if (loginBean == null) {
                return;
            }
            // The prompt names the current crumb, so the user is assigned to whichever level is on
            // top when the scan returns.
            showAddUserDialog("是否将" + loginBean.getUserName() + "分配到" + mCurrentDepartMent.getName(), loginBean);
        }
    }

    public void showAddUserDialog(String hint, LoginBean loginBean) {
        // The left callback does nothing. Confirming takes the worker path in company mode and the
        // user path otherwise; both receive the scanned userId.
        HintDialog hintDialog = new HintDialog(mActivity, "分配员工", hint
                , dialog -> {
        }
                , isRight -> {
            if (isRight) {
                if (mCompanyBean == null) {
                    httpRequestUpdateForPostTask(loginBean.getUserId());
                } else {
                    httpRequestWorkerUpdateForPostTask(loginBean.getUserId());
                }
            }
        });
        hintDialog.show();
    }


    /**
     * 修改扫描的员工的信息
     */
    public void httpRequestUpdateForPostTask(String loginName) {
        showProgressDialog("请稍后");
        // A department id is sent only when the current crumb is a DeptBean; any other node type
        // sends an empty string.
        String deptId = mCurrentDepartMent instanceof DeptBean ? mCurrentDepartMent.getId() : "";
        UserUpdateForPostTask userUpdateForPostTask = new UserUpdateForPostTask
                (OrganizationalStructureManagerActivity.this, loginName, null, deptId);
        userUpdateForPostTask.doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object bean, int code, String msg) {
                showToast("添加成功");
                // Success shows a toast and broadcasts code 14 with true. onFail is empty, so a
                // failed request shows no message.
                EventBusUtil.sendEvent(new BusEvent(14, true));
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
            }
        });
    }

    /**
     * 更新人员信息
     */
    public void httpRequestWorkerUpdateForPostTask(String loginName) {
        showProgressDialog("请稍后");
        // Sends the company id and nulls for the other fields, so no department is chosen on this
        // path.
        WorkerUpdateForPostTask workerUpdateForPostTask = new WorkerUpdateForPostTask(OrganizationalStructureManagerActivity.this,
                loginName, mCompanyBean.getId(), null, null);
        workerUpdateForPostTask.doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object bean, int code, String msg) {
                showToast("添加成功");
                EventBusUtil.sendEvent(new BusEvent(14, true));
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int code, String msg) {
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is what delivers the code-1 and code-4 events handled in receiveEvent.
        return true;
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_organizational_structure_manager;
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // Code 1 pushes a level. Code 4 reports a change to a DeptBean, with data2 meaning
        // isDelete and data3 meaning isDeleteDept. Other codes are ignored.
        switch (event.getCode()) {
            case 1:
                if (event.getData() != null && event.getData() instanceof DepartMent) {
                    // Requiring the flag to equal mIsManage means a normal view and a manage view
                    // both still alive do not both push the same level.
                    if (event.getData2() instanceof Boolean && (boolean) event.getData2() == mIsManage) {
                        mCurrentDepartMent = (DepartMent) event.getData();
                        mDepartMentsHorizontal.add(mCurrentDepartMent);
                        mDepartMentHorizontalAdapter.setList(mDepartMentsHorizontal);
                        mDepartMentHorizontalAdapter.notifyItemRangeChanged(0, mDepartMentsHorizontal.size());
                        mRecyclerViewDepartment.scrollToPosition(mDepartMentsHorizontal.size() - 1);
                        // The tag is set from the new crumb before the fragment starts, so back
                        // handling and backToFragment can find it by id.
                        extraTransaction().setTag(getCurrentTag())
                                .start(DepartMentManagerFragment
                                        .newInstance(mCurrentDepartMent, mCompanyBean, mIsManage, mResLabels));
                    }
                }
                break;
            case 4:
                if (event.getData() != null) {
                    // The payload is cast straight to DeptBean; any other type throws
                    // ClassCastException.
                    DeptBean deptBean = (DeptBean) event.getData();
                    Boolean isDelete = (Boolean) event.getData2();
                    Boolean isDeleteDept = (Boolean) event.getData3();
                    List<DepartMent> list = mDepartMentHorizontalAdapter.getList();
                    int index = -1;
                    int matchCount = 0;
                    int fatherNum = -1;
                    // Finds the changed node (index) and its parent (fatherNum) among the crumbs
                    // by id, stopping after two matches. Example: for crumbs [R, P, D] and an
                    // event for D with pid P, i = 1 sets fatherNum and i = 2 sets index.
                    for (int i = 0; i < list.size(); i++) {
                        DepartMent departMent = list.get(i);
                        if (departMent.getId().equals(deptBean.getId())) {
                            matchCount++;
                            index = i;
                        }
                        if (departMent.getId().equals(deptBean.getDeptPid())) {
                            matchCount++;
                            fatherNum = i;
                        }
                        if (matchCount > 1) {
                            break;
                        }
                    }
                    if (index != -1) {
                        // Department deleted: at the root the activity closes. Otherwise the crumb
                        // is dropped, the view returns to the previous crumb and code 19 is sent
                        // with that crumb's id.
                        if (isDeleteDept != null && isDeleteDept) {
                            if (index == 0) {
                                finish();
                            } else {
                                mDepartMentHorizontalAdapter.removeItem(index);
                                backToFragment(index - 1);
                                EventBusUtil.sendEvent(new BusEvent(19, list.get(index - 1).getId()));
                            }
                        }
                        // isDelete false means a rename: the crumb's name is updated in place, and
                        // code 19 is sent for it and, below the root, for its previous crumb.
                        if (isDelete != null && !isDelete) {
                            ((DeptBean) list.get(index)).setDeptName(deptBean.getName());
                            mDepartMentHorizontalAdapter.notifyItemChanged(index);
                            if (index == 0) {
                                EventBusUtil.sendEvent(new BusEvent(19, list.get(index).getId()));
                            } else {
                                EventBusUtil.sendEvent(new BusEvent(19, list.get(index).getId()));
                                EventBusUtil.sendEvent(new BusEvent(19, list.get(index - 1).getId()));
                            }
                        }
                        // isDelete true: in manage mode a change at the root only sends code 19.
                        // Otherwise the crumb is removed and the view returns to the parent crumb
                        // when it is on the path, else to an earlier crumb.
                        if (isDelete != null && isDelete) {
                            if (mIsManage) {
                                if (index == 0) {
                                    EventBusUtil.sendEvent(new BusEvent(19, list.get(index).getId()));
                                } else {
                                    mDepartMentHorizontalAdapter.removeItem(index);
                                    if (fatherNum>=0){
                                        backToFragment(fatherNum);
                                        EventBusUtil.sendEvent(new BusEvent(19, list.get(fatherNum).getId()));
                                    }else {
                                        // Example: with index 3 and no parent on the path, i = 2.
                                        int i = index - 1 < 0 ? 0 : index-1;
                                        backToFragment(i);
                                        EventBusUtil.sendEvent(new BusEvent(19, list.get(i).getId()));
                                    }
                                }
                            } else {
                                mDepartMentHorizontalAdapter.removeItem(index);
                                if (fatherNum>=0){
                                    backToFragment(fatherNum);
                                    EventBusUtil.sendEvent(new BusEvent(19, list.get(fatherNum).getId()));
                                }else {
                                    int i = index - 1 - 1 < 0 ? 0 : index - 1;
                                    backToFragment(i);
                                    EventBusUtil.sendEvent(new BusEvent(19, list.get(i).getId()));
                                }
                            }

                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取公司相关权限
     */
    public void httpRequestGetOwnerResTask() {
        // mModelLable must already be final when this is called; initView sets it before calling.
        GetOwnerResTask getOwnerResTask = new GetOwnerResTask(OrganizationalStructureManagerActivity.this, mModelLable);
        getOwnerResTask.doPostMapObservable(new ArrayCallBack<OwnRes>() {

            @Override
            protected void onSuccess(List<OwnRes> list, int code, int total, String msg) {
                // Server labels are appended, then setRightManage runs with the combined list and
                // code 49 broadcasts it.
                for (int i = 0; i < list.size(); i++) {
                    mResLabels.add(list.get(i).getResLabel());
                }
                setRightManage();
                EventBusUtil.sendEvent(new BusEvent(49, mResLabels));
            }

            @Override
            protected void onFail(int code, String msg) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

}
