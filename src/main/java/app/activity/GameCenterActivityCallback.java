package app.activity;

import androidx.fragment.app.Fragment;

/**
 * A game center page that wants to know each fragment that attaches to it.
 */
public interface GameCenterActivityCallback {
    void onNewFragmentAttached(Fragment fragment);
}
