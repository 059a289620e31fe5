/*
 * Opens the author's profile from the avatar. It passes the user and the article's feed entity to
 * the profile plugin.
 */
package app.detail.interact;

import android.view.View;

import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;

import app.availability.PluginManager;
import app.profile.param.ProfileParams;

/** A tap on the author's avatar in the article's bottom bar opens the author's profile. */
public class AvatarClickListener implements View.OnClickListener {
    private final FollowPresenter presenter;

    public AvatarClickListener(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // If the presenter has no activity or no user yet, the tap does nothing.
        if (presenter.activity != null && presenter.user != null) {
            PluginManager.get(ProfilePlugin.class).startUserProfileActivity(presenter.activity,
                    ProfileParams.of(presenter.user).setFeedEntity(presenter.photo.mEntity));
        }
    }
}
