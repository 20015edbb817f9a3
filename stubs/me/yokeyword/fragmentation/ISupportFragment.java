/*
 * Stands in for the Fragmentation library (me.yokeyword.fragmentation by YoKeyword, the line built
 * on support library 28), which is not served. Only the members this project uses are here.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A fragment that can live on a fragment stack. Implementations must extend
 * android.support.v4.app.Fragment and hold a SupportFragmentDelegate.
 */
public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    SupportFragmentDelegate getSupportDelegate();

    /** Called once, just before the first onSupportVisible after the view is created. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    /** The fragment became visible: resumed, not hidden, user-visible hint set, parent visible. */
    void onSupportVisible();

    /** The fragment stopped being visible. */
    void onSupportInvisible();

    boolean isSupportVisible();

    /** Sets the result handed to the starter's onFragmentResult when this fragment is popped. */
    void setFragmentResult(int resultCode, Bundle bundle);

    /** Result of a fragment this one started with startForResult. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Back pressed while this fragment is the visible one; return true when it was handled. */
    boolean onBackPressedSupport();
}
