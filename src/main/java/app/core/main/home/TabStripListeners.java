package app.core.main.home;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of the home page's top tab strip (it was shown in place of the logo).
 */
public class TabStripListeners {
    /** Hears the tab strip shown. */
    public interface Listener {
        void onTabStripShown();
    }

    public final List<Listener> listeners = new ArrayList<>();

    public void add(Listener listener) {
        listeners.add(listener);
    }

    public void remove(Listener listener) {
        listeners.remove(listener);
    }

    public void dispatch(Consumer<Listener> action) {
        for (Listener listener : new ArrayList<>(listeners)) {
            action.accept(listener);
        }
    }
}
