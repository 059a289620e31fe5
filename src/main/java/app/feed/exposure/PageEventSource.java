/*
 * A navigation controller that also dispatches page events, with or without a flag.
 */
package app.feed.exposure;

import j.a.a.listeners.NavigationController;

public interface PageEventSource extends NavigationController {
    void dispatchEvent(PageEvent pageEvent);

    void dispatchEventWithFlag(PageEvent pageEvent, boolean flag);
}
