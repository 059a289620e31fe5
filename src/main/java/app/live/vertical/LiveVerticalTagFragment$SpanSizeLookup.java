package app.live.vertical;

import androidx.recyclerview.widget.GridLayoutManager;

import app.live.core.show.feature.explore.model.AggregateHotHolder;

/** A row of hot streams takes the tab's whole width, a stream one of its two columns. */
public class LiveVerticalTagFragment$SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LiveVerticalTagFragment fragment;

    public LiveVerticalTagFragment$SpanSizeLookup(LiveVerticalTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        AggregateHotHolder item = fragment.getAdapter().getItem(position);
        return item != null && item.isHotList() ? 2 : 1;
    }
}
