package detail.ktvlyric;

import io.reactivex.functions.Consumer;
import app.model.Lyrics;

/** Hands each value to the presenter's onLyricChanged. */
public class LyricSubscriber implements Consumer<Lyrics> {
    private final KtvLyricPresenter presenter;

    public LyricSubscriber(KtvLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Lyrics value) throws Exception {
        presenter.onLyricChanged(value);
    }
}
