/*
 * Cycles a NoticeViewSwitcher through a list of MsgBean items on a timer, with a fade-and-slide
 * animation between them. create() resets to item 0, builds the in and out animations from the
 * switcher's height and starts a Handler loop. Each run of task advances marker by one, wrapping
 * at the end of the list, and then reschedules itself. stop() cancels pending runs, and start()
 * cancels before posting, so at most one run is queued. Handler, task and marker are shared state,
 * so these calls belong on the thread that created the object.
 */
package com.evrinix.smartconstructionsite.widget;

import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.dalvato.library.utils.LoggerUtil;
import com.evrinix.smartconstructionsite.bean.MsgBean;

import java.util.List;

public class ViewSwitcherAnimation {
    /**
     * Index of the item currently shown; only create() and nextView() change it.
     */
    private int marker;

    /**
     * Milliseconds before the first switch; later switches wait twice as long, so 2000 gives a
     * first change after 2 s and one every 4 s after that.
     */
    private int delayTime = 2000;
    private AnimationSet InAnimationSet;
    private AnimationSet OutAnimationSet;
    /**
     * Duration in milliseconds of both animation sets.
     */
    private static final int DURATION = 1000;

    private NoticeViewSwitcher mNoticeViewSwitcher;
    private List<MsgBean> mMsgBeans;

    private Handler handler = new Handler();
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // A single item needs no rotation, so the loop ends here without posting again.
            if (mMsgBeans.size() == 1) {
                handler.removeCallbacks(task);
                return;
            }
            nextView();
            // Reposts itself, keeping the loop going until stop() is called or the list holds one
            // item.
            handler.postDelayed(task, delayTime * 2);
        }
    };

    public ViewSwitcherAnimation(NoticeViewSwitcher mNoticeViewSwitcher,
                                 List<MsgBean> mMsgBeans) {
        this.mNoticeViewSwitcher = mNoticeViewSwitcher;
        this.mMsgBeans = mMsgBeans;
    }

    public void start() {
        // Cancelling first keeps repeated start() calls from queuing a second loop.
        stop();
        handler.postDelayed(task, delayTime);
    }

    public void stop() {
        handler.removeCallbacks(task);
    }

    public int getMarker() {
        return marker;
    }

    /**
     * Replaces the list without resetting marker or restarting the loop; create() is what shows
     * the first item again.
     */
    public ViewSwitcherAnimation setTexts(List<MsgBean> mMsgBeans) {
        this.mMsgBeans = mMsgBeans;
        return this;
    }

    /**
     * Affects only posts made after the change; a run already queued keeps its old delay.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Resets to the first item, builds the animations and starts rotation; a null or empty list or
     * a null switcher just logs and returns.
     */
    public ViewSwitcherAnimation create() {
        marker = 0;
        if (mMsgBeans == null || mMsgBeans.isEmpty()) {
            LoggerUtil.e("texts is null or empty");
            return this;
        }
        if (mNoticeViewSwitcher == null) {
            LoggerUtil.e("mNoticeViewSwitcher is null");
            return this;
        }

        // The list is non-empty here, so item 0 can be read safely.
        mNoticeViewSwitcher.setNotice(mMsgBeans.get(0));

        createAnimation();

        mNoticeViewSwitcher.setInAnimation(InAnimationSet);
        mNoticeViewSwitcher.setOutAnimation(OutAnimationSet);

        // Schedules the first switch delayTime after creation.
        start();
        return this;
    }

    private void createAnimation() {
        // Before layout the height is 0, so the switcher is measured with unspecified (0) specs to
        // get its natural height.
        int height = mNoticeViewSwitcher.getHeight();
        if (height <= 0) {
            mNoticeViewSwitcher.measure(0, 0);
            height = mNoticeViewSwitcher.getMeasuredHeight();
        }

        InAnimationSet = new AnimationSet(true);
        OutAnimationSet = new AnimationSet(true);
//        头部动画

        AlphaAnimation in_AlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Slides in from one full height below its resting place up to 0 while fading in.
        TranslateAnimation in_TranslateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                0.0f, Animation.ABSOLUTE, height,
                Animation.ABSOLUTE, 0.0f);
        InAnimationSet.addAnimation(in_AlphaAnimation);
        InAnimationSet.addAnimation(in_TranslateAnimation);
        // setDuration on the set applies to every child animation in it.
        InAnimationSet.setDuration(DURATION);

//        尾部动画

        AlphaAnimation out_AlphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Slides out from 0 to one height above while fading out, so the outgoing and incoming
        // items both move upward.
        TranslateAnimation out_TranslateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -height);

        OutAnimationSet.addAnimation(out_AlphaAnimation);
        OutAnimationSet.addAnimation(out_TranslateAnimation);
        OutAnimationSet.setDuration(DURATION);

    }

    private void nextView() {
        marker++;
        // Wraps around: with 3 items, marker 2 becomes 3 % 3 = 0, and because the current list
        // size is used, marker stays in range after setTexts swaps in a shorter list.
        marker = marker % mMsgBeans.size();
        mNoticeViewSwitcher.setNotice(mMsgBeans.get(marker));

    }


}
