package app.live.core.entry.backpress;

/** The parts of the live entry page that take a back press. */
public class BackPressPages {
    public enum Page {
        MODIFY_COVER
    }
}
