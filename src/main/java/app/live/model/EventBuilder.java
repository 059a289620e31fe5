package app.live.model;

/**
 * A message shown in a live room's comment area, with the room assistant type of its sender.
 */
public class EventBuilder {
    public int mLiveAssistantType;
}
