package app.main.core.event.web.pop;

/**
 * Tells the detail page's web pop-up ad whether something blocks it from showing.
 */
public class PopBlockEvent {
    public final boolean block;

    public PopBlockEvent(boolean block) {
        this.block = block;
    }
}
