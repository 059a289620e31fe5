/*
 * Passes each active flag from an RxJava stream straight to the presenter; nothing here filters,
 * so false values arrive too.
 */
package app.play.dispatch;

import io.reactivex.functions.Consumer;

/** The page became active. */
public class FragmentActiveConsumer implements Consumer<Boolean> {
    private final AutoPlayDispatchPresenter presenter;

    public FragmentActiveConsumer(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean active) throws Exception {
        presenter.onFragmentActive(active);
    }
}
