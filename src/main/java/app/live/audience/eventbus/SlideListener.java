package app.live.audience.eventbus;

import app.live.slide.SlidePlayListener;

/**
 * The slide list reset: the room's subscribers are unregistered.
 */
public class SlideListener implements SlidePlayListener {
    public final LiveAudienceEventBusPresenter presenter;

    public SlideListener(LiveAudienceEventBusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReset() {
        presenter.onSlideReset();
    }
}
