/*
 * Lets the user pick team managers from the members of one department, starting from a list of
 * already chosen users passed in by the caller. The chosen users live in mUserBeans, which drives
 * both the horizontal strip of chosen users and the select flag on each row of the main list, so
 * every toggle updates that list and then both views. Rows come from the local database: contact
 * links for the department give user ids, and those ids load the UserBean rows. Tapping the title
 * bar's right button posts mUserBeans on the event bus with code 8 and closes the screen.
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
import com.dalvato.library.utils.StringUtil;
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

/**
 * 选择班组管理员界面
 */
@Route(path = "/main/SelectTeamDirectorActivity")
public class SelectTeamDirectorActivity extends BaseListActivity<MultiItem> {

    /**
     * Horizontal strip that shows the currently chosen users above the main member list.
     */
    @BindView(R.id.recycler_view_department_selected)
    RecyclerView mRecyclerViewDepartmentSelected;

    private DepartMent mDepartMent;
    /**
     * Working selection, edited in place by row clicks, strip clicks and isSelected, and sent back
     * as the result.
     */
    private ArrayList<UserBean> mUserBeans;
    private DirectorSelectedHorizontalAdapter mDirectorSelectedHorizontalAdapter;

    /**
     * Users loaded for the department on the last refresh, in the order handed to the main list.
     */
    private List<UserBean> mUserBeanList;
    private DbUtils mDbUtils;

    @Override
    protected void initExtras(Intent intent) {
        // Starts the working selection from the users the caller passed in, so earlier choices
        // show as selected once rows load.
        mUserBeans = (ArrayList<UserBean>) intent.getSerializableExtra("userBeans");
        mDepartMent = (DepartMent) intent.getSerializableExtra("departMent");
    }

    @Override
    protected void initViews() {
        // The right title button confirms the selection by handing it to saveDirector.
        mTitleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDirector();
            }
        });

        mDbUtils = BaseApp.getInstance().getDbUtils();
        mRecyclerViewDepartmentSelected.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mDirectorSelectedHorizontalAdapter = new DirectorSelectedHorizontalAdapter(mActivity);
        mRecyclerViewDepartmentSelected.setAdapter(mDirectorSelectedHorizontalAdapter);

        // The strip shows mUserBeans, and is reset with setList after every change because the
        // list is edited in place.
        mDirectorSelectedHorizontalAdapter.setList(mUserBeans);

        // Tapping a user in the strip removes that user from the selection and clears the matching
        // row's checkmark in the main list.
        mDirectorSelectedHorizontalAdapter.setOnItemAdapterClickListener(new OnItemSimpleAdapterClickListener<UserBean>() {
            @Override
            public void onItemClick(View view, int position, UserBean t) {
                // Removal matches by UserBean.equals, so an equal user removed here also matches
                // its row in the main list below.
                mUserBeans.remove(t);
                mDirectorSelectedHorizontalAdapter.setList(mUserBeans);

                t.setSelect(false);


                // The row object can be a different instance from t, so its flag is cleared
                // separately, found by equals through contains and indexOf.
                List serviceList = mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList();
                if (!StringUtil.isEmpty(serviceList)) {
                    if (serviceList.contains(t)) {
                        UserBean userBean = (UserBean) serviceList.get(serviceList.indexOf(t));
                        userBean.setSelect(false);
                    }
                }

                // Redraws the whole main list because the row's position is not known here.
                mCommonRecyclerView.notifyDataSetChanged();

            }
        });

    }

    /**
     * 保存选择的班组管理员
     */
    private void saveDirector() {
        // Event code 8 carries the current selection to whichever subscriber handles it; the
        // screen then closes.
        EventBusUtil.sendEvent(new BusEvent(8, mUserBeans));
        finish();
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> baseMultiRecyclerViewAdapter) {
        // The layout id doubles as the item type, so rows tagged with it in getDb are matched by
        // getMultiViewHolder.
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_director_select);

    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder viewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        if (viewType == R.layout.item_director_select) {
            return new SelectDirectorHolder(mActivity, view, onItemAdapterClickListener);
        }
        return viewHolder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // The department query below runs synchronously on this thread, so the refresh indicator
        // is stopped first.
        mCommonRecyclerView.onRefreshComplete();
        // 查询当前部门数据
        getDb(refreshType);
    }

    /**
     * 根据已选人员信息数据标记数据库列表所有数据
     *
     * @param refreshType 刷新类型
     */
    private void getDb(CommonRecyclerView.RefreshType refreshType) {
        try {
            // Step one reads the contact links for this department; step two turns their user ids
            // into UserBean rows.
            List<DepartContactsBean> departContacts = mDbUtils.findAll(Selector.from(DepartContactsBean.class).where("departMentId", "=", mDepartMent.getId()));
            List<String> userIds = new ArrayList<>();
            // A null result leaves userIds empty, so the second query runs with no ids.
            for (int i = 0; departContacts != null && i < departContacts.size(); i++) {
                userIds.add(departContacts.get(i).getUserId());
            }

            mUserBeanList = mDbUtils.findAll(Selector.from(UserBean.class).where("id", "in", userIds));
            for (int i = 0; mUserBeanList != null && i < mUserBeanList.size(); i++) {
                UserBean contactsBean = mUserBeanList.get(i);
                // Tags each row with the layout id that getMultiViewHolder turns into a
                // SelectDirectorHolder.
                contactsBean.setItemType(R.layout.item_director_select); // 设置item类型
                // 设置是否选中
                contactsBean.setSelect(isSelected(mUserBeans, contactsBean));
            }
            // Refreshes the main list with the loaded users once each one is flagged.
            mCommonRecyclerView.refreshDatas(mUserBeanList, refreshType);
        } catch (
                DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据列表数据更新保存的所选人员信息数据，并判断当前数据是否被选择
     *
     * @param selectedUserList 保存已选人员数据
     * @param contactsBean     当前数据
     * @return 是否被选择
     */
    public boolean isSelected(List<UserBean> selectedUserList, UserBean contactsBean) {
        // On a match, the entry in the selection is replaced by the loaded row object, so later
        // remove and indexOf calls on the selection hit the instance the list displays; for
        // example, a chosen user passed in by the caller is swapped for its equal database row.
        for (int i = 0; selectedUserList != null && i < selectedUserList.size(); i++) {
            if (contactsBean.equals(selectedUserList.get(i))) {
                selectedUserList.set(i, contactsBean);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem data) {

    }

    @Override
    public void onItemClick(View view, int position, MultiItem data) {
        // Toggles the tapped user: a selected row is cleared and removed from the selection, an
        // unselected one is flagged and appended to its end.
        if (data instanceof UserBean) {
            UserBean userBean = (UserBean) data;
            if (userBean.isSelect()) {
                userBean.setSelect(false);
                mUserBeans.remove(userBean);
            } else {
                userBean.setSelect(true);
                mUserBeans.add(userBean);
            }

            // Only the tapped row changes in the main list, so a single-item update is enough
            // there, while the strip is reset from the whole selection.
            mCommonRecyclerView.notifyItemChanged(position);
            mDirectorSelectedHorizontalAdapter.setList(mUserBeans);
            mRecyclerViewDepartmentSelected.scrollToPosition(mUserBeans.indexOf(userBean) == -1 ? mUserBeans.indexOf(userBean) : mUserBeans.size() - 1);


        }
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_select_team_director;
    }
}
