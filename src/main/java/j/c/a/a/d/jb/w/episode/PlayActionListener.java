package j.c.a.a.d.jb.w.episode;

import android.view.View;

/**
 * A tap on a play list row's play button plays its episode.
 */
class PlayActionListener implements View.OnClickListener {
    final EpisodePresenter presenter;

    PlayActionListener(EpisodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.listener.onEpisodePlay(presenter.playlistItem);
    }
}
