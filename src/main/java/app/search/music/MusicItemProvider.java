package app.search.music;

import com.yxcorp.plugin.search.entity.SearchItem;

import java.util.List;

/** Gives the music items a music player steps through. */
public interface MusicItemProvider {
    List<SearchItem> getMusicItems();
}
