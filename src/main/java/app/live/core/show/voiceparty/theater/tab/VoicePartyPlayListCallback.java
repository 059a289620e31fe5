/*
 * Handles the taps on the theater play list tab's page. It reaches the panel's action handler by
 * casting the tab fragment's playListCallback, so that field must hold a
 * VoicePartyTheaterActionHandler. Playback, logging and the panel kept in currentTube all come
 * from that handler's presenter.
 */
package app.live.core.show.voiceparty.theater.tab;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterPlayListResponse;
import com.kuaishou.live.core.voiceparty.theater.tube.playlist.VoicePartyTheaterPlayListFragment;
import com.kwai.framework.model.user.User;

import app.live.core.show.voiceparty.UserValidator;
import app.live.core.show.voiceparty.VoicePartyContext;
import app.live.core.show.voiceparty.VoicePartyLogger;

import javax.annotation.Nonnull;

public class VoicePartyPlayListCallback implements VoicePartyTheaterPlayListFragment.PlayListCallback {
    public final VoicePartyTheaterTabFragment.PlayListTab owner;

    public VoicePartyPlayListCallback(final VoicePartyTheaterTabFragment.PlayListTab owner) {
        this.owner = owner;
    }

    public String getTitle() {
        // The title is the one held by the tab fragment's theater state.
        return this.owner.fragment.tabPresenter.title;
    }

    public void onEpisodePlay(final VoicePartyTheaterPlayListResponse.PlayListItem playListItem) {
        final VoicePartyTheaterActionHandler voicePartyTheaterActionHandler = (VoicePartyTheaterActionHandler) this.owner.fragment.playListCallback;
        // Playback starts from the item's order id. The click is then logged with area
        // "play_list", no extra name or parameter, and the episode's type. Last, the panel is
        // handed to UserValidator.dismiss.
        voicePartyTheaterActionHandler.presenter.playList.playByOrderId(playListItem.mOrderId);
        final ClientContent.LiveStreamPackage liveStreamPackage = voicePartyTheaterActionHandler.presenter.liveBasicContext.getLiveStreamPackage();
        final VoicePartyContext pageContext = voicePartyTheaterActionHandler.presenter.pageContext;
        VoicePartyLogger.logTheaterClick(liveStreamPackage, pageContext, "PLAY", "play_list", null, null,
                playListItem.mVoicePartyTheaterPhotoWithEpisode.mVoicePartyTheaterEpisodeInfo.mType);
        UserValidator.dismiss(voicePartyTheaterActionHandler.presenter.currentTube);
    }

    public void onUserClick(@Nonnull final User user) {
        final ActionSource actionSource = new ActionSource();
        // The area tags the click log that openAuthorProfile writes, so the log shows the tap came
        // from the play list.
        actionSource.area = "play_list";
        ((VoicePartyTheaterActionHandler) this.owner.fragment.playListCallback).openAuthorProfile(user, actionSource);
    }

    public void onAuthorNameClick(final String s) {
        final ActionSource actionSource = new ActionSource();
        // Same area tag, this time for the log written by openAuthorByName.
        actionSource.area = "play_list";
        ((VoicePartyTheaterActionHandler) this.owner.fragment.playListCallback).openAuthorByName(s, actionSource);
    }
}
