package app.live.audience.play;

import app.live.slide.SlidePlayListener;

/**
 * The live room became the slide list's page: its play config is asked for.
 */
public class SlidePageListener implements SlidePlayListener {
    public final LivePlayConfigPresenter presenter;

    public SlidePageListener(LivePlayConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageSelected() {
        presenter.startIfReady();
    }

    @Override
    public void onPageUnselected() {
        presenter.release();
    }
}
