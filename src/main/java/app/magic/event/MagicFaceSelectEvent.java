package app.magic.event;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Posted when a magic face is tapped in a panel.
 */
public class MagicFaceSelectEvent {
    public final MagicEmoji.MagicFace face;

    public MagicFaceSelectEvent(MagicEmoji.MagicFace face) {
        this.face = face;
    }
}
