package app.detail.photo.player.debug;

import app.detail.attach.DetailAttachListener;

/**
 * The page became the one on screen: its debug overlay shows this photo's player.
 */
public class DebugInfoAttachListener implements DetailAttachListener {
    private final PlayerDebugInfoPresenter presenter;

    public DebugInfoAttachListener(PlayerDebugInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void becomesAttachedOnPageSelected() {
        presenter.refreshDebugInfo();
    }
}
