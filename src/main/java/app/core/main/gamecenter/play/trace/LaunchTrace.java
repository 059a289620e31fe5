package app.core.main.gamecenter.play.trace;

/**
 * The game launch being timed: its game and when it began (elapsed realtime).
 */
public class LaunchTrace {
    public String gameId;
    public long startTime;

    /** The one trace. */
    public static final class LaunchTraceHolder {
        public static final LaunchTrace INSTANCE = new LaunchTrace();

        private LaunchTraceHolder() {
        }
    }
}
