/*
 * Relays each list interaction to the owner presenter's actionHandler, which is cast to
 * VoicePartyTheaterActionHandler on every call, so a handler of another type throws
 * ClassCastException. Every forwarding method ignores its own source argument and passes
 * owner.getActionSource() instead, so all actions are tagged by the owner and not by the caller.
 * Two callbacks filter their input first: user clicks stop when UserValidator rejects the user,
 * and episode selection with a null episode is dropped. Selection goes to the owner's
 * episodeSelector rather than the handler.
 */
package j.c.a.a.d.jb.w.action;

import com.kwai.framework.model.user.User;

import app.live.core.show.voiceparty.UserValidator;
import app.live.core.party.voice.theater.model.TheaterEpisode;
import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;
import app.live.core.party.voice.theater.model.TheaterTube;
import app.live.core.show.voiceparty.theater.tab.ActionSource;
import app.live.core.show.voiceparty.theater.tab.VoicePartyTheaterActionHandler;

import javax.annotation.Nonnull;

import org.jetbrains.annotations.Nullable;

// Forwards item actions to the owner's action handler together with the owner's action source
public class ActionForwarder implements ActionListener {

    /**
     * The single presenter that supplies the handler, the action source and the episode selector;
     * it is fixed at construction.
     */
    public final EpisodeActionPresenter owner;

    public ActionForwarder(EpisodeActionPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onUserClick(@Nullable User user, @Nonnull ActionSource source) {
        // A user that fails validation, which may include null since the parameter is nullable,
        // never reaches openAuthorProfile.
        if (!UserValidator.isValid(user)) {
            return;
        }
        ((VoicePartyTheaterActionHandler) owner.actionHandler).openAuthorProfile(user, owner.getActionSource());
    }

    @Override
    public void onEpisodeClick(@Nullable TheaterEpisode episode, @Nonnull ActionSource source) {
        ((VoicePartyTheaterActionHandler) owner.actionHandler).playAllEpisodes(episode, owner.getActionSource());
    }

    @Override
    public void onEpisodeSelected(@Nullable TheaterEpisode episode, Integer position) {
        // Only the episode is checked; position may still be null and is handed to select
        // unchanged, with null as its second argument.
        if (episode == null) {
            return;
        }
        owner.episodeSelector.select(position, null);
    }

    @Override
    public void onTubeClick(@Nullable TheaterTube tube,
                  TheaterPhotoWithEpisode episode,
                  @Nonnull ActionSource source) {
        ((VoicePartyTheaterActionHandler) owner.actionHandler).playTube(tube, episode, owner.getActionSource());
    }

    @Override
    public void onTubeIdClick(String tubeId, @Nonnull ActionSource source) {
        ((VoicePartyTheaterActionHandler) owner.actionHandler).openAuthorByName(tubeId, owner.getActionSource());
    }

    @Override
    public void onEpisodeSecondaryClick(@Nullable TheaterEpisode episode, @Nonnull ActionSource source) {
        ((VoicePartyTheaterActionHandler) owner.actionHandler).openMoreTube(episode, owner.getActionSource());
    }
}
