package app.detail.slideplay;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The slide-play lists opened pages slide through, each kept under an id that travels with the
 * page's param (PhotoDetailParam.mSlidePlayId) so the page finds its list again.
 */
public class SlidePlayDataSource {
    private static final Map<String, SlidePlayDataSource> SOURCES = new HashMap<>();

    private final String id;
    private final SlidePlayPageListWrapper pageList;

    private SlidePlayDataSource(String id, SlidePlayPageListWrapper pageList) {
        this.id = id;
        this.pageList = pageList;
    }

    /** Keeps the list under a new id. */
    public static SlidePlayDataSource create(SlidePlayPageListWrapper pageList) {
        SlidePlayDataSource source = new SlidePlayDataSource(UUID.randomUUID().toString(), pageList);
        synchronized (SOURCES) {
            SOURCES.put(source.id, source);
        }
        return source;
    }

    @Nullable
    public static SlidePlayDataSource get(@Nullable String id) {
        synchronized (SOURCES) {
            return id == null ? null : SOURCES.get(id);
        }
    }

    /** The list is no longer needed by any page. */
    public static void remove(String id) {
        synchronized (SOURCES) {
            SOURCES.remove(id);
        }
    }

    public String id() {
        return id;
    }

    public SlidePlayPageListWrapper getPageList() {
        return pageList;
    }
}
