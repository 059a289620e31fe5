package app.camera.effects.watch;

/**
 * Tells the watch the recording's progress after the slider moved.
 */
public class SliderSyncTask implements Runnable {
    public final HarmonyWatchPresenter presenter;

    public SliderSyncTask(HarmonyWatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshProgress();
    }
}
