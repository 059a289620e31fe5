package app.detail.touch;

/** A detail activity gained the screen (or, with isExit, is leaving it); sourceHash names it. */
public class DetailFocusEvent {
    public final int sourceHash;
    public final boolean isExit;

    public DetailFocusEvent(int sourceHash, boolean isExit) {
        this.sourceHash = sourceHash;
        this.isExit = isExit;
    }
}
