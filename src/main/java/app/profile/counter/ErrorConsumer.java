/*
 * RxJava error consumer passing each Throwable it receives, unchanged, to the presenter's
 * onCountsError.
 */
package app.profile.counter;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {
    public final PersonalInfoPresenter presenter;

    public ErrorConsumer(PersonalInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        presenter.onCountsError(error);
    }
}
