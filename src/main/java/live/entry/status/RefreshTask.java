package live.entry.status;

/** Works out whether the cover entry shows. */
class RefreshTask implements Runnable {
    final LiveEntryStatusPresenter presenter;

    RefreshTask(LiveEntryStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.updateEntryVisibility();
    }
}
