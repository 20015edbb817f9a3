/*
 * Stands in for the Fragmentation library (me.yokeyword.fragmentation by YoKeyword, the line built
 * on support library 28), which is not served. Only the members this project uses are here.
 */
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Horizontal slide: a started fragment comes in from the right and pushes the one under it out to
 * the left; a pop runs the same slide backwards.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    private static final long DURATION = 300;

    @Override
    public Animation createAnimation(Context context, int kind) {
        float fromX;
        float toX;
        switch (kind) {
            case ENTER:
                fromX = 1f;
                toX = 0f;
                break;
            case EXIT:
                fromX = 0f;
                toX = -1f;
                break;
            case POP_ENTER:
                fromX = -1f;
                toX = 0f;
                break;
            case POP_EXIT:
                fromX = 0f;
                toX = 1f;
                break;
            default:
                return null;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
