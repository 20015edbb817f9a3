/*
 * Binds one rule row with name and address tabs and an optional selection icon. The icon's glyph,
 * colour and size follow the item's own select flag. Whether the icon shows at all is a
 * holder-wide mode set through setSelect, which should be called before convert.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.util.TypedValue;
import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.IconTextView;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DeviceRuleBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class DeviceSignListHolder extends BaseViewHolder<DeviceRuleBean> {

    public static final int         layoutResId = R.layout.item_device_sign_list;
    private             BaseActivity mActivity;
    /**
     * Selection mode for the whole list, separate from each item's own select flag.
     */
    private boolean select;

    public DeviceSignListHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = activity;

    }


    @Override
    public void convert(int position, DeviceRuleBean item) {
        CommonClickTab cctName  = getView(R.id.cct_name);
        CommonClickTab cctAddr  = getView(R.id.cct_addr);
        IconTextView   itvSelect = getView(R.id.itv_select);
        cctName.setTextTab(item.getDeviceRuleName());
        cctAddr.setTextTab(item.getDeviceRuleAddress());

        // The top separator is hidden only on the first row.
        setVisible(R.id.view_top, position != 0);


        setVisible(R.id.itv_select, select);
        // Selected items get the ic_xuanze glyph at 20dp in color_1b82d2; the others get
        // ic_weixuanze at 16.7dp in color_4d4d4d.
        if (item.isSelect()) {
            itvSelect.setTextColor(mActivity.getResources().getColor(R.color.color_1b82d2));
            itvSelect.setText(mActivity.getResources().getString(R.string.ic_xuanze));
            itvSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            itvSelect.setTextColor(mActivity.getResources().getColor(R.color.color_4d4d4d));
            itvSelect.setText(mActivity.getResources().getString(R.string.ic_weixuanze));
            itvSelect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.7f);
        }
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
