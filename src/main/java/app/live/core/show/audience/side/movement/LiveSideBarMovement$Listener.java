package app.live.core.show.audience.side.movement;

/**
 * Told when the side bar slides in or out.
 */
public interface LiveSideBarMovement$Listener {
    void onSideBarShown(boolean shown);
}
