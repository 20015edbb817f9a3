package com.dalvato.library.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.LoggerUtil;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment for BaseStackActivity. It reads the arguments, inflates the layout, binds views,
 * emits lifecycle events for RxLifecycle and registers on EventBus while its view exists.
 *
 * Order: onCreate → initExtras(arguments); onCreateView → setFragmentLayout, createView, ButterKnife;
 * onViewCreated → initView, EventBus registration; each onResume → resume(first, hidden); on the
 * first time the fragment is visible → onFirstVisibleToUserToSetData, then on every visibility
 * change → onVisibleToUser. Showing or hiding the fragment calls resume(false, hidden) too.
 */
public abstract class BaseStackFragment extends Fragment implements ISupportFragment, LifecycleProvider<FragmentEvent> {
    protected BaseActivity mActivity;
    protected Unbinder mUnbinder;
    private View mRootView;
    /**
     * Everything posted here is removed in onDestroyView, so delayed work never runs after the
     * view is gone.
     */
    protected Handler mHandler = new Handler();
    /**
     * Repeats the latest event to each new subscriber, so a late binding still starts from the
     * current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    /**
     * Not reset when the view is recreated, so firstTime is true only once for each instance.
     */
    private boolean mFirstResume = true;
    /**
     * Set by onLazyInitView and cleared by the next onSupportVisible.
     */
    private boolean mFirstVisible;
    /**
     * Lets onDestroyView unregister exactly what was registered, even if isRegisterEventBus later
     * returns something else.
     */
    private boolean mEventBusRegistered;

    /**
     * Called in onCreate with the arguments (an empty Bundle when none were set). Views do not
     * exist yet.
     */
    protected abstract void initExtras(Bundle bundle);

    /**
     * 布局id；0 lets createView supply the view.
     */
    public abstract int setFragmentLayout();

    /**
     * Called after the views are bound.
     */
    protected abstract void initView();

    /**
     * Called once, the first time the fragment is visible after its view was created, before
     * onVisibleToUser.
     */
    protected abstract void onFirstVisibleToUserToSetData();

    /**
     * Called each time the fragment becomes visible or invisible to the user (tab switch, a
     * fragment started on top or popped, the activity paused or resumed).
     *
     * @param isVisible    whether it is visible now
     * @param isFirstVisible true on the first visible call after the view was created
     */
    protected abstract void onVisibleToUser(boolean isVisible, boolean isFirstVisible);

    /**
     * Gets the inflated layout (null when setFragmentLayout is 0); a non-null return replaces it as
     * the fragment's view.
     */
    public View createView(View rootView) {
        return null;
    }

    /**
     * Called on each onResume (firstTime true only the first time) and when the fragment is shown
     * or hidden while resumed (firstTime false). Reload data here when hidden is false.
     */
    public void resume(Boolean firstTime, Boolean hidden) {
    }

    /**
     * Return true to receive BusEvents. It is checked each time the view is created.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void receiveEvent(BusEvent event) {
    }

    /**
     * 在主线程接收EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent busEvent) {
        // Null events are dropped before receiveEvent.
        if (busEvent != null) {
            receiveEvent(busEvent);
        }
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts are expected to be BaseActivity (BaseStackActivity); any other host leaves it null.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate runs after super.onCreate and before initExtras.
        mDelegate.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        Bundle arguments = getArguments();
        // Subclasses never get null here.
        initExtras(arguments != null ? arguments : new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = setFragmentLayout();
        // Inflated without attaching; the fragment manager adds the returned view itself.
        View layoutView = layout != 0 ? inflater.inflate(layout, container, false) : null;
        View view = createView(layoutView);
        // A non-null view from createView wins over the inflated layout. When both are null, view
        // creation fails.
        mRootView = view != null ? view : layoutView;
        if (mRootView == null) {
            throw new RuntimeException("must set layout");
        }
        // Binds to whichever view became the root. The unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is emitted before initView, so work bound there can already use
        // bindToLifecycle.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initView();
        if (isRegisterEventBus()) {
            // Registered after initView, so no event reaches views that are not set up yet.
            EventBusUtil.register(this);
            mEventBusRegistered = true;
        }
        // Logs every view creation at error level.
        LoggerUtil.e("BaseStackFragment = " + getClass().getSimpleName());
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        mDelegate.onResume();
        // Read before clearing it, so only the first onResume passes true.
        boolean firstTime = mFirstResume;
        mFirstResume = false;
        resume(firstTime, isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged(hidden);
        // Hidden changes before resume do not call resume here; the next onResume passes isHidden
        // instead.
        if (isResumed()) {
            resume(false, hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        // Teardown events go out before super, so subscriptions bound to them end while the
        // fragment is still in that state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        mDelegate.onPause();
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    /**
     * DESTROY_VIEW is emitted first, so requests bound to it (HttpTask) end before the views go.
     */
    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        if (mEventBusRegistered) {
            EventBusUtil.unregister(this);
            mEventBusRegistered = false;
        }
        // A null token removes every callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        mDelegate.onDestroyView();
        super.onDestroyView();
        // Unbound after super.onDestroyView, so bound view fields are cleared only at the very
        // end.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mRootView = null;
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        mDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return mDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    /** Fragmentation callbacks, mapped to onFirstVisibleToUserToSetData and onVisibleToUser. */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        mFirstVisible = true;
        // The flag makes the next onSupportVisible report isFirstVisible as true.
        onFirstVisibleToUserToSetData();
    }

    @Override
    public void onSupportVisible() {
        boolean firstVisible = mFirstVisible;
        mFirstVisible = false;
        onVisibleToUser(true, firstVisible);
    }

    @Override
    public void onSupportInvisible() {
        // Becoming invisible never counts as the first visibility.
        onVisibleToUser(false, false);
    }

    @Override
    public boolean isSupportVisible() {
        return mDelegate.isSupportVisible();
    }

    /**
     * Back key while this fragment is visible; return true to consume it.
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Starts a fragment on top of this one (this one is hidden and stays on the back stack).
     */
    public void start(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    /**
     * As start; what the started fragment passes to setFragmentResult arrives in onFragmentResult
     * when it is popped.
     */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        mDelegate.startForResult(toFragment, requestCode);
    }

    /**
     * Pops the top fragment of this fragment's stack.
     */
    public void pop() {
        mDelegate.pop();
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mDelegate.setFragmentResult(resultCode, bundle);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void showToast(String msg) {
        if (mActivity != null) {
            mActivity.showToast(msg);
        }
    }

    /**
     * 显示正在加载进度条
     */
    public ProgressDialog showProgressDialog() {
        // Returns null when the host is not a BaseActivity, so callers must check the result.
        return mActivity != null ? mActivity.showProgressDialog() : null;
    }

    public ProgressDialog showProgressDialog(String message) {
        return mActivity != null ? mActivity.showProgressDialog(message) : null;
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog() {
        if (mActivity != null) {
            mActivity.dismissProgressDialog();
        }
    }

    /** life cycle **/
    @NonNull
    @CheckResult
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes events without letting callers push new ones into the subject.
        return lifecycleSubject.hide();
    }

    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends at the event that matches the current one, e.g. bound after RESUME it ends at
        // PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
