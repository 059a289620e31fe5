package app.capture.magic;

/**
 * Data a magic effect passes through to the page.
 */
public class MagicPassThroughEvent {
    public final String data;

    public MagicPassThroughEvent(String data) {
        this.data = data;
    }
}
