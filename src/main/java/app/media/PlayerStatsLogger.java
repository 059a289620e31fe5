package app.media;

import app.log.ClientLogger;

/** Logs what the players report: the clarity chosen and positions reached. */
public final class PlayerStatsLogger {
    public static int sLastClarity;

    private PlayerStatsLogger() {
    }

    public static void recordClarity(int clarity) {
        sLastClarity = clarity;
        ClientLogger.logStatPackage("player_clarity", clarity);
    }

    public static void log(long position) {
        ClientLogger.logStatPackage("player_position", position);
    }
}
