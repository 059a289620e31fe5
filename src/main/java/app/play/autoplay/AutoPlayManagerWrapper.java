package app.play.autoplay;

import com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager;

/**
 * Hands a page's auto-play card player to the actions its presenters apply to it.
 */
public class AutoPlayManagerWrapper {
    public interface Action {
        void apply(AutoPlayCardPlayerManager manager);
    }

    public final AutoPlayCardPlayerManager manager;

    public AutoPlayManagerWrapper(AutoPlayCardPlayerManager manager) {
        this.manager = manager;
    }

    public void apply(Action action) {
        action.apply(manager);
    }
}
