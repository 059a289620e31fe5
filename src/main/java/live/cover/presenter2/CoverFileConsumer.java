/*
 * Passes each File the Rx stream yields straight to the presenter's onCoverFileReady, and holds no
 * state of its own.
 */
package live.cover.presenter2;

import java.io.File;

import io.reactivex.functions.Consumer;

class CoverFileConsumer implements Consumer<File> {
    final LiveEntryShowCoverPresenter presenter;

    CoverFileConsumer(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(File file) throws Exception {
        presenter.onCoverFileReady(file);
    }
}
