/*
 * Relays each ProfileCountInfo (the fans and followings counts) to
 * PersonalInfoPresenter.onCountsUpdated, and any exception that method throws passes up through
 * accept.
 */
package app.profile.counter;

import app.profile.model.ProfileCountInfo;
import io.reactivex.functions.Consumer;

public class NewFollowerConsumer implements Consumer<ProfileCountInfo> {
    public final PersonalInfoPresenter presenter;

    public NewFollowerConsumer(PersonalInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ProfileCountInfo counts) throws Exception {
        presenter.onCountsUpdated(counts);
    }
}
