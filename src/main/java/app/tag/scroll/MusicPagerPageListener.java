package app.tag.scroll;

import app.widget.pager.MusicPager;

/** A songs' page chosen: the list rests on it (no more paging until it is laid out again). */
public class MusicPagerPageListener implements MusicPager.PageListener {
    private final TagMusicianPresenter presenter;

    public MusicPagerPageListener(TagMusicianPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageSelected(int page) {
        presenter.musicPager.setPagingEnabled(false);
        presenter.musicRecyclerView.scrollToPosition(page);
    }
}
