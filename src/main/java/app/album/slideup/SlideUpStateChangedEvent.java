package app.album.slideup;

/**
 * Posted when the album's sheet changes state (3 expanded, 4 collapsed, 1 dragged, 2 settling);
 * sheetState is the last of expanded or collapsed.
 */
public class SlideUpStateChangedEvent {
    public final int newState;
    public final int sheetState;

    public SlideUpStateChangedEvent(int newState, int sheetState) {
        this.newState = newState;
        this.sheetState = sheetState;
    }
}
