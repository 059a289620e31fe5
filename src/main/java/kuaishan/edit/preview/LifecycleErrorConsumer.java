/*
 * A single shared, stateless consumer that hands any error from the page's lifecycle stream to the
 * presenter's static error handler.
 */
package kuaishan.edit.preview;

import io.reactivex.functions.Consumer;

/**
 * Logs a failure of the page's life events.
 */
public final class LifecycleErrorConsumer implements Consumer<Throwable> {
    public static final LifecycleErrorConsumer INSTANCE = new LifecycleErrorConsumer();

    private LifecycleErrorConsumer() {
    }

    @Override
    public void accept(Throwable error) throws Exception {
        EditPreviewPresenter.onLifecycleError(error);
    }
}
