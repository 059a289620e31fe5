package app.magic.data.selection;

import com.yxcorp.gifshow.model.MagicEmoji;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The magic face selected now: its id and the face, and the face the record page's entrance
 * selected.
 */
public final class MagicFaceSelection {
    public static volatile String currentFaceId;
    public static volatile MagicEmoji.MagicFace currentFace;
    public static volatile MagicEmoji.MagicFace selectedFace;
    /** The face last tapped in the panel, and the position last selected in each tab. */
    public static volatile MagicEmoji.MagicFace lastSelected;
    public static final Map<Integer, Integer> tabSelectedPositions = new ConcurrentHashMap<>();

    private MagicFaceSelection() {
    }
}
