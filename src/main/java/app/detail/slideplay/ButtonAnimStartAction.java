package app.detail.slideplay;

/** The button starts sliding in: it shows (not yet tappable) and its show is logged. */
public class ButtonAnimStartAction implements Runnable {
    private final PlayPauseButtonPresenter presenter;

    public ButtonAnimStartAction(PlayPauseButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.playButton.setVisibility(android.view.View.VISIBLE);
        presenter.updateClickable();
        presenter.logPauseShow();
    }
}
