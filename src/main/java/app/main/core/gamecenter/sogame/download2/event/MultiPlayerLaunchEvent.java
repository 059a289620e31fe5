/*
 * Carries one multi-player room to listeners; the constructor accepts any value, null included,
 * and the room never changes after that.
 */
package app.main.core.gamecenter.sogame.download2.event;

import app.main.core.gamecenter.sogame.download2.model.MultiPlayerRoom;

/**
 * A multi-player room's game starts.
 */
public class MultiPlayerLaunchEvent {
    public final MultiPlayerRoom room;

    public MultiPlayerLaunchEvent(MultiPlayerRoom room) {
        this.room = room;
    }
}
