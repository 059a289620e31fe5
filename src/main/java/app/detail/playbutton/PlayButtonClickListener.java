package app.detail.playbutton;

import android.view.View;

/** A tap on the play button plays or pauses the photo. */
public class PlayButtonClickListener implements View.OnClickListener {
    private final PhotoPlayButtonPresenter presenter;

    public PlayButtonClickListener(PhotoPlayButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onPlayClick(view);
    }
}
