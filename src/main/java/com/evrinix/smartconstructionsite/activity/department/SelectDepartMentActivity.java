/*
 * Lets the user pick departments for a given user by drilling through departments. A breadcrumb
 * row sits on top, a row of chosen departments below it, and a stack of SelectDepartMentFragment
 * pages underneath. Chosen departments live in the shared static list Constants.departMents,
 * seeded from the intent and cleared of a chip when it is tapped; event code 7 makes this screen
 * redraw that row. Event code 6 carrying a DepartMent pushes a crumb and a page. Tapping an
 * earlier crumb trims the trail and pops the fragment stack to the page tagged with the MD5 of
 * that department's id. The title bar's right button joins the chosen ids and posts them for the
 * user from the intent.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.base.BaseStackActivity;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.DepartMentHorizontalAdapter;
import com.evrinix.smartconstructionsite.adapter.DepartMentSelectedHorizontalAdapter;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.fragment.department.SelectDepartMentFragment;
import com.evrinix.smartconstructionsite.http.task.user.UserBatchUpdateForDeptTask;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

@Route(path = "/main/SelectDepartMentActivity")
public class SelectDepartMentActivity extends BaseStackActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view_department)
    RecyclerView mRecyclerViewDepartment;
    @BindView(R.id.recycler_view_department_selected)
    RecyclerView mRecyclerViewDepartmentSelected;
    @BindView(R.id.framLayoutId)
    FrameLayout mFramLayoutId;
    /**
     * Departments already chosen when the screen opens; copied into the shared list in initExtras.
     */
    private ArrayList<DepartMent> mDepartMents;
    private UserBean mUserBean;
    private DbUtils mDbUtils;
    /**
     * Optional start department from the intent; when its type is 1 it becomes the root page
     * instead of the company.
     */
    private DepartMent mDepartMent;
    private DepartMentHorizontalAdapter mDepartMentHorizontalAdapter;
    private DepartMentSelectedHorizontalAdapter mDepartMentSelectedHorizontalAdapter;
    /**
     * Breadcrumb trail, root first; entries are added by event 6 and trimmed from the end by
     * backToFragment.
     */
    private List<DepartMent> mDepartMentsHorizontal = new ArrayList<>();
    /**
     * Department whose id names the fragment tag used by getCurrentTag for the next load, start or
     * pop.
     */
    private DepartMent mCurrentDepartMent;// 当前显示的部门

    @Override
    protected void initExtras(Intent intent) {
        // The departMents extra is required: a missing one leaves mDepartMents null, and addAll
        // then throws NullPointerException.
        mDepartMents = (ArrayList<DepartMent>) intent.getSerializableExtra("departMents");
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mDepartMent = (DepartMent) intent.getSerializableExtra("departMent");
        // The shared list is cleared before refilling so selections from an earlier visit do not
        // carry over; the selected-row adapter is bound to this same list object.
        Constants.departMents.clear();
        Constants.departMents.addAll(mDepartMents);
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("选择部门")
                .setLeft(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setRight(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveDepartMent();
                    }
                });
        mDbUtils = BaseApp.getInstance().getDbUtils();
        ((ISupportActivity) mActivity).setFragmentAnimator(new DefaultHorizontalAnimator());

        // The breadcrumb adapter is given the trail list itself; the trail is then changed in
        // place and handed back with setList after each change.
        mDepartMentHorizontalAdapter = new DepartMentHorizontalAdapter(mActivity);
        mRecyclerViewDepartment.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewDepartment.setAdapter(mDepartMentHorizontalAdapter);
        mDepartMentHorizontalAdapter.setList(mDepartMentsHorizontal);
        mDepartMentHorizontalAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<DepartMent>() {
            @Override
            public void onItemClick(View itemView, int position, DepartMent departMent) {
                // 返回到部门
                int index = mDepartMentsHorizontal.indexOf(departMent);
                // The current department is set even when the tapped crumb is already the last
                // one, in which case nothing is popped.
                mCurrentDepartMent = departMent;
                // Tapping the last crumb does nothing because its page is already on top, and
                // indexOf gives -1 for a department not in the trail. Example: with trail
                // [Company, A, B], tapping A gives index 1, which is below 2, so backToFragment(1)
                // runs.
                if (index != -1 && index < mDepartMentsHorizontal.size() - 1) {
                    backToFragment(index);
                }
            }
        });
        mDepartMentSelectedHorizontalAdapter = new DepartMentSelectedHorizontalAdapter(mActivity);
        mRecyclerViewDepartmentSelected.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewDepartmentSelected.setAdapter(mDepartMentSelectedHorizontalAdapter);
        mDepartMentSelectedHorizontalAdapter.setList(Constants.departMents);
        mDepartMentSelectedHorizontalAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<DepartMent>() {
            @Override
            public void onItemClick(View itemView, int position, DepartMent departMent) {
                // Removes the chip from the shared list; event 7 then makes receiveEvent rebind
                // the row and update its visibility.
                Constants.departMents.remove(departMent);
                EventBusUtil.sendEvent(new BusEvent(7));
            }
        });
        // The selected row is hidden while the shared list is empty.
        mRecyclerViewDepartmentSelected.setVisibility(StringUtil.isEmpty(Constants.departMents) ? View.GONE : View.VISIBLE);

        if (mDepartMent != null && mDepartMent.getType() == 1) {
            mCurrentDepartMent = mDepartMent;
            // A new root page is loaded only when no SelectDepartMentFragment is found. It is
            // tagged with the MD5 of the current department's id so a later popTo can find it.
            SelectDepartMentFragment sRootFragment = findFragment(SelectDepartMentFragment.class);
            if (sRootFragment == null) {
                sRootFragment = SelectDepartMentFragment.newInstance(mCurrentDepartMent);
                extraTransaction()
                        .setTag(getCurrentTag())
                        .loadRootFragment(R.id.framLayoutId, sRootFragment);
            } else {
                // A restored stack is trimmed back to its root so it matches the root crumb.
                extraTransaction().popTo(getCurrentTag(), false);
            }
        } else {// 默认为公司
            // Otherwise the root is a department built from the login's company name and id, and
            // it becomes the first crumb.
            LoginBean loginBean = BaseApp.getInstance().getLoginBean();
            DepartMent departMent = new DepartMent();
            departMent.setName(loginBean.getCompName());
            departMent.setId(loginBean.getCompId());

            mCurrentDepartMent = departMent;
            mDepartMentsHorizontal.add(departMent);
            mDepartMentHorizontalAdapter.setList(mDepartMentsHorizontal);
            SelectDepartMentFragment sRootFragment = findFragment(SelectDepartMentFragment.class);
            if (sRootFragment == null) {
                sRootFragment = SelectDepartMentFragment.newInstance(mCurrentDepartMent);
                extraTransaction()
                        .setTag(getCurrentTag())
                        .loadRootFragment(R.id.framLayoutId, sRootFragment);
            } else {
                extraTransaction().popTo(getCurrentTag(), false);
            }
        }
    }

    /**
     * 保存部门
     */
    private void saveDepartMent() {
        // Builds a comma-separated id list with no trailing comma; for chosen ids 3 and 8 the loop
        // yields "3,8".
        StringBuilder departIds = new StringBuilder();
        int i = 0;
        while (i < Constants.departMents.size()) {
            departIds.append(Constants.departMents.get(i).getId());
            if (i != Constants.departMents.size() - 1) {
                departIds.append(",");
            }
            i++;
        }
        httpRequestBatchUpdateForDeptTask(departIds.toString());
    }

    public void httpRequestBatchUpdateForDeptTask(String departIds) {
        showProgressDialog("请稍后");
        // mUserBean comes from the userBean extra; the request carries that user's id with the
        // joined department ids.
        new UserBatchUpdateForDeptTask(this, mUserBean.getId(), departIds).doPostMapObservable(new ObjectCallBack<Object>() {
            @Override
            protected void onSuccess(Object results, int totalCounts, String msg) {
                showToast("设置完成");
                // Code 5 is posted before the screen closes.
                EventBusUtil.sendEvent(new BusEvent(5));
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

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_select_department;
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes the whole screen rather than popping one department page, so the breadcrumb
        // trail needs no update here.
        finish();
    }

    /**
     * 返回选中部门界面
     */
    private void backToFragment(int index) {
        // The loop removes the last crumb while the trail's last index is above index, leaving the
        // clicked crumb last. Example: trail [Company, A, B, D] with index 1 drops D, then B,
        // leaving [Company, A].
        mCurrentDepartMent = mDepartMentsHorizontal.get(index);
        int i = index;
        while (i < mDepartMentsHorizontal.size() - 1) {
            mDepartMentsHorizontal.remove(mDepartMentsHorizontal.size() - 1);
        }
        mDepartMentHorizontalAdapter.setList(mDepartMentsHorizontal);
        mDepartMentHorizontalAdapter.notifyItemRangeChanged(0, mDepartMentsHorizontal.size());
        // Pops the pages above the one tagged for the clicked department and keeps that page
        // itself, since the second argument excludes the target from the pop.
        extraTransaction().popTo(getTag(mCurrentDepartMent.getId()), false);
    }

    public String getCurrentTag() {
        return getTag(mCurrentDepartMent.getId());
    }

    public String getTag(String keyId) {
        // A tag is the MD5 of the department id, so the same id gives the same tag when a page is
        // pushed and when it is popped to.
        return StringUtil.getMD5String(keyId);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is what lets receiveEvent get codes 6 and 7.
        return true;
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            case 6:
                // Appends the chosen department as the last crumb, scrolls the trail to it, and
                // starts a page for it tagged with its id's MD5 so backToFragment can pop back to
                // it.
                if (event.getData() != null && event.getData() instanceof DepartMent) {
                    mCurrentDepartMent = (DepartMent) event.getData();
                    mDepartMentsHorizontal.add(mCurrentDepartMent);
                    mDepartMentHorizontalAdapter.setList(mDepartMentsHorizontal);
                    mDepartMentHorizontalAdapter.notifyItemRangeChanged(0, mDepartMentsHorizontal.size());
                    mRecyclerViewDepartment.scrollToPosition(mDepartMentsHorizontal.size() - 1);
                    extraTransaction().setTag(getCurrentTag()).start(SelectDepartMentFragment.newInstance(mCurrentDepartMent));
                }
                break;
            case 7:
                // Rebinds the row to the shared list after a removal, scrolls to the newest chip
                // and hides the row once the list is empty.
                mDepartMentSelectedHorizontalAdapter.setList(Constants.departMents);
                mRecyclerViewDepartmentSelected.scrollToPosition(Constants.departMents.size() - 1);
                mRecyclerViewDepartmentSelected.setVisibility(StringUtil.isEmpty(Constants.departMents) ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
