/*
 * Supplies ViewPager pages for a guide sequence, where each page inflates item_guide and shows one
 * drawable id from the list. Only the last page shows tv_experience; tapping it saves the
 * isFirstIn preference as true, sets result code 1019 on the activity and finishes it. Each page's
 * view serves as its own key.
 */
package com.evrinix.smartconstructionsite.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.utils.SharePreferenceUtil;
import com.evrinix.smartconstructionsite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能介绍：引导页ViewPager适配器
 */

public class GuideAdapter extends PagerAdapter {

    private List<Integer> list = new ArrayList<>();
    private BaseActivity activty;


    public GuideAdapter(BaseActivity activty, List<Integer> list) {
        this.activty = activty;
        // The caller's list replaces the initial empty one and is held by reference, so changes to
        // it need notifyDataSetChanged before getCount reflects them.
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; addView then gives the page the container's layout params.
        View view = View.inflate(activty, R.layout.item_guide, null);
        setContent(view, position);
        container.addView(view, 0);
        return view;
    }

    private void setContent(View view, int position) {
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.ivGuide.setImageResource(list.get(position));
        if (position == list.size() - 1) {
            viewHolder.tvExperience.setVisibility(View.VISIBLE);
            viewHolder.tvExperience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preference is saved and the result set before finish, so both are in
                    // place when the calling screen resumes.
                    SharePreferenceUtil.save("isFirstIn", true);
                    activty.setResult(1019);
                    activty.finish();
                }
            });
        } else {
            viewHolder.tvExperience.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison matches a page
        // to its key.
        return view == object;
    }

    static class ViewHolder {
        @BindView(R.id.iv_guide)
        ImageView ivGuide;
        @BindView(R.id.tv_experience)
        TextView tvExperience;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
