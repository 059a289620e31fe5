package detail.ktvlyric;

import io.reactivex.functions.Consumer;
import app.detail.touch.SlideScreenVisibilityEvent;

/** Hands each value to the presenter's onSlideVisibilityChanged. */
public class SlideVisibilitySubscriber implements Consumer<SlideScreenVisibilityEvent> {
    private final KtvLyricPresenter presenter;

    public SlideVisibilitySubscriber(KtvLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(SlideScreenVisibilityEvent value) throws Exception {
        presenter.onSlideVisibilityChanged(value);
    }
}
