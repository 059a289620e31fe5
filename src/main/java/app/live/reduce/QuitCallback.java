/*
 * On quit, sets release reason 1 on the presenter's player controller when one exists. The quit
 * reason passed in is not inspected.
 */
package app.live.reduce;

import app.live.core.basic.feature.quit.QuitLiveHelper$QuitCallback;
import app.live.core.basic.feature.quit.QuitLiveParams$QuitReason;

/**
 * Quitting after a reduce: the player is released as finished.
 */
public class QuitCallback implements QuitLiveHelper$QuitCallback<QuitLiveParams$QuitReason> {
    private final LivePhotoReducePresenter presenter;

    public QuitCallback(LivePhotoReducePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onQuit(QuitLiveParams$QuitReason reason) {
        // The controller is read at quit time and may be null, in which case nothing happens.
        if (presenter.playerController != null) {
            presenter.playerController.setPlayerReleaseReason(1);
        }
    }
}
