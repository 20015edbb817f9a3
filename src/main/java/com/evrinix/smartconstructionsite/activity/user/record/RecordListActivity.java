/*
 * Shows one category of records for either a user or a company, such as education, work history,
 * awards, training, certificates, work logs, proofs or company achievements, chosen by the
 * SysLabel passed in the launch intent. The intent extras fix the owner id and category, and
 * initViews then sets the title and builds a blank editing item of the category's bean class. Each
 * page request fetches RecordBeans, parses their JSON into that class, and shows them with a
 * holder picked by layout id. When editing is allowed, the blank item is kept at position 0.
 * Tapping any item opens the category's edit screen, and a returned result code of 10001 reloads
 * the list.
 */
package com.evrinix.smartconstructionsite.activity.user.record;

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
import com.evrinix.smartconstructionsite.adapter.holder.GshjjlHolder;
import com.evrinix.smartconstructionsite.adapter.holder.GsxgzmHolder;
import com.evrinix.smartconstructionsite.adapter.holder.GsyjHolder;
import com.evrinix.smartconstructionsite.adapter.holder.GzjlHolder;
import com.evrinix.smartconstructionsite.adapter.holder.GzrzHolder;
import com.evrinix.smartconstructionsite.adapter.holder.JcjlHolder;
import com.evrinix.smartconstructionsite.adapter.holder.JyjlHolder;
import com.evrinix.smartconstructionsite.adapter.holder.QypxHolder;
import com.evrinix.smartconstructionsite.adapter.holder.XgzmHolder;
import com.evrinix.smartconstructionsite.adapter.holder.ZgzsHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.GsxgzmBean;
import com.evrinix.smartconstructionsite.bean.JingLiBean;
import com.evrinix.smartconstructionsite.bean.RecordBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.bean.XgzmBean;
import com.evrinix.smartconstructionsite.http.task.record.QueryRecordListTask;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/RecordListActivity")
public class RecordListActivity extends BaseListActivity<JingLiBean> {

    /**
     * Defaults to true, so the blank editing item is shown and edit screens receive canEdit=true
     * unless the caller passes false.
     */
    private boolean mCanEdit = true;
    private SysLabel mSysLabel;
    private UserBean mUserBean;
    private CompanyBean mCompanyBean;
    /**
     * Blank item of the category's bean class with edit=true; it is never sent to the server and
     * is moved back to the head of the list after each successful load.
     */
    private JingLiBean mEditJingLiBean;
    /**
     * Id sent to the server as the record owner; it comes from the user or the company extra.
     */
    private String mObjectId;

    @Override
    protected void initExtras(Intent intent) {
        mCanEdit = intent.getBooleanExtra("canEdit", true);
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        mCompanyBean = (CompanyBean) intent.getSerializableExtra("companyBean");
        mSysLabel = (SysLabel) intent.getSerializableExtra("sysLabel");
        if (null != mUserBean) mObjectId = mUserBean.getUserId();
        // The company check runs second, so if both extras are present the company id overwrites
        // the user id.
        if (null != mCompanyBean) mObjectId = mCompanyBean.getCompId();
    }

    @Override
    protected void initViews() {
        String recordTitle = "";
        // mSysLabel must have been passed in the intent, because a switch on a null enum throws
        // NullPointerException; a label with no case here leaves the title empty.
        switch (mSysLabel) {
            case usersJyjl:
                recordTitle = "教育背景";
                break;
            case usersGzjl:
                recordTitle = "工作经历";
                break;
            case usersJcjl:
                recordTitle = "奖罚经历";
                break;
            case usersQypx:
                recordTitle = "培训经历";
                break;
            case usersZgzs:
                recordTitle = "资格证书";
                break;
            case gzrz:
                recordTitle = "施工日志列表";
                break;
            case workerXgzm:
                recordTitle = "相关证明";
                break;

            case workerJcjl:// builder 奖罚经历
                recordTitle = "奖罚经历";
                break;
            case workerQypx:
                recordTitle = "企业培训";
                break;


            case companyJcjl:
                recordTitle = "公司奖惩经历";
                break;
            case companyYj:
                recordTitle = "公司业绩";
                break;
            case companyGsxgzm:
                recordTitle = "公司相关证明";
                break;
        }

        mTitleBar.setTitle(recordTitle).setLeft(v -> onBackPressed());

        JingLiBean jingLiBean = new JingLiBean();
        jingLiBean.setItemType(mSysLabel.getItemType());
        jingLiBean.setEdit(true);
        // The JingLiBean is round-tripped through JSON so that the placeholder becomes an instance
        // of the category's own subclass (mSysLabel.getClazz()), keeping itemType and edit=true,
        // and matches the type of the loaded items.
        mEditJingLiBean = (JingLiBean) JSON.parseObject(JSON.toJSONString(jingLiBean), mSysLabel.getClazz());
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<JingLiBean> adapter) {
        // The layout ids registered here double as view types, and getMultiViewHolder switches on
        // the same ids, so a layout added here needs a matching case there.
        adapter.addItemTypeLayouts(R.layout.item_jyjl);
        adapter.addItemTypeLayouts(R.layout.item_gzjl);
        adapter.addItemTypeLayouts(R.layout.item_jcjl);
        adapter.addItemTypeLayouts(R.layout.item_qypx);
        adapter.addItemTypeLayouts(R.layout.item_zgzs);
        adapter.addItemTypeLayouts(R.layout.item_qtrz);
        adapter.addItemTypeLayouts(R.layout.item_gzrz);
        adapter.addItemTypeLayouts(R.layout.item_gshjjl);
        adapter.addItemTypeLayouts(R.layout.item_gsyj);
        adapter.addItemTypeLayouts(R.layout.item_gsxgzm);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View convertView, int viewType, OnItemAdapterClickListener clickListener) {
        // item_qtrz is paired with XgzmHolder. A viewType with no case returns the holder that was
        // passed in unchanged.
        switch (viewType) {
            case R.layout.item_jyjl:
                holder = new JyjlHolder(mActivity, convertView, clickListener);
                break;
            case R.layout.item_gzjl:
                holder = new GzjlHolder(mActivity, convertView, clickListener);
                break;
            case R.layout.item_jcjl:
                holder = new JcjlHolder(mActivity, convertView, clickListener);
                break;
            case R.layout.item_qypx:
                holder = new QypxHolder(mActivity, convertView, clickListener);
                break;
            case R.layout.item_zgzs:
                holder = new ZgzsHolder(mActivity, convertView, clickListener);
                break;
            case R.layout.item_qtrz:
                holder = new XgzmHolder(mActivity, convertView, clickListener);
                break;
            case R.layout.item_gzrz:
                holder = new GzrzHolder(mActivity, convertView, clickListener);
                break;
            case R.layout.item_gshjjl:
                holder = new GshjjlHolder(mActivity, convertView, clickListener);
                break;
            case R.layout.item_gsyj:
                holder = new GsyjHolder(mActivity, convertView, clickListener);
                break;
            case R.layout.item_gsxgzm:
                holder = new GsxgzmHolder(mActivity, convertView, clickListener);
                break;
        }
        return holder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        httpRequestQueryRecordListTask(refreshType);
    }

    public void httpRequestQueryRecordListTask(CommonRecyclerView.RefreshType refreshType) {
        // mPage is sent as it stands and only advances in onSuccess, so a failed request retries
        // the same page on the next call.
        new QueryRecordListTask(this, mObjectId, mSysLabel, mPage).doPostMapObservable(new ArrayCallBack<RecordBean>() {
            @Override
            protected void onSuccess(List<RecordBean> recordBeans, int totalCounts, int totalPages, String msg) {
                List<JingLiBean> jingLiBeans = new ArrayList<>();
                for (int i = 0; i < recordBeans.size(); i++) {
                    RecordBean recordBean = recordBeans.get(i);
                    // Each record's payload arrives as a JSON string, so it is parsed into the
                    // category's subclass. The item type and server recordId are copied on,
                    // because the parsed JSON does not supply them here.
                    JingLiBean jingLiBean = (JingLiBean) JSON.parseObject(recordBean.getRecordJson(), mSysLabel.getClazz());
                    jingLiBean.setItemType(mSysLabel.getItemType());
                    jingLiBean.setRecordId(recordBean.getRecordId());
                    jingLiBeans.add(jingLiBean);
                }
                // Pinned proof entries are only arranged on a refresh, not when loading more.
                // Otherwise the two pinned items and any blanks would be inserted again in the
                // middle of the list.
                if (refreshType == CommonRecyclerView.RefreshType.ON_REFRESH && mSysLabel == SysLabel.workerXgzm) {
                    makeXgzmBean(jingLiBeans, refreshType);
                }
                if (refreshType == CommonRecyclerView.RefreshType.ON_REFRESH && mSysLabel == SysLabel.companyGsxgzm) {
                    makeGsxgzmBean(jingLiBeans, refreshType);
                }
                // The placeholder is taken out before the new data is merged, so a load-more
                // appends after real records and not after the placeholder. It is then put back at
                // index 0 below, so it never appears twice.
                if (mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList().contains(mEditJingLiBean)) {
                    try {
                        mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().removeItemChanged(mEditJingLiBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mCommonRecyclerView.refreshDatas(jingLiBeans, refreshType);

                // The placeholder is inserted after refreshDatas, so on every successful load it
                // sits at position 0, ahead of any pinned proofs.
                if (mCanEdit) mCommonRecyclerView.getList().add(0, mEditJingLiBean);
                mCommonRecyclerView.notifyDataSetChanged();
                // The page number moves forward only after the result has been applied.
                mPage++;
            }

            @Override
            protected void onFinish() {
                // Ends the list's refresh state once the request completes.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int errCode, String errMsg) {
                showToast(errMsg);
            }
        });
    }

    // Moves the ID card and driving licence entries to the top, adding empty ones when missing
    private void makeXgzmBean(List<JingLiBean> jingLiBeans, CommonRecyclerView.RefreshType refreshType) {
        // These keep the last matching item found before both names have been seen, so among
        // duplicate names the later one before the early break wins.
        JingLiBean sfzBean = null;
        JingLiBean jszBean = null;

        for (int i = 0; i < jingLiBeans.size(); i++) {
            JingLiBean jingLiBean = jingLiBeans.get(i);

            if ("身份证证明".equals(jingLiBean.getName())) {
                sfzBean = jingLiBean;
            }

            if ("驾驶证证明".equals(jingLiBean.getName())) {
                jszBean = jingLiBean;
            }

            // The scan can stop once both kinds have been found, since nothing else in the list is
            // examined.
            if (null != sfzBean && null != jszBean) {
                break;
            }
        }

        // The driving licence entry is put at index 0 first and the ID card entry afterwards, so
        // the ID card ends up first and the driving licence second. For example, loaded [A, jsz,
        // B] with no ID card becomes [blank ID card, jsz, A, B].
        if (null != jszBean) {
            jingLiBeans.remove(jszBean);
            jingLiBeans.add(0, jszBean);
        } else {
            // A missing proof is replaced by a blank XgzmBean that only has its proof name and
            // item type set. It has no recordId, so the list always shows both slots for the user
            // to fill in.
            XgzmBean emptyBean = new XgzmBean();
            emptyBean.setZmmc("驾驶证证明");
            emptyBean.setItemType(mSysLabel.getItemType());
            jingLiBeans.add(0, emptyBean);
        }

        if (null != sfzBean) {
            jingLiBeans.remove(sfzBean);
            jingLiBeans.add(0, sfzBean);
        } else {
            XgzmBean emptyBean = new XgzmBean();
            emptyBean.setZmmc("身份证证明");
            emptyBean.setItemType(mSysLabel.getItemType());
            jingLiBeans.add(0, emptyBean);
        }
    }

    // Moves the legal person and authorized agent ID entries to the top, adding empty ones when missing
    private void makeGsxgzmBean(List<JingLiBean> jingLiBeans, CommonRecyclerView.RefreshType refreshType) {
        JingLiBean legalBean = null;
        JingLiBean samplingBean = null;

        // Same early-exit scan as makeXgzmBean, here for the legal person ID and the authorized
        // agent ID entries.
        for (int i = 0; i < jingLiBeans.size(); i++) {
            JingLiBean jingLiBean = jingLiBeans.get(i);

            if ("法人身份证".equals(jingLiBean.getName())) {
                legalBean = jingLiBean;
            }

            if ("授权委托人身份证".equals(jingLiBean.getName())) {
                samplingBean = jingLiBean;
            }

            if (null != legalBean && null != samplingBean) {
                break;
            }
        }

        // The agent entry is placed at index 0 first and the legal person entry afterwards, so the
        // final order is legal person ID, agent ID, then the remaining records. For example, [X,
        // legal] becomes [legal, blank agent, X].
        if (null != samplingBean) {
            jingLiBeans.remove(samplingBean);
            jingLiBeans.add(0, samplingBean);
        } else {
            // A missing entry is replaced by a blank GsxgzmBean carrying only its proof name and
            // item type, so both company ID slots are always shown.
            GsxgzmBean emptyBean = new GsxgzmBean();
            emptyBean.setZmmc("授权委托人身份证");
            emptyBean.setItemType(mSysLabel.getItemType());
            jingLiBeans.add(0, emptyBean);
        }

        if (null != legalBean) {
            jingLiBeans.remove(legalBean);
            jingLiBeans.add(0, legalBean);
        } else {
            GsxgzmBean emptyBean = new GsxgzmBean();
            emptyBean.setZmmc("法人身份证");
            emptyBean.setItemType(mSysLabel.getItemType());
            jingLiBeans.add(0, emptyBean);
        }
    }

    @Override
    public void onItemChildClick(View childView, int position, JingLiBean item) {

    }

    @Override
    public void onItemClick(View itemView, int position, JingLiBean item) {
        // The route is chosen by category, and the user and worker variants of awards and training
        // share one edit screen. Company categories set isCompany so the company bean is passed in
        // place of the user bean.
        String route = "";
        boolean isCompany = false;
        switch (mSysLabel) {
            case usersJyjl:
                route = "/main/JyjlEditActivity";
                break;
            case usersGzjl:
                route = "/main/GzjlEditActivity";
                break;
            case usersJcjl:
                route = "/main/JcjlEditActivity";
                break;
            case usersQypx:
                route = "/main/QypxEditActivity";
                break;
            case usersZgzs:
                route = "/main/ZgzsEditActivity";
                break;
            case gzrz:
                route = "/main/WorkLogCreateActivity";
                break;
            case workerXgzm:
                route = "/main/XgzmEditActivity";
                break;

            case workerJcjl:// builder 奖罚经历
                route = "/main/JcjlEditActivity";
                break;
            case workerQypx:
                route = "/main/QypxEditActivity";
                break;


            case companyJcjl:
                route = "/main/GshjjljEditActivity";
                isCompany = true;
                break;
            case companyYj:
                route = "/main/GsyjEditActivity";
                isCompany = true;
                break;
            case companyGsxgzm:
                route = "/main/GsxgzmEditActivity";
                isCompany = true;
                break;
        }
        // The tapped item, which may be the blank placeholder, is passed as jingLiBean together
        // with the label and edit flag, and 10001 is used as the request code.
        if (!isCompany)
            ARouter.getInstance().build(route).withSerializable("userBean", mUserBean).withSerializable("jingLiBean", item).withSerializable("sysLabel", mSysLabel).withSerializable("canEdit", mCanEdit).navigation(mActivity, 10001);
        else
            ARouter.getInstance().build(route).withSerializable("companyBean", mCompanyBean).withSerializable("jingLiBean", item).withSerializable("sysLabel", mSysLabel).withSerializable("canEdit", mCanEdit).navigation(mActivity, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the result code is checked, so any screen that returns 10001 restarts the list from
        // the first refresh, which rebuilds the pinned entries and the placeholder.
        if (resultCode == 10001) {//需要刷新
            mCommonRecyclerView.firstReFreshing();
        }
    }
}
