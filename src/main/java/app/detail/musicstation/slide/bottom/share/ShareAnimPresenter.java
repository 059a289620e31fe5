package app.detail.musicstation.slide.bottom.share;

import mvps.presenter.PresenterManager;

/** The music station page's share button animation part (the button shows without one). */
public class ShareAnimPresenter extends PresenterManager {
}
