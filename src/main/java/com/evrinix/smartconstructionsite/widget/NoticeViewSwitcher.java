/*
 * Rotates notices in place: the factory inflates item_notice for each of the switcher's two
 * children. setNotice writes a MsgBean's content, sender, formatted time, title and header image
 * into the hidden child, then swaps that child in. Calling it repeatedly alternates the two views.
 */
package com.evrinix.smartconstructionsite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dalvato.library.utils.DateUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.utils.GlideAppUtil;

/**
 *  自动切换的公示栏
 */
public class NoticeViewSwitcher   extends ViewSwitcher {

    public NoticeViewSwitcher(Context context) {
        this(context, null);
    }

    public NoticeViewSwitcher(final Context context, AttributeSet attrs) {
        super(context, attrs);

        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Inflated against the switcher so layout params resolve, but not attached; the
                // switcher adds the view itself.
                return LayoutInflater.from(context).inflate(R.layout.item_notice, NoticeViewSwitcher.this, false);
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }


    public void setNotice(MsgBean bean) {
        // The child not on screen, so filling it leaves the shown notice unchanged until showNext.
        View view = getNextView();
        TextView tvNoticeContent = view.findViewById(R.id.tv_notice_content);
        TextView tvNoticeTime = view.findViewById(R.id.tv_notice_time);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvFsr = view.findViewById(R.id.tv_fsr);
        ImageView ivHeader = view.findViewById(R.id.iv_header);
        tvNoticeContent.setText(bean.getMsgContent());
        tvFsr.setText(bean.getXtLrrxm());
        // The raw time string is reformatted by DateUtil before display.
        tvNoticeTime.setText(DateUtil.transferDateStringSf(bean.getXtLrsj()));
        tvTitle.setText(bean.getMsgTitle());
        GlideAppUtil.loadPrivateUrl(ivHeader, bean.getRdtzImgUrl());

        // Swaps the filled view in, with any in and out animations set on the switcher.
        showNext();
    }

}
