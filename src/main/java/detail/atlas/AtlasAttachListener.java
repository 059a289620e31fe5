/*
 * When the page becomes detached on selection, this listener calls the presenter's toggleAtlas. It
 * holds no state but the presenter.
 */
package detail.atlas;

import app.detail.attach.DetailAttachListener;

/** Leaving the photo's page closes its open atlas. */
public class AtlasAttachListener implements DetailAttachListener {
    private final LongAtlasPresenter presenter;

    public AtlasAttachListener(LongAtlasPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void becomesDetachedOnPageSelected() {
        // The boolean that toggleAtlas returns is dropped here.
        presenter.toggleAtlas();
    }
}
