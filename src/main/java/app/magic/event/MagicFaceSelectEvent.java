package app.magic.event;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Posted when a magic face is tapped in a panel, with the key of the panel's tab.
 */
public class MagicFaceSelectEvent {
    public final MagicEmoji.MagicFace magicFace;
    public String tabKey = "";

    public MagicFaceSelectEvent(MagicEmoji.MagicFace magicFace) {
        this.magicFace = magicFace;
    }
}
