/*
 * Opens the profile of the header photo's author when the avatar or name is tapped. It reads the
 * photo and activity from the PhotoInfoPresenter at tap time, not when the listener is built.
 */
package app.detail2;

import android.view.View;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;

import app.availability.PluginManager;
import app.profile.param.ProfileParams;

/** A tap on the header's author (avatar or name): opens the author's profile. */
public class ClickListener implements View.OnClickListener {
    public final PhotoInfoPresenter presenter;

    public ClickListener(PhotoInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        // With no bound photo, or with a host that is not a GifshowActivity, the tap does nothing,
        // since the profile call needs that activity type.
        if (presenter.photo == null || !(presenter.getActivity() instanceof GifshowActivity)) {
            return;
        }
        PluginManager.get(ProfilePlugin.class).startUserProfileActivity((GifshowActivity) presenter.getActivity(),
                ProfileParams.of(presenter.photo.getUser()).setFeedEntity(presenter.photo.mEntity));
    }
}
