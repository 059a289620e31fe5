package app.music.rank.board;

import android.view.View;

/** A rank row's song (cover, name, author): a tap plays the row, and the board's other rows stop. */
class MusicInfoClickListener implements View.OnClickListener {
    private final MusicRankPresenter presenter;

    MusicInfoClickListener(MusicRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (presenter.mRankListener instanceof MusicRankFragment) {
            for (MusicRankPresenter row : ((MusicRankFragment) presenter.mRankListener).rows) {
                if (row != presenter) {
                    row.setPlaying(false, false);
                }
            }
        }
        presenter.setPlaying(true, true);
    }
}
