package app.feature.gamezone.event;

/**
 * Shows or hides a game page's loading.
 */
public class ShowLoadingEvent {
    public final boolean show;

    public ShowLoadingEvent(boolean show) {
        this.show = show;
    }
}
