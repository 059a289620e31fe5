package app.detail.musicstation.list;

import androidx.recyclerview.widget.GridLayoutManager;

/** Every song takes one cell of the grid; what is not a song (the list's header and footer) takes a row. */
public class SongSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MusicStationListFragment fragment;

    public SongSpanSizeLookup(MusicStationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return position < fragment.pageList.getItems().size() ? 1 : 2;
    }
}
