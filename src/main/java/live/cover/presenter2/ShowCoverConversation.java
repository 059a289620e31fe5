package live.cover.presenter2;

import java.io.File;

/** The start part's cover, as it stands when asked. */
class ShowCoverConversation implements KwaiConversation {
    final LiveEntryShowCoverPresenter presenter;

    ShowCoverConversation(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public File getCoverFile() {
        return presenter.coverFile;
    }
}
