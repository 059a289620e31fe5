/*
 * A permission result action. It hands the stored earpiece event and the answer to the delegate's
 * handleEarpieceStatus, which does the work.
 */
package app.playstation.delegate;

import app.core.feature.gamecenter.minigame.playstation.event.SetEarpieceStatusEvent;

/**
 * Sets the game's room's sound, telling the page the first grant.
 */
public class EarpieceStatusGrantAction implements RecordPermissionAction {
    public final PlayStationDelegate delegate;
    public final SetEarpieceStatusEvent event;

    public EarpieceStatusGrantAction(PlayStationDelegate delegate, SetEarpieceStatusEvent event) {
        this.delegate = delegate;
        this.event = event;
    }

    @Override
    public void onResult(boolean granted) {
        // Runs for a refusal as well as a grant, so the delegate also sees false.
        delegate.handleEarpieceStatus(event, granted);
    }
}
