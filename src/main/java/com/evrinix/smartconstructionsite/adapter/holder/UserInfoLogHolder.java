/*
 * Drives a horizontal list of DocumentLogBean entries. It is a plain helper rather than a view
 * holder. It wires a UserInfoLogAdapter and the caller's click listener into the given
 * RecyclerView, and it stores itself in the content view's tag so it can be found from that view.
 * Scrolling right onto the last item posts a bus event, and conver swaps the adapter's data.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.adapter.UserInfoLogAdapter;
import com.evrinix.smartconstructionsite.bean.DocumentLogBean;

import java.util.List;

public class UserInfoLogHolder {
    private View mContentView;
    private BaseActivity mActivity;
    private RecyclerView mRecyclerView;
    private UserInfoLogAdapter mUserInfoLogAdapter;
    private OnItemAdapterClickListener<DocumentLogBean> mOnItemAdapterClickListener;
    public UserInfoLogHolder(BaseActivity activity, RecyclerView recyclerView, View contentView,OnItemAdapterClickListener<DocumentLogBean> onItemAdapterClickListener) {
        contentView.setTag(this);
        this.mActivity=activity;
        this.mRecyclerView=recyclerView;
        // The listener must be stored before initView runs, because initView hands it to the new
        // adapter.
        mOnItemAdapterClickListener=onItemAdapterClickListener;
        initView();
    }

    private void initView() {
        mUserInfoLogAdapter = new UserInfoLogAdapter(mActivity);
        mUserInfoLogAdapter.setOnItemAdapterClickListener(mOnItemAdapterClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity,OrientationHelper.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mUserInfoLogAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int end = linearLayoutManager.findLastVisibleItemPosition();//屏幕最后一个
                int start = linearLayoutManager.findFirstVisibleItemPosition();//屏幕第1个
                // Fires only while moving toward the end (dx > 0) with the last item visible. For
                // example, with 10 items, last visible position 9 and dx 5, the event is posted.
                // It is posted again on every further such scroll callback. A position of -1 from
                // an empty layout never matches.
                if (dx > 0 && end != -1 && mUserInfoLogAdapter != null && (end == mUserInfoLogAdapter.getItemCount() - 1)) {
                    EventBusUtil.sendEvent(new BusEvent(37));
                }
            }
        });
    }
    public void conver(int position, List<DocumentLogBean> list){
        mUserInfoLogAdapter.setList(list);
    }
}
