/*
 * Callback for a readiness check and per-command boolean results.
 */
package app.core.main.game.sogame.ui.state;

public interface GameControlListener {

    boolean isReady();

    void onCommandResult(String command, boolean result);
}
