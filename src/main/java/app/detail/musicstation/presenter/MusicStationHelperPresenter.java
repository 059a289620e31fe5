package app.detail.musicstation.presenter;

import mvps.presenter.PresenterManager;

/** The music station helper's part of the page (the page itself drives the helper). */
public class MusicStationHelperPresenter extends PresenterManager {
    public final app.detail.musicstation.slide.helper.MusicStationHelper helper;

    public MusicStationHelperPresenter(app.detail.musicstation.slide.helper.MusicStationHelper helper) {
        this.helper = helper;
    }
}
