/*
 * Controls the double-tap-like guide panel on a detail page: it dismisses the panel held in
 * guidePanel and records in preferences that the guide has been shown. onCreate and onDestroy pair
 * the EventBus registration. onBind adds an attach listener and a screen-touch listener only while
 * the guide is still unshown and guideDisabled is false, and onUnbind removes them and cancels any
 * pending dismiss. An attach schedules a dismiss 7000 ms later, while a detach or any screen touch
 * dismisses at once. A like event marks the guide as shown, so later binds skip registration.
 */
package j.a.a.k.b.a.guide;

import android.view.MotionEvent;
import android.view.View;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.core.main.touch.ScreenTouchListener;
import app.detail.log.LogListener;
import app.detail.attach.DetailAttachListener;
import j.a.a.q5.PhotoLikeEvent;
import app.utility.ThreadUtils;
import app.prefs.provider.FilterPreferences;
import app.prefs.provider.ServiceProvider;
import j.e0.m.b0.u.BackFlowUserInfo;
import j.e0.t.c.l.c.GuidePanel;
import app.helper.CommonHelper;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 双击点赞引导
 */
public class DoubleTapLikeGuidePresenter extends PresenterManager implements InjectorProvider {

    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject("DETAIL_SCREEN_TOUCH_LISTENER")
    public Set<ScreenTouchListener> screenTouchListeners;

    /**
     * Every dismiss path checks this for null and for showing first, so while it is null all
     * dismiss calls do nothing.
     */
    public GuidePanel guidePanel;
    /**
     * When true, onBind registers nothing, so attach changes and touches never reach this
     * presenter for that bind.
     */
    public boolean guideDisabled = false;

    /**
     * These listeners are kept as final instances so that onUnbind removes the same objects onBind
     * added; the classes don't override equals, so a new instance would not match.
     */
    public final DismissRunnable dismissRunnable = new DismissRunnable();
    public final AttachListener attachListener = new AttachListener();
    public final TouchListener touchListener = new TouchListener();

    @Override
    public void onBind() {
        // Both conditions are read only at bind time; if the guide is marked shown while bound,
        // the listeners stay until onUnbind.
        if (!FilterPreferences.isDoubleTapLikeGuideShown() && !guideDisabled) {
            this.attachListeners.add(this.attachListener);
            this.screenTouchListeners.add(this.touchListener);
        }
    }


    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        // Removes a dismiss still queued by an attach so it can't run after unbind; the remove
        // calls are harmless when onBind registered nothing.
        ThreadUtils.UI_HANDLER.removeCallbacks(this.dismissRunnable);
        this.attachListeners.remove(this.attachListener);
        this.screenTouchListeners.remove(this.touchListener);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoLikeEvent event) {
        // A null photo or an unlike event leaves the preferences untouched.
        if (event.photo != null && event.photo.isLiked()) {
            markGuideShown();
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 详情页附着监听器
     */
    private class AttachListener implements DetailAttachListener {
        @SuppressWarnings("unchecked")
        @Override
        public boolean onAttachedChanged(View view, boolean attached) {
            // Each attach posts a new delayed dismiss; a detach runs the same runnable at once,
            // without waiting for the 7000 ms.
            if (attached) {
                // 延迟隐藏引导浮层任务
                ThreadUtils.UI_HANDLER.postDelayed(dismissRunnable, 7000);
            } else {
                dismissRunnable.run();//直接隐藏浮层
            }
            return false;
        }
    }

    /**
     * 触屏监听器
     */
    private class TouchListener implements ScreenTouchListener {

        @Override
        public boolean onScreenTouch(View view, MotionEvent event) {
            // Any touch anywhere on the screen dismisses the panel; the result is false on every
            // call.
            dismissGuide();
            return Boolean.FALSE;
        }

    }

    /**
     * 隐藏引导浮层
     */
    private class DismissRunnable implements Runnable {

        @Override
        public void run() {
            // Dismiss code 4 is the same value dismissGuide passes, so the delayed path and the
            // touch path close the panel the same way.
            if (guidePanel != null && guidePanel.showing) {
                GuidePanel guidePanel = DoubleTapLikeGuidePresenter.this.guidePanel;
                if (guidePanel.showing) {
                    guidePanel.dismiss(4);//有则先隐藏
                }
            }
        }
    }

    /**
     * Same behaviour as TouchListener.onScreenTouch: it dismisses and returns false.
     */
    public boolean onScreenTouch(View view, MotionEvent event) {
        dismissGuide();
        return false;
    }

    /**
     * 隐藏提示框，这里只隐藏
     */
    public void dismissGuide() {
        if (this.guidePanel != null && this.guidePanel.showing) {
            this.guidePanel.dismiss(4); // remove 双击喜欢提示框
        }
    }

    /**
     * Returns false when no back-flow record exists; otherwise it is true only while the back-flow
     * flag is unstored and the user is marked both mIsBackFlowUser and mNoLikeInSixtyDays.
     */
    public boolean isBackFlowGuideNeeded() {
        BackFlowUserInfo userInfo = ServiceProvider.get(BackFlowUserInfo.class);
        if (userInfo == null) {
            return false;
        } else {
            return !FilterPreferences.PREFERENCES.getBoolean("double_tab_like_guide_has_shown_for_back_flow_user", false)
                    && userInfo.mIsBackFlowUser && userInfo.mNoLikeInSixtyDays;
        }
    }

    /**
     * 用户点赞后，记录引导已展示，下一次不再显示
     */
    public void markGuideShown() {
        // The general flag is written on every call; the back-flow flag is written only while
        // isBackFlowGuideNeeded holds, so once it is stored later calls skip that write.
        FilterPreferences.setDoubleTapLikeGuideShown(true);
        if (isBackFlowGuideNeeded()) {
            CommonHelper.savePrefBoolean(FilterPreferences.PREFERENCES, "double_tab_like_guide_has_shown_for_back_flow_user", true);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // The tag must be non-null because equals is called on it; any tag other than "injector"
        // gives null.
        if (tag.equals("injector")) {
            return new DoubleTapLikeGuideInjector();
        }

        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always returns a one-entry map keyed by this class; the value is a new injector for
        // "injector" and null for any other tag.
        Map<Class, Object> map = new HashMap<>();

        if (tag.equals("injector")) {
            map.put(DoubleTapLikeGuidePresenter.class, new DoubleTapLikeGuideInjector());
            return map;
        }

        map.put(DoubleTapLikeGuidePresenter.class, null);
        return map;
    }
}
