package app.detail.comment3;

/**
 * Logs the player's attach once the page has settled.
 */
public class DelayedTask implements Runnable {
    private final DetailEventPresenter presenter;

    public DelayedTask(DetailEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.logPlayerAttached();
    }
}
