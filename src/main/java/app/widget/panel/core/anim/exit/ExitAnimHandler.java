package app.widget.panel.core.anim.exit;

/**
 * Plays a panel's exit animation and runs the given callback when it has ended.
 */
public interface ExitAnimHandler {
    void startExitAnim(Runnable onEnd);
}
