package app.music.rank.board;

import android.view.View;

/** A rank row's photo count: a tap opens the song's page (its tag, or its singers' ranking). */
class PhotoCountClickListener implements View.OnClickListener {
    private final MusicRankPresenter presenter;

    PhotoCountClickListener(MusicRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (presenter.mCameraContext != null && presenter.mCameraContext.music != null) {
            presenter.onItemClick(presenter.mCameraContext.music.mId);
        }
    }
}
