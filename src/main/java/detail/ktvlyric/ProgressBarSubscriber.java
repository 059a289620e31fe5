package detail.ktvlyric;

import io.reactivex.functions.Consumer;

/** Hands each value to the presenter's applyTranslation. */
public class ProgressBarSubscriber implements Consumer<Integer> {
    private final KtvLyricPresenter presenter;

    public ProgressBarSubscriber(KtvLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer value) throws Exception {
        presenter.applyTranslation(value);
    }
}
