/*
 * Works like the mic grant action but calls applyMicStatus. The delegate receives the stored event
 * with the answer, granted or not.
 */
package app.playstation.delegate;

import app.core.feature.gamecenter.minigame.playstation.event.SetMicStatusEvent;

/**
 * Sets the game's microphone once granted.
 */
public class MicStatusPermissionAction implements RecordPermissionAction {
    public final PlayStationDelegate delegate;
    public final SetMicStatusEvent event;

    public MicStatusPermissionAction(PlayStationDelegate delegate, SetMicStatusEvent event) {
        this.delegate = delegate;
        this.event = event;
    }

    @Override
    public void onResult(boolean granted) {
        delegate.applyMicStatus(event, granted);
    }
}
