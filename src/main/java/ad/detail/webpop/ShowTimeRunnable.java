package ad.detail.webpop;

/** The video played its show time: the landing page's card slides in. */
class ShowTimeRunnable implements Runnable {
    final AdWebPopPresenter presenter;

    ShowTimeRunnable(AdWebPopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        PlayerPreparedRunnable.preparePanel(presenter);
        if (presenter.dialogLayout != null) {
            presenter.slideInPanel();
        }
    }
}
