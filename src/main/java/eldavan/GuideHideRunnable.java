package eldavan;

/**
 * The half-screen guide goes after its time.
 */
public class GuideHideRunnable implements Runnable {
    public final EldaVanPresenter presenter;

    public GuideHideRunnable(EldaVanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.releasePlayer();
    }
}
