package app.install.event;

/**
 * Posted when a game's package has been uninstalled.
 */
public class GameDownloadUninstallEvent {
    public final String packageName;

    public GameDownloadUninstallEvent(String packageName) {
        this.packageName = packageName;
    }
}
