package app.music.station.entrance;

import android.view.View;

/** A tap on the station card's bar opens the music station at the photo in view. */
public class ClickListener implements View.OnClickListener {
    public final MusicSheetFeedPresenter presenter;

    public ClickListener(MusicSheetFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.openMusicStation();
    }
}
