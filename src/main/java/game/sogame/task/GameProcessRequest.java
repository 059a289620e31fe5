package game.sogame.task;

/**
 * A game task the task stack keeps: its key (the game, or the engine process), the action (0 a
 * play-station game's page, 1 an engine game's process), the page or game it is about, its process
 * (suffix or id), who is told whether the process is alive, and a time (when it went to the
 * background, or how often to check, in seconds).
 */
public class GameProcessRequest {
    /** Told whether the task's process is alive. */
    public interface Callback {
        void onResult(String key, boolean alive);
    }

    public final String key;
    public final int action;
    public final String target;
    public final String process;
    public final Callback callback;
    public final long time;

    public GameProcessRequest(String key, int action, String target, String process, Callback callback) {
        this(key, action, target, process, callback, 0);
    }

    public GameProcessRequest(String key, int action, String target, String process, Callback callback, long time) {
        this.key = key;
        this.action = action;
        this.target = target;
        this.process = process;
        this.callback = callback;
        this.time = time;
    }
}
