package app.play.dispatch;

import app.play.callback.PlayStateCallback;

/** The page resumed or paused: whether cards may play is worked out again. */
public class DispatchResumeCallback implements PlayStateCallback {
    private final AutoPlayDispatchPresenter presenter;

    public DispatchResumeCallback(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(boolean active) {
        presenter.updatePlayState();
    }
}
