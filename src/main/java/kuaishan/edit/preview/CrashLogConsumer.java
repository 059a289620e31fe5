package kuaishan.edit.preview;

import io.reactivex.functions.Consumer;

/**
 * A failed edit or share step is logged and the buttons work again.
 */
public class CrashLogConsumer implements Consumer<Throwable> {
    public final EditPreviewPresenter presenter;

    public CrashLogConsumer(EditPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        presenter.logCrash(error);
    }
}
