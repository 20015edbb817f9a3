/*
 * Shows a swipeable sequence of seven full-page drawables in a ViewPager as an introductory guide.
 * initView builds the drawable list in display order, hands it to GuideAdapter and registers this
 * activity as the pager's page-change listener. From then on, each page selection is routed
 * through onPageSelected to setIndicator with the new zero-based index. LaunchActivity opens this
 * screen for a result and moves on to its main routing whenever it returns.
 */
package com.evrinix.smartconstructionsite.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalvato.library.base.BaseActivity;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.line_point)
    LinearLayout mLinePoint;
    private List<ImageView> indicators;

    @Override
    protected void initExtras(Intent intent) {

    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // List order is page order: index 0 shows guide1 and index 6 shows guide7, matching the
        // position later passed to onPageSelected.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.guide1);
        list.add(R.drawable.guide2);
        list.add(R.drawable.guide3);
        list.add(R.drawable.guide4);
        list.add(R.drawable.guide5);
        list.add(R.drawable.guide6);
        list.add(R.drawable.guide7);
        GuideAdapter adapter = new GuideAdapter(this, list);
        mVp.setAdapter(adapter);
        // Registering after setAdapter means the first callback comes only from a user or
        // programmatic page change, not from the initial page 0.
        mVp.addOnPageChangeListener(this);
        indicators = new ArrayList<>();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Called when a new page becomes selected; position ranges 0 to 6 for the seven drawables.
     */
    @Override
    public void onPageSelected(int position) {
        setIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setIndicator(int selectIndex) {
    }
}
