package detail.atlas;

import android.view.ViewTreeObserver;

/** Once the atlas list is laid out, it starts at its top. */
public class AtlasLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final LongAtlasPresenter presenter;

    public AtlasLayoutListener(LongAtlasPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGlobalLayout() {
        presenter.atlasRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        presenter.atlasRecyclerView.scrollToPosition(0);
    }
}
