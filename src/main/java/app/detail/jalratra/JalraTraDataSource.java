package app.detail.jalratra;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The slide-play lists opened pages slide through, each kept under an id that travels with the
 * page's param (PhotoDetailParam.mJalraTraId) so the page finds its list again.
 */
public class JalraTraDataSource {
    private static final Map<String, JalraTraDataSource> SOURCES = new HashMap<>();

    private final String id;
    private final JalraTraPageListWrapper pageList;

    private JalraTraDataSource(String id, JalraTraPageListWrapper pageList) {
        this.id = id;
        this.pageList = pageList;
    }

    /** Keeps the list under a new id. */
    public static JalraTraDataSource create(JalraTraPageListWrapper pageList) {
        JalraTraDataSource source = new JalraTraDataSource(UUID.randomUUID().toString(), pageList);
        synchronized (SOURCES) {
            SOURCES.put(source.id, source);
        }
        return source;
    }

    @Nullable
    public static JalraTraDataSource get(@Nullable String id) {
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

    public JalraTraPageListWrapper getPageList() {
        return pageList;
    }
}
