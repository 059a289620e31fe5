package app.event;

import java.lang.ref.WeakReference;

/**
 * The app switched to another page (the one referenced).
 */
public class PageSwitchEvent {
    public final WeakReference<Object> pageRef;

    public PageSwitchEvent(Object page) {
        this.pageRef = new WeakReference<>(page);
    }
}
