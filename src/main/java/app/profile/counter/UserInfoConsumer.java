package app.profile.counter;

import app.model.user.UserRelationState;
import io.reactivex.functions.Consumer;

/** Each loaded profile becomes the page's and is shown in the header. */
public class UserInfoConsumer implements Consumer<UserRelationState> {
    private final ProfileUserInfoPresenter presenter;

    public UserInfoConsumer(ProfileUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(UserRelationState state) throws Exception {
        presenter.profileContext.mUserProfile = state;
        presenter.refreshUserInfo(state);
    }
}
