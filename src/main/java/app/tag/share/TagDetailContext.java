package app.tag.share;

import app.tag.share.listener.ScrollListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A tag page's shared state: who listens to its scrolling. */
public class TagDetailContext {
    public final List<ScrollListener> listeners = new CopyOnWriteArrayList<>();

    public void notifyScrolled(int scrollY) {
        for (ScrollListener listener : listeners) {
            listener.onScrolled(scrollY);
        }
    }
}
