/*
 * Binds an AddInfoBean's text to the editable message row and writes each edit back into the bean.
 * The EditText's tag holds the current TextWatcher. The row view itself is tagged with the item's
 * uuid. Unlike the info edit row, it registers no delete click.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.AddInfoBean;

public class AddMsgEditHolder extends BaseViewHolder<AddInfoBean> {
    private BaseActivity mActivity;

    public static final int layoutResId = R.layout.item_add_msg_edit;

    public AddMsgEditHolder(final BaseActivity context, final View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = context;
    }


    @Override
    public void convert(final int position, final AddInfoBean item) {
        getConvertView().setTag(item.getUuid());
        EditText et_text = (EditText) getView(R.id.et_text);
        // On a recycled view this is the previous item's watcher; removing it before setText keeps
        // the old item from taking the new item's text.
        TextWatcher watcher = (TextWatcher) et_text.getTag();
        if (watcher != null) {
            et_text.removeTextChangedListener(watcher);
        }
        // Clearing to "" on empty text stops a recycled view from showing stale text; otherwise
        // the cursor goes to the end.
        if (!StringUtil.isEmpty(item.getText())) {
            et_text.setText(item.getText());
            et_text.setSelection(item.getText().length());
        } else {
            et_text.setText("");
        }
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setText(s.toString());
            }
        };
        // Added only after the text is loaded, and stored in the tag so the next bind can find and
        // remove it.
        et_text.addTextChangedListener(watcher);
        et_text.setTag(watcher);
    }
}
