package search.event;

import com.yxcorp.plugin.search.entity.SearchItem;

/** A result item's button (a follow) was tapped. */
public class FeedButtonEvent {
    public SearchItem searchItem;
}
