package app.main.core.ad.titlebar.event;

/**
 * Asks an ad page's title bar to show a new title and description.
 */
public class TitleUpdateEvent {
    public final CharSequence title;
    public final CharSequence description;

    public TitleUpdateEvent(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }
}
