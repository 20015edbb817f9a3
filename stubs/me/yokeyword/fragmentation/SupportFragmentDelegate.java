/*
 * Stands in for the Fragmentation library (me.yokeyword.fragmentation by YoKeyword, the line built
 * on support library 28), which is not served. Only the members this project uses are here.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stack and visibility support of one ISupportFragment. The fragment forwards onCreate, onResume,
 * onPause, onHiddenChanged, setUserVisibleHint, onDestroyView, onDestroy and onCreateAnimation.
 *
 * A fragment is visible while it is resumed, not hidden, its user-visible hint is set and its
 * parent fragment (if any) is visible. Each change calls onSupportVisible/onSupportInvisible; the
 * first visible one after the view was created is preceded by onLazyInitView.
 */
public class SupportFragmentDelegate {
    private final ISupportFragment mSupport;
    private final Fragment mFragment;
    private Bundle mSavedInstanceState;
    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mNeedLazyInit = true;
    private boolean mLockAnimation;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        mSupport = support;
        mFragment = (Fragment) support;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    public void onResume() {
        mResumed = true;
        updateVisible();
    }

    public void onPause() {
        mResumed = false;
        updateVisible();
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisible();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisible();
    }

    public void onDestroyView() {
        mNeedLazyInit = true;
    }

    public void onDestroy() {
        TransactionDelegate.handleResult(mFragment);
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    void updateVisible() {
        boolean visible = mResumed && !mFragment.isHidden() && mFragment.getUserVisibleHint() && isParentVisible();
        if (visible != mSupportVisible) {
            dispatchVisible(visible);
        }
    }

    private boolean isParentVisible() {
        Fragment parent = mFragment.getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void dispatchVisible(boolean visible) {
        mSupportVisible = visible;
        if (visible) {
            if (mNeedLazyInit) {
                mNeedLazyInit = false;
                mSupport.onLazyInitView(mSavedInstanceState);
            }
            mSupport.onSupportVisible();
        } else {
            mSupport.onSupportInvisible();
        }
        // Child stack fragments follow their parent.
        if (mFragment.isAdded()) {
            for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().updateVisible();
                }
            }
        }
    }

    /** Starts the fragment on top of this one in the same container. */
    public void start(ISupportFragment toFragment) {
        TransactionDelegate.start(mFragment.getFragmentManager(), mSupport, toFragment, null,
                TransactionDelegate.NO_REQUEST);
    }

    /** As start; the result the started fragment sets reaches onFragmentResult when it is popped. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        TransactionDelegate.start(mFragment.getFragmentManager(), mSupport, toFragment, null, requestCode);
    }

    /** Pops the top entry of this fragment's stack. */
    public void pop() {
        TransactionDelegate.pop(mFragment.getFragmentManager());
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        TransactionDelegate.setFragmentResult(mFragment, resultCode, bundle);
    }

    void setLockAnimation(boolean lock) {
        mLockAnimation = lock;
    }

    /**
     * Animations of starts (transit OPEN) and pops (CLOSE, the reverse) come from the host
     * activity's FragmentAnimator; other changes (roots, show/hide) are not animated.
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        boolean open = transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
        if (!open && transit != FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            return null;
        }
        Animation animation = null;
        FragmentActivity activity = mFragment.getActivity();
        Context context = mFragment.getContext();
        if (!mLockAnimation && context != null && activity instanceof ISupportActivity) {
            FragmentAnimator animator = ((ISupportActivity) activity).getFragmentAnimator();
            if (animator != null) {
                int kind = open ? (enter ? FragmentAnimator.ENTER : FragmentAnimator.EXIT)
                        : (enter ? FragmentAnimator.POP_ENTER : FragmentAnimator.POP_EXIT);
                animation = animator.createAnimation(context, kind);
            }
        }
        if (animation == null) {
            // An empty animation keeps the fragment manager from playing its own default.
            animation = new AlphaAnimation(1f, 1f);
            animation.setDuration(0);
        }
        return animation;
    }
}
