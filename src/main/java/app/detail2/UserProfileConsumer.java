/*
 * Passes a loaded user profile, wrapped in a UserRelationState, to the presenter so it fills the
 * header's counts.
 */
package app.detail2;

import com.yxcorp.gifshow.model.response.UserProfileResponse;

import io.reactivex.functions.Consumer;

import app.model.user.UserRelationState;

/** The author's profile: its works and fans counts go into the header. */
public class UserProfileConsumer implements Consumer<UserProfileResponse> {
    public final PhotoInfoPresenter presenter;

    public UserProfileConsumer(PhotoInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(UserProfileResponse response) {
        // A response missing the user profile or its inner profile is dropped, and the counts stay
        // as they were.
        if (response.mUserProfile != null && response.mUserProfile.mProfile != null) {
            presenter.bindOwnerCount(new UserRelationState(response.mUserProfile.mProfile));
        }
    }
}
