package app.camera.effects.watch;

/**
 * After the watch switched the record mode, tells the watch the page it is on now.
 */
public class HideTipTask implements Runnable {
    public final HarmonyWatchPresenter presenter;

    public HideTipTask(HarmonyWatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.pushPhotoPageInfo();
    }
}
