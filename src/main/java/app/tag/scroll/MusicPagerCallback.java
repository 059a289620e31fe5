package app.tag.scroll;

import java.util.List;

import app.widget.pager.MusicPager;

/** The songs shown once the list rests are logged as seen. */
public class MusicPagerCallback implements MusicPager.Callback {
    private final TagMusicianPresenter presenter;

    public MusicPagerCallback(TagMusicianPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemsShown(List<Object> items) {
        presenter.logMusicExposure(items);
    }
}
