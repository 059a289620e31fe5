/*
 * Has the same shape as the grant action, but it routes the stored event and the answer to
 * applyEarpieceStatus. The delegate decides what a refusal does.
 */
package app.playstation.delegate;

import app.core.feature.gamecenter.minigame.playstation.event.SetEarpieceStatusEvent;

/**
 * Sets the game's room's sound once granted.
 */
public class EarpieceStatusPermissionAction implements RecordPermissionAction {
    public final PlayStationDelegate delegate;
    public final SetEarpieceStatusEvent event;

    public EarpieceStatusPermissionAction(PlayStationDelegate delegate, SetEarpieceStatusEvent event) {
        this.delegate = delegate;
        this.event = event;
    }

    @Override
    public void onResult(boolean granted) {
        delegate.applyEarpieceStatus(event, granted);
    }
}
