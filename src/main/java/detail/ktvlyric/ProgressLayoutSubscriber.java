package detail.ktvlyric;

import io.reactivex.functions.Consumer;

/** Hands each value to the presenter's applyScrollOffset. */
public class ProgressLayoutSubscriber implements Consumer<Integer> {
    private final MultiLyricPresenter presenter;

    public ProgressLayoutSubscriber(MultiLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer value) throws Exception {
        presenter.applyScrollOffset(value);
    }
}
