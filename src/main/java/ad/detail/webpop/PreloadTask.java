package ad.detail.webpop;

/** Builds the presenter's web card ahead of its page's attach, once. */
public class PreloadTask implements Runnable {
    private final AdWebCardPresenter presenter;

    public PreloadTask(AdWebCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.attachListener.becomesAttachedOnPageSelected();
    }
}
