package app.record.event;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Posted on the record page's bus when the magic face applied on the page changes (null: none),
 * and with null when the intelligent identification resets: what it recommended and applied goes.
 */
public class IntelligentResetEvent {
    public final MagicEmoji.MagicFace magicFace;

    public IntelligentResetEvent(MagicEmoji.MagicFace magicFace) {
        this.magicFace = magicFace;
    }
}
