/*
 * Lets the user pick people from one department's contacts, which are read from the local
 * database, and hands the picks back. The incoming selection list is shown in a horizontal strip
 * above the main list. Rows loaded by getDb are marked selected when their name matches an entry
 * in that list. Tapping a row or a strip chip edits that same list and the row flags. The title
 * bar's right button posts the list as event code 8 and closes the screen.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.db.DbException;
import com.dalvato.library.db.DbUtils;
import com.dalvato.library.db.sqlite.Selector;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.DirectorSelectedHorizontalAdapter;
import com.evrinix.smartconstructionsite.adapter.holder.SelectDirectorHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DepartContactsBean;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/SelectGongquActivity")
public class SelectGongquActivity extends BaseListActivity<MultiItem> {

    @BindView(R.id.recycler_view_department_selected)
    RecyclerView mRecyclerViewDepartmentSelected;
    private DbUtils mDbUtils;
    /**
     * Rows from the last database load; each refresh replaces this list.
     */
    private List<UserBean> mUserBeanList;
    /**
     * Department whose contacts are listed; getDb calls getId on it, so it must be non-null before
     * the first load.
     */
    private DepartMent mDepartMent;
    private DirectorSelectedHorizontalAdapter mDirectorSelectedHorizontalAdapter;
    /**
     * Selection passed in as "userBeans". Taps and isSelected change it in place, and it is the
     * list sent back on save.
     */
    private ArrayList<UserBean> mUserBeans;

    @Override
    protected void initExtras(Intent intent) {
        mUserBeans = (ArrayList<UserBean>) intent.getSerializableExtra("userBeans");
        mDepartMent = (DepartMent) intent.getSerializableExtra("departMent");
    }


    @Override
    protected View getHeader() {
        return null;
    }


    @Override
    protected void initViews() {

        mTitleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDirector();
            }
        });

        mDbUtils = BaseApp.getInstance().getDbUtils();

        mRecyclerViewDepartmentSelected.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));


        mDirectorSelectedHorizontalAdapter = new DirectorSelectedHorizontalAdapter(mActivity);
        mRecyclerViewDepartmentSelected.setAdapter(mDirectorSelectedHorizontalAdapter);

        // The strip shows the shared mUserBeans list, and each handler calls setList again after
        // changing it.
        mDirectorSelectedHorizontalAdapter.setList(mUserBeans);
        mDirectorSelectedHorizontalAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<UserBean>() {
            @Override
            public void onItemClick(View view, int position, UserBean directorBean) {
                // Removing a chip also clears its flag. When isSelected matched this person,
                // directorBean is the same object the main list holds, so the full redraw shows
                // that row unchecked.
                mUserBeans.remove(directorBean);
                mDirectorSelectedHorizontalAdapter.setList(mUserBeans);

                directorBean.setSelect(false);
                mCommonRecyclerView.notifyDataSetChanged();
            }
        });
    }


    private void saveDirector() {
        // Sends the selection with event code 8 to whatever subscriber handles it, then closes;
        // nothing is written to the database here.
        EventBusUtil.sendEvent(new BusEvent(8, mUserBeans));
        finish();
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> baseMultiRecyclerViewAdapter) {
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_director_select);

    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder viewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {

        switch (viewType) {

            case R.layout.item_director_select:
                viewHolder = new SelectDirectorHolder(mActivity, view, onItemAdapterClickListener);
                break;

        }

        return viewHolder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshList) {
        // The indicator is ended at once because the load below is a plain database read on this
        // thread.
        mCommonRecyclerView.onRefreshComplete();
        getDb(refreshList);
    }

    /**
     * Looks up people in two steps: the DepartContactsBean links for the department give user ids,
     * then users whose id is in that list are read. For a department linked to users a and b, ids
     * becomes [a, b] and the second query returns those two users. A DbException is only printed,
     * and refreshDatas is skipped, so the shown list stays as it was.
     */
    private void getDb(CommonRecyclerView.RefreshType refreshList) {

        try {
            List<DepartContactsBean> list = mDbUtils.findAll(Selector.from(DepartContactsBean.class).where("departMentId", "=", mDepartMent.getId()));

            List<String> ids = new ArrayList<>();
            for (int i = 0; list != null && i < list.size(); i++) {
                DepartContactsBean departContactsBean = list.get(i);
                ids.add(departContactsBean.getUserId());
            }

            mUserBeanList = mDbUtils.findAll(Selector.from(UserBean.class).where("id", "in", ids));

            // Each row gets the single item layout, and its flag comes from whether the incoming
            // selection holds the same name.
            for (int i = 0; mUserBeanList != null && i < mUserBeanList.size(); i++) {
                UserBean employee = mUserBeanList.get(i);
                employee.setItemType(R.layout.item_director_select);
                employee.setSelect(isSelected(mUserBeans, employee));
            }

            mCommonRecyclerView.refreshDatas(mUserBeanList, refreshList);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }


    /**
     * Matches by name, not id. On a hit it swaps the list entry for the freshly loaded object, so
     * later taps and chip removals act on the instance the main list shows. If two loaded users
     * share a selected name, both are marked, and the entry ends up holding the second.
     */
    public boolean isSelected(List<UserBean> oldEmployees, UserBean directorBean) {

        for (int j = 0; oldEmployees != null && j < oldEmployees.size(); j++) {
            if (directorBean.getName().equals(oldEmployees.get(j).getName())) {
                oldEmployees.set(j, directorBean);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {
        // Toggles the tapped row: it flips the flag and adds or removes the row from mUserBeans.
        // Only that row is redrawn before the strip is refreshed and scrolled.
        if (multiItem instanceof UserBean) {
            UserBean userBean = (UserBean) multiItem;
            if (userBean.isSelect()) {
                userBean.setSelect(false);
                mUserBeans.remove(userBean);
            } else {
                userBean.setSelect(true);
                mUserBeans.add(userBean);
            }
            mCommonRecyclerView.notifyItemChanged(position);

            mDirectorSelectedHorizontalAdapter.setList(mUserBeans);
            mRecyclerViewDepartmentSelected.scrollToPosition(mUserBeans.indexOf(userBean) == -1 ? mUserBeans.indexOf(userBean) : mUserBeans.size() - 1);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {

    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_select_team_director;
    }
}
