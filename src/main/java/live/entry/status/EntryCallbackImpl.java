package live.entry.status;

import app.live.core.entry.callback.LiveTypeManager;
import app.live.core.type.model.LiveType;

/** Another kind of live chosen: whether the cover entry shows is worked out again. */
class EntryCallbackImpl implements LiveTypeManager.EntryCallback {
    final LiveEntryStatusPresenter presenter;

    EntryCallbackImpl(LiveEntryStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLiveTypeChanged(LiveType type) {
        presenter.updateEntryVisibility();
    }
}
