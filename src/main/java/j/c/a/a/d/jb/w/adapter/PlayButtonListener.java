package j.c.a.a.d.jb.w.adapter;

import android.view.View;

/**
 * A tap on a play list row's play button plays its episode.
 */
class PlayButtonListener implements View.OnClickListener {
    final PlaylistAdapter.EpisodeItemPresenter presenter;

    PlayButtonListener(PlaylistAdapter.EpisodeItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.listener.onEpisodePlay(presenter.playlistItem);
    }
}
