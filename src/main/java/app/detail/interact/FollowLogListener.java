/*
 * Forwards each log request from the follow button to the client logger. It adds the presenter's
 * photo id to each event.
 */
package app.detail.interact;

import app.detail.log.LogListener;
import app.log.ClientLogger;

/** Logs the article's follow button's events with its photo. */
public class FollowLogListener implements LogListener {
    private final FollowPresenter presenter;

    public FollowLogListener(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void log(LogParams params) {
        // Without a photo the event is still logged, with a null photo id.
        ClientLogger.logEvent(params.type, params.action, params.name,
                presenter.photo != null ? presenter.photo.getPhotoId() : null);
    }
}
