/*
 * Serves as a base presenter for share guides. It registers an attach listener and a screen-touch
 * listener, records orientation changes and touches in flags, and listens for screenshot events on
 * EventBus. guideDisposable and timerDisposable are cancelled together by disposeSubscriptions,
 * which runs on a screenshot or when the page detaches. guideShown, canShowGuide,
 * shouldShowSharePanel and onGuideHidden are hooks for whichever guide subclasses this.
 */
package app.detail.share;

import android.view.MotionEvent;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.widget.popup.PopupPriorityManager;

import app.util.CommonUtils;
import app.detail.attach.DetailAttachListener;
import app.core.main.share.panel.SharePanelState;
import app.core.main.touch.ScreenTouchListener;
import app.post.EventBusHelper;
import app.post.PostUtils;
import app.core.utility.Logger;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.platform.event.common.screen.MajorKeywordEvent;
import app.platform.widget.popup.manager.PopupManagerHolder;
import app.text.builder.helper.StringBuilderUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

public class ShareGuideBasePresenter extends PresenterManager implements InjectorProvider {
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject("DETAIL_ON_CONFIGURATION_CHANGED_EVENT")
    public PublishSubject<Boolean> configurationChanged;
    @Inject("DETAIL_SCREEN_TOUCH_LISTENER")
    public Set<ScreenTouchListener> screenTouchListeners;
    /**
     * This field and timerDisposable are cleared together by disposeSubscriptions on a screenshot
     * or a page detach.
     */
    public Disposable guideDisposable;
    public Disposable timerDisposable;
    /**
     * canShowGuide answers true until this becomes true.
     */
    public boolean guideShown;
    public boolean isLandscape = false;
    public boolean screenTouched = false;
    public boolean screenShotTaken = false;
    public final DetailAttachListener attachListener = new AttachListener(this);
    public final ScreenTouchListener screenTouchListener = new ShareGuideTouchListener(this);

    @Override
    public void onBind() {
        attachListeners.add(attachListener);
        screenTouchListeners.add(screenTouchListener);
        // Errors from the configuration stream are swallowed by the empty consumer so they cannot
        // end the subscription with a crash.
        Disposable configurationDisposable = configurationChanged.subscribe(this::onLandscapeExit, Functions.emptyConsumer());
        disposables.add(configurationDisposable);
        EventBusHelper.register(this);
    }

    /**
     * Unbinding removes both listeners and the EventBus registration but does not dispose the two
     * guide subscriptions.
     */
    @Override
    public void onUnbind() {
        attachListeners.remove(attachListener);
        screenTouchListeners.remove(screenTouchListener);
        EventBusHelper.unregister(this);
    }

    /**
     * Stores whatever value arrives, so returning to portrait resets isLandscape to false.
     */
    public void onLandscapeExit(Boolean landscape) throws Exception {
        Logger.debug("SHARE_GUIDE_BASE", "横屏跳出");
        isLandscape = landscape;
    }

    public void onScreenTouched(MotionEvent motionEvent) {
        Logger.debug("SHARE_GUIDE_BASE", "触摸屏幕");
        screenTouched = true;
    }

    public boolean canShowGuide() {
        return !guideShown;
    }

    public void disposeSubscriptions() {
        PostUtils.disposeQuietly(guideDisposable);
        PostUtils.disposeQuietly(timerDisposable);
    }

    /**
     * Returns true when another popup or the share panel is already showing.
     */
    public boolean shouldShowSharePanel() {
        // The check asks both popup managers about the current activity. Any showing popup or
        // bubble gives true at once; with both lists empty the answer is SharePanelState.showing.
        List popups = PopupManagerHolder.getPrimary().getShowingPopups(getActivity());
        List bubbles = PopupManagerHolder.getSecondary().getShowingPopups(getActivity());
        if (CommonUtils.isEmptyCollection(popups) && CommonUtils.isEmptyCollection(bubbles)) {
            SharePanelState.Config config = SharePanelState.config;
            if (SharePanelState.showing) {
                Logger.debug("SHARE_GUIDE_BASE", "显示引导时，分享面板在显示");
                return true;
            }
            return false;
        }
        // The log ends with the two emptiness flags; a showing popup with no bubbles logs
        // "false,true".
        StringBuilder builder = StringBuilderUtils.newBuilder("显示引导时，其他浮层在显示");
        builder.append(CommonUtils.isEmptyCollection(popups));
        builder.append(",");
        builder.append(CommonUtils.isEmptyCollection(bubbles));
        Logger.debug("SHARE_GUIDE_BASE", builder.toString());
        return true;
    }

    public void onGuideHidden() {}

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new ShareGuideBaseInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(ShareGuideBasePresenter.class, new ShareGuideBaseInjector());
            return map;
        }
        map.put(ShareGuideBasePresenter.class, null);
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserScreenShot(MajorKeywordEvent event) {
        Logger.debug("SHARE_GUIDE_BASE", "截屏分享");
        // Unlike the photo share guide, this only sets the flag and cancels both subscriptions; it
        // has no dialog to dismiss.
        this.screenShotTaken = true;
        disposeSubscriptions();
    }

    /** The page stops being the one on screen: a guide still waiting is dropped with its timer. */
    public static class AttachListener implements DetailAttachListener {
        public final ShareGuideBasePresenter presenter;

        public AttachListener(ShareGuideBasePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onPageDetached() {
            // Leaving the page cancels both the guide and its timer, so a guide still waiting does
            // not open on a page that is no longer on screen.
            presenter.disposeSubscriptions();
        }
    }
}
