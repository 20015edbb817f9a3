/*
 * Stands in for the Fragmentation library (me.yokeyword.fragmentation by YoKeyword, the line built
 * on support library 28), which is not served. Only the members this project uses are here.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;

/**
 * One stack operation on an activity's fragment manager with extra settings, e.g.
 * extraTransaction().setTag(tag).start(fragment). Starts go on top of the manager's top fragment.
 */
public class ExtraTransaction {
    private final FragmentManager mFragmentManager;
    private String mTag;

    ExtraTransaction(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /** Tag of the fragment added next (and name of its back-stack entry), used by popTo. */
    public ExtraTransaction setTag(String tag) {
        mTag = tag;
        return this;
    }

    /** Adds the first fragment of the stack to the container, in a back-stack entry of its own. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRootFragment(mFragmentManager, containerId, toFragment, mTag, true);
    }

    /** Starts the fragment on top of the current top fragment, which is hidden. */
    public void start(ISupportFragment toFragment) {
        TransactionDelegate.start(mFragmentManager, TransactionDelegate.getTopFragment(mFragmentManager),
                toFragment, mTag, TransactionDelegate.NO_REQUEST);
    }

    /** Replaces the top fragment: pops it, then starts the fragment in its place. */
    public void startWithPop(ISupportFragment toFragment) {
        TransactionDelegate.startWithPop(mFragmentManager, TransactionDelegate.getTopFragment(mFragmentManager),
                toFragment, mTag);
    }

    /**
     * Pops back to the fragment tagged targetFragmentTag; it stays unless includeTargetFragment.
     */
    public void popTo(String targetFragmentTag, boolean includeTargetFragment) {
        TransactionDelegate.popTo(mFragmentManager, targetFragmentTag, includeTargetFragment);
    }
}
