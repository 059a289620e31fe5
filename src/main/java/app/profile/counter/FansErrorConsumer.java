/*
 * RxJava error consumer passing each Throwable it receives to the presenter's onLoadError, so the
 * presenter handles the failure itself.
 */
package app.profile.counter;

import io.reactivex.functions.Consumer;

public class FansErrorConsumer implements Consumer<Throwable> {
    public final ProfileFollowCountPresenter presenter;

    public FansErrorConsumer(ProfileFollowCountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        presenter.onLoadError(error);
    }
}
