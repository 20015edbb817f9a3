/*
 * Stands in for the Fragmentation library (me.yokeyword.fragmentation by YoKeyword, the line built
 * on support library 28), which is not served. Only the members this project uses are here.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentationMagician;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/**
 * The fragment-manager work behind the activity and fragment delegates.
 *
 * A fragment's tag is the tag given through ExtraTransaction.setTag, else its class name. A fragment
 * started or loaded as a stack root is added in its own back-stack entry named after that tag, so
 * popTo(tag) can pop down to it. Starting adds the new fragment to the container of the one it is
 * started from and hides that one; popping the entry removes it and shows the one below again.
 */
final class TransactionDelegate {
    private static final String TAG = "Fragmentation";
    static final int NO_REQUEST = Integer.MIN_VALUE;
    private static final String KEY_REQUEST_CODE = "fragmentation_arg_request_code";
    private static final String KEY_RESULT_CODE = "fragmentation_arg_result_code";
    private static final String KEY_RESULT_DATA = "fragmentation_arg_result_bundle";
    private static final String KEY_RESULT_FROM = "fragmentation_arg_result_from";

    private TransactionDelegate() {
    }

    private static String tagOf(ISupportFragment fragment, String tag) {
        return tag != null ? tag : fragment.getClass().getName();
    }

    /** Runs the queued transactions so the added list is up to date; skipped while the manager is busy. */
    static void executePending(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.w(TAG, "executePendingTransactions: " + e.getMessage());
        }
    }

    /** Adds a root fragment; a fragment already added (restored by the manager) is left as it is. */
    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment to, String tag,
                                 boolean addToBackStack) {
        Fragment fragment = (Fragment) to;
        if (fragment.isAdded()) {
            return;
        }
        String toTag = tagOf(to, tag);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, fragment, toTag);
        if (addToBackStack) {
            ft.addToBackStack(toTag);
        }
        ft.commitAllowingStateLoss();
    }

    /** Adds all fragments to one container, without back stack; all but showPosition are hidden. */
    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition,
                                         ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment fragment = (Fragment) tos[i];
            if (fragment.isAdded()) {
                continue;
            }
            ft.add(containerId, fragment, tagOf(tos[i], null));
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows one fragment and hides another. With no fragment to hide, every other stack fragment in
     * the same container is hidden.
     */
    static void showHideFragment(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == null || show == hide) {
            return;
        }
        executePending(fm);
        Fragment showFragment = (Fragment) show;
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hide == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != showFragment && fragment instanceof ISupportFragment
                        && fragment.getId() == showFragment.getId()) {
                    ft.hide(fragment);
                }
            }
        } else {
            ft.hide((Fragment) hide);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds to on top of from (same container), hides from and records the step on the back stack.
     * With a request code, the result set by to is handed to from when to is popped.
     */
    static void start(FragmentManager fm, ISupportFragment from, ISupportFragment to, String tag, int requestCode) {
        if (from == null) {
            throw new IllegalStateException("No fragment to start from, call loadRootFragment() first");
        }
        Fragment fromFragment = (Fragment) from;
        Fragment toFragment = (Fragment) to;
        if (requestCode != NO_REQUEST) {
            Bundle args = toFragment.getArguments();
            if (args == null) {
                args = new Bundle();
                toFragment.setArguments(args);
            }
            args.putInt(KEY_REQUEST_CODE, requestCode);
            fm.putFragment(args, KEY_RESULT_FROM, fromFragment);
        }
        String toTag = tagOf(to, tag);
        fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(fromFragment.getId(), toFragment, toTag)
                .hide(fromFragment)
                .addToBackStack(toTag)
                .commitAllowingStateLoss();
    }

    /**
     * Pops from (or removes it when it has no back-stack entry of its own), then starts to in its
     * container on top of whatever is below. Only to is animated.
     */
    static void startWithPop(FragmentManager fm, ISupportFragment from, ISupportFragment to, String tag) {
        if (from == null) {
            throw new IllegalStateException("No fragment to start from, call loadRootFragment() first");
        }
        if (fm.isStateSaved()) {
            Log.w(TAG, "startWithPop() after onSaveInstanceState, ignored");
            return;
        }
        Fragment fromFragment = (Fragment) from;
        int containerId = fromFragment.getId();
        // The pop removes from and shows the fragment below it; neither is animated.
        lockAnimations(fm, containerId, true);
        try {
            int count = fm.getBackStackEntryCount();
            if (count > 0 && TextUtils.equals(fm.getBackStackEntryAt(count - 1).getName(), fromFragment.getTag())) {
                fm.popBackStackImmediate();
            } else {
                fm.beginTransaction().remove(fromFragment).commitNowAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "startWithPop(): " + e.getMessage());
            return;
        } finally {
            from.getSupportDelegate().setLockAnimation(false);
            lockAnimations(fm, containerId, false);
        }
        Fragment toFragment = (Fragment) to;
        String toTag = tagOf(to, tag);
        FragmentTransaction ft = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, toFragment, toTag);
        final ISupportFragment under = getTopFragment(fm, containerId);
        if (under != null) {
            // Shown by the pop and hidden again here without animation.
            under.getSupportDelegate().setLockAnimation(true);
            ft.hide((Fragment) under);
        }
        ft.addToBackStack(toTag).commitAllowingStateLoss();
        if (under != null) {
            // The commit is already queued on the main looper, so this runs after it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    under.getSupportDelegate().setLockAnimation(false);
                }
            });
        }
    }

    private static void lockAnimations(FragmentManager fm, int containerId, boolean lock) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof ISupportFragment && fragment.getId() == containerId) {
                ((ISupportFragment) fragment).getSupportDelegate().setLockAnimation(lock);
            }
        }
    }

    /**
     * Pops every entry above the one named tag; with includeTarget that entry too. As the library
     * does, the pop also runs after onSaveInstanceState (another activity in front), right away.
     */
    static void popTo(FragmentManager fm, String tag, boolean includeTarget) {
        executePending(fm);
        if (fm.findFragmentByTag(tag) == null) {
            Log.w(TAG, "popTo(): no fragment tagged " + tag);
            return;
        }
        FragmentationMagician.popBackStackAllowingStateLoss(fm, tag,
                includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        executePending(fm);
    }

    /** Pops the top back-stack entry. */
    static void pop(FragmentManager fm) {
        // Unlike the library, whose pop() still runs after onSaveInstanceState by popping with
        // state loss allowed, this stub only logs and drops the pop in that case.
        if (fm.isStateSaved()) {
            Log.w(TAG, "pop() after onSaveInstanceState, ignored");
            return;
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    /** The last added stack fragment of the class, or null. */
    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        executePending(fm);
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.getClass() == fragmentClass) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** The last added stack fragment (hidden or not), or null. */
    static ISupportFragment getTopFragment(FragmentManager fm) {
        return getTopFragment(fm, 0);
    }

    /** As getTopFragment, limited to one container when containerId is not 0. */
    static ISupportFragment getTopFragment(FragmentManager fm, int containerId) {
        executePending(fm);
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && (containerId == 0 || fragment.getId() == containerId)) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /** The visible stack fragment deepest in the tree, or null. */
    static ISupportFragment getActiveFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                ISupportFragment child = getActiveFragment(fragment.getChildFragmentManager());
                return child != null ? child : (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /** Offers back to the active fragment, then to its parents; true when one handled it. */
    static boolean dispatchBackPressed(ISupportFragment active) {
        Fragment fragment = (Fragment) active;
        while (fragment != null) {
            if (fragment instanceof ISupportFragment && ((ISupportFragment) fragment).onBackPressedSupport()) {
                return true;
            }
            fragment = fragment.getParentFragment();
        }
        return false;
    }

    /** Stores the result in the arguments of a fragment started for result. */
    static void setFragmentResult(Fragment to, int resultCode, Bundle bundle) {
        Bundle args = to.getArguments();
        if (args == null || !args.containsKey(KEY_REQUEST_CODE)) {
            return;
        }
        args.putInt(KEY_RESULT_CODE, resultCode);
        args.putBundle(KEY_RESULT_DATA, bundle);
    }

    /** Called when a fragment is destroyed: if it was popped and started for result, tells the starter. */
    static void handleResult(Fragment to) {
        Bundle args = to.getArguments();
        FragmentManager fm = to.getFragmentManager();
        if (args == null || fm == null || !to.isRemoving() || !args.containsKey(KEY_REQUEST_CODE)) {
            return;
        }
        int requestCode = args.getInt(KEY_REQUEST_CODE);
        args.remove(KEY_REQUEST_CODE);
        Fragment from;
        try {
            from = fm.getFragment(args, KEY_RESULT_FROM);
        } catch (IllegalStateException e) {
            return;
        }
        if (from instanceof ISupportFragment && from.isAdded()) {
            ((ISupportFragment) from).onFragmentResult(requestCode,
                    args.getInt(KEY_RESULT_CODE, ISupportFragment.RESULT_CANCELED), args.getBundle(KEY_RESULT_DATA));
        }
    }
}
