package app.play.state;

import androidx.fragment.app.Fragment;

import app.lifecycle.FragmentBoundState;

/** The page's list changed what plays (an update count). */
public class PlayUpdateState extends FragmentBoundState<Integer> {
    public PlayUpdateState(Fragment fragment) {
        super(fragment);
    }
}
