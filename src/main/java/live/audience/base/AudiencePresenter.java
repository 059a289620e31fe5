/*
 * Base presenter for the live audience room that ties player binding and a set of room listeners
 * to the presenter's bind cycle. When the live context is lifecycle-managed, binding only adds an
 * AudienceLifecycleListener to the lifecycle state. Otherwise onBind calls onBindPlayer(false)
 * then registerListeners, and onUnbind reverses both. registerListeners and unregisterListeners
 * touch the same five registrations with the same listener instances, so they must be called in
 * pairs. The remaining hooks and the event handlers are empty here.
 */
package live.audience.base;

import android.content.res.Configuration;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.InjectorProvider;
import app.framework.event.ViewEvent;
import app.framework.event.ViewTick;
import app.util.CommonUtils;
import live.audience.connection.LiveConnectionListener;
import app.live.core.client.base.context.LiveContext;
import live.audience.offline.OfflineCallback;
import live.audience.offline.SessionCallback;
import live.audience.state.LiveLifecycleListener;
import live.core.LiveBasicContext;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;

public class AudiencePresenter extends LiveLifecyclePresenter implements InjectorProvider {
    @Inject
    public LiveContext liveContext;
    @Inject("LIVE_BASIC_CONTEXT")
    public LiveBasicContext basicContext;
    /**
     * Set only on the lifecycle-managed path of onBind and stays null otherwise.
     */
    @Nullable
    public LiveLifecycleListener lifecycleListener;

    /**
     * Each listener is created once per presenter and receives it, so the instances passed to add
     * in registerListeners are the same ones unregisterListeners removes.
     */
    public OfflineCallback offlineListener = new AudienceOfflineCallback(this);
    public SessionCallback sessionListener = new AudienceSessionCallback(this);
    public LiveConnectionListener connectionListener = new AudienceConnectionListener(this);
    public FragmentManager.FragmentLifecycleCallbacks configListener = new HostLifecycleCallback(this);

    @Override
    @CallSuper
    public void onBind() {
        if (this.liveContext.lifecycleManaged) {
            // The lifecycle state drives player binding and listener registration
            lifecycleListener = new AudienceLifecycleListener(this);
            this.liveContext.lifecycleState.addListener(lifecycleListener);
            return;
        }
        onBindPlayer(false);
        registerListeners();
    }

    @Override
    @CallSuper
    public void onUnbind() {
        // The base unbind runs first and emits resumeEvent on the lifecycle subject, so streams
        // cut by takeUntilEvent(resumeEvent) end before the listeners are dropped.
        super.onUnbind();
        if (this.liveContext.lifecycleManaged) {
            this.liveContext.lifecycleState.removeListener(lifecycleListener);
            return;
        }
        onUnbindPlayer(false);
        unregisterListeners();
    }

    public void handleConfiguration(Configuration configuration) {
        // Portrait is derived only from the orientation field, so ORIENTATION_LANDSCAPE and
        // ORIENTATION_UNDEFINED both pass false.
        handleConfigurationChange(configuration, configuration.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    public void handleConfigurationChange(Configuration configuration, boolean isPortrait) {
    }

    public void onLiveStart() {
    }

    public void onLiveStop() {
    }

    public void onBindPlayer(boolean playerJustCreated) {
    }

    public void registerListeners() {
        LiveBasicContext cache = this.basicContext;
        FragmentManager pageManager = cache.getPageManager();
        FragmentManager.FragmentLifecycleCallbacks config = this.configListener;

        // The false flag limits the callbacks to fragments of this page manager and leaves out
        // their nested child fragments.
        pageManager.registerFragmentLifecycleCallbacks(config, false);

        this.liveContext.offlineCallbackRegistry.add(this.offlineListener);
        this.liveContext.sessionCallbackRegistry.add(this.sessionListener);
        this.liveContext.connectionListeners.addListener(this.connectionListener, false);
        // Registering with the event registry is what lets the two @Subscribe handlers below
        // receive ViewEvent and ViewTick on the main thread.
        this.liveContext.eventRegistry.register(this);
    }

    public void onUnbindPlayer(boolean triggerByPause) {
    }

    public void unregisterListeners() {
        LiveBasicContext cache = this.basicContext;
        FragmentManager pageManager = cache.getPageManager();
        FragmentManager.FragmentLifecycleCallbacks config = this.configListener;

        pageManager.unregisterFragmentLifecycleCallbacks(config);

        this.liveContext.offlineCallbackRegistry.remove(this.offlineListener);
        this.liveContext.sessionCallbackRegistry.remove(this.sessionListener);
        this.liveContext.connectionListeners.removeListener(this.connectionListener);
        this.liveContext.eventRegistry.unregister(this);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any tag other than "injector" yields null, and tag must be non-null because equals is
        // called on it.
        return tag.equals("injector") ? new AudiencePresenterInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds exactly one entry keyed by AudiencePresenter.class, with a null
        // value for unknown tags.
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(AudiencePresenter.class, new AudiencePresenterInjector());
        } else {
            objectMap.put(AudiencePresenter.class, null);
        }
        return objectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewTick event) {
    }
}
