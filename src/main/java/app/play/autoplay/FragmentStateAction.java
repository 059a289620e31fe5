package app.play.autoplay;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;

/** Resumes or pauses and releases the card player as the page becomes active or not. */
public class FragmentStateAction implements AutoPlayManagerWrapper.Action {
    private final Boolean state;

    public FragmentStateAction(Boolean state) {
        this.state = state;
    }

    @Override
    public void apply(AutoPlayCardPlayerManager manager) {
        AutoPlayCardPresenter.applyFragmentState(state, manager);
    }
}
