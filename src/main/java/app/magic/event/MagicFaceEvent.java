package app.magic.event;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Posted when a magic face of a panel (source) is to be unselected or applied: the face, or only
 * its id.
 */
public class MagicFaceEvent {
    public final MagicEmoji.MagicFace magicFace;
    public final String faceId;
    public final String source;
    public final boolean autoApply;

    public MagicFaceEvent(MagicEmoji.MagicFace magicFace, String faceId, String source, boolean autoApply) {
        this.magicFace = magicFace;
        this.faceId = faceId;
        this.source = source;
        this.autoApply = autoApply;
    }
}
