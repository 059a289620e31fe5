/*
 * Handles taps on a card's author: a listener held in the presenter's avatarClickRelay takes the
 * tap when one is set; otherwise the author's profile opens through the profile plugin.
 */
package app.nearby.topic.feeds.card;

import android.view.View;

import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;

import app.availability.PluginManager;
import app.profile.param.ProfileParams;

/** A tap on a card's author opens the author's profile. */
public class UserClickListener implements View.OnClickListener {
    public final FeedsCardUserPresenter presenter;

    public UserClickListener(FeedsCardUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (presenter.avatarClickRelay != null && presenter.avatarClickRelay.get() != null) {
            presenter.avatarClickRelay.get().onClick(view);
            return;
        }
        // The presenter's activity is cast to GifshowActivity, so the card must be shown in one.
        PluginManager.get(ProfilePlugin.class).startUserProfileActivity((GifshowActivity) presenter.getActivity(), ProfileParams.of(presenter.mUser));
    }
}
