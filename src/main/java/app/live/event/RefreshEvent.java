package app.live.event;

/**
 * Asks the pages that show it to reload; resultCode is the request that led to it.
 */
public class RefreshEvent {
    public final int resultCode;

    public RefreshEvent(int resultCode) {
        this.resultCode = resultCode;
    }
}
