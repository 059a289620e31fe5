/*
 * Handles the play list page's taps for VoicePartyTheaterPanelPresenter. A user tap opens that
 * user's profile, and an author name opens the author launcher on the room fragment's child
 * fragment manager. Nothing is logged here.
 */
package app.live.core.show.voiceparty.theater.tab;

import com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterPlayListResponse;
import com.kuaishou.live.core.voiceparty.theater.tube.playlist.VoicePartyTheaterPlayListFragment;
import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserInfo;

import mvps.presenter.PresenterManager;
import app.model.user.UserRelationState;
import app.live.core.data.model.LiveProfileSource;
import app.live.core.show.voiceparty.theater.profile.AuthorProfileLauncher;

import javax.annotation.Nonnull;

public class VoicePartyTheaterPanelCallback implements VoicePartyTheaterPlayListFragment.PlayListCallback {
    public final VoicePartyTheaterPanelPresenter owner;

    public VoicePartyTheaterPanelCallback(final VoicePartyTheaterPanelPresenter owner) {
        this.owner = owner;
    }

    public String getTitle() {
        // The title comes from the owner's theater state.
        return this.owner.theaterState.title;
    }

    public void onEpisodePlay(final VoicePartyTheaterPlayListResponse.PlayListItem playListItem) {
    }

    public void onUserClick(@Nonnull final User user) {
        // Unlike the theater action handler, this call passes an extra true argument to
        // showUserProfile and writes no click log.
        this.owner.roomContext.profileService.showUserProfile(new UserRelationState(UserInfo.convertFromQUser(user)), LiveProfileSource.VOICE_PARTY_THEATER, 18, true, 72);
    }

    public void onAuthorNameClick(final String s) {
        AuthorProfileLauncher.show(((PresenterManager) this.owner).getContext(), this.owner.liveBasicContext.getFragment().getChildFragmentManager(), s);
    }
}
