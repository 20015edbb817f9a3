/*
 * Shows a refreshable list of proof entries under a header with an ID card section and a driver
 * card section. Each load waits one second and then gives the list one new bean flagged as
 * editable. The base list class drives the hooks here: it asks for the item layouts, the view
 * holder for each view type, the header view and the data request.
 */
package com.evrinix.smartconstructionsite.activity.user.xgzm;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.XgzmHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.XgzmBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/main/XgzmActivity")
public class XgzmActivity extends BaseListActivity<XgzmBean> implements View.OnClickListener {

    private View mHeader;

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<XgzmBean> adapter) {
        // Registers the only item layout. Its resource id also serves as the view type, so every
        // bean shown must carry this id as its item type.
        adapter.addItemTypeLayouts(R.layout.item_qtrz);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        BaseViewHolder item;
        // Switches on the view type, which is the layout id registered above. Any other type keeps
        // the holder that the base class passed in.
        switch (viewType) {
            case R.layout.item_qtrz:
                item = new XgzmHolder(mActivity, view, onItemAdapterClickListener);
                break;
            default:
                item = baseViewHolder;
                break;
        }
        return item;
    }


    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onItemClick(View view, int i, XgzmBean bean) {

    }

    @Override
    public void onItemChildClick(View view, int position, XgzmBean bean) {

    }
    @Override
    protected View getHeader() {
        // Inflates with the recycler as parent but without attaching it. The header gets the
        // recycler's layout params, and the base class decides where to add it. Both sections send
        // their clicks to onClick on this activity.
        mHeader = LayoutInflater.from(mActivity).inflate(R.layout.header_other_rz, mCommonRecyclerView, false);
        ConstraintLayout clIdCard = (ConstraintLayout) mHeader.findViewById(R.id.cl_id_card);
        ConstraintLayout clDriverCard = (ConstraintLayout) mHeader.findViewById(R.id.cl_driver_card);
        clIdCard.setOnClickListener(this);
        clDriverCard.setOnClickListener(this);
        return mHeader;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Delayed placeholder load: shows a single editable item
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        XgzmBean jingLi = new XgzmBean();
                        // Must match the registered layout id, or getMultiViewHolder falls back to
                        // the default holder.
                        jingLi.setItemType(R.layout.item_qtrz);
                        jingLi.setEdit(true);
                        // Ends the refresh indicator before giving the one bean to the list.
                        mCommonRecyclerView.onRefreshComplete();
                        mCommonRecyclerView.refreshData(jingLi, true);
                    }
                });
    }


    @Override
    @OnClick(R.id.title_bar)
    public void onClick(View view) {

        // Section clicks reach this method through the listeners set in getHeader. The title bar
        // click reaches it through the annotation binding.
        switch (view.getId()) {
            case R.id.cl_driver_card:
                break;
            case R.id.cl_id_card:
                break;
            case R.id.title_bar:
                LoggerUtil.e("title");
                break;
        }
    }
}
