package app.detail.slide.sidebar;

import mvps.presenter.PresenterManager;

/** A music station page's swipe to the station's feed, when the station allows it (the sidebar presenter does the swipe). */
public class SwipeToMusicPresenter extends PresenterManager {
    public final boolean enableSwipe;

    public SwipeToMusicPresenter(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }
}
