package detail.ktvlyric;

import io.reactivex.functions.Consumer;
import app.model.Lyrics;

/** Hands each value to the presenter's onLyricChanged. */
public class LyricUpdateSubscriber implements Consumer<Lyrics> {
    private final MultiLyricPresenter presenter;

    public LyricUpdateSubscriber(MultiLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Lyrics value) throws Exception {
        presenter.onLyricChanged(value);
    }
}
