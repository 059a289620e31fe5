package app.live.core.client.audience.interact.panel.event;

/**
 * The viewer used the room's interaction panel.
 */
public class AudienceActionEvent {
    public final String action;

    public AudienceActionEvent(String action) {
        this.action = action;
    }
}
