package j.a.a.k.f5.y.j1.musicsheetguide;

import player.state.PlayerStateListener;

/** The sheet became visible to the viewer (true): its slide guide is shown a while later. */
class GuidePlayerListener implements PlayerStateListener {
    private final MusicSheetSlideGuidePresenter presenter;

    GuidePlayerListener(MusicSheetSlideGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPlayingChanged(boolean visible) {
        presenter.showGuideIfVisible(visible);
    }
}
