package app.detail.musicstation.list;

import app.core.main.recycler.RecyclerPresenter;

/** The music station grid's list presenter, over the grid and its adapter. */
public class MusicStationListPresenter extends RecyclerPresenter {
    public final MusicStationListFragment fragment;

    public MusicStationListPresenter(MusicStationListFragment fragment) {
        super(fragment.getRecyclerView(), fragment.getAdapter());
        this.fragment = fragment;
    }
}
