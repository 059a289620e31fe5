/*
 * Relays each load status to ProfileFollowCountPresenter.onLoadStateChanged; ProfileDataSource's
 * statuses are 1 loading, 2 loaded and 3 failed.
 */
package app.profile.counter;

import com.yxcorp.gifshow.profile.state.ProfileLoadState;

import io.reactivex.functions.Consumer;

public class LoadStateConsumer implements Consumer<ProfileLoadState.Status> {
    public final ProfileFollowCountPresenter presenter;

    public LoadStateConsumer(ProfileFollowCountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ProfileLoadState.Status status) throws Exception {
        presenter.onLoadStateChanged(status);
    }
}
