package app.livecover;

import app.livecover.controller.LiveController;
import mvps.presenter.PresenterManager;

/** The live entry page's presenter group, bound with the page's LiveController. */
public class LiveCoverPresenterHost extends PresenterManager {
    public final LiveController controller;

    public LiveCoverPresenterHost(LiveController controller) {
        this.controller = controller;
    }
}
