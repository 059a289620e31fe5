/*
 * Carries one matched room to listeners; the room is set once, in the constructor.
 */
package app.main.core.gamecenter.sogame.download2.event;

import app.main.core.gamecenter.sogame.download2.model.MatchRoom;

/**
 * A matched room's game starts.
 */
public class ExtraLaunchEvent {
    public final MatchRoom room;

    public ExtraLaunchEvent(MatchRoom room) {
        this.room = room;
    }
}
