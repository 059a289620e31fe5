/*
 * Drives the voice party controls of a live room. On bind it hands an init task to
 * ExecutorProvider and adds a player listener (non-audio streams only), subscribes to the
 * EventBus, and listens for VOICE_PARTY feature changes; onUnbind undoes each registration. A
 * VoicePartyChangedEvent turns server-side voice party push on or off through LiveApi, and the
 * state field drops repeated requests for the same target. The nature look panel is shown and
 * hidden in step with the NATURE_LOOK feature in the room's featureStateManager, which decides
 * whether it may enter.
 */
package live.voiceparty;

import android.view.View;

import butterknife.ButterKnife;

import com.kuaishou.live.core.basic.widget.LiveUserView;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import live.base.api.LiveApi;
import live.base.feature.FeatureStateManager.Feature;
import live.base.feature.FeatureStateManager.FeatureKey;
import live.base.feature.FeatureStateManager.Listener;
import live.context.LiveRoomContext;
import app.log.ClientLogger;
import live.model.StreamType;
import live.session.LiveSessionHolder;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.camera.effects.voice.event.VoicePartyChangedEvent;
import net.jaldazo.ExecutorProvider;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

public class VoicePartyPresenter extends PresenterManager implements Injector, InjectorProvider {
    public LiveUserView userView;
    public View panelView;

    @Inject
    public LiveRoomContext liveRoomContext;

    @Provider
    public VoicePartyCallback panelCallback = new VoicePartyCallbackImpl(this);

    /**
     * Last push request made; starts IDLE. It is set before the request is sent, so a second event
     * for the same target is dropped even while the first call is still in flight.
     */
    public VoicePartyState state = VoicePartyState.IDLE;

    /**
     * Registered in onBind for the VOICE_PARTY key only, and removed with the same key array in
     * onUnbind.
     */
    public Listener liveStateListener = new FeatureChangeListener(this);

    /**
     * Kept so onUnbind can remove the same instance; stays null for audio streams or when no
     * player existed at bind time.
     */
    private PlayerStateListener playerStateListener;

    @Override
    public void onBind() {
        // Audio-only streams skip the init task and the player listener, but still get the
        // EventBus and feature registrations below.
        if (liveRoomContext.streamConfig.mStreamType != StreamType.AUDIO) {
            ExecutorProvider.execute(new VoicePartyInitTask(this));
            if (liveRoomContext.livePlayer != null) {
                playerStateListener = new PlayerStateListener(this);
                liveRoomContext.playerListeners.add(playerStateListener);
            }
        }
        EventBus.getDefault().register(this);
        liveRoomContext.featureStateManager.addListener(liveStateListener, new FeatureKey[]{Feature.VOICE_PARTY});
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
        liveRoomContext.featureStateManager.removeListener(liveStateListener, new FeatureKey[]{Feature.VOICE_PARTY});
        // Null-checked because the listener is added only conditionally; clearing it makes a
        // repeated unbind a no-op for the player list.
        if (playerStateListener != null) {
            liveRoomContext.playerListeners.remove(playerStateListener);
            playerStateListener = null;
        }
    }

    /**
     * The feature key is not examined; only the on flag picks which panel callback runs.
     */
    public void onVoicePartyChanged(FeatureKey type, boolean on) {
        if (on) {
            panelCallback.onVoicePartyOpened();
        } else {
            panelCallback.onVoicePartyClosed();
        }
    }

    public void disableVoicePartyPush() {
        // Example: two null-party events in a row send one disable request; the second returns
        // here because state is already DISABLE.
        if (state == VoicePartyState.DISABLE) return;
        state = VoicePartyState.DISABLE;
        LiveApi.get().disableVoicePartyPush(liveRoomContext.streamConfig.getLiveStreamId()).
                subscribe(Functions.emptyConsumer(), new VoicePartyStreamListener(this, null));
    }

    public void enableVoicePartyPush() {
        if (state == VoicePartyState.ENABLE) return;
        state = VoicePartyState.ENABLE;
        LiveApi.get().enableVoicePartyPush(liveRoomContext.streamConfig.getLiveStreamId()).
                subscribe(Functions.emptyConsumer(), new VoicePartyStreamListener(this, null));
    }

    /**
     * Reverses showNatureLookIfAllowed: hides the panel, clears the user view flag and redraws it
     * via postInvalidate, then exits NATURE_LOOK in the feature manager.
     */
    public void hideNatureLook() {
        panelView.setVisibility(View.GONE);
        userView.natureLookShown = false;
        userView.postInvalidate();
        liveRoomContext.featureStateManager.exit(Feature.NATURE_LOOK);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        userView = view.findViewById(R.id.audience_top_share_user_view);
        panelView = view.findViewById(R.id.beautify_settings_container);
    }

    /**
     * Queries the current push state; emitted values go to the empty consumer and only errors
     * reach VoicePartyStreamListener.
     */
    public void refreshStreamState() {
        LiveApi.get().getVoicePartyPushState(liveRoomContext.streamConfig.getLiveStreamId()).
                subscribe(Functions.emptyConsumer(), new VoicePartyStreamListener(this, null));
    }

    public void showNatureLookIfAllowed() {
        // Not shown while a current session is held and the logger check is on
        if (panelView.getVisibility() != View.VISIBLE
                && !(ClientLogger.isEnabled() && LiveSessionHolder.getCurrent() != null)) {
            // Both guards above must pass before the feature manager is asked; if canEnter
            // refuses, the panel stays hidden and nothing is entered.
            if (liveRoomContext.featureStateManager.canEnter(Feature.NATURE_LOOK)) {
                panelView.setVisibility(View.VISIBLE);
                userView.natureLookShown = true;
                userView.postInvalidate();
                liveRoomContext.featureStateManager.enter(Feature.NATURE_LOOK);
            }
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" and "provider" tags produce an object; any other tag yields null.
        if (tag.equals("injector")) {
            return new VoicePartyPresenterInjector();
        } else if (tag.equals("provider")) {
            return new VoicePartyPresenterProvider();
        } else return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(VoicePartyPresenter.class, new VoicePartyPresenterInjector());
        } else if (tag.equals("provider")) {
            map.put(VoicePartyPresenter.class, new VoicePartyPresenterProvider());
        } else {
            // Unknown tags still return a one-entry map whose value is null, not an empty map.
            map.put(VoicePartyPresenter.class, null);
        }
        return map;
    }

    /**
     * Delivered on the main thread; a null voiceParty disables push, anything else enables it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoicePartyChangedEvent event) {
        if (event.voiceParty == null) {
            disableVoicePartyPush();
        } else {
            enableVoicePartyPush();
        }
    }
}
