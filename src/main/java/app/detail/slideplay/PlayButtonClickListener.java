package app.detail.slideplay;

import android.view.View;

/** A tap on the play button plays or pauses the photo. */
public class PlayButtonClickListener implements View.OnClickListener {
    private final PlayPauseButtonPresenter presenter;

    public PlayButtonClickListener(PlayPauseButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onPlayButtonClick(view);
    }
}
