package app.search.model.item.base;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A feed among search results: its id and the kind of result it came from.
 */
public class SearchFeedItem extends BaseFeed {
    public String mId;
    public int mSourceType;

    @Override
    public String getId() {
        return mId != null ? mId : super.getId();
    }
}
