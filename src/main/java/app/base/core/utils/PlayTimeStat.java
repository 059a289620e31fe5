package app.base.core.utils;

/**
 * How long a photo has played: when the current stretch began (0: not playing) and the time
 * played before it, in ms.
 */
public class PlayTimeStat {
    public long startTime;
    public long duration;

    public void start(long now) {
        if (startTime == 0L) {
            startTime = now;
        }
    }

    public void stop(long now) {
        if (startTime != 0L) {
            duration += now - startTime;
            startTime = 0L;
        }
    }
}
