package live.entry.status;

import app.live.core.entry.guide.cover.listener.SceneListener;

/** The cover guide's scene changed: whether the cover entry shows is worked out again. */
class SceneListenerImpl implements SceneListener {
    final LiveEntryStatusPresenter presenter;

    SceneListenerImpl(LiveEntryStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSceneChanged(int scene) {
        presenter.updateEntryVisibility();
    }
}
