package app.play.autoplay;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;

/** Pauses or resumes the card player as the menu opens or closes. */
public class MenuStateAction implements AutoPlayManagerWrapper.Action {
    private final Boolean state;

    public MenuStateAction(Boolean state) {
        this.state = state;
    }

    @Override
    public void apply(AutoPlayCardPlayerManager manager) {
        AutoPlayCardPresenter.applyMenuSlideState(state, manager);
    }
}
