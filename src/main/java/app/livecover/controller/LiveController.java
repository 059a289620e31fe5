/*
 * Holds the live entry page's state and hands it to presenters through @Provider methods, some
 * keyed by string names. The final services are built together with the controller. The entry
 * context and the fragment lifecycle service are built lazily on first request and then reused, so
 * fragment, and for the context also entryLogger and the fragment's view, must be ready before the
 * first call. A field assigned after that first call never reaches these cached objects.
 */
package app.livecover.controller;

import com.kuaishou.live.entry.statistics.LiveEntryLogger;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.live.core.base.common.backpress.BackPressManager;
import app.live.core.entry.camera.CameraStates;
import app.live.core.entry.keyevent.KeyEvents;
import app.live.core.entry.model.LiveEntryModel;
import app.live.core.entry.streamtype.StreamTypeSelector;
import app.live.core.framework.lifecycle.fragment.service.api.FragmentLifecycleService;
import app.live.intent.LiveIntentParams;
import app.livecover.LiveCoverFragment;
import app.livecover.cover.CameraCallback;
import live.entry.context.LiveEntryContext;
import live.entry.mode.LiveModeSwitcher;

/**
 * The live entry page's controller: what opened it, its logger, and the shared state and services
 * its presenters are given (bound with it, it provides them).
 */
public class LiveController {
    public LiveIntentParams intentParams;
    public LiveEntryLogger entryLogger;
    public int sourceType;
    public String sourceTypeName;
    public LiveCoverFragment fragment;
    /** Told of the page's camera and record callbacks. */
    public CameraCallback callback;
    public final KeyEvents.KeyEventService keyHandler = new KeyEvents.KeyEventService();
    public final CameraStates.CameraStateService cameraStateService = new CameraStates.CameraStateService();
    public final BackPressManager.BackPressService backPressService = new BackPressManager.BackPressService();
    public final StreamTypeSelector streamTypeSelector = new StreamTypeSelector();
    /**
     * Built from the same streamTypeSelector that the entry context later receives, so mode
     * switching and the context share one selector instance.
     */
    public final LiveModeSwitcher.Service liveModeService = new LiveModeSwitcher.Service(streamTypeSelector);
    public final LiveEntryModel entryModel = new LiveEntryModel();
    public LiveEntryContext entryContext;
    public FragmentLifecycleService fragmentLifecycleService;

    @Provider
    public LiveEntryContext getEntryContext() {
        // Built once and cached, so later calls return this context even if fragment or
        // entryLogger change afterwards; attach reads fragment.getView(), so the view must already
        // exist.
        if (entryContext == null) {
            entryContext = new LiveEntryContext();
            entryContext.streamTypeSelector = streamTypeSelector;
            entryContext.fragment = fragment;
            entryContext.logPage = fragment;
            entryContext.logger = entryLogger;
            entryContext.attach(fragment.getView(), R.id.live_entry_modify_cover_layout);
        }
        return entryContext;
    }

    @Provider
    public LiveEntryModel getEntryModel() {
        // Unlike the lazy providers, this rewrites the model's fragment on every call, so the
        // shared model always points at the fragment held at request time.
        entryModel.fragment = fragment;
        return entryModel;
    }

    @Provider("FRAGMENT_LIFE_CYCLE_SERVICE")
    public FragmentLifecycleService getFragmentLifecycleService() {
        if (fragmentLifecycleService == null) {
            fragmentLifecycleService = new FragmentLifecycleService(fragment);
        }
        return fragmentLifecycleService;
    }

    @Provider("LIVE_ENTRY_BACK_PRESS_SERVICE")
    public BackPressManager.BackPressService getBackPressService() {
        return backPressService;
    }

    @Provider("LIVE_ENTRY_KEY_EVENT_SERVICE")
    public KeyEvents.KeyEventService getKeyEventService() {
        return keyHandler;
    }

    @Provider("LIVE_ENTRY_CAMERA_STATE_SERVICE")
    public CameraStates.CameraStateService getCameraStateService() {
        return cameraStateService;
    }

    @Provider("LIVE_ENTRY_LOGGER")
    public LiveEntryLogger getEntryLogger() {
        // Returns whatever entryLogger holds, null until it is assigned; nothing is created here.
        return entryLogger;
    }

    @Provider
    public LiveModeSwitcher.Service getLiveModeService() {
        return liveModeService;
    }
}
