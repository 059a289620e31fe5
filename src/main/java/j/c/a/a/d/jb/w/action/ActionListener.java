/*
 * Defines the callbacks a theater list item raises when its user, episode, tube or tube id is
 * tapped or an episode is selected. Every click callback carries a non-null ActionSource beside a
 * nullable payload, so an implementation must handle a missing item itself.
 */
package j.c.a.a.d.jb.w.action;

import androidx.annotation.NonNull;

import com.kwai.framework.model.user.User;

import app.live.core.party.voice.theater.model.TheaterEpisode;
import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;
import app.live.core.party.voice.theater.model.TheaterTube;
import app.live.core.show.voiceparty.theater.tab.ActionSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ActionListener {

    void onUserClick(@Nullable User user, @NonNull @NotNull ActionSource source);

    void onEpisodeClick(@Nullable TheaterEpisode episode, @NonNull @NotNull ActionSource source);

    void onTubeClick(@Nullable TheaterTube tube,
                @Nullable TheaterPhotoWithEpisode episode,
                @NonNull @NotNull ActionSource source);

    /**
     * Selection is the one callback without a source; it reports a nullable position instead.
     */
    void onEpisodeSelected(@Nullable TheaterEpisode episode, @Nullable  Integer position);

    void onTubeIdClick(@Nullable String tubeId, @NonNull @NotNull ActionSource source);

    void onEpisodeSecondaryClick(@Nullable TheaterEpisode episode, @NonNull @NotNull ActionSource source);
}
