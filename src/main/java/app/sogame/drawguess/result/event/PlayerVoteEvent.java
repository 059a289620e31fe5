/*
 * Records that one player voted for another's drawing; both user ids are fixed at construction.
 */
package app.sogame.drawguess.result.event;

/**
 * A player voted for another's drawing.
 */
public class PlayerVoteEvent {
    public final String fromUserId;
    public final String targetUserId;

    public PlayerVoteEvent(String fromUserId, String targetUserId) {
        this.fromUserId = fromUserId;
        this.targetUserId = targetUserId;
    }
}
