package app.main.core.profile.edit;

import app.model.user.UserRelationState;

/** Told of the profile the user info edit page shows, each time it is loaded or changed. */
public interface ProfileUpdateListener {
    void onProfileUpdated(UserRelationState profile);
}
