package app.live.core.play.listener;

/**
 * Told when the viewer enters and leaves the live session.
 */
public interface LiveSessionListener {
    default void onSessionEnter() {
    }

    default void onSessionLeave() {
    }
}
