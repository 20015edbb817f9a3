/*
 * Fills one canteen-list row, where the item can be any of three bean kinds, and all three are
 * drawn into the same CommonClickTab row view. convert checks the item's runtime type and passes
 * it to the matching private method, and each method sets the tab's title and its side text. The
 * canteen and meal-period kinds build the same bracketed summary of two order counts. The order
 * kind shows a short state-and-delivery marker whose color depends on the order state.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.view.View;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CanTeenBean;
import com.evrinix.smartconstructionsite.bean.CanTeenOrderBean;
import com.evrinix.smartconstructionsite.bean.CanTeenWithMealPeriodBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class CanTeenListHolder extends BaseViewHolder<MultiItem> {
    public static final int layoutResId = R.layout.item_can_teen_list;
    /**
     * Used only to look up color resources when binding order rows.
     */
    private BaseActivity mActivity;

    public CanTeenListHolder(BaseActivity activity, View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = activity;
    }

    @Override
    public void convert(int position, MultiItem b) {
        // These are separate checks rather than else-if; an item that matches none of the three
        // types leaves a recycled row showing whatever its previous binding set.
        if(b instanceof CanTeenBean){
            convertCanTeenBean(position, (CanTeenBean) b);
        }
        if(b instanceof CanTeenWithMealPeriodBean){
            convertCanTeenWithMealPeriodBean(position, (CanTeenWithMealPeriodBean) b);
        }
        if(b instanceof CanTeenOrderBean){
            convertCanTeenOrderBean(position, (CanTeenOrderBean) b);
        }
    }

    private void convertCanTeenOrderBean(int position, CanTeenOrderBean b) {
        // The whole row view is cast to CommonClickTab, so this holder's layout root must be that
        // widget.
        CommonClickTab commonClickTab = (CommonClickTab) getConvertView();
        commonClickTab.setHorinzontalBiasTab(100F);
        String dinerName = b.getDinerName();
        // The count is appended only when positive: name "A" with 3 gives "A(3份)", while 0 or a
        // negative count gives just "A".
        String title = b.getOrderNum() > 0 ? dinerName + "("+b.getOrderNum()+"份)" : dinerName;
        commonClickTab.setTextTitle(title);
        // Order state 1 uses color_808080 and any other state uses color_d75000; the same test
        // chooses the first character of the tab text below.
        int color = b.getOrderState() == 1 ? mActivity.getResources().getColor(R.color.color_808080) : mActivity.getResources().getColor(R.color.color_d75000);
        // State 1 gives "已" and any other state gives "未"; delivery type 1 adds "取" and any other
        // type adds "配", so state 1 with type 1 reads "已取".
        commonClickTab.setTextTab((b.getOrderState() == 1 ? "已":"未") + (b.getDeliveryType() == 1 ? "取":"配"));
        commonClickTab.setTextColorTab(color);
    }

    private void convertCanTeenWithMealPeriodBean(int position, CanTeenWithMealPeriodBean b) {
        CommonClickTab commonClickTab = (CommonClickTab) getConvertView();
        commonClickTab.setTextTitle(b.getMealPeriodName());
        StringBuilder sb = new StringBuilder();
        // Counts are doubles compared exactly to zero, and the (int) cast truncates, so 2.9 is
        // shown as 2.
        boolean hadZq = b.getZqOrderNum() != 0D;
        if(hadZq){
            String zqStr = "自取" + (int) b.getZqOrderNum() + "份";
            sb.append("(").append(zqStr);
        }
        // The opening bracket comes from whichever count is nonzero first, and a single closing
        // bracket ends the text: 2 and 3 give "(自取2份,配送3份)", 0 and 3 give "(配送3份)", 2 and 0 give
        // "(自取2份)", and both zero give an empty tab.
        if(b.getPsOrderNum() != 0D) {
            if(hadZq){
                sb.append(",");
            }else {
                sb.append("(");
            }
            String psStr = "配送" + (int) b.getPsOrderNum() + "份";
            sb.append(psStr).append(")");
        }else {
            if(hadZq){
                sb.append(")");
            }
        }
        commonClickTab.setTextTab(sb.toString());
    }

    private void convertCanTeenBean(int position, CanTeenBean b) {
        CommonClickTab commonClickTab = (CommonClickTab) getConvertView();
        // Builds the same count summary as the meal-period form, titled with the canteen name
        // instead.
        commonClickTab.setTextTitle(b.getCtnName());
        StringBuilder sb = new StringBuilder();
        boolean hadZq = b.getZqOrderNum() != 0D;
        if(hadZq){
            String zqStr = "自取" + (int) b.getZqOrderNum() + "份";
            sb.append("(").append(zqStr);
        }
        if(b.getPsOrderNum() != 0D) {
            if(hadZq){
                sb.append(",");
            }else {
                sb.append("(");
            }
            String psStr = "配送" + (int) b.getPsOrderNum() + "份";
            sb.append(psStr).append(")");
        }else {
            if(hadZq){
                sb.append(")");
            }
        }
        commonClickTab.setTextTab(sb.toString());
    }
}
