/*
 * Drives the shared LoginGuideManager singleton from the host activity's lifecycle,
 * guide-visibility events and config updates. On resume it schedules the guide and tries to show
 * it; on pause it cancels the guide's timer and clears the handler's pending callbacks. A config
 * update copies the guide limit and delay into the manager and, while resumed, restarts that
 * schedule so the new values take effect. The resumed field is the state shared between the
 * lifecycle callback and the config handler.
 */
package app.home.presenter;

import app.config.ConfigCenter;
import app.guide.GuideShowingEvent;
import app.feed.exposure.HomeTabHostFragment;
import app.inject.TagObjectProvider;
import app.login.guide.LoginGuideManager;
import app.model.config.LoginDialogPopupConfig;
import mvps.presenter.PresenterManager;
import app.post.EventBusHelper;
import app.runtime.event.ConfigUpdatedEvent;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoLandingGuidePresenter extends PresenterManager implements TagObjectProvider {

    /**
     * The activity from this fragment is passed to the guide manager when scheduling and showing.
     */
    @Inject("FRAGMENT")
    public HomeTabHostFragment fragment;
    /**
     * True only while the most recent lifecycle event was RESUME; any later event, not only PAUSE,
     * sets it false.
     */
    public boolean resumed;

    @Override
    public void onBind() {
        // The host activity must be an RxFragmentActivity for this cast to succeed. A new
        // subscription is made on each bind and kept in the presenter's disposables collection.
        Disposable disposable = ((RxFragmentActivity) getActivity()).lifecycle().
                subscribe(new Consumer<ActivityEvent>() {
            @Override
            public void accept(ActivityEvent activityEvent) throws Exception {
                onActivityEvent(activityEvent);
            }
        });

        disposables.add(disposable);
    }

    @Override
    public void onCreate() {
        EventBusHelper.register(this);
    }

    public void onActivityEvent(ActivityEvent activityEvent) throws Exception {
        // Updated before the branches, so a config update handled afterwards sees the current
        // lifecycle state.
        resumed = (activityEvent == ActivityEvent.RESUME);
        if (activityEvent == ActivityEvent.RESUME) {
            LoginGuideManager.INSTANCE.scheduleGuide(fragment.getActivity());
            LoginGuideManager.INSTANCE.tryShowGuide(fragment.getActivity());
        } else if (activityEvent == ActivityEvent.PAUSE) {
            // Both the timer and every message on mainHandler are cleared, so no guide step fires
            // while paused.
            LoginGuideManager.INSTANCE.timer.cancel();
            LoginGuideManager.INSTANCE.mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Other tags return null; each "injector" call creates a new injector.
        if (tag.equals("injector")) {
            return new VideoLandingGuidePresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")) {
            objects.put(VideoLandingGuidePresenter.class, new VideoLandingGuidePresenterInjector());
            return objects;
        }
        // Unmatched tags still return a one-entry map with a null value.
        objects.put(VideoLandingGuidePresenter.class, null);
        return objects;
    }

    @Override
    public void onDestroy() {
        // Balances the registration in onCreate; the lifecycle subscription is handled separately
        // through disposables.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GuideShowingEvent event) {
        // The flag is set before the callback so runPendingTask sees the new state.
        LoginGuideManager.INSTANCE.guideShowing = event.showing;
        LoginGuideManager.INSTANCE.runPendingTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigUpdatedEvent evt) {
        // A new LoginDialogPopupConfig is supplied as the default value; the result is still
        // null-checked before use.
        LoginDialogPopupConfig config = ConfigCenter.ConfigHolder.INSTANCE.getValue("loginDialogPopupConfig", LoginDialogPopupConfig.class, new LoginDialogPopupConfig());
        if (evt.success && config != null) {
            LoginGuideManager.INSTANCE.guideLimit = config.mEnableVideoPlayLandingGuide;
            // The config holds seconds; multiplying by 1000L gives long milliseconds without int
            // overflow, so 5 becomes 5000.
            LoginGuideManager.INSTANCE.guideDelayMillis = config.mEnableFeedStayLandingGuide * 1000L;

            // When not resumed, the new values are only stored and are used at the next RESUME.
            if (resumed) {
                // Cancels the old schedule before rescheduling, so the timer and pending callbacks
                // from the earlier values do not also fire.
                LoginGuideManager.INSTANCE.timer.cancel();
                LoginGuideManager.INSTANCE.mainHandler.removeCallbacksAndMessages(null);
                LoginGuideManager.INSTANCE.scheduleGuide(fragment.getActivity());
                LoginGuideManager.INSTANCE.tryShowGuide(fragment.getActivity());
            }
        }
    }
}
