/*
 * A permission result action for the microphone. The stored event and the answer go to the
 * delegate's handleMicStatus, whether the permission was granted or refused.
 */
package app.playstation.delegate;

import app.core.feature.gamecenter.minigame.playstation.event.SetMicStatusEvent;

/**
 * Sets the game's microphone, telling the page the first grant.
 */
public class MicStatusGrantAction implements RecordPermissionAction {
    public final PlayStationDelegate delegate;
    public final SetMicStatusEvent event;

    public MicStatusGrantAction(PlayStationDelegate delegate, SetMicStatusEvent event) {
        this.delegate = delegate;
        this.event = event;
    }

    @Override
    public void onResult(boolean granted) {
        delegate.handleMicStatus(event, granted);
    }
}
