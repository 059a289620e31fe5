package app.live.core.show.voiceparty.theater.tab;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import app.live.core.show.voiceparty.theater.VoicePartyTheaterState;
import live.context.LiveRoomContext;
import live.core.LiveBasicContext;
import mvps.presenter.PresenterManager;

/**
 * The theater panel of the anchor's voice party: its play list's taps open the author's profile.
 */
public class VoicePartyTheaterPanelPresenter extends PresenterManager {
    @Inject
    public VoicePartyTheaterState theaterState;
    @Inject
    public LiveRoomContext roomContext;
    @Inject("LIVE_BASIC_CONTEXT")
    public LiveBasicContext liveBasicContext;

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
