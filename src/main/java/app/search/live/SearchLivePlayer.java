package app.search.live;

import android.view.View;

import com.kuaishou.android.model.feed.SearchParams;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.page.tab.BaseFragment;

/**
 * Plays a live stream inside a search result card.
 */
public class SearchLivePlayer {
    /**
     * What a card's live preview plays and where: the stream, the result it came from, the view
     * it covers and its size, and the page it is on.
     */
    public static class Params {
        public QPhoto photo;
        public SearchItem searchItem;
        public String liveStreamId;
        public SearchParams searchParams;
        public View anchorView;
        public int viewWidth;
        public int viewHeight;
        public BaseFragment fragment;
    }
}
