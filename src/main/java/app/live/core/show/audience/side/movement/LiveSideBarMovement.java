package app.live.core.show.audience.side.movement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live room's side bar sliding in and out; its listeners hear where it is.
 */
public class LiveSideBarMovement {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public boolean shown;

    public void setShown(boolean shown) {
        this.shown = shown;
        for (Listener listener : listeners) {
            listener.onSideBarShown(shown);
        }
    }

    /**
     * Told when the side bar slides in or out.
     */
    public interface Listener {
        void onSideBarShown(boolean shown);
    }
}
