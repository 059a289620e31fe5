/*
 * Adapter for music results that also serves as the music player's item source, picking music
 * entries out of its own list.
 */
package app.search.list.music;

import com.yxcorp.plugin.search.entity.SearchItem;

import app.search.adapter.SearchResultAdapter;
import app.search.SearchFilterData;
import app.search.list.ResultListConfig;
import app.search.music.MusicItemProvider;

import java.util.ArrayList;
import java.util.List;

/** The adapter of music results, which gives the music player its items. */
public class SearchMusicAdapter extends SearchResultAdapter implements MusicItemProvider {
    public SearchMusicAdapter(ResultListConfig config, int pageId, SearchFilterData pageType, List<Object> presenterObjects) {
        super(config, pageId, pageType, presenterObjects);
    }

    /**
     * Builds a new list on each call from the adapter's current items, keeping only MUSIC_TAG
     * entries in list order; an adapter with none yields an empty list.
     */
    @Override
    public List<SearchItem> getMusicItems() {
        List<SearchItem> music = new ArrayList<>();
        for (SearchItem item : getList()) {
            if (item.mItemType == SearchItem.ItemType.MUSIC_TAG) {
                music.add(item);
            }
        }
        return music;
    }
}
