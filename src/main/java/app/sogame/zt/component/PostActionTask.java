/*
 * Runs on the game page's behalf and hands one action, its value and its callback to the app's
 * main process through the component's game engine.
 */
package app.sogame.zt.component;

import ztgame.engine.GameCallback;

/**
 * Sends a game page's action to the app's main process.
 */
public class PostActionTask implements Runnable {
    public final BaseZtGameActivityComponent component;
    public final String action;
    public final String value;
    public final GameCallback callback;

    public PostActionTask(BaseZtGameActivityComponent component, String action, String value, GameCallback callback) {
        this.component = component;
        this.action = action;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The third argument is the current time in milliseconds as a string, taken when the task
        // runs and not when it was built.
        component.gameEngine.sendMessageToMainProcess(action, value, String.valueOf(System.currentTimeMillis()), callback);
    }
}
