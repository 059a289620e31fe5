package app.thanos.base.feature.event;

/**
 * Posted before a home host switches to the tab a link names: whoever must finish something first
 * sets the listener, and the switch then waits for it to run the switch.
 */
public class TabSwitchCallback {
    /** Runs the switch once it may happen. */
    public interface Listener {
        void onSwitch(Runnable switchTab);
    }

    public Listener listener;
}
