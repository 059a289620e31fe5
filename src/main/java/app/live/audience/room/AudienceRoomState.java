package app.live.audience.room;

/**
 * The audience's room state: whether the room is a voice room (its anchors chat by voice).
 */
public class AudienceRoomState {
    public boolean voiceRoom;

    public boolean isVoiceRoom() {
        return voiceRoom;
    }
}
