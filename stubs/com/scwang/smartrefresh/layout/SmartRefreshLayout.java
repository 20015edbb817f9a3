/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, scwang90), a
 * library not served here: a small working pull-to-refresh / pull-to-load layout with only the
 * members this project calls.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content view (the first child that is not a header or footer), a header laid out just
 * above it and a footer just below it. Pulling down at the content's top (or autoRefresh) slides
 * the header in and calls the refresh listener; pulling up at its bottom (when load-more is
 * enabled) slides the footer in and calls the load-more listener. finishRefresh / finishLoadMore
 * slide them out again.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * The drag rates are fixed constants in this stub, while in the library they are only defaults
     * of the same value that setDragRate and setHeaderMaxDragRate can change.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    /**
     * The return animation always lasts a fixed 250 ms in this stub, whereas the library lets the
     * rebound duration be set with setReboundDuration.
     */
    private static final int ANIMATION_DURATION = 250;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private RefreshState mState = RefreshState.None;
    private int[] mPrimaryColors;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /** Once setEnableLoadMore is called, setting a load-more listener no longer turns it on. */
    private boolean mManualLoadMore = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    /** True while pulling down (header), false while pulling up (footer). */
    private boolean mPullDown;
    /** Current offset of header, content and footer; positive shows the header. */
    private float mSpinner;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHeader(sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new ClassicsHeader(context));
        setFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context));
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private void setHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addHeaderFooter(header);
    }

    private void setFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addHeaderFooter(footer);
    }

    private void addHeaderFooter(RefreshInternal internal) {
        View view = internal.getView();
        if (view.getParent() != this) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mPrimaryColors != null) {
            internal.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header or footer declared in XML replaces the default one.
        RefreshHeader header = null;
        RefreshFooter footer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && child != mHeader.getView()) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && child != mFooter.getView()) {
                footer = (RefreshFooter) child;
            }
        }
        if (header != null) {
            setHeader(header);
        }
        if (footer != null) {
            setFooter(footer);
        }
    }

    /**
     * The content: the first child that is neither the header nor the footer.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader.getView() && child != mFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContent();
        int width = 0, height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        measureHeaderFooter(mHeader.getView(), childWidth);
        measureHeaderFooter(mFooter.getView(), childWidth);
    }

    private void measureHeaderFooter(View view, int widthSpec) {
        int lpHeight = view.getLayoutParams() != null ? view.getLayoutParams().height : LayoutParams.WRAP_CONTENT;
        int heightSpec = lpHeight > 0 ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        View content = getContent();
        if (content != null && content.getVisibility() != GONE) {
            int left = getPaddingLeft(), top = getPaddingTop();
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        // Header just above the top edge, footer just below the bottom edge: both outside the
        // visible area until the spinner moves them in.
        View header = mHeader.getView();
        header.layout(0, -header.getMeasuredHeight(), width, 0);
        View footer = mFooter.getView();
        footer.layout(0, height, width, height + footer.getMeasuredHeight());
        moveSpinner(mSpinner);
    }

    private int getHeaderHeight() {
        int h = mHeader.getView().getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int getFooterHeight() {
        int h = mFooter.getView().getMeasuredHeight();
        return h > 0 ? h : (int) (50 * getResources().getDisplayMetrics().density);
    }

    private void moveSpinner(float spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(float to, final Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSpinner, to);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> moveSpinner((Float) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        mHeader.onStateChanged(this, old, state);
        mFooter.onStateChanged(this, old, state);
    }

    // ---------------------------------------------------------------- touch

    private boolean canPullDown(View content) {
        return mEnableRefresh && mState == RefreshState.None && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp(View content) {
        return mEnableLoadMore && mState == RefreshState.None && (content == null || !content.canScrollVertically(1));
    }

    /**
     * Starts a drag once the finger has moved past the touch slop in a direction the content
     * cannot scroll any further.
     */
    private boolean startDragIfNeeded(float y) {
        float dy = y - mTouchY;
        View content = getContent();
        if (dy > mTouchSlop && canPullDown(content)) {
            mPullDown = true;
        } else if (dy < -mTouchSlop && canPullUp(content)) {
            mPullDown = false;
        } else {
            return false;
        }
        mDragging = true;
        mTouchY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfNeeded(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDragIfNeeded(ev.getY())) {
                    return true;
                }
                onDrag(ev.getY() - mTouchY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onDrag(float dy) {
        if (mPullDown) {
            int headerHeight = getHeaderHeight();
            float spinner = Math.min(Math.max(0, dy * DRAG_RATE), headerHeight * MAX_DRAG_RATE);
            moveSpinner(spinner);
            setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh
                    : spinner > 0 ? RefreshState.PullDownToRefresh : RefreshState.None);
        } else {
            int footerHeight = getFooterHeight();
            float spinner = Math.max(Math.min(0, dy * DRAG_RATE), -footerHeight * MAX_DRAG_RATE);
            moveSpinner(spinner);
            setState(-spinner >= footerHeight ? RefreshState.ReleaseToLoad
                    : spinner < 0 ? RefreshState.PullUpToLoad : RefreshState.None);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(getHeaderHeight(), null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-getFooterHeight(), null);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    // ---------------------------------------------------------------- RefreshLayout

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    /**
     * Kept for headers and footers set later (the creators call this before they return one).
     */
    @Override
    public SmartRefreshLayout setPrimaryColors(int... colors) {
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Also turns load-more on, unless setEnableLoadMore was called before.
     */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /**
     * Returns false when refresh is disabled or a refresh / load is already running.
     */
    @Override
    public boolean autoRefresh(int delayed) {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        postDelayed(() -> {
            if (mEnableRefresh && mState == RefreshState.None) {
                // This stub jumps straight into Refreshing with the header sliding open, while the
                // library's autoRefresh first moves the header through the pull-down and
                // release-to-refresh states.
                startRefresh();
            }
        }, Math.max(0, delayed));
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // This stub closes with no delay at all, while the library's no-argument finishRefresh
        // waits until the refresh has been shown for a short minimum time.
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (mState == RefreshState.Refreshing) {
                // Success is always reported to the header here, while the library also offers
                // finishRefresh(boolean success) so a failed refresh can be shown.
                int hold = mHeader.onFinish(this, true);
                setState(RefreshState.RefreshFinish);
                postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(0, hold));
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> {
            if (mState == RefreshState.Loading) {
                int hold = mFooter.onFinish(this, true);
                setState(RefreshState.LoadFinish);
                postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(0, hold));
            }
        }, Math.max(0, delayed));
        return this;
    }
}
