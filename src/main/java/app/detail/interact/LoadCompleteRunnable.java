package app.detail.interact;

/** Hides the article's loading mask once its page has loaded. */
public class LoadCompleteRunnable implements Runnable {
    private final ArticleLoadingPresenter presenter;

    public LoadCompleteRunnable(ArticleLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.hideLoading();
    }
}
