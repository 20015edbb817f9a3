/*
 * Lets the user drill down a department tree to pick a parent department, with a horizontal
 * breadcrumb strip above a stack of SelectSuperDepartMentFragment pages. Each page's tag is the
 * MD5 of its department's id, and mDepartMentsHorizontal holds one crumb per page in the same
 * order. A new level opens when the 300 ms start timer fires or when an event with code 3 arrives;
 * either way goToNext appends a crumb and starts a page. Tapping an earlier crumb trims the list
 * and pops back to that page's tag. Back closes the screen.
 */
package com.evrinix.smartconstructionsite.activity.department;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.base.BaseStackActivity;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.DepartMentHorizontalAdapter;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.ProjectBean;
import com.evrinix.smartconstructionsite.fragment.department.SelectSuperDepartMentFragment;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

/**选择上级部门
 */
@Route(path = "/main/SelectSuperDepartMentActivity")
public class SelectSuperDepartMentActivity extends BaseStackActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view_department)
    RecyclerView mRecyclerViewDepartment;
    @BindView(R.id.framLayoutId)
    FrameLayout mFramLayoutId;
    private DepartMentHorizontalAdapter mDepartMentHorizontalAdapter;
    /**
     * Breadcrumbs, kept in step with the fragment stack: index 0 is the synthetic home root, and
     * each later entry matches one pushed page.
     */
    private List<DepartMent> mDepartMentsHorizontal = new ArrayList<>();
    private DepartMent mDepartMent;
    private DbUtils mDbUtils;
    private ProjectBean mProject;
    /**
     * Department whose page is being opened or returned to; getCurrentTag reads it, so it must be
     * updated before any transaction that uses the tag.
     */
    private DepartMent mCurrentPageDepartMent;
    /**
     * Department whose parent is being chosen, taken from the intent and handed to every page.
     */
    private DepartMent mCurrentDepartMent;

    @Override
    protected void initExtras(Intent intent) {
        mCurrentDepartMent = (DepartMent) intent.getSerializableExtra("departMent");
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_select_super_department;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        mTitleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDbUtils = BaseApp.getInstance().getDbUtils();
        mProject = BaseApp.getInstance().getProjectCopy();
        LoginBean loginBean = BaseApp.getInstance().getLoginBean();
        // The root crumb is a project bean made here, named as the home level at level 0; its id
        // is the login's project id with "0" appended, e.g. "12" becomes "120", so its tag differs
        // from the real project page's.
        mProject = new ProjectBean();
        mProject.setProjName("首页");
        mProject.setProjId(loginBean.getProjId() + "0");
        mProject.setLevel(0);
        mProject.setItemType(R.layout.item_department);
        // A ProjectBean is stored as a DepartMent, so the root can sit in the crumb list and go to
        // the fragment like any department.
        mDepartMent = mProject;
        mDepartMentsHorizontal.add(mDepartMent);
        mCurrentPageDepartMent = mProject;
        //使用代码方式设置页面切换动画
        ((ISupportActivity) mActivity).setFragmentAnimator(new DefaultHorizontalAnimator());

        mDepartMentHorizontalAdapter = new DepartMentHorizontalAdapter(mActivity);
        mRecyclerViewDepartment.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewDepartment.setAdapter(mDepartMentHorizontalAdapter);
        mDepartMentHorizontalAdapter.setList(mDepartMentsHorizontal);
        mDepartMentHorizontalAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<DepartMent>() {
            @Override
            public void onItemClick(View view, int position, DepartMent bean) {
                final int index = mDepartMentsHorizontal.indexOf(bean);
                mCurrentPageDepartMent = bean;
                // Tapping the last crumb, or a bean no longer in the list, changes no pages.
                if (index != -1 && index < mDepartMentsHorizontal.size() - 1) {
                    backToFragment(index);
                }
            }
        });

        SelectSuperDepartMentFragment departMentFragment = findFragment(SelectSuperDepartMentFragment.class);
        if (departMentFragment == null) {
            departMentFragment = SelectSuperDepartMentFragment.newInstance(mCurrentDepartMent, mCurrentPageDepartMent);
            // The root page is tagged with the root crumb's id, so backToFragment(0) can pop back
            // to it.
            extraTransaction().setTag(getCurrentTag()).loadRootFragment(R.id.framLayoutId, departMentFragment);
        } else {
            // A restored stack is trimmed back to its root so it matches the single root crumb.
            extraTransaction().popTo(getCurrentTag(), false);
        }
        // After 300 ms, on the main thread, the real project (level 1, the login's own id) is
        // pushed as the second crumb and page; the subscription is kept in mDisposables with the
        // activity's others.
        final Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LoginBean loginBean = BaseApp.getInstance().getLoginBean();
                        ProjectBean projectBean = new ProjectBean();
                        projectBean.setProjName(loginBean.getProjName());
                        projectBean.setProjId(loginBean.getProjId());
                        projectBean.setLevel(1);
                        mCurrentPageDepartMent = projectBean;
                        goToNext();
                    }
                });
        mDisposables.add(disposable);
    }


    @Override
    public void onBackPressedSupport() {
        finish();
    }

    /**
     * Example: crumbs [home, project, A, B] and a tap on project (index 1) drop B and A, leaving
     * [home, project], then pop to project's tag without removing that page.
     */
    private void backToFragment(int index) {
        mCurrentPageDepartMent = mDepartMentsHorizontal.get(index);
        //移除额外页面
        while (index < mDepartMentsHorizontal.size() - 1) {
            mDepartMentsHorizontal.remove(mDepartMentsHorizontal.size() - 1);
        }
        mDepartMentHorizontalAdapter.setList(mDepartMentsHorizontal);
        mDepartMentHorizontalAdapter.notifyItemRangeChanged(0, mDepartMentsHorizontal.size());
        extraTransaction().popTo(getTag(mCurrentPageDepartMent.getId()), false);
    }

    public String getCurrentTag() {
        return getTag(mCurrentPageDepartMent.getId());
    }

    /**
     * Equal ids always give equal tags, which is what lets popTo find a page from its crumb.
     */
    public String getTag(String id) {
        return StringUtil.getMD5String(id);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // Only code 3 with a DepartMent payload opens a level; other codes and payloads are
        // ignored.
        switch (event.getCode()) {
            case 3:
                if (event.getData() != null && event.getData() instanceof DepartMent) {
                    mCurrentPageDepartMent = (DepartMent) event.getData();
                    goToNext();
                }
                break;
        }
    }

    /**
     * The crumb is appended and the strip scrolled before the fragment starts, and the new page
     * takes its tag from mCurrentPageDepartMent, so the caller must set that field first.
     */
    private void goToNext() {
        mDepartMentsHorizontal.add(mCurrentPageDepartMent);
        mDepartMentHorizontalAdapter.setList(mDepartMentsHorizontal);
        mDepartMentHorizontalAdapter.notifyItemRangeChanged(0, mDepartMentsHorizontal.size());
        mRecyclerViewDepartment.scrollToPosition(mDepartMentsHorizontal.size() - 1);
        extraTransaction().setTag(getCurrentTag()).start(SelectSuperDepartMentFragment.newInstance(mCurrentDepartMent, mCurrentPageDepartMent));
    }

}
