/*
 * Shows training records in three tabs, each a TrainningManageFragment built with a level from 1
 * to 3 and the fzrId and userId extras. initExtras must run before initView, because the fragments
 * are created from those two ids. initView passes all three fragments to loadMultipleRootFragment
 * with index THREE and then selects level 3. Tapping a tab label calls changeTab, which marks that
 * tab's label and indicator view as selected and passes the matching fragment to showHideFragment.
 */
package com.evrinix.smartconstructionsite.activity.trainning;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.base.BaseStackActivity;
import com.dalvato.library.base.BaseStackFragment;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.fragment.trainning.TrainningManageFragment;
import com.evrinix.smartconstructionsite.widget.TitleBar;

@Route(path = "/main/TrainningManageActivity")
public class TrainningManageActivity extends BaseStackActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.view_three)
    View mViewThree;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.view_two)
    View mViewTwo;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.view_one)
    View mViewOne;
    @BindView(R.id.framLayoutId)
    FrameLayout mFramLayoutId;

    /**
     * These are array indexes into mFragments, one less than the level numbers used by newInstance
     * and changeTab. For example, level 3 maps to index 2, which is THREE.
     */
    public static final int ONE = 0;
    public static final int TWO = 1;
    public static final int THREE = 2;
    public final String LEVEL = "LEVEL";
    /**
     * Each slot is filled once in initView, at the index for its level.
     */
    private BaseStackFragment[] mFragments = new BaseStackFragment[3];
    private String mUserId;
    private String mFzrId;

    @Override
    protected void initExtras(Intent intent) {
        mFzrId = intent.getStringExtra("fzrId");
        mUserId = intent.getStringExtra("userId");
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("培训记录").setLeft(view -> onBackPressed());
        mFragments[THREE] = TrainningManageFragment.newInstance(3, mFzrId, mUserId);
        mFragments[TWO] = TrainningManageFragment.newInstance(2, mFzrId, mUserId);
        mFragments[ONE] = TrainningManageFragment.newInstance(1, mFzrId, mUserId);
        // THREE is passed before the fragment list, and the level-3 fragment is given first.
        loadMultipleRootFragment(R.id.framLayoutId, THREE, mFragments[THREE], mFragments[TWO], mFragments[ONE]);
        // Selecting level 3 makes the tab highlight match the level-3 fragment that was loaded
        // first.
        changeTab(3);
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_trainning_manage;
    }

    @OnClick({R.id.tv_three, R.id.tv_two, R.id.tv_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_three:
                changeTab(3);
                break;
            case R.id.tv_two:
                changeTab(2);
                break;
            case R.id.tv_one:
                changeTab(1);
                break;
        }
    }

    /**
     * The level must be between 1 and 3, because level - 1 indexes mFragments; a level of 0 or 4
     * would throw ArrayIndexOutOfBoundsException. For example, level 2 selects mTvTwo and
     * mViewTwo, clears the other four views, and shows mFragments[1].
     */
    private void changeTab(int level) {
        mTvOne.setSelected(level == 1);
        mViewOne.setSelected(level == 1);
        mTvTwo.setSelected(level == 2);
        mViewTwo.setSelected(level == 2);
        mTvThree.setSelected(level == 3);
        mViewThree.setSelected(level == 3);
        showHideFragment(mFragments[level - 1]);
    }
}
