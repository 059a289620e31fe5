package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game turns its microphone on or off in its chat room.
 */
public class SetMicStatusEvent {
    public boolean isOn;
    public String gameId;
    public String chatRoomId;
}
