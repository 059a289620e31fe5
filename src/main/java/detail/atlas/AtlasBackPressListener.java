/*
 * Hands each back press to the presenter's toggleAtlas and returns that method's boolean unchanged
 * as its own answer.
 */
package detail.atlas;

import j.a.a.listeners.BackPressListener;

/** Back closes an open atlas first. */
public class AtlasBackPressListener implements BackPressListener {
    private final LongAtlasPresenter presenter;

    public AtlasBackPressListener(LongAtlasPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        return presenter.toggleAtlas();
    }
}
