package app.magicemoji.event;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Posted when a magic face is selected on the record page (null: none).
 */
public class MagicFaceSelectedEvent {
    public final MagicEmoji.MagicFace magicFace;

    public MagicFaceSelectedEvent(MagicEmoji.MagicFace magicFace) {
        this.magicFace = magicFace;
    }
}
