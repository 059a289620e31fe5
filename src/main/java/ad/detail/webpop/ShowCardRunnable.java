package ad.detail.webpop;

/** Opens the landing page's card in full from where it peeks. */
class ShowCardRunnable implements Runnable {
    final AdWebPopPresenter presenter;

    ShowCardRunnable(AdWebPopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.pendingShow) {
            presenter.slideOutPanel();
        }
    }
}
