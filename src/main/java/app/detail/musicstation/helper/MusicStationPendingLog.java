package app.detail.musicstation.helper;

/** A music station command logged once the log is ready. */
public class MusicStationPendingLog {
    public final String command;

    public MusicStationPendingLog(String command) {
        this.command = command;
    }

    @Override
    public String toString() {
        return "MusicStationPendingLog{" + command + "}";
    }
}
