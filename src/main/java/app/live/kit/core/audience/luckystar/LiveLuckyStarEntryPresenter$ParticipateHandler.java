package app.live.kit.core.audience.luckystar;

import app.live.kit.core.audience.luckystar.participate.OnParticipateListener;

/**
 * Takes the panel's participate tap to the room's entry, which knows the room's parts.
 */
public class LiveLuckyStarEntryPresenter$ParticipateHandler implements OnParticipateListener {
    public final LiveLuckyStarEntryPresenter entryPresenter;

    public LiveLuckyStarEntryPresenter$ParticipateHandler(LiveLuckyStarEntryPresenter entryPresenter) {
        this.entryPresenter = entryPresenter;
    }
}
