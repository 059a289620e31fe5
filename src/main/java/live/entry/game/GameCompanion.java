/*
 * Holds whether the companion app is installed, plus a single listener for install-state changes.
 * Calling release drops only the listener and leaves the installed flag as it was.
 */
package live.entry.game;

/** The game companion app a game live starts from. */
public class GameCompanion {
    public interface Listener {
        void onInstallStateChanged(boolean installed);
    }

    public static class Helper {
        public Listener listener;
        public boolean installed;

        /**
         * Replaces any earlier listener, since only one is kept.
         */
        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public boolean isInstalled() {
            return installed;
        }

        public void release() {
            listener = null;
        }
    }
}
