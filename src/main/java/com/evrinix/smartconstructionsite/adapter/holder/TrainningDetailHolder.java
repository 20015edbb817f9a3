/*
 * Binds the detail row of a training record, which has three parts. A title tab shows the level
 * title and the admin names, a nested vertical list shows the training's users, and a button's
 * visibility depends on the record. The inner Holder manages the nested list and stores itself in
 * the inner RecyclerView's tag when built. convert reads that tag first, so each inner
 * RecyclerView gets a single adapter and later binds only swap its list.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.PostBean;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

import java.util.List;

public class TrainningDetailHolder extends BaseViewHolder<TranningListBean> {
    public static final int layoutResId = R.layout.item_trainning_datail;
    private BaseActivity mActivity;
    public TrainningDetailHolder(BaseActivity activity, View view, OnItemAdapterClickListener onItemAdapterClickListener) {
        super(view, onItemAdapterClickListener);
        mActivity = activity;
    }

    @Override
    public void convert(int position, final TranningListBean tranningListBean) {
        CommonClickTab cct_tra_name = getView(R.id.cct_tra_name);
        RecyclerView recycler_view = getView(R.id.recycler_view);
        TextView tv_xgfrz = getView(R.id.tv_xgfrz);
        String levleStr = "";
        // Levels 1 to 3 map to a level title, and any other value leaves the title empty.
        switch (tranningListBean.getTraLevel()) {
            case 1:
                levleStr = "一级负责人";
                break;
            case 2:
                levleStr = "二级负责人";
                break;
            case 3:
                levleStr = "三级负责人";
                break;
         default:
                break;
        }
        cct_tra_name.setTextTitle(levleStr);
        String adminNames = tranningListBean.getAdminNames();
        // adminNames is a serialized array that Constants.parseArray turns into UserBean objects
        // and Constants.getNames joins for display. An empty value clears the tab so that a
        // recycled row shows no stale names.
        if (!StringUtil.isEmpty(adminNames)) {
                cct_tra_name.setTextTab(Constants.getNames(Constants.parseArray(adminNames, UserBean.class)));
        }else {
            cct_tra_name.setTextTab("");
        }
        List<UserBean> pxUserBeans = tranningListBean.getPxUserBeans();
        if (!StringUtil.isEmpty(pxUserBeans)) {
            recycler_view.setVisibility(View.VISIBLE);
            // The Holder constructor sets this tag, so a non-null tag means this RecyclerView
            // already has its layout manager and adapter.
            Holder holder = (Holder) recycler_view.getTag();
            if (holder==null){
                holder = new Holder(recycler_view,mActivity);
            }
            holder.convert(position,tranningListBean.getPxUserBeans());
        } else {
            recycler_view.setVisibility(View.GONE);
        }
        addOnClick(R.id.itv_qr,R.id.tv_xgfrz);
        // The button shows only when isZfzr is true and traFinish is not 2. For example, traFinish
        // 1 with isZfzr true shows it, while traFinish 2 hides it.
        tv_xgfrz.setVisibility(tranningListBean.isZfzr()&&tranningListBean.getTraFinish()!=2?View.VISIBLE:View.GONE);
    }
    /**
     * Owns the adapter of one nested user list. The tag check in the outer convert keeps this to
     * one instance per RecyclerView.
     */
    public static class Holder{
        private RecyclerView mRecyclerView;
        private BaseActivity mActivity;
        private BaseNormalRecyclerViewAdapter<UserBean> mUserBeanBaseNormalRecyclerViewAdapter;
        public Holder(RecyclerView recyclerView,BaseActivity activity) {
            // Tagging first lets the outer convert find this instance on later binds.
            recyclerView.setTag(this);
            mActivity=activity;
            mRecyclerView=recyclerView;
            initView();
        }
        private void initView(){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            mRecyclerView.setLayoutManager(linearLayoutManager);
                mUserBeanBaseNormalRecyclerViewAdapter = new BaseNormalRecyclerViewAdapter<UserBean>(mActivity,R.layout.item_trainning_user) {
                    @Override
                    public void convert(BaseViewHolder<UserBean> holder, int position, UserBean userBean) {
                    TextView tv_name = holder.getView(R.id.tv_name);
                    TextView tv_place_name = holder.getView(R.id.tv_place_name);
                    TextView tv_post = holder.getView(R.id.tv_post);
                   tv_name.setText(userBean.getUserName());
                   List<PostBean> postNames = userBean.getPostNames();//岗位
                    // Empty post or place values write an empty string, which clears text left by
                    // the previous user bound to this recycled row.
                    if (!StringUtil.isEmpty(postNames)) {
                        tv_post.setText(Constants.getNames(postNames));
                    }else {
                        tv_post.setText("");
                    }
                    String placeNames = userBean.getPlaceNames();//职务
                    if (!StringUtil.isEmpty(placeNames)) {
                        tv_place_name.setText(placeNames);
                    }else {
                        tv_place_name.setText("");
                    }
                }
            };
            mRecyclerView.setAdapter(mUserBeanBaseNormalRecyclerViewAdapter);
        }
        /**
         * position is ignored, and the given list replaces the adapter's items.
         */
        public void convert(int position, List<UserBean> list){
            mUserBeanBaseNormalRecyclerViewAdapter.setList(list);
        }
    }
}
