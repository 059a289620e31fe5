package app.search.longvideo;

import android.view.View;

import app.core.search.result.data.kbox.feed.EpisodeItem;

import java.util.List;

/** An episode tile's tap: opens the episode, or the list of all of them (the "more" tile). */
public class EpisodeClickListener implements View.OnClickListener {
    public final LongVideoCardPresenter presenter;
    public final EpisodeItem episodeItem;
    public final List<EpisodeItem> episodeItems;

    public EpisodeClickListener(LongVideoCardPresenter presenter, EpisodeItem episodeItem, List<EpisodeItem> episodeItems) {
        this.presenter = presenter;
        this.episodeItem = episodeItem;
        this.episodeItems = episodeItems;
    }

    @Override
    public void onClick(View view) {
        presenter.onEpisodeClick(episodeItem, episodeItems, view);
    }
}
