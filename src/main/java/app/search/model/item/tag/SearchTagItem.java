package app.search.model.item.tag;

import com.yxcorp.plugin.tag.model.TagInfo;

import app.search.model.item.base.SearchFeedItem;

/**
 * A tag among search results.
 */
public class SearchTagItem extends SearchFeedItem {
    public TagInfo mModel;
}
