package app.playstation.delegate;

/**
 * A game launch in progress: its game and when it began (elapsed realtime).
 */
public class LaunchTask {
    public String gameId;
    public long startTime;
}
