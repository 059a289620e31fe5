/*
 * Owns the voice party theater panel. The constructor makes the panel provider and the event
 * listener. onBind subscribes the listener to the event dispatcher and hands the provider to the
 * theater state. showPanel builds a dialog around the tab fragment and keeps it in currentTube,
 * which the action handler uses when dismissing and when pushing detail pages, and which onUnbind
 * hands to UserValidator.dismiss. logClick is the shared logging path for theater taps.
 */
package app.live.core.show.voiceparty.theater.tab;

import com.kuaishou.live.core.voiceparty.LiveVoicePartyAnchorManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.inject.InjectorProvider;
import live.core.LiveBasicContext;
import live.context.LiveRoomContext;
import live.audience.base.LiveLifecyclePresenter;
import app.live.core.show.basic.widget.LiveDialogFragment;
import app.live.core.show.voiceparty.UserValidator;
import app.live.core.show.voiceparty.VoicePartyContext;
import app.live.core.show.voiceparty.VoicePartyEventDispatcher;
import app.live.core.show.voiceparty.VoicePartyEventListener;
import app.live.core.show.voiceparty.VoicePartyLogger;
import app.live.core.show.voiceparty.theater.VoicePartyTheaterState;
import app.live.core.show.voiceparty.theater.player.TheaterPlayerPresenter$PlayController;
import com.google.common.base.Supplier;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import com.smile.gifmaker.R;

@WholeView
public class VoicePartyTheaterPresenter extends LiveLifecyclePresenter implements InjectorProvider {
    public final VoicePartyEventListener listener;
    @Inject
    public VoicePartyEventDispatcher eventDispatcher;
    @Provider
    public PanelProvider provider;
    @Inject("anchor_manager")
    public Supplier<LiveVoicePartyAnchorManager> anchorManager;
    @Inject("LIVE_BASIC_CONTEXT")
    public LiveBasicContext liveBasicContext;
    @Inject
    public VoicePartyContext pageContext;
    @Inject
    public LiveRoomContext liveRoomContext;
    /**
     * Despite its name, this field holds the theater state: onBind gives it the panel provider,
     * and showPanel hands it to the tab fragment.
     */
    @Inject
    public VoicePartyTheaterState theaterPresenter;
    @Inject
    public TheaterPlayerPresenter$PlayController playList;
    /**
     * The last panel shown. It stays null until showPanel first runs, and only the newest panel is
     * kept.
     */
    @Nullable
    public LiveDialogFragment currentTube;

    public VoicePartyTheaterPresenter() {
        this.provider = new PanelProviderImpl(this);
        this.listener = new EventListener(this);
    }

    @Override
    public void onBind() {
        this.eventDispatcher.listeners.add(this.listener);
        this.theaterPresenter.panelProvider = this.provider;
    }

    @Override
    public void onUnbind() {
        // Runs super first, then removes the listener added in onBind, then hands the panel to
        // UserValidator.dismiss, even when it is null.
        super.onUnbind();
        this.eventDispatcher.listeners.remove(this.listener);
        UserValidator.dismiss(this.currentTube);
    }

    /**
     * The action source supplies the area and the optional extras. n is logged as the last value,
     * for instance a tube type, or 1 and 2 for the two author taps.
     */
    public void logClick(final String s, @Nonnull final ActionSource actionSource, final int n) {
        VoicePartyLogger.logTheaterClick(this.liveBasicContext.getLiveStreamPackage(), this.pageContext, s,
                actionSource.area, actionSource.extraName, actionSource.extraParam, n);
    }

    @Override
    public Object getObjectByTag(final String s) {
        // Only "injector" and "provider" give an object; any other tag gives null.
        if (s.equals("injector")) {
            return new VoicePartyTheaterPresenterInjector();
        }
        if (s.equals("provider")) {
            return new VoicePartyTheaterPresenterProvider();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(final String s) {
        // An unknown tag still returns a one-entry map, with a null value.
        final HashMap hashMap = new HashMap();
        if (s.equals("injector")) {
            hashMap.put(VoicePartyTheaterPresenter.class, new VoicePartyTheaterPresenterInjector());
            return hashMap;
        }
        if (s.equals("provider")) {
            hashMap.put(VoicePartyTheaterPresenter.class, new VoicePartyTheaterPresenterProvider());
            return hashMap;
        }
        hashMap.put(VoicePartyTheaterPresenter.class, null);
        return hashMap;
    }

    /**
     * Opens the theater's panel when the voice party asks for it.
     */
    public static class EventListener implements VoicePartyEventListener {
        public final VoicePartyTheaterPresenter presenter;

        public EventListener(VoicePartyTheaterPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onTheaterPanelRequested() {
            // Delegates to whatever provider is held, so replacing the provider changes how the
            // panel opens.
            presenter.provider.showPanel();
        }
    }

    /**
     * Opens the theater's panel.
     */
    public interface PanelProvider {
        void showPanel();
    }

    /**
     * Shows the theater's panel over the room: a dialog holding the tab fragment, its taps going to
     * an action handler of the presenter.
     */
    public static class PanelProviderImpl implements PanelProvider {
        public final VoicePartyTheaterPresenter presenter;

        public PanelProviderImpl(VoicePartyTheaterPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void showPanel() {
            // Each call builds a new tab fragment and a new dialog. The tab fragment's callback
            // must be the action handler, because the tab pages cast it back to one.
            VoicePartyTheaterTabFragment tabs = new VoicePartyTheaterTabFragment();
            tabs.playListCallback = new VoicePartyTheaterActionHandler(presenter);
            tabs.tabPresenter = presenter.theaterPresenter;
            LiveDialogFragment panel = new LiveDialogFragment();
            panel.contentFragment = tabs;
            // The same container id that openMoreTube adds the detail page to.
            panel.containerId = R.id.live_voice_party_theater_fragment_container;
            // Set before show, so that dismissal and detail pages target this panel.
            presenter.currentTube = panel;
            // Shown on the room fragment's child fragment manager under the "voice_party_theater"
            // tag.
            panel.show(presenter.liveBasicContext.getFragment().getChildFragmentManager(), "voice_party_theater");
        }
    }
}
