/*
 * Binds one row of a dining order form. A CommonClickTab shows the row's title and either the
 * chosen value or a hint. The numeric type decides whether a separator appears, and for type 4
 * with isPs set, an editable detail-address field is shown. On each bind everything optional is
 * first reset to GONE, then the value and type branches turn on what the item needs. The
 * constructor also builds a touch listener that makes the parent stop intercepting during a press.
 */
package com.evrinix.smartconstructionsite.adapter.holder;

import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CanTeenDiningBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

public class CanTeenDiningHolder extends BaseViewHolder<CanTeenDiningBean> {
    private BaseActivity mActivity;

    public static final int layoutResId = R.layout.item_can_teen_dining;
    private final View.OnTouchListener mOnTouchListener;

    public CanTeenDiningHolder(final BaseActivity context, final View itemView, OnItemAdapterClickListener listener) {
        super(itemView, listener);
        this.mActivity = context;
        mOnTouchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {//这里防止ScrollView嵌套EditText拖动滚动冲突
                // A press asks the parent not to intercept, and a release gives interception back;
                // returning false lets the view handle the event as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        };

    }

    @Override
    public void convert(final int position, final CanTeenDiningBean item) {
        View view10 = getView(R.id.view_10);
        View view_1 = getView(R.id.view_1);
        // Reset on every bind because recycled rows would otherwise keep a separator or the
        // address field from their previous item.
        view10.setVisibility(View.GONE);
        view_1.setVisibility(View.GONE);

        ConstraintLayout cl_xxdz = (ConstraintLayout) getView(R.id.cl_xxdz);
        cl_xxdz.setVisibility(View.GONE);
        EditText et_xxdz = (EditText) getView(R.id.et_xxdz);

        CommonClickTab cct_tab = (CommonClickTab) getView(R.id.cct_tab);
        cct_tab.setTextTitle(item.getTitle());

        // With data present, the tab shows the value at bias 100 in d75000; without data, it shows
        // the hint at bias 0 in 808080.
        if (item.getData() != null) {
            // Type 6 treats the data as a UserBean and shows its order count, so an orderNum of 3
            // shows "3"; every other type shows the data's name.
            if (item.getType() == 6) {
                cct_tab.setTextTab("" + ((UserBean) item.getData()).getOrderNum());//设置人数
            } else {
                cct_tab.setTextTab(item.getData().getName());
            }
            cct_tab.setHorinzontalBiasTab(100);
            cct_tab.setTextColorTab(mActivity.getResources().getColor(R.color.color_d75000));
        } else {
            cct_tab.setTextTab(item.getHint());
            cct_tab.setTextColorTab(mActivity.getResources().getColor(R.color.color_808080));
            cct_tab.setHorinzontalBiasTab(0);
        }

        // Types 0, 2, 5 and 6 show view_10; types 1 and 3 leave it hidden; type 4 may show the
        // address editor.
        switch (item.getType()) {
            case 0:
                view10.setVisibility(View.VISIBLE);
                break;
            case 1:
                break;
            case 2:
                view10.setVisibility(View.VISIBLE);
                break;
            case 3:
                break;
            case 4:
                // When isPs is false, the address block stays GONE from the reset above.
                if (item.isPs()) {
                    cl_xxdz.setVisibility(View.VISIBLE);
                    // The previous watcher, stored in the tag, is removed before setText, so
                    // loading this item's address does not write it into the item this view showed
                    // before.
                    TextWatcher watcher = (TextWatcher) et_xxdz.getTag();
                    et_xxdz.removeTextChangedListener(watcher);
                    et_xxdz.setText(item.getXxdz());
                    watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            item.setXxdz(s.toString());
                        }
                    };
                    // Added after setText and stored in the tag for removal on the next bind; from
                    // then on, edits update the item's xxdz.
                    et_xxdz.addTextChangedListener(watcher);
                    et_xxdz.setTag(watcher);
                }
                break;
            case 5:
                view10.setVisibility(View.VISIBLE);
                break;
            case 6:
                view10.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
