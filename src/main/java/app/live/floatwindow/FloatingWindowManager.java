package app.live.floatwindow;

import app.inject.ValueHolder;

/**
 * The app's floating live window: whether it is showing, and the live player it plays (a room
 * leaving keeps its player when the window has it).
 */
public class FloatingWindowManager {
    private static final FloatingWindowManager INSTANCE = new FloatingWindowManager();

    /** Whether the window is showing. */
    public final ValueHolder<Boolean> showingState = new ValueHolder<>(false);
    /** The player the window plays; null when it plays none. */
    public Object player;

    public static FloatingWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return Boolean.TRUE.equals(showingState.value);
    }

    /** Shows the window playing the player. */
    public void show(Object player) {
        this.player = player;
        showingState.value = true;
    }

    /** Hides the window; it lets go of its player. */
    public void hide() {
        showingState.value = false;
        player = null;
    }
}
