/*
 * Opens a tapped recommended user's profile through the profile plugin, using the presenter's
 * activity as the host screen.
 */
package search.pymk;

import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;

import app.availability.PluginManager;
import app.profile.param.ProfileParams;

/** A recommended user tapped: their profile. */
public class PymkAdapterCallback implements PymkUserAdapter.Callback {
    private final SearchPymkPresenter presenter;

    public PymkAdapterCallback(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUserClick(User user) {
        // The presenter's activity must be a GifshowActivity for this cast to succeed; the
        // profile's parameters are built from the tapped user alone.
        PluginManager.get(ProfilePlugin.class).startUserProfileActivity((GifshowActivity) presenter.getActivity(),
                ProfileParams.fromUser(user));
    }
}
