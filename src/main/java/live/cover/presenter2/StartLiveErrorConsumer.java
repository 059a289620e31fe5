package live.cover.presenter2;

import io.reactivex.functions.Consumer;

/** The live could not start: the anchor may tap again. */
class StartLiveErrorConsumer implements Consumer<Throwable> {
    final LiveEntryShowCoverPresenter presenter;

    StartLiveErrorConsumer(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.resetStartButton();
    }
}
