package app.business.photo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A business page's info state: how many times it was refreshed, and who reloads on a refresh. */
public class BusinessInfoState {
    public final List<Runnable> refreshListeners = new CopyOnWriteArrayList<>();
    public int version;

    public void refresh() {
        version++;
        for (Runnable listener : refreshListeners) {
            listener.run();
        }
    }
}
