/*
 * Stacks a header, the refreshable child inside a FrameLayout and a footer, and hides header and
 * footer with negative padding so only the child shows at scroll 0. onInterceptTouchEvent decides
 * when a drag starts, onTouchEvent follows it through pullEvent, which scrolls the whole container
 * by half the finger distance and updates mState and the matching LoadingLayout. On release the
 * state chooses between startRefreshing and a scroll back to 0. Negative scroll shows the header,
 * positive the footer; mState and mCurrentPull are shared by touch handling, startRefreshing and
 * onRefreshComplete.
 */
package com.dalvato.library.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalvato.library.widget.pulltorefresh.internal.LoadingLayout;

/**
 * 下拉刷新/上拉加载容器:竖直排列 头部 + 可刷新控件 + 底部,头部与底部平时隐藏在可见区域外。
 * 可刷新控件滑到顶部时继续下拉,或滑到底部时继续上拉(由{@link Mode}决定是否允许),
 * 拉过头部/底部的高度后松开即进入刷新,回调{@link OnRefreshListener2},
 * 数据加载完后调用{@link #onRefreshComplete()}收起。
 *
 * @param <T> 可刷新控件
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Finger distance is divided by this, so a 120 px drag scrolls 60 px.
     */
    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION = 200;
    /**
     * Height of header and footer, and also the scroll distance needed to arm a refresh.
     */
    private static final int LOADING_HEIGHT_DP = 60;

    /**
     * RESET is idle, PULL_TO_REFRESH is short of the threshold, RELEASE_TO_REFRESH is past it,
     * REFRESHING lasts until onRefreshComplete.
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL_TO_REFRESH = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mLoadingHeight;
    private int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * 当前拉动/刷新的方向:PULL_FROM_START或PULL_FROM_END
     */
    private Mode mCurrentPull = Mode.PULL_FROM_START;
    private int mState = STATE_RESET;
    private boolean mIsBeingDragged;
    /**
     * mInitialY stays at the down point and anchors the pull distance; mLastY is the latest Y;
     * mInitialX only tells vertical from horizontal moves.
     */
    private float mInitialY, mLastY, mInitialX;
    /**
     * Running scroll-back animation or null, kept so a new drag or another smoothScrollTo can
     * cancel it.
     */
    private ValueAnimator mScrollAnimator;
    private OnRefreshListener2<T> mOnRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // dp to px, rounded: at density 3 this is 180 px.
        mLoadingHeight = (int) (LOADING_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);

        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        // Called from the constructor, so a subclass override runs before that subclass's own
        // field initializers.
        mRefreshableView = createRefreshableView(context, attrs);

        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Height 0 with weight 1: the negative padding adds back two loading heights, and header
        // and footer take them, so the wrapper ends up exactly as tall as the container.
        super.addView(wrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // 负的内边距把头部与底部移到可见区域之外
        setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
    }

    /**
     * 创建可刷新的控件
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * @return 可刷新控件是否已在顶部(可开始下拉)
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * @return 可刷新控件是否已在底部(可开始上拉)
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * @return 上拉加载的底部,可修改提示文字
     */
    public LoadingLayout getFooterLayout() {
        return mFooterLayout;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        // null falls back to PULL_FROM_START, so mMode is never null.
        mMode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 主动触发刷新:模式为PULL_FROM_END时为上拉加载(回调onPullUpToRefresh),
     * 其他模式为下拉刷新(回调onPullDownToRefresh;DISABLED时不显示头部但仍回调)。
     * 正在刷新时忽略。
     */
    public void firstReFreshing() {
        if (mState == STATE_REFRESHING) {
            return;
        }
        // BOTH and DISABLED are both treated as a pull from the start.
        startRefreshing(mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
    }

    /**
     * 刷新/加载完成,收起头部或底部
     */
    public void onRefreshComplete() {
        mState = STATE_RESET;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        // While a drag is in progress the finger controls the scroll; its release in onTouchEvent
        // scrolls back instead.
        if (!mIsBeingDragged) {
            smoothScrollTo(0);
        }
    }

    /**
     * Shared end point of a released pull and of firstReFreshing: marks REFRESHING, shows the
     * spinner on the matching layout, scrolls it into view and notifies the listener.
     */
    private void startRefreshing(Mode pull) {
        mState = STATE_REFRESHING;
        mCurrentPull = pull;
        boolean fromStart = pull == Mode.PULL_FROM_START;
        LoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
        layout.refreshing();
        boolean show = fromStart ? mMode.permitsPullFromStart() : mMode.permitsPullFromEnd();
        // Target -mLoadingHeight reveals the header and +mLoadingHeight the footer; 0 when the
        // mode does not allow this direction.
        smoothScrollTo(show ? (fromStart ? -mLoadingHeight : mLoadingHeight) : 0);
        if (mOnRefreshListener != null) {
            if (fromStart) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While disabled or refreshing no gesture is taken over, and any drag flag is cleared so
        // the child keeps every touch.
        if (mMode == Mode.DISABLED || mState == STATE_REFRESHING) {
            mIsBeingDragged = false;
            return false;
        }
        int action = event.getActionMasked();
        // Up or cancel ends the gesture; returning false leaves it to the child.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag is taken over, every later event of the gesture is intercepted.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // New gesture: both Y fields start at the down point.
                mInitialY = mLastY = event.getY();
                mInitialX = event.getX();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                float dy = y - mLastY;
                float dx = event.getX() - mInitialX;
                // mLastY only changes once a drag starts, so both dy and dx are measured from the
                // down point. With a slop of 24, dy 30 and dx 10 qualifies; dy 30 and dx 40 does
                // not.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // A downward move claims the header only when the mode allows it and the child
                    // is at its top; an upward move claims the footer only at the child's bottom.
                    if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mCurrentPull = Mode.PULL_FROM_START;
                        mLastY = y;
                        mIsBeingDragged = true;
                    } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mCurrentPull = Mode.PULL_FROM_END;
                        mLastY = y;
                        mIsBeingDragged = true;
                    }
                }
                break;
            default:
                break;
        }
        // true sends the child a cancel and routes the rest of the gesture to this view's
        // onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 只处理拦截后的拖动;没有子控件消费的按下事件不处理,交给下层的控件(如空页面)
        if (!mIsBeingDragged) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only mLastY moves; mInitialY stays put so the scroll tracks the total pull.
                mLastY = event.getY();
                pullEvent();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                // Past the threshold a refresh starts in the direction chosen at interception;
                // otherwise both layouts reset and the container scrolls back to 0.
                if (mState == STATE_RELEASE_TO_REFRESH) {
                    startRefreshing(mCurrentPull);
                } else {
                    mState = STATE_RESET;
                    mHeaderLayout.reset();
                    mFooterLayout.reset();
                    smoothScrollTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void pullEvent() {
        int value;
        // Cap is half the container height but never below twice the loading height: a 1000 px
        // view with 180 px loading gives max(500, 360) = 500.
        int maxPull = Math.max(getHeight() / 2, mLoadingHeight * 2);
        if (mCurrentPull == Mode.PULL_FROM_START) {
            // Only the negative part counts, so moving back above the down point clamps to 0
            // instead of showing the footer. Down at 100, now at 300: (100 - 300) / 2 = -100.
            value = Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
            value = Math.max(value, -maxPull);
        } else {
            // Footer pull mirrors this with the positive part, capped at +maxPull.
            value = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
            value = Math.min(value, maxPull);
        }
        // Stops a running scroll-back so it does not fight the finger.
        cancelScrollAnimation();
        scrollTo(0, value);
        LoadingLayout layout = mCurrentPull == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
        // At exactly 0 the state and label stay as they were.
        if (value != 0) {
            // With 180 px loading height, a scroll of -100 stays PULL_TO_REFRESH, while -180 or
            // beyond becomes RELEASE_TO_REFRESH.
            if (Math.abs(value) >= mLoadingHeight) {
                mState = STATE_RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            } else {
                mState = STATE_PULL_TO_REFRESH;
                layout.pullToRefresh();
            }
        }
    }

    private void cancelScrollAnimation() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    private void smoothScrollTo(int y) {
        // Only one scroll animation runs at a time; if already at y, nothing starts.
        cancelScrollAnimation();
        int oldY = getScrollY();
        if (oldY == y) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(oldY, y);
        mScrollAnimator.setDuration(SCROLL_DURATION);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer calls scrollTo after the view leaves the window.
        cancelScrollAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * 刷新模式
     */
    public enum Mode {
        /**
         * 不能拉动刷新
         */
        DISABLED,
        /**
         * 只能下拉刷新
         */
        PULL_FROM_START,
        /**
         * 只能上拉加载
         */
        PULL_FROM_END,
        /**
         * 可下拉刷新与上拉加载
         */
        BOTH;

        boolean permitsPullFromStart() {
            // BOTH allows either direction, DISABLED allows neither.
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * 下拉刷新与上拉加载的回调
     */
    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
