/*
 * Carries a drawing snapshot received for a room, with the room id and the id of the user who sent
 * it; all three fields are fixed in the constructor.
 */
package app.sogame.drawguess.result.event;

import app.sogame.drawguess.result.model.GraffitiSnapshot;

/**
 * A drawer's drawing came for a draw-and-guess room.
 */
public class GraffitiSyncEvent {
    public final String roomId;
    public final String userId;
    public final GraffitiSnapshot snapshot;

    public GraffitiSyncEvent(String roomId, String userId, GraffitiSnapshot snapshot) {
        this.roomId = roomId;
        this.userId = userId;
        this.snapshot = snapshot;
    }
}
