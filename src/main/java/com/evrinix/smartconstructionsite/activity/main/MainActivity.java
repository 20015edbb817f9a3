/*
 * Main screen with a five-tab bottom bar, where each tab shows one root fragment kept in
 * mFragments. The array order must match the order in which tabs are added, because tab selection
 * indexes the array by position. Event-bus codes 47 and 48 hide or show the bar and set
 * mLoadSuccess. While that flag is set, back presses are forwarded as event 46 instead of starting
 * the double-press exit. Activity results are passed on to every fragment.
 */
package com.evrinix.smartconstructionsite.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseStackActivity;
import com.dalvato.library.base.BaseStackFragment;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.ToastUtil;
import com.dalvato.library.widget.bottombar.BottomBar;
import com.dalvato.library.widget.bottombar.BottomBarTab;
import com.dalvato.library.widget.immersebar.StatusBarUtil;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.MsgBean;
import com.evrinix.smartconstructionsite.fragment.main.IndexFragment;
import com.evrinix.smartconstructionsite.fragment.main.TxlFragment;
import com.evrinix.smartconstructionsite.fragment.main.UserFragment;
import com.evrinix.smartconstructionsite.fragment.main.WorkFragment;
import com.evrinix.smartconstructionsite.fragment.main.ZixunFragment;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseStackActivity {

    /**
     * Tab indexes into mFragments. They follow the order of the addItem calls in initView.
     */
    public static final int INDEX = 0;//首页
    public static final int MESSAGE = 1;//消息
    public static final int CHECK = 2;//打卡
    public static final int WORKER_CIRCLE = 3;//通讯录
    public static final int USER = 4;//个人中心

    @BindView(R.id.framLayoutId)
    FrameLayout mFramLayoutId;
    @BindView(R.id.bottom_bar)
    BottomBar mBottomBar;

    private BaseStackFragment[] mFragments = new BaseStackFragment[5];
    private boolean mExit;
    /**
     * Set by event 47 and cleared by event 48. While true, the bottom bar is hidden and back
     * presses go out as event 46.
     */
    private boolean mLoadSuccess;
    private MsgBean mMsgBean;
    /**
     * 初始化传进来的数据
     */
    @Override
    protected void initExtras(Intent intent) {
        mMsgBean = (MsgBean) intent.getSerializableExtra("msgBean");
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        mBottomBar.addItem(new BottomBarTab(mActivity, getResources().getText(R.string.ic_shouye), getResources().getText(R.string.ic_shouyexianxing_huaban), "首页"))
                .addItem(new BottomBarTab(mActivity, getResources().getText(R.string.ic_zixun_huaban), getResources().getText(R.string.ic_zixunxianxing_huaban), "资讯"))
                .addItem(new BottomBarTab(mActivity, getResources().getText(R.string.ic_gongzuo_huaban_huaban), getResources().getText(R.string.ic_gongzuoxianxing_huaban), "工作"))
                .addItem(new BottomBarTab(mActivity, getResources().getText(R.string.ic_tongxunlu_huaban), getResources().getText(R.string.ic_tongxunluxianxing_huaban), "通讯录"))
                .addItem(new BottomBarTab(mActivity, getResources().getText(R.string.ic_gerenzhongxin_huaban), getResources().getText(R.string.ic_gerenzhongxinxianxing_huaban), "个人中心"));
        // If an IndexFragment already exists, the fragments were restored by the fragment manager,
        // so the existing instances are reused instead of adding new ones. Otherwise all five are
        // created and loaded into the frame, with index 0 shown.
        IndexFragment indexFragment = findFragment(IndexFragment.class);
        if (indexFragment == null) {
            mFragments[INDEX] = IndexFragment.newInstance();
            mFragments[MESSAGE] = ZixunFragment.newInstance();
            mFragments[CHECK] = WorkFragment.newInstance();
            mFragments[WORKER_CIRCLE] = TxlFragment.newInstance();
            mFragments[USER] = UserFragment.newInstance();

            loadMultipleRootFragment(R.id.framLayoutId, 0,
                    mFragments[INDEX],
                    mFragments[MESSAGE],
                    mFragments[CHECK],
                    mFragments[WORKER_CIRCLE],
                    mFragments[USER]);
        } else {
            mFragments[INDEX] = indexFragment;
            mFragments[MESSAGE] = findFragment(ZixunFragment.class);
            mFragments[CHECK] = findFragment(WorkFragment.class);
            mFragments[WORKER_CIRCLE] = findFragment(TxlFragment.class);
            mFragments[USER] = findFragment(UserFragment.class);
        }

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Shows the fragment for the new tab and hides the previous one. Both come from
                // mFragments by position.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
        // When a message extra was passed in, the message list is opened on top of the tabs. The
        // bean itself is not forwarded.
        if (mMsgBean != null) {
            ARouter.getInstance()
                    .build("/main/MsgListActivity")
                    .navigation(mActivity, Activity.RESULT_FIRST_USER);
        }
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are handed to each fragment, so whichever fragment started the request can
        // handle its own request code.
        for (int i = 0; i < mFragments.length; i++) {
            BaseStackFragment fragment = mFragments[i];
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }

    /**
     * 双击返回
     */
    @Override
    public void onBackPressedSupport() {
        if (mLoadSuccess) {
            EventBusUtil.sendEvent(new BusEvent(46));
        } else {
            // The app exits only on a second back press within 2000 ms of the first. The delayed
            // runnable clears mExit, so a later press starts the cycle again.
            if (mExit) {
                ToastUtil.cancel();
                super.onBackPressedSupport();
                BaseApp.getInstance().exit();
            } else {
                mExit = true;
                showToast("再按一次退出程序");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mExit = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * 配置状态栏
     */
    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(mActivity, null);
    }

    /**
     * 接收事件：切换底部栏的显示或当前页
     */
    @Override
    protected void receiveEvent(BusEvent busEvent) {
        switch (busEvent.getCode()) {
            case 47:
                mLoadSuccess = true;
                mBottomBar.setVisibility(View.GONE);
                break;
            case 48:
                mLoadSuccess = false;
                mBottomBar.setVisibility(View.VISIBLE);
                break;
            case 43:
                if (busEvent.getData() != null) {
                    // Event 43 carries the tab index to select. It is unboxed to an int, so the
                    // data must be an Integer.
                    int index = (int) busEvent.getData();
                    mBottomBar.setCurrentItem(index);
                }
                break;
        }
    }

}
