/*
 * Renders a list of selectable values of any type, one text row per item from item_select_dict,
 * and highlights the row that matches a remembered selection. On each bind, convert gets the row
 * label from getContentText, which defers to an OnShowListener when one is set. It then asks
 * equalsItem whether the item matches the value stored by setSelected. The selection is read only
 * while binding, so rows already on screen keep their old state until they are bound again.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.view.View;
import android.widget.TextView;

import com.contrarywind.interfaces.IPickerViewData;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseNormalRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.evrinix.smartconstructionsite.R;

public class SelectListAdapter<T> extends BaseNormalRecyclerViewAdapter<T> {

    private BaseActivity mActivity;
    private T mSelect;
    private OnShowListener<T> mOnShowListener;

    public SelectListAdapter(BaseActivity activity) {
        super(activity, R.layout.item_select_dict);
        this.mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder<T> holder, int position, T t) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(getContentText(t));
        // The divider is hidden only on the last row: with three items, position 2 equals size 3
        // minus 1 and gets GONE.
        holder.getView(R.id.view_bottom).setVisibility(position == getList().size() - 1 ? View.GONE : View.VISIBLE);
        tv_name.setSelected(equalsItem(t));

    }

    /**
     * Checks identity first, then compares by value only for two Strings of the same class, or by
     * picker text for IPickerViewData; any other type matches only when it is the same object.
     */
    public boolean equalsItem(T t) {
        if (mSelect == null) {
            return false;
        }
        if (mSelect == t) {
            return true;
        }
        if (t == null || mSelect.getClass() != t.getClass()) {
            return false;
        }
        if (mSelect instanceof String) {
            return mSelect.equals(t);
        }
        if (mSelect instanceof IPickerViewData) {
            return ((IPickerViewData) mSelect).getPickerViewText().equals(((IPickerViewData) t).getPickerViewText());
        }
        return false;
    }

    private String getContentText(T data) {
        // A set listener replaces every built-in rule, and it also receives null items.
        if (mOnShowListener != null) {
            return mOnShowListener.getShow(data);
        } else {
            if (data == null) {
                return "";
            } else if (data instanceof IPickerViewData) {
                return ((IPickerViewData) data).getPickerViewText();
            } else if (data instanceof Integer) {//如果为整型
                // Pads integers to at least two digits: 5 becomes "05", while 12 and 123 stay as
                // they are.
                return String.format("%02d", (int) data);
            } else {
                return data.toString();
            }
        }
    }

    public void setSelected(T select) {
        this.mSelect = select;
    }

    public void setOnShowListener(OnShowListener<T> onShowListener) {
        this.mOnShowListener = onShowListener;
    }


    public interface OnShowListener<T> {
        String getShow(T t);
    }
}
