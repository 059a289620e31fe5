package app.tag.scroll;

import app.widget.pager.MusicPager;

/** The songs' page left the view: the song playing from it pauses. */
public class MusicPagerPlayListener implements MusicPager.PlayListener {
    private final TagMusicianPresenter presenter;

    public MusicPagerPlayListener(TagMusicianPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageLeft(int page) {
        if (presenter.audioPlayer.isPlaying()) {
            presenter.audioPlayer.pause();
        }
    }
}
