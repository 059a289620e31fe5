package detail.ktvlyric;

import io.reactivex.functions.Consumer;

/** Hands each value to the presenter's layoutLyrics. */
public class AdjustSubscriber implements Consumer<Boolean> {
    private final MultiLyricPresenter presenter;

    public AdjustSubscriber(MultiLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean value) throws Exception {
        presenter.layoutLyrics(value);
    }
}
