package app.detail2;

/** What a tap on a caption's mention does on the similar photos' header: the handler's click action. */
public final class AtClickAction {
    public static final AtClickAction INSTANCE = new AtClickAction();

    private AtClickAction() {
    }
}
