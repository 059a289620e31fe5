package app.main.core.homepage.event;

import app.feed.exposure.PageEvent;

/** Something that happened to a slide page (event), and whether the user did it (byUser). */
public class PageEventMessage {
    public final PageEvent event;
    public final boolean byUser;

    public PageEventMessage(PageEvent event, boolean byUser) {
        this.event = event;
        this.byUser = byUser;
    }
}
