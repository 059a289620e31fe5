package detail.ktvlyric;

import io.reactivex.functions.Consumer;
import app.detail.touch.SlideScreenVisibilityEvent;

/** Hands each value to the presenter's onSlideVisibilityChanged. */
public class SlideVisibilityLayoutSubscriber implements Consumer<SlideScreenVisibilityEvent> {
    private final MultiLyricPresenter presenter;

    public SlideVisibilityLayoutSubscriber(MultiLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(SlideScreenVisibilityEvent value) throws Exception {
        presenter.onSlideVisibilityChanged(value);
    }
}
