package app.detail.slide.sidebar;

import mvps.presenter.PresenterManager;

/** A music station page's part of the station (its sidebar and list run on the station's slide pages). */
public class MusicStationPresenter extends PresenterManager {
}
