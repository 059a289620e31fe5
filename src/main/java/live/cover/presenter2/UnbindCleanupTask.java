package live.cover.presenter2;

/** Deletes the beauty cover made while the entry was bound. */
class UnbindCleanupTask implements Runnable {
    final LiveEntryShowCoverPresenter presenter;

    UnbindCleanupTask(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.beautyCoverFile.delete();
    }
}
