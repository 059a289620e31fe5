/*
 * Wraps BodySlimmingPresenter's visibility update in a Runnable, so the update can be run later as
 * a task.
 */
package j.a.a.e6.slimming;

/**
 * Refreshes the slimming guide tip.
 */
public class SlimmingRefreshTask implements Runnable {
    public final BodySlimmingPresenter presenter;

    public SlimmingRefreshTask(BodySlimmingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.updateSlimmingViewVisibility();
    }
}
