package app.play.state;

import androidx.fragment.app.Fragment;

import app.lifecycle.FragmentBoundState;

/** The focus the page's views ask for a card (an id of the view that wants the focus). */
public class FocusDispatchState extends FragmentBoundState<Integer> {
    public FocusDispatchState(Fragment fragment) {
        super(fragment);
    }
}
