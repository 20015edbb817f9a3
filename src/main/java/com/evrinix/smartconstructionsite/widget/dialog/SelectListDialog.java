/*
 * Shows a DialogPlus sheet holding a single-choice RecyclerView list. The constructor creates the
 * dialog once, finds the recycler in its holder view, and wires a SelectListAdapter and the item
 * click listener to it. The adapter is the shared state: setList, setOnShowListener and the
 * showDialog overloads all write into it. How each item is drawn comes from the OnShowListener,
 * and the list and selected item should be supplied before the dialog is shown.
 */
package com.evrinix.smartconstructionsite.widget.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.SelectListAdapter;

import java.util.List;

public class SelectListDialog<T> {

    BaseActivity mActivity;
    private DialogPlus mDialogPlus;
    private RecyclerView mRecyclerView;
    private SelectListAdapter<T> mSelectListAdapter;

    public SelectListDialog(BaseActivity activity, OnDismissListener onDismissListener,
                            OnItemSimpleAdapterClickListener onItemSimpleAdapterClickListener) {
        // Without an explicit gravity the sheet is anchored at the bottom.
        this(activity, onDismissListener, onItemSimpleAdapterClickListener, Gravity.BOTTOM);
    }

    public SelectListDialog(BaseActivity activity, OnDismissListener onDismissListener,
                            OnItemSimpleAdapterClickListener onItemSimpleAdapterClickListener, int gravity) {
        mActivity = activity;

        DialogPlusBuilder builder = DialogPlus.newDialog(mActivity);
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_select_list);
        builder.setContentHolder(viewHolder);
        builder.setContentBackgroundResource(mActivity.getResources().getColor(R.color.transparent));
        builder.setGravity(gravity);
        builder.setCancelable(true);
        builder.setOnDismissListener(onDismissListener);

        mDialogPlus = builder.create();
        // The holder view exists only after create, so the lookups below must follow it.
        View view = mDialogPlus.getHolderView();

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSelectListAdapter = new SelectListAdapter<>(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mSelectListAdapter);
        mSelectListAdapter.setOnItemAdapterClickListener(onItemSimpleAdapterClickListener);
    }

    /**
     * 设置显示框架
     */
    public void setOnShowListener(SelectListAdapter.OnShowListener<T> onShowListener) {
        mSelectListAdapter.setOnShowListener(onShowListener);
    }

    public void setList(List<T> list) {
        mSelectListAdapter.setList(list);
    }

    public void showDialog() {
        // Passes a null list and a null selection. The previous list is kept, and the adapter
        // receives null as the selected item.
        showDialog(null, null);
    }

    /**
     * Updates the adapter's selected item only and does not call show.
     */
    public void showDialog(T selectT) {
        mSelectListAdapter.setSelected(selectT);
    }

    public void showDialog(List<T> mList, T selectT) {
        // Any exception from updating the adapter or showing is printed and swallowed, so the
        // dialog simply does not appear.
        try {
            // The list is replaced only when StringUtil.isEmpty does not reject it, so callers may
            // pass null to reuse the list given to setList.
            if (!StringUtil.isEmpty(mList)) mSelectListAdapter.setList(mList);
            mSelectListAdapter.setSelected(selectT);
            mDialogPlus.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        mDialogPlus.dismiss();
    }
}
