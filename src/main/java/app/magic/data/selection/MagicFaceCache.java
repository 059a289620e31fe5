/*
 * Keeps up to MAX_RECENT recently used face ids in use order, and filters face lists down to those
 * that MagicFaceFiles does not exclude.
 */
package app.magic.data.selection;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import com.yxcorp.gifshow.model.MagicEmoji;

import app.magic.util.MagicFaceFiles;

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
        // A LinkedHashSet keeps an id where it was first inserted, so removing it before adding
        // moves a repeated id to the end without duplicating it.
        RECENT.remove(faceId);
        RECENT.add(faceId);
        // Over the cap, the eldest id, first in iteration order, is dropped. The 21st distinct id
        // evicts the first.
        if (RECENT.size() > MAX_RECENT) {
            RECENT.remove(RECENT.iterator().next());
        }
    }

    /** The faces that can be applied here, in order. */
    public static List<MagicEmoji.MagicFace> filterMagicFaces(List<MagicEmoji.MagicFace> faces) {
        // A null list gives an empty list, not null, and the faces keep their order.
        List<MagicEmoji.MagicFace> result = new ArrayList<>();
        if (faces != null) {
            for (MagicEmoji.MagicFace face : faces) {
                if (!MagicFaceFiles.isExcluded(face)) {
                    result.add(face);
                }
            }
        }
        return result;
    }

    public static List<MagicEmoji.MagicFace> filterFaces(List<MagicEmoji.MagicFace> faces) {
        return filterMagicFaces(faces);
    }

    public static synchronized List<String> recentIds() {
        // Returns a copy, so callers read it outside the lock.
        return new ArrayList<>(RECENT);
    }
}
