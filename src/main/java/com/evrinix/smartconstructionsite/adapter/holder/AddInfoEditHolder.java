/*
 * Binds an AddInfoBean's text to an editable row and writes every edit back into the bean. The row
 * view is tagged with the item's uuid. The EditText keeps its current TextWatcher in its own tag.
 * On each bind the old watcher is removed before the text is replaced and a new watcher is
 * attached afterward, so a recycled row never writes one item's text into another.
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

public class AddInfoEditHolder extends BaseViewHolder<AddInfoBean> {
    private BaseActivity mActivity;

    public static final int layoutResId = R.layout.item_add_info_edit;

    public AddInfoEditHolder(final BaseActivity context, final View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = context;
    }


    @Override
    public void convert(final int position, final AddInfoBean item) {
        getConvertView().setTag(item.getUuid());
        EditText et_text = (EditText) getView(R.id.et_text);
        // The tag holds the watcher from the previous bind, which still points at the item this
        // view showed before.
        TextWatcher watcher = (TextWatcher) et_text.getTag();
        if (watcher != null) {
            et_text.removeTextChangedListener(watcher);
        }
        // The empty branch is needed because a recycled EditText would otherwise keep the previous
        // item's text; the cursor is put at the end of any restored text.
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
        // Attached after setText, so loading the text does not fire this watcher.
        et_text.addTextChangedListener(watcher);
        et_text.setTag(watcher);
        // Registers the itv_del view for the click handling of the base holder.
        addOnClick(R.id.itv_del);
    }

}
