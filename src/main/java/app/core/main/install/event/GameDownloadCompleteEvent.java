package app.core.main.install.event;

/**
 * Posted when a downloaded game's package has been installed.
 */
public class GameDownloadCompleteEvent {
    public final String packageName;
    public final String gameId;

    public GameDownloadCompleteEvent(String packageName) {
        this(packageName, packageName);
    }

    public GameDownloadCompleteEvent(String packageName, String gameId) {
        this.packageName = packageName;
        this.gameId = gameId;
    }
}
