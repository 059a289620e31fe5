package app.magic.util;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.yxcorp.gifshow.model.MagicEmoji;

import app.runtime.AppConfig;

/**
 * Where a magic face's resources are kept on the device, and whether they are there.
 */
public final class MagicFaceFiles {
    /** Whether each face (by id) was last found downloaded; dropped when its files change. */
    public static final Map<String, Boolean> stateCache = new ConcurrentHashMap<>();

    private MagicFaceFiles() {
    }

    public static File getMagicFaceFile(MagicEmoji.MagicFace face) {
        return new File(new File(AppConfig.getHost().getContext().getFilesDir(), "magic_face"), face.mId);
    }

    public static boolean isDownloaded(MagicEmoji.MagicFace face) {
        if (face == null || face.mId == null) {
            return false;
        }
        Boolean cached = stateCache.get(face.mId);
        if (cached == null) {
            cached = getMagicFaceFile(face).exists();
            stateCache.put(face.mId, cached);
        }
        return cached;
    }

    public static boolean needsDownload(MagicEmoji.MagicFace face) {
        return !isDownloaded(face);
    }
}
