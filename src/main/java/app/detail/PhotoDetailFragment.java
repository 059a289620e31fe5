package app.detail;

import app.live.player.LivePlayerContext;
import app.page.tab.BaseFragment;

/**
 * A photo's detail page as the app's utilities see it: the live player context it holds
 * (CommonUtils.getPlayerFromActivity reads it from PhotoDetailActivity's page). The built page,
 * app.detail.photo2.PhotoDetailFragment, is one through its base BaseDetailFragment.
 */
public abstract class PhotoDetailFragment extends app.detail.slide.DetailFragmentBase {
    public LivePlayerContext livePlayerContext;
}
