package app.detail.slideplay;

/** The button has slid in: it takes taps again. */
public class ButtonAnimEndAction implements Runnable {
    private final PlayPauseButtonPresenter presenter;

    public ButtonAnimEndAction(PlayPauseButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshClickable();
    }
}
