package app.magic.data.selection;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * The magic face selected now: its id and the face, and the face the record page's entrance
 * selected.
 */
public final class MagicFaceSelection {
    public static volatile String currentFaceId;
    public static volatile MagicEmoji.MagicFace currentFace;
    public static volatile MagicEmoji.MagicFace selectedFace;

    private MagicFaceSelection() {
    }
}
