/*
 * Binds one series row of the theater tab: it fills the name and author texts and rebuilds one
 * chip per episode on every bind. Each click listener reads the injected episode when it fires, so
 * a tap always acts on the episode bound at that moment. A chip tap first reports the selection
 * and then the play, both through the forwarder, each with a new ActionSource for "tube_list".
 */
package j.c.a.a.d.jb.w.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import app.live.core.party.voice.theater.model.TheaterEpisode;
import app.live.core.show.voiceparty.theater.tab.ActionSource;
import app.live.core.show.voiceparty.theater.tab.VoicePartyTheaterTabFragment;
import mvps.presenter.PresenterManager;

/**
 * A series of the theater's series tab: its name and author, its episodes (a tap plays one), a
 * play-all and a more button; each tap goes through an ActionForwarder to the action handler.
 */
public class EpisodeActionPresenter extends PresenterManager {
    public final VoicePartyTheaterTabFragment.TabActionCallback actionHandler;
    public final ActionListener listener = new ActionForwarder(this);
    public final EpisodeSelector episodeSelector = new EpisodeSelector();
    /**
     * Filled in before onBind through the FieldInjector that getObjectByTag returns for
     * "injector".
     */
    @Inject
    public TheaterEpisode episode;

    public TextView nameView;
    public TextView authorView;
    public ViewGroup episodesView;

    public EpisodeActionPresenter(VoicePartyTheaterTabFragment.TabActionCallback actionHandler) {
        this.actionHandler = actionHandler;
    }

    /** Where the taps of this row come from, as the click log names it. */
    public ActionSource getActionSource() {
        ActionSource source = new ActionSource();
        source.area = "tube_list";
        return source;
    }

    @Override
    public void doBindView(View view) {
        nameView = view.findViewById(R.id.live_voice_party_theater_tube_name);
        authorView = view.findViewById(R.id.live_voice_party_theater_tube_author);
        episodesView = view.findViewById(R.id.live_voice_party_theater_tube_episodes);
        view.findViewById(R.id.live_voice_party_theater_tube_play_all)
                .setOnClickListener(v -> listener.onEpisodeClick(episode, getActionSource()));
        view.findViewById(R.id.live_voice_party_theater_tube_more)
                .setOnClickListener(v -> listener.onEpisodeSecondaryClick(episode, getActionSource()));
        authorView.setOnClickListener(v -> listener.onUserClick(episode.mTube.mAuthor, getActionSource()));
    }

    @Override
    public void onBind() {
        nameView.setText(episode.mTube.mName);
        // With no author the text is empty; otherwise the name gets an "@" in front.
        authorView.setText(episode.mTube.mAuthor == null ? "" : "@" + episode.mTube.mAuthor.getName());
        // Rows are reused, so the previous episode's chips are removed and the selection reset
        // before new chips are built.
        episodesView.removeAllViews();
        episodeSelector.selected = -1;
        // A null episode list builds no chips.
        for (int i = 0; episode.mEpisodes != null && i < episode.mEpisodes.size(); i++) {
            // The loop index is copied into a final local so each chip's lambda keeps its own
            // position.
            final int position = i;
            TextView chip = new TextView(getContext());
            chip.setText(episode.mEpisodes.get(i).mVoicePartyTheaterEpisodeInfo.mEpisodeName);
            // setPadding takes pixels, so these values do not scale with screen density.
            chip.setPadding(16, 8, 16, 8);
            chip.setTextColor(0xFFFFFFFF);
            chip.setOnClickListener(v -> {
                listener.onEpisodeSelected(episode, position);
                listener.onTubeClick(episode.mTube, episode.mEpisodes.get(position), getActionSource());
            });
            episodesView.addView(chip);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any tag other than "injector" yields null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    /** Marks the row's chosen episode. */
    public class EpisodeSelector {
        public int selected = -1;

        /**
         * A null position gives -1, which matches no chip, so every chip is deselected; select(2)
         * marks only the third chip.
         */
        public void select(Integer position, Object payload) {
            selected = position == null ? -1 : position;
            for (int i = 0; i < episodesView.getChildCount(); i++) {
                episodesView.getChildAt(i).setSelected(i == selected);
            }
        }
    }
}
