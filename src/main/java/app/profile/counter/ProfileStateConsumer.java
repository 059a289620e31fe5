/*
 * Relays each load status to PersonalInfoPresenter.onLoadStatusChanged, unfiltered here, so the
 * presenter sees loading (1), loaded (2) and failed (3) alike.
 */
package app.profile.counter;

import com.yxcorp.gifshow.profile.state.ProfileLoadState;

import io.reactivex.functions.Consumer;

public class ProfileStateConsumer implements Consumer<ProfileLoadState.Status> {
    public final PersonalInfoPresenter presenter;

    public ProfileStateConsumer(PersonalInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ProfileLoadState.Status status) throws Exception {
        presenter.onLoadStatusChanged(status);
    }
}
