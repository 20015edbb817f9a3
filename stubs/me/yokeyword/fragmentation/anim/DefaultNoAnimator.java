/*
 * Stands in for the Fragmentation library (me.yokeyword.fragmentation by YoKeyword, the line built
 * on support library 28), which is not served. Only the members this project uses are here.
 */
package me.yokeyword.fragmentation.anim;

/**
 * Starts and pops fragments without any animation.
 */
public class DefaultNoAnimator extends FragmentAnimator {
}
