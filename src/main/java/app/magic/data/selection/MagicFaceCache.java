package app.magic.data.selection;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The magic faces used lately, the latest last.
 */
public final class MagicFaceCache {
    public static final int MAX_RECENT = 20;
    private static final LinkedHashSet<String> RECENT = new LinkedHashSet<>();

    private MagicFaceCache() {
    }

    /** Marks the face used now. */
    public static synchronized void touch(String faceId) {
        if (faceId == null) {
            return;
        }
        RECENT.remove(faceId);
        RECENT.add(faceId);
        if (RECENT.size() > MAX_RECENT) {
            RECENT.remove(RECENT.iterator().next());
        }
    }

    public static synchronized List<String> recentIds() {
        return new ArrayList<>(RECENT);
    }
}
