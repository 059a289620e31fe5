/*
 * Connects a live-audience presenter to the global EventBus. onBind hooks its end-of-live and
 * slide listeners into the injected services and registers this presenter through the provided
 * eventBusService. onUnbind detaches the same listeners and unregisters every object held in
 * subscribers. The @Subscribe handlers all run on the main thread: they pass follow results to the
 * optional logger, resume the long connection when a local tab hides, log a focus-on-screen
 * element and show event for the current live stream, and trace network changes.
 */
package app.live.audience.eventbus;

import androidx.annotation.Nullable;

import com.kuaishou.android.live.model.QLivePlayConfig;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.kwai.framework.activitycontext.ActivityContext;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;

import app.utility.StringUtils2;
import app.inject.InjectorProvider;
import app.platform.event.common.screen.MajorKeywordEvent;
import app.live.audience.offline.LiveEndService;
import live.audience.offline.SessionCallback;
import app.live.core.connection.LiveLongConnection;
import app.live.core.audience.play.fragment.LiveFragmentService;
import app.live.slide.SlidePlayListener;
import app.live.core.audience.play.slide.SlidePlayService;
import app.live.util.LiveLogHelper;
import app.log.ServiceWarmup;
import app.log.event.ElementEvent;
import app.page.tab.BaseFragment;
import mvps.presenter.PresenterManager;
import app.reco.tag.follow.FollowEvent;
import app.retrofit.network.NetworkMonitor;
import app.runtime.AppConfig;
import app.live.sidebar.v2.LiveRecommendLogger;
import app.singleton.SingletonRegistry;
import app.event.LocalTabHideEvent;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.collection.ArraySet;
import org.greenrobot.eventbus.EventBus;

public class LiveAudienceEventBusPresenter extends PresenterManager implements InjectorProvider {
    @Inject("LIVE_FRAGMENT")
    public BaseFragment liveFragment;

    @Inject("LIVE_PHOTO")
    public LiveStreamFeedWrapper photo;

    /**
     * Checked by onSlideReset; when false, a slide reset leaves subscribers registered until
     * onUnbind.
     */
    @Inject("LIVE_SLIDE_AVAILABLE")
    @Nullable
    public boolean slideAvailable;

    /**
     * May be null; onBind and onUnbind attach or detach slideListener only when it is present.
     */
    @Inject("LIVE_SLIDE_PLAY_SERVICE")
    @Nullable
    public SlidePlayService slidePlayService;

    @Inject("LIVE_FRAGMENT_SERVICE")
    @Nullable
    public LiveFragmentService fragmentService;

    @Inject("LIVE_PLAY_CONFIG")
    public QLivePlayConfig playConfig;

    @Inject("LIVE_LONG_CONNECTION")
    public LiveLongConnection longConnection;

    @Inject("LIVE_AUDIENCE_LIVE_END_SERVICE")
    public LiveEndService liveEndService;

    /**
     * Optional; FollowEvent handling skips the logger call when it is null.
     */
    @Inject("LIVE_PLAY_LOGGER")
    @Nullable
    public LiveRecommendLogger playLogger;

    public SessionCallback liveEndListener;
    /**
     * Objects that unregisterSubscribers removes from the default EventBus; it starts empty with
     * zero initial capacity and is cleared only in onUnbind.
     */
    public Set<Object> subscribers;
    public SlidePlayListener slideListener;

    /**
     * Published to other presenters under this provider tag; onBind registers this presenter
     * through it.
     */
    @Provider("LIVE_AUDIENCE_EVENT_BUS_SERVICE")
    public LiveAudienceEventBusService eventBusService = new EventBusProvider(this, null);

    /**
     * The listeners are created once per presenter, so the instances passed to add in onBind are
     * the same ones passed to remove in onUnbind.
     */
    public LiveAudienceEventBusPresenter() {
        this.slideListener = new SlideListener(this);
        this.liveEndListener = new FragmentEndListener(this);
        this.subscribers = new ArraySet(0);
    }

    @Override
    public void onBind() {
        liveEndService.addListener(liveEndListener);
        if (slidePlayService != null) {
            slidePlayService.addListener(slideListener);
        }
        eventBusService.register(this);
    }

    @Override
    public void onUnbind() {
        liveEndService.removeListener(liveEndListener);
        if (slidePlayService != null) {
            slidePlayService.removeListener(slideListener);
        }
        // Unregistering must come before the clear, or the objects would stay on the default
        // EventBus with no reference left here to remove them.
        unregisterSubscribers();
        subscribers.clear();
    }

    /**
     * Unregisters the tracked objects without clearing the set, so after a reset onUnbind walks
     * the same objects again.
     */
    public void onSlideReset() {
        if (slideAvailable) {
            unregisterSubscribers();
        }
    }

    public void unregisterSubscribers() {
        if (!CommonUtils.isEmptyCollection(subscribers)) {
            for (Object subscriber : subscribers) {
                // Skips objects that are no longer registered, e.g. ones already removed by
                // onSlideReset before onUnbind runs.
                if (EventBus.getDefault().isRegistered(subscriber)) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns a fresh injector or provider helper for the matching tag; any other tag yields
        // null.
        if (tag.equals("injector")) return new LiveAudienceEventBusPresenterInjector();
        if (tag.equals("provider")) return new LiveAudienceEventBusPresenterProvider();
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always a one-entry map keyed by this class; an unknown tag maps the class to null rather
        // than leaving the map empty.
        HashMap<Class, Object> objectsMap = new HashMap<>();
        if (tag.equals("injector")) objectsMap.put(LiveAudienceEventBusPresenter.class, new LiveAudienceEventBusPresenterInjector());
        else if (tag.equals("provider")) objectsMap.put(LiveAudienceEventBusPresenter.class, new LiveAudienceEventBusPresenterProvider());
        else objectsMap.put(LiveAudienceEventBusPresenter.class, null);
        return objectsMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        if (playLogger != null) {
            playLogger.onFollowStateUpdate(event, photo);
        }
        // The logger is called first, so a failed follow still reaches it before the error is
        // handed to the exception handler.
        if (event.error != null) {
            ExceptionHandler.handleException(AppConfig.getHost().getContext(), event.error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        // Resumes the long connection whenever a local tab is hidden, without looking at the
        // event's contents.
        longConnection.resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MajorKeywordEvent event) {
        // Only the presenter whose activity is currently in front reacts; presenters in background
        // activities ignore the event.
        if (ActivityContext.instance.getCurrentActivity() == getActivity()) {
            String liveStreamId = playConfig.getLiveStreamId();
            ClientContent.LiveStreamPackage liveStreamPackageBuilder = new ClientContent.LiveStreamPackage();
            // A null stream id is written as an empty identity instead of null.
            liveStreamPackageBuilder.identity = StringUtils2.nullToEmpty(liveStreamId);
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            // The same content package is shared by the element event and the show event below, so
            // both records carry the same stream identity.
            contentPackage.liveStreamPackage = liveStreamPackageBuilder;

            ServiceWarmup serviceWarmup = SingletonRegistry.get(ServiceWarmup.class);
            ElementEvent elementPackageBuilder = new ElementEvent(7, 419);
            elementPackageBuilder.contentPackage = contentPackage;
            serviceWarmup.logElementEvent(elementPackageBuilder);

            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.name = "FOCUS_ON_SCREEN";
            elementPackage.type = 13;
            elementPackage.action = 419;
            ClientEvent.ShowEvent showEventBuilder = new ClientEvent.ShowEvent();
            showEventBuilder.elementPackage = elementPackage;
            showEventBuilder.contentPackage = contentPackage;

            SingletonRegistry.get(ServiceWarmup.class).logShowEvent(showEventBuilder);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkMonitor.NetworkUnavailableEvent event) {
        LiveLogHelper.log("LiveAudienceEventBusPresenter", "OnNetworkUnAvailable", new String[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkMonitor.WifiAvailableEvent event) {
        LiveLogHelper.log("LiveAudienceEventBusPresenter", "OnWifiAvailable", new String[0]);
    }
}
