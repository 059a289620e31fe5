package app.music.rank.board;

import android.view.View;

/** A rank row's song (cover, name, author): a tap plays the row. */
class MusicInfoClickListener implements View.OnClickListener {
    private final MusicRankPresenter presenter;

    MusicInfoClickListener(MusicRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.setPlaying(true, true);
    }
}
