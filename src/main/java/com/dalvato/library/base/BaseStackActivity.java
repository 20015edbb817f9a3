package com.dalvato.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * BaseActivity with a fragment stack (Fragmentation). Everything of BaseActivity stays: layout from
 * setActivityLayout, initExtras, initView, ButterKnife, EventBus, RxLifecycle, dialogs and toasts.
 * The stack lives in the support fragment manager: root fragments are loaded into a container,
 * fragments are started on top and popped, and the back key first goes to the visible fragment.
 */
public abstract class BaseStackActivity extends BaseActivity implements ISupportActivity {
    /**
     * One delegate per activity; every stack operation goes through it.
     */
    private final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);

    /**
     * The animator is created before BaseActivity's setup, so initView may already replace it with
     * setFragmentAnimator and load fragments.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mDelegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        // Replaces the animator for transitions started after this call.
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    /**
     * 页面切换动画，默认横向
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Called by the delegate when it needs an animator; override it to change the default.
        return mDelegate.onCreateFragmentAnimator();
    }

    /**
     * The visible fragment gets the back key first (onBackPressedSupport returning true keeps it);
     * otherwise onBackPressedSupport of this activity runs.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity finishes only through
        // onBackPressedSupport.
        mDelegate.onBackPressed();
    }

    /**
     * Pops the top fragment while more than one is on the back stack, else finishes.
     */
    @Override
    public void onBackPressedSupport() {
        mDelegate.onBackPressedSupport();
    }

    /**
     * Loads the first fragment of the stack into the container.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    /**
     * Loads several sibling fragments (e.g. tabs) into the container; only the one at showPosition
     * is shown.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * Shows the fragment and hides all its siblings in the container.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        mDelegate.showHideFragment(showFragment, null);
    }

    /**
     * Shows one fragment and hides only the given one, leaving other siblings as they are.
     */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    /**
     * The fragment of this class in the fragment manager (e.g. restored after recreation), or null.
     */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return mDelegate.findFragment(fragmentClass);
    }

    /**
     * The fragment added last, i.e. the top of the stack.
     */
    public ISupportFragment getTopFragment() {
        return mDelegate.getTopFragment();
    }

    /**
     * Pops the top fragment.
     */
    public void pop() {
        mDelegate.pop();
    }
}
