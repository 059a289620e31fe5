package app.detail.comment3;

/**
 * Records that the photo was watched in landscape when the screen turns.
 */
public class ConfigChangedConsumer implements io.reactivex.functions.Consumer<Boolean> {
    private final DetailEventPresenter presenter;

    public ConfigChangedConsumer(DetailEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean horizontal) {
        presenter.applyHorizontalScreen(horizontal);
    }
}
