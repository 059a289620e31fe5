package app.activity;

import androidx.fragment.app.Fragment;

/**
 * A game center page that wants to know each fragment that attaches to it.
 */
public interface GameCenterActivityCallback {
    void onNewFragmentAttached(Fragment fragment);

    /** A game center page was entered (1 a page of the game center's own). */
    default void logPageEnter(int type) {
    }
}
