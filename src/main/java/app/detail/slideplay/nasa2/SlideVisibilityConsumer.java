package app.detail.slideplay.nasa2;

import app.detail.touch.TouchEvent;
import io.reactivex.functions.Consumer;

/** Hands a slide page's screen hidden or shown again to its nasa slide presenter. */
public class SlideVisibilityConsumer implements Consumer<TouchEvent> {
    public final NasaSlidePresenter presenter;

    public SlideVisibilityConsumer(NasaSlidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(TouchEvent event) {
        presenter.onSlideScreenVisibilityChanged(event);
    }
}
