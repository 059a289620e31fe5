package magicguide;

/**
 * The half-screen guide goes after its time.
 */
public class GuideHideRunnable implements Runnable {
    public final MagicGuidePresenter presenter;

    public GuideHideRunnable(MagicGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.releasePlayer();
    }
}
