/*
 * Shared base for the library's activities. onCreate reads intent extras, inflates the subclass
 * layout, binds ButterKnife views, styles the status bar, calls initView and registers with
 * ExitAppUtil and EventBus; onDestroy undoes these steps. A BehaviorSubject records each lifecycle
 * event, so RxJava streams can be bound to the activity through RxLifecycle. Subclasses also get
 * main-thread toasts, delayed soft-keyboard helpers, one reusable progress dialog, an optional
 * local broadcast receiver and an EventBus callback, each reached through overridable hooks such
 * as receiveEvent and onLocalBroadcastReceive. On Android 8.0 orientation requests are dropped.
 */
package com.dalvato.library.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.dialogplus.DialogPlus;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.dalvato.library.R;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.ExitAppUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.ToastUtil;
import com.dalvato.library.widget.immersebar.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
    protected BaseActivity mActivity;
    protected Unbinder mUnbinder;
    /**
     * Holds the layout id returned by setActivityLayout; a value of 0 makes onCreate throw.
     */
    protected int mDefatulListLayout;
    /**
     * Any subscription a subclass adds here is disposed in onDestroy, unless it is already
     * disposed.
     */
    protected List<Disposable> mDisposables = new ArrayList<>(); //订阅的事件容器
    protected ProgressDialog mProgressDialog;
    private DialogPlus mDialogPlus;
    private BroadcastReceiver mLocalReceiver;
    /**
     * Holds the latest lifecycle event. As a BehaviorSubject it replays that event to each new
     * subscriber, which lets bindToLifecycle pick the matching end event.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * The handler is bound to the thread that constructs the activity, normally the main thread,
     * so the posts below run there even when called from another thread.
     */
    protected Handler mHandler = new Handler();
    protected abstract void initView();
    protected abstract void initExtras(Intent intent);
    protected abstract int setActivityLayout();
    /**
     * Read in both onCreate and onDestroy, so an override must return the same value each time, or
     * ExitAppUtil keeps or misses this activity.
     */
    public boolean exitAppControl(){return true;}
    /**
     * Checked both at register and at unregister, so the answer must stay fixed for the activity's
     * life.
     */
    protected boolean isRegisterEventBus() {return true;}
    public void setTranslucentStatus() {
    }
    /**
     * Android 8.0 上通过反射重置屏幕方向
     **/
    public void setFixOrientation() {
        // Applies only to API 26 exactly; other versions leave the orientation untouched.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            LoggerUtil.e("onCreate fixOrientation when Oreo, result = " + fixOrientation());
        }
    }

    public boolean isFitSystemWindows() {
        return true;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate and before the layout exists, so initExtras must
        // not touch views.
        if(getIntent() != null){
            initExtras(getIntent());
        }
        setFixOrientation();
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        mActivity = this;
        mDefatulListLayout = setActivityLayout();
        if(mDefatulListLayout == 0){
            throw new RuntimeException("must set layout");
        }
        // Goes through the override below, so ButterKnife binding and status bar styling happen
        // here, before onCreateLifeCycle and initView run.
        setContentView(mDefatulListLayout);
        onCreateLifeCycle(savedInstanceState);
        initView();
        if (exitAppControl()) {
            ExitAppUtil.getInstance().addActivity(this);
        }
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        LoggerUtil.e("BaseActivity = " + mActivity.getClass().getSimpleName());
    }

    protected void onCreateLifeCycle(Bundle savedInstanceState) {}
    @Override
    public void setContentView(int layoutResID) {
        // Views must be inflated before ButterKnife.bind, so binding comes after
        // super.setContentView. A subclass that calls setContentView again rebinds and replaces
        // mUnbinder.
        super.setContentView(layoutResID);
        //绑定黄油刀
        mUnbinder = ButterKnife.bind(this);
        setStatusBar();
        // 0x55000000 is black at alpha 0x55, about 33% opacity.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, getStatusBarDarkTheme())){
            //不支持设置状态栏字体颜色时，使用半透明黑色背景
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    public void setStatusBar() {
        // The colour comes from getStatusBarColor, so subclasses change it by overriding that
        // method.
        StatusBarUtil.setColorForBaseActivity(mActivity, getStatusBarColor(), 60);
    }

    public boolean getStatusBarDarkTheme(){ return false; }
    /**
     * Android 8.0 上忽略屏幕方向设置
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 every orientation request is dropped after logging; other versions pass
        // through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            LoggerUtil.e("avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    private boolean fixOrientation() {
        try {
            // Reaches the private mActivityInfo field of Activity by reflection and sets
            // screenOrientation to -1, the unspecified value. Any failure, such as a missing
            // field, is printed and reported as false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        // CREATE, START and RESUME are emitted after the super call, while PAUSE, STOP and DESTROY
        // are emitted before it. Bound streams therefore end before the framework tears down the
        // matching state.
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // DESTROY goes out first, so RxLifecycle-bound streams end before anything else is
        // released.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        //取消订阅事件
        for (int i = 0; !StringUtil.isEmpty(mDisposables) && i < mDisposables.size(); i++) {
            // The StringUtil emptiness check is part of the loop condition, so it is evaluated
            // again before each element.
            Disposable disposable = mDisposables.get(i);
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        super.onDestroy();
        // Posts a keyboard hide 100 ms later, so it runs after super.onDestroy has returned.
        hideSoftInput();
        if (exitAppControl()) {
            ExitAppUtil.getInstance().removeActivity(this);
        }
        if (mLocalReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        }

        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        // Unbinding comes last, after EventBus is unregistered, so no event handler reaches views
        // that ButterKnife has cleared.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent sees only touches that no view consumed. Tapping empty space
        // therefore hides the keyboard when a focused view is still attached to a window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                hideSoftInput();
            }
        }
        return super.onTouchEvent(event);
    }

    public void showToast(final String msg){
        // Null or empty messages are dropped. Posting through mHandler lets background threads
        // call this.
        if (StringUtil.isEmpty(msg)){return;}
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(mActivity, msg);
                }
            });
        }catch (Exception e){
            LoggerUtil.e(e);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Waits 100 ms through mHandler, then hides the keyboard for whichever view has focus and
        // also sets the window's soft input state to hidden.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(BaseActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                //窗口软键盘状态设为隐藏
                if (BaseActivity.this.getWindow() != null) {
                    BaseActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        },100);
    }

    public void hideSoftInput(final View view) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                LoggerUtil.e("view isActive = " + imm.isActive() + " view = " + imm.isActive(view));

                if (imm != null && view != null ) {                   // 隐藏软键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        },100);
    }

    public void showKeyBoard(final View view) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                LoggerUtil.e("view isActive = " + imm.isActive() + " view = " + imm.isActive(view));

                if (imm != null && view != null) {
                    // Focus is requested first because showSoftInput acts on the view that has
                    // input focus.
                    view.requestFocus();
                    imm.showSoftInput(view, 0);                 //显示软键盘
                }
            }
        },100);
    }

    /**
     * Runs at once instead of being posted, and it toggles: it shows the keyboard when hidden but
     * hides it when already shown.
     */
    public void showKeyBoard(){
        InputMethodManager imm = (InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示正在加载进度条
     */
    public ProgressDialog showProgressDialog(){
        return showProgressDialog("请稍后");
    }

    /**
     * 显示进度条
     */
    public ProgressDialog showProgressDialog(String message){
        return showProgressDialog(message, true);
    }

    /**
     * 显示进度条
     */
    public ProgressDialog showProgressDialog(String message, boolean cancelable){
        // One dialog is created lazily and reused. cancelable and message are applied on every
        // call, so a later call with new arguments updates the same dialog.
        if(mProgressDialog == null){
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// ----->remove dialog title
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setMessage(message);
        // A failure to show is printed, and the dialog is still returned.
        try {
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoggerUtil.v("showProgressDialog message = " + message);
        return mProgressDialog;
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgressDialog(){
        // Skipped while the activity is finishing, and when the dialog has not been created or is
        // not showing.
        if(!isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()){
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only one receiver is kept in mLocalReceiver, and onDestroy unregisters that one. Every
     * broadcast that matches the filter is forwarded to onLocalBroadcastReceive.
     */
    protected void registerLocalBroadcastReceiver(IntentFilter intentFilter) {
        mLocalReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onLocalBroadcastReceive(context,intent);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, intentFilter);
    }

    protected void onLocalBroadcastReceive(Context context, Intent intent) {
    }

    /**
     * 在主线程接收EventBus事件
     * @param busEvent 接收到的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent busEvent) {
        // Null events are not passed on to receiveEvent, the hook that subclasses override.
        if (busEvent != null) {
            receiveEvent(busEvent);
        }
    }

    protected void receiveEvent(BusEvent event) {

    }

    public boolean checkLogin(){
        // Delegates to the BasicApp singleton, passing this activity.
        return BasicApp.getInstance().isLogin(mActivity);
    }

    /**
     * 设置浅色模式，6.0以上状态栏字体为黑色，背景为白色
     */
    private void setLightMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.WHITE);
            //设置字体为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    protected void setStatusBar(@ColorInt int statusColor) {
        // Nothing changes below API 23. The text colour follows isLightColor: Color.WHITE has
        // luminance 1.0 and gets dark icons, while Color.BLACK has 0 and resets the flags to 0 for
        // white icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusColor);
            if (isLightColor(statusColor)) {
                // 设置字体为深色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else {
                // 设置字体为白色
                window.getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    /**
     * 判断是浅色模式还是深色模式
     */
    private boolean isLightColor(@ColorInt int color) {
        // 0.5 is the cut-off, and a luminance of exactly 0.5 counts as light.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * 获取状态栏颜色
     */
    @ColorInt
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color_1b82d2);
    }

    /** life cycle **/
    @NonNull
    @CheckResult
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() hands out a view that cannot be cast back to the subject, so only this class
        // emits events.
        return lifecycleSubject.hide();
    }

    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @CheckResult
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid picks the end event from the latest emitted one. For example, a
        // stream subscribed after RESUME ends at PAUSE, after START at STOP, and after CREATE at
        // DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    public Observable lifecycleTransformer(Observable observable) {
        // Uses raw types. The upstream is subscribed on the io scheduler and cut at DESTROY, and
        // compose comes after doOnDispose so that cut reaches the log. No observeOn is added, so
        // the caller chooses the delivery thread.
        LifecycleTransformer lifecycleTransformer = this.bindUntilEvent(ActivityEvent.DESTROY);
        return observable.subscribeOn(Schedulers.io()).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                LoggerUtil.e("life destroy cancel request");
            }
        }).compose(lifecycleTransformer);
    }
}
