package app.magicemoji.event;

import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Posted when the kmoji page has ended: whether the viewer's kmoji was made, its picture and its
 * data, and the kmoji face to apply it to.
 */
public class KmojiResultEvent {
    public final boolean complete;
    public final String kmojiIcon;
    public final String kmojiJsonData;
    public MagicEmoji.MagicFace magicFace;

    public KmojiResultEvent(boolean complete, String kmojiIcon, String kmojiJsonData) {
        this.complete = complete;
        this.kmojiIcon = kmojiIcon;
        this.kmojiJsonData = kmojiJsonData;
    }
}
