package app.live.audience.play;

import java.lang.ref.WeakReference;

/**
 * Asks for the play config again, unless the presenter is gone.
 */
public class RetryRunnable implements Runnable {
    public final WeakReference<LivePlayConfigPresenter> presenterRef;

    public RetryRunnable(LivePlayConfigPresenter presenter) {
        this.presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void run() {
        LivePlayConfigPresenter presenter = presenterRef.get();
        if (presenter != null) {
            presenter.retryPlayConfig();
        }
    }
}
