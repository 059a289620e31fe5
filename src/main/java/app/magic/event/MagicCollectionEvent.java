package app.magic.event;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Posted when a magic face is added to the viewer's collection, or removed from it.
 */
public class MagicCollectionEvent {
    public final MagicEmoji.MagicFace face;
    public final boolean added;

    public MagicCollectionEvent(MagicEmoji.MagicFace face, boolean added) {
        this.face = face;
        this.added = added;
    }
}
