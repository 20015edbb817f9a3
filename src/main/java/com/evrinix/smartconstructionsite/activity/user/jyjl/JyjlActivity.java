/*
 * Shows a paged list of one user's records. Each page is fetched from the server as RecordBean
 * entries, and the JSON of each entry is parsed into a JyjlBean item. Every loaded page gets one
 * extra blank item in edit mode at its end. When the next page is appended, the previous blank
 * item is removed first, so the list ends in exactly one. Tapping an item opens the edit screen
 * with the user and that item, and a result code of 10001 from it reloads the list from the start.
 */
package com.evrinix.smartconstructionsite.activity.user.jyjl;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.JyjlHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.JyjlBean;
import com.evrinix.smartconstructionsite.bean.RecordBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.record.QueryRecordListTask;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/JyjlActivity")
public class JyjlActivity extends BaseListActivity<JyjlBean> {

    /**
     * Read from the 'userBean' extra. Its id selects whose records are queried and it is passed on
     * to the edit screen, so it must be set before any request runs.
     */
    private UserBean mUserBean;

    @Override
    protected void initExtras(Intent intent) {
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("教育背景").setLeft(v -> {
            onBackPressed();
        });
    }

    @Override
    protected View getHeader() {
        // No header view is placed above the list.
        return null;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<JyjlBean> multiRecyclerViewAdapter) {
        // Only one item layout is registered, and its resource id doubles as the item type set on
        // every bean.
        multiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_jyjl);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int i, OnItemAdapterClickListener onItemAdapterClickListener) {
        BaseViewHolder holder = baseViewHolder;
        // The layout id serves as the view type; any other type keeps the holder passed in.
        switch (i) {
            case R.layout.item_jyjl:
                holder = new JyjlHolder(mActivity, view, onItemAdapterClickListener);
                break;
        }
        return holder;
    }

    @Override
    public void httpRequest(final CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryRecordListTask(refreshType);
    }

    @Override
    public void onItemClick(View view, int i, JyjlBean jyjlBean) {
        // Request code 10001 pairs with the result code that onActivityResult checks.
        ARouter.getInstance().build("/main/JyjlEditActivity")
                .withSerializable("userBean", mUserBean)
                .withSerializable("jyjlBean", jyjlBean)
                .navigation(mActivity, 10001);
    }

    @Override
    public void onItemChildClick(View view, int i, JyjlBean jyjlBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the result code is checked, so any screen returning 10001 triggers a full reload;
        // firstReFreshing starts again from the first page.
        if (resultCode == 10001) {
            mCommonRecyclerView.firstReFreshing();
        }
    }

    public void httpRequestQueryRecordListTask(final CommonRecyclerView.RefreshType refreshType) {
        // mPage is the page counter kept by the base list. It is incremented only after a
        // successful load, so a failed request asks for the same page again.
        new QueryRecordListTask(this, mUserBean.getId(), SysLabel.usersJyjl, mPage).doPostMapObservable(new ArrayCallBack<RecordBean>() {
            @Override
            protected void onSuccess(List<RecordBean> datas, int code, int start, String msg) {
                List<JyjlBean> jyjlBeans = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    // Each record carries its fields as a JSON string, and the bean is built from
                    // that string rather than from the record object.
                    JyjlBean jyjlBean = JSON.parseObject(datas.get(i).getRecordJson(), JyjlBean.class);
                    jyjlBean.setItemType(R.layout.item_jyjl);
                    jyjlBeans.add(jyjlBean);
                }

                // trailing empty item in edit mode, used to add a new record
                JyjlBean jyjlBean = new JyjlBean();
                jyjlBean.setItemType(R.layout.item_jyjl);
                jyjlBean.setEdit(true);
                jyjlBeans.add(jyjlBean);

                // The blank row of the page before is taken out, so only the last row is blank.
                if (refreshType == CommonRecyclerView.RefreshType.ON_MORE) {
                    mCommonRecyclerView.removeData(mCommonRecyclerView.getList().size() - 1);
                }
                // refreshType decides whether the list is replaced or appended to. For example,
                // page one with 3 records gives 3 + 1 blank = 4 rows; an ON_MORE load with 2
                // records then removes row 4 and adds 3, giving 6 rows with one blank at the end.
                mCommonRecyclerView.refreshDatas(jyjlBeans, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                // Stops the refresh or load-more indicator once the request has ended.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int code, String msg) {
                // On failure the list and the page counter stay unchanged, and the server's
                // message is shown.
                showToast(msg);
            }
        });

    }
}
