package app.magic.util;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.yxcorp.gifshow.model.MagicEmoji;

import app.magic.data.selection.MagicFaceCache;
import app.main.feature.util.magic.MagicEmojiLoader;
import app.runtime.AppConfig;

/**
 * Where a magic face's resources are kept on the device, and whether they are there.
 */
public final class MagicFaceFiles {
    /** Whether each face (by id) was last found downloaded; dropped when its files change. */
    public static final Map<String, Boolean> stateCache = new ConcurrentHashMap<>();
    /** Whether each face (by id) was shown downloaded in its cell. */
    public static final Map<String, Boolean> downloadStates = new ConcurrentHashMap<>();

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

    public static boolean needDownload(MagicEmoji.MagicFace face) {
        return needsDownload(face);
    }

    /** The multi face the face is one of, or the face itself. */
    public static MagicEmoji.MagicFace getParentMagicFace(MagicEmoji.MagicFace face) {
        for (MagicEmoji.MagicFace parent : MagicEmojiLoader.CONTROLLER.faces.values()) {
            if (MagicEmoji.MagicFace.isMultiMagicFace(parent) && parent.mMagicFaceList != null
                    && parent.mMagicFaceList.contains(face)) {
                return parent;
            }
        }
        return face;
    }

    /** The face that is applied for the face: a multi face's first usable one, else the face. */
    public static MagicEmoji.MagicFace resolve(MagicEmoji.MagicFace face) {
        if (MagicEmoji.MagicFace.isMultiMagicFace(face)) {
            List<MagicEmoji.MagicFace> faces = MagicFaceCache.filterMagicFaces(face.mMagicFaceList);
            if (!faces.isEmpty()) {
                return faces.get(0);
            }
        }
        return face;
    }

    /** A face that cannot be applied here: none, or a single face with no resources. */
    public static boolean isExcluded(MagicEmoji.MagicFace face) {
        return face == null || (!MagicEmoji.MagicFace.isMultiMagicFace(face)
                && !MagicEmoji.MagicFace.isKmojiMagicFaceItem(face) && face.mResource == null);
    }
}
