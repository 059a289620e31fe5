package app.home.permission;

import app.feed.exposure.PageEvent;
import app.feed.exposure.PageEventHandler;

/**
 * After the home feed scrolled back to its top: the feed reloads as for a tap on its tab.
 */
public class ScrollToTopTask implements Runnable {
    public final PageEventHandler eventHandler;

    public ScrollToTopTask(PageEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void run() {
        eventHandler.handle(PageEvent.TAB_CLICK);
    }
}
