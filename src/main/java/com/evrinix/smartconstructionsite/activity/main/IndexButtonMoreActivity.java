/*
 * Shows every home-screen function button in a four-column grid, split into a "my functions"
 * section of at most MY_BUTTON_MAX buttons and an "other functions" section. Each section starts
 * with a title item, so one flat adapter list holds title, my buttons, title, other buttons. The
 * index of mUnButtonTabTitleBean in that list is the boundary used for dragging, tapping, capping
 * and saving. initLoading fills the list and the two mirror lists. The title-bar button toggles
 * edit mode, where buttons can be dragged or tapped across sections. Leaving edit mode runs
 * saveButton, which persists the my-section order through AppConfig and rebuilds the mirror lists
 * from the adapter list.
 */
package com.evrinix.smartconstructionsite.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.recycler.helper.OnDragListener;
import com.dalvato.library.widget.recycler.helper.OnRecyclerItemClickListener;
import com.dalvato.library.widget.recycler.helper.RecyItemTouchHelperCallback;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.GridItemDecoration;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.evrinix.smartconstructionsite.adapter.holder.ButtonTabTitleHolder;
import com.evrinix.smartconstructionsite.adapter.holder.IndexButtonHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.ButtonTabTitleBean;
import com.evrinix.smartconstructionsite.bean.IndexButton;
import com.evrinix.smartconstructionsite.bean.IndexButtonBean;
import com.evrinix.smartconstructionsite.bean.JoinTrainningBean;
import com.evrinix.smartconstructionsite.bean.ParamEntity;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.tranning.QueryJoinTrainningByUserTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@Route(path = "/main/IndexButtonMoreActivity")
public class IndexButtonMoreActivity extends BaseListActivity<MultiItem> {
    /**
     * Cap on my-section buttons. Because the my-section title sits at index 0, the cap is checked
     * as "title index of the other section greater than MY_BUTTON_MAX + 1", which is 8.
     */
    private final int MY_BUTTON_MAX = 7;

    /**
     * Mirrors of the two sections, excluding the titles. They are filled in initLoading, reloaded
     * in saveButton, and read when edit mode starts.
     */
    private List<IndexButtonBean> mCommonList = new ArrayList<>();
    private List<IndexButtonBean> mUnCommonList = new ArrayList<>();
    /**
     * The "more" button. It is taken out of the saved button list so that it never shows up as a
     * selectable function.
     */
    private IndexButtonBean mMore;//更多
    private ButtonTabTitleBean mButtonTabTitleBean;//标题
    private ButtonTabTitleBean mUnButtonTabTitleBean;//标题
    /**
     * Edit mode flag. It changes onItemClick from opening a function to moving buttons between the
     * sections.
     */
    private boolean mIsEdit;
    /**
     * Set while the assessment query is in flight, so repeated taps don't start a second request.
     * It is cleared in onFinish, or straight away when there is no logged-in user.
     */
    private boolean mIsJoinTrainning;//是否参加考核

    @Override
    protected void initExtras(Intent intent) {
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("全部功能").setLeft(v -> onBackPressed());
        // mIsEdit is still false when views are set up, so the toggle button is always installed.
        // The lambda then flips between entering edit mode and saving.
        if (!mIsEdit) {
            mTitleBar.setRight("编辑", v -> {
                if (!mIsEdit) {
                    mIsEdit = true;
                    mTitleBar.setRight("完成");
                    // Rebuilds the list from mCommonList and mUnCommonList, which are filled in
                    // initLoading and updated on every save.
                    List list = new ArrayList<>();
                    list.add(mButtonTabTitleBean);
                    for (int i = 0; i < mCommonList.size(); i++) {
                        IndexButtonBean bean = mCommonList.get(i);
                        // In edit mode every button can be dragged. The delete flag is set only on
                        // my-section buttons, which marks them as removable.
                        bean.setCanDrag(true);
                        bean.setDelete(true);
                    }
                    list.addAll(mCommonList);
                    list.add(mUnButtonTabTitleBean);
                    for (int i = 0; i < mUnCommonList.size(); i++) {
                        IndexButtonBean indexButtonBean = mUnCommonList.get(i);
                        indexButtonBean.setCanDrag(true);
                        indexButtonBean.setDelete(false);
                    }
                    list.addAll(mUnCommonList);
                    mCommonRecyclerView.setDatas(list);
                } else {
                    // Leaving edit mode persists the current adapter order. saveButton also clears
                    // mIsEdit and resets the title text.
                    mIsEdit = false;
                    mTitleBar.setRight("编辑");
                    saveButton();
                }
            });
        }
    }

    @Override
    protected void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        mCommonRecyclerView.setLayoutManager(manager);
        super.initRecyclerView();
        int dividerV = DimenUtil.dip2px(mActivity, 1);
        int dividerH = DimenUtil.dip2px(mActivity, 1);
        mCommonRecyclerView.addItemDecoration(new GridItemDecoration(dividerV, dividerH));
        // The drag helper works on the shared adapter, and the drag itself is started only from
        // the long-click listener below.
        RecyItemTouchHelperCallback recyItemTouchHelperCallback = new RecyItemTouchHelperCallback(mCommonRecyclerView.getBaseNormalRecyclerViewAdapter(), false, true);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(recyItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(mCommonRecyclerView.getRecyclerView());
        mCommonRecyclerView.getRecyclerView().addOnItemTouchListener(new OnRecyclerItemClickListener(mCommonRecyclerView.getRecyclerView()) {
            @Override
            public void onItemClick(BaseViewHolder vh) {
                LoggerUtil.e("" + vh.getAdapterPosition());
            }

            @Override
            public void onLongClick(BaseViewHolder vh) {
                // A drag starts only for items that implement OnDragListener and report isCanDrag.
                // initLoading and saveButton clear that flag, so buttons cannot be dragged outside
                // edit mode.
                if (vh.getT() instanceof OnDragListener) {
                    if (((OnDragListener) vh.getT()).isCanDrag()) {
                        itemTouchHelper.startDrag(vh);
                    }
                }
            }
        });
        // Pull-to-refresh is turned off, since this screen loads nothing from the network.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        recyItemTouchHelperCallback.setOnMoveListener(new RecyItemTouchHelperCallback.OnMoveListener() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, Object srcItemData, RecyclerView.ViewHolder targetHolder, Object targetItemData) {
                BaseNormalRecyclerViewAdapter adapter = mCommonRecyclerView.getBaseNormalRecyclerViewAdapter();
                List list = adapter.getList();
                int srcPosition = srcHolder.getLayoutPosition();
                int tabIndex = mCommonRecyclerView.indexOf(mUnButtonTabTitleBean);
                int position = targetHolder.getLayoutPosition();
                LoggerUtil.e("toPosition = " + position + " indexOf = " + tabIndex);
                // Dropping onto index 0 would put the item above the "my functions" title, so the
                // move is rejected.
                if (position == 0) {
                    //我的功能
                    return false;
                }
                // Targets past index 7 are treated as the other section and clear the delete flag.
                // Targets from 1 to 7 set it. This uses a fixed index, not tabIndex.
                if (position > 7) {
                    ((IndexButtonBean) srcItemData).setDelete(false);
                } else {
                    ((IndexButtonBean) srcItemData).setDelete(true);
                }
                // The item bubbles one step at a time, so everything between the two positions
                // shifts by one. For example, from 2 to 5 the code swaps (2,3), (3,4) and (4,5).
                // The item ends at 5, and the old items at 3 to 5 move to 2 to 4.
                if (srcPosition < position) {
                    for (int i = srcPosition; i < position; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    for (int i = srcPosition; i > position; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(srcPosition, position);
                return true;
            }

            /**
             * 拖动结束，检查我的功能是否超过上限
             */
            @Override
            public void onMoveEnd(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                int tabIndex = mCommonRecyclerView.indexOf(mUnButtonTabTitleBean);
                // With nine or more my-section buttons the title sits past index 8. Swapping the
                // title with the item just before it pushes the last my-section button into the
                // other section. For example, tabIndex 9 (eight buttons) becomes 8, and the pushed
                // button at 9 loses its delete flag. The check runs once per drag end, so it moves
                // at most one button.
                if (tabIndex > (MY_BUTTON_MAX + 1)) {
                    showToast("我的功能最多能添加" + MY_BUTTON_MAX + "个");
                    Collections.swap(mCommonRecyclerView.getList(), tabIndex, tabIndex - 1);
                    Object data = mCommonRecyclerView.getList().get(tabIndex);
                    if (data instanceof IndexButtonBean) {
                        ((IndexButtonBean) data).setDelete(false);
                    }
                }
                // The data set is refreshed fully, because the title swap and flag changes aren't
                // covered by the per-move notifications.
                mCommonRecyclerView.notifyDataSetChanged();
            }

        });
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    public void initLoading() {
        // The adapter list is built in display order: my title, my buttons, other title, other
        // buttons. Other methods find the section boundary through the second title's index.
        mMore = IndexButtonBean.getIndexButtonBean(IndexButton.more);
        mButtonTabTitleBean = new ButtonTabTitleBean();
        mButtonTabTitleBean.setTitle("我的功能");
        mCommonRecyclerView.addData(mButtonTabTitleBean);
        List<IndexButtonBean> list = AppConfig.getIndexButtons();
        if (list.contains(mMore)) {
            list.remove(mMore);
        }
        // Saved buttons beyond the cap are dropped from view. subList keeps the first
        // MY_BUTTON_MAX, so nine saved buttons show as the first seven.
        if (list.size() > MY_BUTTON_MAX) {
            list = list.subList(0, MY_BUTTON_MAX);
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCanDrag(false);
        }
        mCommonList.addAll(list);
        mCommonRecyclerView.addDatas(list);
        mUnButtonTabTitleBean = new ButtonTabTitleBean();
        mUnButtonTabTitleBean.setTitle("其他功能");
        mCommonRecyclerView.addData(mUnButtonTabTitleBean);
        List<IndexButtonBean> unList = AppConfig.ownerIndexButtonBeans;
        // Entries already in the my section are removed in place from
        // AppConfig.ownerIndexButtonBeans, so each button appears in only one section.
        Iterator<IndexButtonBean> iterator = unList.iterator();
        while (iterator.hasNext()) {
            IndexButtonBean next = iterator.next();
            if (list.contains(next)) {
                iterator.remove();
            }
        }
        mUnCommonList.addAll(unList);
        mCommonRecyclerView.addDatas(unList);
    }

    /**
     * 保存设置的按钮
     */
    private void saveButton() {
        // The other-section title marks the split. Indexes 1 to indexOfUn−1 are my buttons, and
        // everything after it is the other section. For example, indexOfUn 5 saves the items at 1
        // to 4, which is four buttons.
        int indexOfUn = mCommonRecyclerView.indexOf(mUnButtonTabTitleBean);
        ArrayList<IndexButtonBean> dataList = new ArrayList<>();
        List list = mCommonRecyclerView.getList();
        final int lengh = indexOfUn;
        for (int i = 1; i < lengh; i++) {
            dataList.add((IndexButtonBean) list.get(i));
        }
        AppConfig.saveIndexButtonBeans(dataList);
        mCommonList.clear();
        mCommonList.addAll(dataList);
        mUnCommonList.clear();
        for (int i = indexOfUn + 1; i < list.size(); i++) {
            mUnCommonList.add((IndexButtonBean) list.get(i));
        }
        mIsEdit = false;
        mTitleBar.setRight("编辑");
        // Dragging is turned off on every button again, so long presses do nothing until edit mode
        // is entered anew.
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof IndexButtonBean) {
                ((IndexButtonBean) object).setCanDrag(false);
            }
        }
        mCommonRecyclerView.notifyDataSetChanged();
        showToast("功能设置成功");
        // Broadcasts event code 30 once the new order is stored, so other screens can react to the
        // change.
        EventBusUtil.sendEvent(new BusEvent(30));
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeClasses(ButtonTabTitleHolder.class);
        adapter.addItemTypeClasses(IndexButtonHolder.class);
    }

    @Override
    public void onItemClick(View view, int position, MultiItem itemBean) {
        if (mIsEdit) {
            if (itemBean instanceof ButtonTabTitleBean) {
                return;
            }
            if (itemBean instanceof IndexButtonBean) {
                // In edit mode a tap moves a button across the boundary. A my-section button is
                // removed and appended at the end of the list, which is the tail of the other
                // section.
                int indexOfUn = mCommonRecyclerView.getList().indexOf(mUnButtonTabTitleBean);
                if (position < indexOfUn) {
                    IndexButtonBean remove = (IndexButtonBean) mCommonRecyclerView.getList().remove(position);
                    remove.setDelete(false);
                    mCommonRecyclerView.addData(remove);
                } else {
                    // An indexOfUn of 8 or more means the my section already holds MY_BUTTON_MAX
                    // buttons, so adding one more is refused.
                    if (indexOfUn >= (MY_BUTTON_MAX + 1)) {
                        showToast("我的功能最多能添加" + MY_BUTTON_MAX + "个");
                        return;
                    }
                    // The tapped item sits after the title, so removing it does not shift
                    // indexOfUn. Inserting at indexOfUn puts it last in the my section, just
                    // before the title.
                    IndexButtonBean remove = (IndexButtonBean) mCommonRecyclerView.getList().remove(position);
                    remove.setDelete(true);
                    mCommonRecyclerView.getList().add(indexOfUn, remove);
                    mCommonRecyclerView.notifyDataSetChanged();
                }
            }
        } else {
            if (itemBean instanceof IndexButtonBean) {
                onButtonnClick(view, position, (IndexButtonBean) itemBean);
            }
        }
    }


    /**
     * Buttons with a route path are opened. The file picker is started directly, with the external
     * storage root as its starting path and RESULT_FIRST_USER as the request code. Every other
     * path goes through AppConfig.indexClick. Buttons without a path are matched by action, and
     * only the assessment query action is handled here.
     */
    private void onButtonnClick(View view, int position, IndexButtonBean indexButtonBean) {
        if (!StringUtil.isEmpty(indexButtonBean.getPath())) {
            if ("/main/FileSelectActivity".equals(indexButtonBean.getPath())) {
                ParamEntity paramEntity = new ParamEntity();
                paramEntity.setPath(Environment.getExternalStorageDirectory().getAbsolutePath());
                ARouter.getInstance()
                        .build("/main/FileSelectActivity")
                        .withSerializable("param", paramEntity)
                        .navigation(mActivity, Activity.RESULT_FIRST_USER);
            } else {
                AppConfig.indexClick(mActivity, indexButtonBean);
            }
        } else if (!(StringUtil.isEmpty(indexButtonBean.getAction()))) {
            if ("httpRequestQueryJoinTrainningByUserTask".equals(indexButtonBean.getAction())) {
                //查询是否需要安全考核
                httpRequestQueryJoinTrainningByUserTask();
            }
        }
    }

    /**
     * 查询是否需要培训
     */
    public void httpRequestQueryJoinTrainningByUserTask() {
        if (mIsJoinTrainning) {
            return;
        }
        mIsJoinTrainning = true;
        // A missing user clears the in-flight flag before returning, so a later tap can try again.
        UserBean userBean = BaseApp.getInstance().getUserBean();
        if (userBean == null) {
            mIsJoinTrainning = false;
            showToast("登录信息有误，请重新登录");
            return;
        }
        showProgressDialog();
        QueryJoinTrainningByUserTask task = new QueryJoinTrainningByUserTask(this, userBean.getUserId());
        task.doPostMapObservable(new ObjectCallBack<JoinTrainningBean>() {
            @Override
            protected void onSuccess(JoinTrainningBean joinTrainningBean, int code, String msg) {
                // An assessment is offered only when the result has an id and getJcqkhbz() is -1.
                // The first unfinished step is opened, checked in the order isSfyz, isJktj,
                // isXcpx, isZxks, with request codes 1007 to 1010. When all four are done, a toast
                // is shown instead.
                if (!StringUtil.isEmpty(joinTrainningBean.getId()) && joinTrainningBean.getJcqkhbz() == -1) {
                    String path = "/main/JckhSfyzActivity";
                    int requestCode = 1007;
                    if (!joinTrainningBean.isSfyz()) {
                        path = "/main/JckhSfyzActivity";
                        requestCode = 1007;
                    } else if (!joinTrainningBean.isJktj()) {
                        path = "/main/JckhJktjActivity";
                        requestCode = 1008;
                    } else if (!joinTrainningBean.isXcpx()) {
                        path = "/main/JckhXcpxActivity";
                        requestCode = 1009;
                    } else if (!joinTrainningBean.isZxks()) {
                        path = "/main/JckhKsksActivity";
                        requestCode = 1010;
                    } else {
                        showToast("暂无入场考核");
                        return;
                    }
                    ARouter.getInstance()
                            .build(path)
                            .withSerializable("userBean", BaseApp.getInstance().getUserBean())
                            .withSerializable("joinTrainningBean", joinTrainningBean)
                            .navigation(mActivity, requestCode);
                } else {
                    showToast("暂时没有考核");
                }
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
                mIsJoinTrainning = false;
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem itemBean) {
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType type) {
    }

}
