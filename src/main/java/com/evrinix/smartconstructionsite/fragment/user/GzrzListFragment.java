/*
 * Lists a user's work-log records, with the type argument choosing one of two modes. Mode 0 loads
 * records by the user's id and the gzrz label, and it puts a blank editable entry at the top of
 * the list. Mode 1 loads the user's own log by its user id. Both requests parse each RecordBean's
 * JSON into the label's bean class, tag it with the label's item type and record id, add it to the
 * recycler and advance mPage. Tapping a row opens the work-log editor. Tapping a log image opens a
 * preview of its URLs.
 */
package com.evrinix.smartconstructionsite.fragment.user;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.previewlibrary.GPreviewListUtil;
import com.dalvato.library.widget.previewlibrary.enitity.ThumbViewInfo;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.GzrzHolder;
import com.evrinix.smartconstructionsite.base.BaseListFragment;
import com.evrinix.smartconstructionsite.bean.GzrzBean;
import com.evrinix.smartconstructionsite.bean.JingLiBean;
import com.evrinix.smartconstructionsite.bean.RecordBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.record.QueryGzrzListBySelfTask;
import com.evrinix.smartconstructionsite.http.task.record.QueryRecordListTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GzrzListFragment extends BaseListFragment<JingLiBean> {


    private int mType; //0 添加  1 查看
    private UserBean mUserBean;
    private SysLabel mSysLabel = SysLabel.gzrz;
    /**
     * The blank editable entry. It is built in initViews only in mode 0 and stays null otherwise.
     */
    private JingLiBean mEditJingLiBean;
    /**
     * When true, a reload takes out the blank entry before merging the new data.
     */
    private boolean mIsAdd;

    public static GzrzListFragment newInstance(UserBean userBean, int type, boolean isAdd) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("userBean", userBean);
        // Stored as a boxed Boolean with putSerializable. initExtras reads it back with getBoolean
        // under the same key and defaults to false.
        args.putSerializable("isAdd", isAdd);
        GzrzListFragment fragment = new GzrzListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtras(Bundle bundle) {
        mUserBean = (UserBean) bundle.getSerializable("userBean");
        mType = bundle.getInt("type");
        mIsAdd = bundle.getBoolean("isAdd", false);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public View createView(View headerView) {
        return null;
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initViews() {
        mTitleBar.setVisibility(View.GONE);
        if (mType == 0) {
            JingLiBean jingLiBean = new JingLiBean();
            jingLiBean.setItemType(mSysLabel.getItemType());
            jingLiBean.setEdit(true);
            // Round-tripping through JSON turns the plain JingLiBean into an instance of the
            // label's class and keeps its itemType and edit flag. The cast requires that class to
            // be a JingLiBean subtype.
            mEditJingLiBean = (JingLiBean) JSON.parseObject(JSON.toJSONString(jingLiBean), mSysLabel.getClazz());
        }

    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<JingLiBean> mAdapter) {
        //添加多布局，实体中的itemType实质是layoutId即int，必须和布局相对应
        mAdapter.addItemTypeLayouts(R.layout.item_gzrz);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View approveView, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {

        if (viewType == R.layout.item_gzrz) {
            holder = new GzrzHolder(mActivity, approveView, onItemAdapterClickListener);
        }
        return holder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // If mType is neither 0 nor 1, no request is sent.
        if (mType == 0) {
            httpRequestQueryRecordListTask(refreshType);
        }
        if (mType == 1) {
            httpRequestQueryGzrzListBySelfTask(refreshType);
        }
    }

    public void httpRequestQueryGzrzListBySelfTask(CommonRecyclerView.RefreshType refreshType) {
        // Mode 1 queries by getUserId(), while mode 0 queries by getId().
        QueryGzrzListBySelfTask task = new QueryGzrzListBySelfTask(this, mUserBean.getUserId(), mPage);
        task.doPostMapObservable(new ArrayCallBack<RecordBean>() {

            @Override
            protected void onSuccess(List<RecordBean> dataList, int messageCode, int max, String message) {
                List<JingLiBean> list = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    RecordBean recordBean = dataList.get(i);
                    // The JSON is parsed into the label's class. The record id is copied so the
                    // entry can be matched back to its stored record.
                    JingLiBean jingLiBean = (JingLiBean) JSON.parseObject(recordBean.getRecordJson(), (Type) mSysLabel.getClazz(), new Feature[0]);
                    jingLiBean.setItemType(mSysLabel.getItemType());
                    jingLiBean.setRecordId(recordBean.getRecordId());
                    list.add(jingLiBean);
                }
                mCommonRecyclerView.refreshDatas(list, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int messageCode, String message) {
                showToast(message);
            }
        });
    }


    public void httpRequestQueryRecordListTask(CommonRecyclerView.RefreshType refreshType) {
        QueryRecordListTask task = new QueryRecordListTask(this, mUserBean.getId(), mSysLabel, mPage);
        task.doPostMapObservable(new ArrayCallBack<RecordBean>() {

            @Override
            protected void onSuccess(List<RecordBean> dataList, int messageCode, int max, String message) {
                List<JingLiBean> list = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    RecordBean recordBean = dataList.get(i);
                    JingLiBean jingLiBean = (JingLiBean) JSON.parseObject(recordBean.getRecordJson(), (Type) mSysLabel.getClazz(), new Feature[0]);
                    jingLiBean.setItemType(mSysLabel.getItemType());
                    jingLiBean.setRecordId(recordBean.getRecordId());
                    list.add(jingLiBean);
                }
                // contains uses the bean's equals. Any exception thrown while removing is printed
                // and then ignored, so the load still goes ahead.
                if (mIsAdd && mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList().contains(mEditJingLiBean)) {
                    try {
                        mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().removeItemChanged(mEditJingLiBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mCommonRecyclerView.refreshDatas(list, refreshType);
                // The blank entry goes in at index 0 when the list lacks it, so the first row is
                // always the editable one.
                if (!mCommonRecyclerView.getList().contains(mEditJingLiBean)) {
                    mCommonRecyclerView.getList().add(0, mEditJingLiBean);
                }
                // The add above changes the list directly without telling the adapter, so a full
                // notify is needed for the new row to show.
                mCommonRecyclerView.notifyDataSetChanged();
                mPage++;
            }

            @Override
            protected void onFinish() {
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int messageCode, String message) {
                showToast(message);
            }
        });
    }

    @Override
    public void onItemClick(View view, int i, JingLiBean multiItem) {
        // Passes the user, the tapped bean (which may be the blank entry) and the label. The
        // editor is opened with code 10001.
        ARouter.getInstance().build("/main/WorkLogCreateActivity")
                .withSerializable("userBean", mUserBean)
                .withSerializable("jingLiBean", multiItem)
                .withSerializable("sysLabel", mSysLabel)
                .navigation(mActivity, 10001);
    }

    @Override
    public void onItemChildClick(View view, int i, JingLiBean multiItem) {
        switch (view.getId()) {
            case R.id.iv_log:
                if (multiItem instanceof GzrzBean) {
                    GzrzBean gzrzBean = (GzrzBean) multiItem;
                    if (!StringUtil.isEmpty(gzrzBean.getRzUrl())) {
                        // rzUrl is split on commas, so "a.jpg,b.jpg" gives two previews. Both use
                        // the tapped view's screen bounds, and the preview opens on the first one.
                        String url[] = gzrzBean.getRzUrl().split(",");
                        ArrayList<ThumbViewInfo> infos = new ArrayList<>();
                        Rect bounds = new Rect();
                        view.getGlobalVisibleRect(bounds);
                        for (int j = 0; j < url.length; j++) {
                            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(url[j], false);
                            thumbViewInfo.setBounds(bounds);
                            infos.add(thumbViewInfo);
                        }
                        GPreviewListUtil.startGPreview(mActivity, infos, 0);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // This compares resultCode, not requestCode, with 10001. Only that result reloads from the
        // first page.
        if (resultCode == 10001) {
            mCommonRecyclerView.firstReFreshing();
        }
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        switch (event.getCode()) {
            case 50:
                // mIsAdd becomes true only in mode 0. The notify redraws the list without sending
                // a new request.
                mIsAdd = mType == 0;
                mCommonRecyclerView.notifyDataSetChanged();
                break;


        }
    }
}
