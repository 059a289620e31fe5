package app.live.util;

/**
 * The live room's log, the same as its debug log.
 */
public class LiveLogHelper extends LiveDebugLogger {
}
