/*
 * Stands in for FragmentationMagician of the Fragmentation library (me.yokeyword.fragmentation, the
 * line built on support library 28), which is not served: it sits in the fragment manager's package
 * to reach its state-saved flags. Only the member this project's stand-in uses is here.
 */
package android.support.v4.app;

public class FragmentationMagician {

    /**
     * FragmentManager.popBackStack(name, flags), also after onSaveInstanceState (another activity in
     * front): the manager's state-saved flags are lifted for the call, so the pop is queued and runs.
     */
    public static void popBackStackAllowingStateLoss(FragmentManager fm, String name, int flags) {
        if (!(fm instanceof FragmentManagerImpl)) {
            fm.popBackStack(name, flags);
            return;
        }
        FragmentManagerImpl impl = (FragmentManagerImpl) fm;
        boolean stateSaved = impl.mStateSaved;
        boolean stopped = impl.mStopped;
        impl.mStateSaved = false;
        impl.mStopped = false;
        try {
            fm.popBackStack(name, flags);
        } finally {
            impl.mStateSaved = stateSaved;
            impl.mStopped = stopped;
        }
    }
}
