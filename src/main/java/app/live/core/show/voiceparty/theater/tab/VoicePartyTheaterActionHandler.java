/*
 * Carries out what the theater panel's pages ask for: playing a tube, one episode or a whole
 * series, opening an author's profile, and opening a series' detail page. Every action goes
 * through the presenter, which holds the play list controller, the contexts and the panel in
 * currentTube. Each action is logged through presenter.logClick with the caller's ActionSource.
 * After playing, the panel is handed to UserValidator.dismiss, while the detail page is instead
 * pushed inside the open panel.
 */
package app.live.core.show.voiceparty.theater.tab;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserInfo;

import app.util.CommonUtils;
import app.model.user.UserRelationState;
import app.live.core.data.model.LiveProfileSource;
import app.live.util.LiveDebugLogger;
import app.live.core.show.voiceparty.UserValidator;
import app.live.core.party.voice.theater.model.TheaterEpisode;
import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;
import app.live.core.party.voice.theater.model.TheaterTube;
import app.live.core.show.voiceparty.theater.profile.AuthorProfileLauncher;
import j.c.a.a.d.jb.w.tubedetail.TubeDetailFragment;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;

import androidx.fragment.app.FragmentTransaction;
import com.smile.gifmaker.R;
import j.c.a.a.d.jb.w.tubedetail.TubeDetailNavigator;

public class VoicePartyTheaterActionHandler implements VoicePartyTheaterTabFragment.TabActionCallback {
    public final VoicePartyTheaterPresenter presenter;

    public VoicePartyTheaterActionHandler(final VoicePartyTheaterPresenter payload) {
        this.presenter = payload;
    }

    public ClientContent.LiveStreamPackage getLiveStreamPackage() {
        return this.presenter.liveBasicContext.getLiveStreamPackage();
    }

    public void openAuthorProfile(@Nonnull final User user, @NonNull final ActionSource actionSource) {
        // The profile click is logged with 1 as its last value, while openAuthorByName logs 2.
        this.presenter.liveRoomContext.userProfileService.showUserProfile(new UserRelationState(UserInfo.convertFromQUser(user)), LiveProfileSource.VOICE_PARTY_THEATER, 18, 72);
        this.presenter.logClick("AUTHOR", actionSource, 1);
    }

    public void playTube(final TheaterTube theaterTube, final TheaterPhotoWithEpisode theaterPhotoWithEpisode, @NonNull final ActionSource actionSource) {
        // The order is: play, hand the panel to dismiss, then log the click with the tube's type.
        this.presenter.playList.play(theaterTube, theaterPhotoWithEpisode);
        UserValidator.dismiss(this.presenter.currentTube);
        this.presenter.logClick("PLAY", actionSource, theaterTube.mTubeType);
    }

    public void playAllEpisodes(final TheaterEpisode theaterEpisode, @NonNull final ActionSource actionSource) {
        final List<TheaterPhotoWithEpisode> mEpisodes = theaterEpisode.mEpisodes;
        // A null or empty episode list is only written to the debug log: nothing is played and no
        // click is logged.
        if (CommonUtils.isEmptyCollection((Collection) mEpisodes)) {
            LiveDebugLogger.log("VoicePartyTheaterAnchorPanelPresenter", "onPlayTubeAllEpisode fail, cause voicePartyTheaterTubeFeedWithEpisodes.mEpisodes is null", new String[0]);
            return;
        }

        // Unlike in playTube, the click is logged before playback. Playback starts at the list's
        // first entry, so a ten-episode series starts at mEpisodes.get(0).
        this.presenter.logClick("ALL_PLAY", actionSource, theaterEpisode.mTube.mTubeType);
        this.presenter.playList.play(theaterEpisode.mTube, mEpisodes.get(0));
        UserValidator.dismiss(this.presenter.currentTube);
    }

    public void openAuthorByName(final String s, @Nonnull final ActionSource actionSource) {
        // The launcher gets the room fragment's own fragment manager, not its child manager.
        AuthorProfileLauncher.show(this.presenter.getContext(), this.presenter.liveBasicContext.getFragment().getFragmentManager(), s);
        this.presenter.logClick("AUTHOR", actionSource, 2);
    }

    public void openMoreTube(final TheaterEpisode episode, @Nonnull final ActionSource actionSource) {
        // The click is logged even when the detail page ends up not being shown.
        this.presenter.logClick("MORE", actionSource, episode.mTube.mTubeType);
        final TubeDetailHandler tubeDetailHandler = new TubeDetailHandler(this, episode);
        final TheaterTube mTube = episode.mTube;
        final String mName = mTube.mName;
        final int mTubeType = mTube.mTubeType;
        // The page gets the series name as its title and the tube type as its spanCount.
        // TubeDetailHandler routes the page's taps back to this handler.
        final TubeDetailFragment handler = new TubeDetailFragment();
        handler.handler = tubeDetailHandler;
        handler.title = mName;
        handler.spanCount = mTubeType;
        final Fragment currentTube = this.presenter.currentTube;
        // With no panel open, or with a panel that has no host, nothing is shown. The host check
        // comes first because androidx getChildFragmentManager throws IllegalStateException on a
        // fragment that is not attached.
        if (currentTube != null) {
            if (currentTube.getHost() == null) {
                return;
            }

            final FragmentManagerImpl childFragmentManager = (FragmentManagerImpl) ((Fragment) this.presenter.currentTube).getChildFragmentManager();
            if (childFragmentManager != null) {
                final FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // Enter and pop-exit animations come from resources, and exit and pop-enter use 0,
                // which means none.
                transaction.setCustomAnimations(2130772042, 0, 0, 2130772044);
                // Put on the back stack, so Back removes the detail page and shows the tabs again.
                transaction.addToBackStack(TubeDetailFragment.class.getSimpleName());
                // Added rather than replaced, into the container the panel also uses, so the tab
                // pages stay beneath the detail page.
                transaction.add(R.id.live_voice_party_theater_fragment_container, handler);
                transaction.commit();
                return;
            }
            throw null;
        }
    }

    /**
     * The taps of a series' detail page: its play-all button plays the series, an episode plays that
     * episode.
     */
    public static class TubeDetailHandler implements TubeDetailNavigator {
        public final VoicePartyTheaterActionHandler handler;
        public final TheaterEpisode episode;

        public TubeDetailHandler(VoicePartyTheaterActionHandler handler, TheaterEpisode episode) {
            this.handler = handler;
            this.episode = episode;
        }

        @Override
        public void onNavigate() {
            handler.playAllEpisodes(episode, source());
        }

        @Override
        public void onEpisodeClick(TheaterPhotoWithEpisode photo) {
            handler.playTube(episode.mTube, photo, source());
        }

        @Override
        public String getTubeId() {
            return episode.mTube.mTubeId;
        }

        /**
         * Each tap gets a new ActionSource tagged "tube_detail", so the logs tell these taps apart
         * from those on the tab pages.
         */
        static ActionSource source() {
            ActionSource source = new ActionSource();
            source.area = "tube_detail";
            return source;
        }
    }
}
