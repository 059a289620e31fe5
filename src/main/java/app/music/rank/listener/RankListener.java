package app.music.rank.listener;

import app.music.rank.board.MusicRankPresenter;

/** The rank board told of its rows as they are bound and unbound. */
public interface RankListener {
    void onRankBind(MusicRankPresenter presenter);

    void onRankUnbind(MusicRankPresenter presenter);
}
