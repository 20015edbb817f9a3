/*
 * Stands in for the Fragmentation library (me.yokeyword.fragmentation by YoKeyword, the line built
 * on support library 28), which is not served. Only the members this project uses are here.
 */
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Animations for the four moments of a stack change. The library keeps anim resource ids; this
 * stand-in builds the animations in code, so no anim resources are needed. This base class
 * animates nothing.
 */
public class FragmentAnimator {
    /** The started fragment coming in. */
    public static final int ENTER = 0;
    /** The fragment under it going out (it is hidden). */
    public static final int EXIT = 1;
    /** The fragment under it coming back when the top one is popped. */
    public static final int POP_ENTER = 2;
    /** The popped fragment going out. */
    public static final int POP_EXIT = 3;

    /**
     * @param kind ENTER, EXIT, POP_ENTER or POP_EXIT
     * @return the animation, or null for none
     */
    public Animation createAnimation(Context context, int kind) {
        return null;
    }
}
