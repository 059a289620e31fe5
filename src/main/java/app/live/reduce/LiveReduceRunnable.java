package app.live.reduce;

/**
 * After a reduce of the room's stream: the room closes when it was the last stream left, else the
 * stream leaves the pager.
 */
public class LiveReduceRunnable implements Runnable {
    private final LivePhotoReducePresenter presenter;
    private final boolean closeLive;

    public LiveReduceRunnable(LivePhotoReducePresenter presenter, boolean closeLive) {
        this.presenter = presenter;
        this.closeLive = closeLive;
    }

    @Override
    public void run() {
        presenter.onReduceDecision(closeLive);
    }
}
