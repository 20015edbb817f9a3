/*
 * Shows one user's reward and penalty records as a paged list. initExtras takes the UserBean, and
 * the base list calls httpRequest for each refresh or load-more. Each page of records that comes
 * back is turned into list rows, with one blank editable row added after them. Tapping that blank
 * row opens JcjlEditActivity with the user and the row.
 */
package com.evrinix.smartconstructionsite.activity.user.jcjl;

import android.content.Intent;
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
import com.evrinix.smartconstructionsite.adapter.holder.JcjlHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.JcjlBean;
import com.evrinix.smartconstructionsite.bean.RecordBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.record.QueryRecordListTask;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/JcjlActivity")
public class JcjlActivity extends BaseListActivity<JcjlBean> {

    /**
     * Set only from the launching intent. Every request and the editor launch read it, so the
     * intent must carry it.
     */
    private UserBean mUserBean;

    @Override
    protected void initExtras(Intent intent) {
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<JcjlBean> adapter) {
        // There is only one row layout. Its layout id also serves as the item type that
        // getMultiViewHolder switches on.
        adapter.addItemTypeLayouts(R.layout.item_jcjl);
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        // Any other view type returns the holder passed in, unchanged.
        switch (viewType) {
            case R.layout.item_jcjl:
                baseViewHolder = new JcjlHolder(mActivity, view, onItemAdapterClickListener);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryRecordListTask(refreshType);
    }

    public void httpRequestQueryRecordListTask(final CommonRecyclerView.RefreshType refreshType) {
        // Asks for page mPage of this user's records under SysLabel.usersJcjl. mPage is advanced
        // only in onSuccess, so a failed load asks for the same page again.
        new QueryRecordListTask(this, mUserBean.getId(), SysLabel.usersJcjl, mPage).doPostMapObservable(new ArrayCallBack<RecordBean>() {
            @Override
            protected void onSuccess(List<RecordBean> list, int count, int code, String msg) {
                List<JcjlBean> jcjlBeans = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Each record carries its fields as a JSON string. That string is parsed into
                    // a JcjlBean and tagged with the single row type.
                    JcjlBean jcjlBean = JSON.parseObject(list.get(i).getRecordJson(), JcjlBean.class);
                    jcjlBean.setItemType(R.layout.item_jcjl);
                    jcjlBeans.add(jcjlBean);
                }
                // The trailing blank row has isEdit set. It is the only kind of row that
                // onItemClick reacts to.
                JcjlBean jcjlBeanAdd = new JcjlBean();
                jcjlBeanAdd.setItemType(R.layout.item_jcjl);
                jcjlBeanAdd.setEdit(true);
                jcjlBeans.add(jcjlBeanAdd);
                // The blank row of the page before is taken out, so only the last row is blank.
                if (refreshType == CommonRecyclerView.RefreshType.ON_MORE) {
                    mCommonRecyclerView.removeData(mCommonRecyclerView.getList().size() - 1);
                }
                mCommonRecyclerView.refreshDatas(jcjlBeans, refreshType);
                mPage++;
            }

            @Override
            protected void onFinish() {
                // Stops the refresh or load-more indicator of the list.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, JcjlBean o) {
        if (o.isEdit()) {
            // Opens the editor with request code 1, passing the user and the tapped blank row
            // itself.
            ARouter.getInstance().build("/main/JcjlEditActivity").withSerializable("userBean", mUserBean).withSerializable("jcjlBean", o).navigation(mActivity, 1);
        }
    }

    @Override
    public void onItemChildClick(View view, int position, JcjlBean o) {

    }

}
