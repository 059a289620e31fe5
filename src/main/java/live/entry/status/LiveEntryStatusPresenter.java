/*
 * Keeps flag 1 in the entry model's flag store in step with whether a live cover is available.
 * onBind registers fragment lifecycle callbacks, a live-type listener and a listener on flag 1,
 * loads the current cover, subscribes the optional presenterModel, schedules a RefreshTask 200 ms
 * later, and registers on EventBus; onUnbind cancels the task and removes the same registrations.
 * updateEntryVisibility computes the flag from LiveConfig, currentCover and presenterModel, and
 * runs on resume and on each CoverEvent that replaces currentCover.
 */
package live.entry.status;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.base.main.feature.edit.cover.event.CoverEvent;
import app.base.main.media.cover.CoverInfo;
import app.utility.ThreadUtils;
import app.prefs.provider.FilterPreferences;
import app.live.vertical.feed.FeedLogger;
import app.live.core.common.helper.LiveHelper;
import platform.live.config.LiveConfig;
import app.live.util.LiveUtils;
import app.live.core.entry.callback.LiveTypeManager;
import app.live.core.entry.guide.cover.CachedDialog;
import app.live.core.entry.guide.cover.listener.SceneListener;
import app.live.core.entry.guide.cover.model.PresenterModel;
import app.live.core.entry.model.LiveEntryModel;
import app.live.core.framework.lifecycle.fragment.service.api.FragmentLifecycleService;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.Disposable;

public class LiveEntryStatusPresenter extends PresenterManager implements InjectorProvider {

    /**
     * Lifecycle source for lifecycleListener, registered in onBind and unregistered in onUnbind.
     */
    @Inject("FRAGMENT_LIFE_CYCLE_SERVICE")
    public FragmentLifecycleService fragmentLifecycle;

    @Inject
    public LiveEntryModel entryModel;

    /**
     * Dismissed on unbind and set to null by onDialogDismissed.
     */
    public CachedDialog cachedDialog;
    public boolean isStarted = false;
    public FragmentManager.FragmentLifecycleCallbacks lifecycleListener;
    public SceneListener sceneListener;
    /**
     * Non-null only between onBind and onUnbind.
     */
    @Nullable
    public FlagListenerImpl flagListener;

    /**
     * Created once per presenter, so onUnbind removes the same instance that onBind added.
     */
    public final LiveTypeManager.EntryCallback entryCallback = new EntryCallbackImpl(this);
    /**
     * Optional second source of cover availability; it stays null with the no-argument
     * constructor.
     */
    @Nullable
    public PresenterModel presenterModel;
    /**
     * Latest known cover; null means there is no cover.
     */
    @Nullable
    public CoverInfo currentCover;

    public LiveEntryStatusPresenter() {
        this.lifecycleListener = new LifecycleListenerImpl(this);
        this.sceneListener = new SceneListenerImpl(this);
    }

    public LiveEntryStatusPresenter(PresenterModel presenterModel) {
        this.lifecycleListener = new LifecycleListenerImpl(this);
        this.sceneListener = new SceneListenerImpl(this);
        this.presenterModel = presenterModel;
    }

    @Override
    public void onBind() {
        fragmentLifecycle.registerCallbacks(this.lifecycleListener);
        entryModel.liveTypeProvider.addListener(this.entryCallback);
        // A new listener on each bind, kept in a field so that onUnbind can remove this exact
        // instance.
        flagListener = new FlagListenerImpl(this);
        entryModel.flagStore.registerListener(1, flagListener);
        // Reads the cover directly; later changes arrive as CoverEvent once the register call
        // below has run.
        setupCover();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        isStarted = false;
        // Drops tasks posted with this presenter as token, including a RefreshTask that has not
        // run yet.
        ThreadUtils.cancelAll(this);
        EventBus.getDefault().unregister(this);
        LiveUtils.dismissDialog(cachedDialog);
        fragmentLifecycle.unregisterCallbacks(this.lifecycleListener);
        entryModel.liveTypeProvider.removeListener(this.entryCallback);
        if (flagListener != null) {
            // Removed straight from the flag-1 listener list, then the field is cleared.
            entryModel.flagStore.listeners.get(1).remove(flagListener);
            flagListener = null;
        }
    }


    public void onDialogDismissed(DialogInterface dialog) {
        cachedDialog = null;
    }

    public void onResume() {
        updateEntryVisibility();
    }

    public void setupCover() {
        currentCover = LiveHelper.getCoverInfo();
        if (presenterModel != null) {
            // The subscription goes into the presenter's disposables.
            Disposable disposable = presenterModel.subscribe();
            disposables.add(disposable);
        }
        // Posted with this presenter as token so that cancelAll in onUnbind can drop it.
        ThreadUtils.postDelayed(new RefreshTask(this), this, 200L);
    }

    public void updateEntryVisibility() {
        // Example: FeedLogger enabled, cover config on, currentCover null and presenterModel
        // available gives true; with FeedLogger disabled, presenterModel is never consulted.
        boolean hasCover = false;
        if (FeedLogger.isEnabled()) {
            hasCover = LiveConfig.isCoverEnabled() && currentCover != null;
            if (!hasCover && presenterModel != null) {
                hasCover = presenterModel.isAvailable();
            }
        } else if (LiveConfig.isCoverEnabled()) {
            hasCover = currentCover != null;
        }
        // The result is written to flag 1 on each call, true or false.
        entryModel.flagStore.setFlagValue(1, hasCover);
    }


    @Override
    public Object getObjectByTag(String tag) {
        Object result;
        // Same tag rule as the options panel: only "injector" gives a new injector.
        switch (tag) {
            case "injector":
                result = new LiveEntryStatusPresenterInjector();
                break;
            default:
                result = null;
        }
        return result;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Any other tag maps this class to null.
        HashMap map = new HashMap();
        switch (tag) {
            case "injector":
                map.put(LiveEntryStatusPresenter.class, new LiveEntryStatusPresenterInjector());
                break;
            default:
                map.put(LiveEntryStatusPresenter.class, null);
        }
        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CoverEvent event) {
        // A null cover sets the hidden pref to true and any other cover sets it to false; then
        // flag 1 is recomputed from the new value.
        currentCover = event.coverInfo;
        if (currentCover == null) {
            FilterPreferences.setCoverHidden(true);
        } else {
            FilterPreferences.setCoverHidden(false);
        }
        updateEntryVisibility();
    }
}
