/*
 * Stands in for the Fragmentation library (me.yokeyword.fragmentation by YoKeyword, the line built
 * on support library 28), which is not served. Only the members this project uses are here.
 */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * An activity that hosts a fragment stack. Implementations hold a SupportActivityDelegate and
 * forward these calls to it.
 */
public interface ISupportActivity {

    /** Starts a chain of stack operations on the activity's fragment manager, e.g. with a tag. */
    ExtraTransaction extraTransaction();

    /** The animator used when fragments are started or popped. */
    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    /** Called once in onCreate to get the first animator. */
    FragmentAnimator onCreateFragmentAnimator();

    /** Called on back when no visible fragment handled it: pops the stack or finishes. */
    void onBackPressedSupport();
}
