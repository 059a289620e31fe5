/*
 * An RxJava consumer that passes each visibility value of the local tab straight to its
 * presenter's onLocalVisibilityChanged.
 */
package app.local.home;

import io.reactivex.functions.Consumer;

/** The local tab shows or hides. */
public class LocalFollowConsumer implements Consumer<Boolean> {
    public final LocalHomePresenter presenter;

    public LocalFollowConsumer(LocalHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean visible) throws Exception {
        presenter.onLocalVisibilityChanged(visible);
    }
}
