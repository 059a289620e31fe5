package app.kernel.main.detail.music.station.presenter.sheet;

import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;

import app.log.ClientLogger;

/** Logs the sheet's swipes to the author's feed and back, with the song in view. */
class MusicSheetLogListener extends SwipeToProfileFeedMovement.OnSwipeListener {
    private final MusicSheetPlayPresenter presenter;

    MusicSheetLogListener(MusicSheetPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSwipeToProfile() {
        ClientLogger.log("MUSIC_SHEET_SWIPE_TO_PROFILE", presenter.musicStationAdapterHost.currentPosition);
    }

    @Override
    public void onBackToPhoto() {
        ClientLogger.log("MUSIC_SHEET_BACK_TO_PHOTO", presenter.musicStationAdapterHost.currentPosition);
    }
}
